/*
 * Names the kinds of invalidation as single bits, 1, 2 and 4, and maps between these constants and
 * native integers.
 */
package com.evtatec.atk.core;

public enum InvalidateType {
  DOCUMENT(1),
  TEMPORARY(1 << 1),
  CAPTURE(1 << 2);

  public final int swigValue() {
    return swigValue;
  }

  @SuppressWarnings("unused")
  public static InvalidateType swigToEnum(int swigValue) {
    InvalidateType[] swigValues = InvalidateType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InvalidateType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InvalidateType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InvalidateType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InvalidateType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InvalidateType(InvalidateType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
