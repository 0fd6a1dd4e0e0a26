/*
 * Maps content field kinds to the integers exchanged with ATKCoreJNI. swigValue() sends a
 * constant's number across, and swigToEnum turns a received number back into its constant.
 */
package com.evtatec.atk.core;

public enum ContentFieldType {
  TEXT(0),
  SHAPE(1),
  MATH(2),
  ANALYZER(3),
  MUSIC(4),
  DRAWING(5);

  public final int swigValue() {
    return swigValue;
  }

  public static ContentFieldType swigToEnum(int swigValue) {
    ContentFieldType[] swigValues = ContentFieldType.class.getEnumConstants();
    // The fast path works when a constant sits at the index equal to its value: for example, 2
    // finds MATH at index 2. Otherwise a linear scan runs, and an unmatched value such as 9 throws
    // IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ContentFieldType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ContentFieldType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ContentFieldType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ContentFieldType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ContentFieldType(ContentFieldType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
