package com.evtatec.atk.maw.util;

import com.evtatec.atk.styluscore.Segment;

import java.util.Comparator;

/**
 * Compares two segments in order of increasing time stamps.
 */

public final class SegmentTimeComparator implements Comparator {

  @Override
  public int compare(Object o1, Object o2) {
    Segment s1 = (Segment) o1;
    Segment s2 = (Segment) o2;
    // The long difference is cast to int, so only gaps within the int range (about 24.8 days) keep
    // their sign.
    return (int) (s1.timeStamp().milliseconds() - s2.timeStamp().milliseconds());
  }

}
