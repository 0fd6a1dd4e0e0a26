package com.evtatec.atk.maw.view.ink;

import com.evtatec.atk.maw.util.SegmentTimeComparator;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class InkFieldUtils
{
  public static List pendingList = new ArrayList();
  private static final SegmentTimeComparator comparator = new SegmentTimeComparator();

  /**
   * Returns true for an empty field or for one where every item has type 0.
   */
  public static boolean isBlank(InkField inkField)
  {
    // check if ink field contains any items
    if (!inkField.isEmpty()) {

      // look for at least one item whose type is not 0
      boolean foundChar = false;
      for (Iterator iterator = inkField.items().iterator(); iterator.hasNext();)
      {
        InkItem inkItem = (InkItem) iterator.next();
        if (inkItem.type() != 0)
        {
          foundChar = true;
          break;
        }
      }

      if (!foundChar)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    return true;
  }

  /**
   * True unless the first pending stroke has type 4 or some segment from segments(5) has a range
   * that is(4). An empty pending list does not by itself give false.
   */
  public static boolean hasPendingEdits(InkField field)
  {
    boolean result = field.pendingStrokes().isEmpty();
    
    if (!result) {
      result = true;
      // a pending list that starts with an item of type 4 clears the result
      Iterator iter = field.pendingStrokes().iterator();
      if (iter.hasNext()) {
        InkItem item = (InkItem)iter.next();
        if (item.type() == 4) {
          result = false;
        }
      }
    }
    
    if (result) {
      // any segment whose ink range is of type 4 clears the result
      Iterator iter = field.segments(5).iterator();
      while (iter.hasNext()) {
        Segment seg = (Segment)iter.next();
        if (seg.inkRange().is(4)) {
          result = false;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Returns a new list, so callers may change it without touching the field.
   */
  public static List getSortedSegments(InkField inkField)
  {
    // copy the segments
    List list = new ArrayList();
    list.addAll(inkField.segments(5));
    
    // filter out segments that are contained in the tag range
    InkRange tagRange = inkField.tagRange(5);
    // Walks backwards so that remove(i) does not shift the indices still to visit.
    int i = list.size() - 1;
    while (i >= 0) {
      InkRange range = ((Segment)list.get(i)).inkRange();
      if (tagRange.contains(range)) {
        list.remove(i);
      }
      i--;
    }

    // sort the list
    Collections.sort(list, comparator);
    
    return list;    
  }
  
}
