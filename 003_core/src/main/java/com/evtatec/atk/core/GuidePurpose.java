package com.evtatec.atk.core;

/**
 * <p>(MB) Guide line purpose
 */
public enum GuidePurpose {
  /**
   * <p>Not defined purpose.
   */
  NONE,
  /**
   * <p>Auto assigned purpose: baseline.
   */
  TEXT_BASELINE,
  /**
   * <p>Auto assigned purpose: mid line.
   */
  TEXT_MIDLINE,
  /**
   * <p>Auto assigned purpose: ascender line.
   */
  TEXT_ASCENDER,
  /**
   * <p>Auto assigned purpose: descender line.
   */
  TEXT_DESCENDER,
  /**
   * <p>Linked to a music staff.
   */
  MUSIC_STAFF;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up by index first, which holds while values match declaration order (NONE 0 to
   * MUSIC_STAFF 5). Otherwise it scans every constant and throws IllegalArgumentException if none
   * matches.
   */
  public static GuidePurpose swigToEnum(int swigValue) {
    GuidePurpose[] swigValues = GuidePurpose.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuidePurpose swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuidePurpose.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuidePurpose() {
    // The implicit numbering follows declaration order, so reordering or inserting constants
    // changes the integers exchanged with native code.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GuidePurpose(int swigValue) {
    this.swigValue = swigValue;
    // Constants declared after one with an explicit value count on from value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuidePurpose(GuidePurpose swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Held outside the enum because its constructors cannot touch the enum's own mutable statics.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
