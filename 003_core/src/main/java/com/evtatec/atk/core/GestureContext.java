/*
 * Maps gesture contexts to explicit integers: 1 to 5 for the single contexts and Integer.MAX_VALUE
 * - 1 for ALL.
 */
package com.evtatec.atk.core;

public enum GestureContext {
  TEXT (1),
  SHAPE (2),
  MATH (3),
  MUSIC (4),
  DRAWING (5),
  ALL (Integer.MAX_VALUE - 1);

  public final int swigValue() {
    return swigValue;
  }

  public static GestureContext swigToEnum(int swigValue) {
    GestureContext[] swigValues = GestureContext.class.getEnumConstants();
    // Here the index fast path never succeeds: value 1 indexes SHAPE, whose value is 2. So the
    // scan returns TEXT, and ALL is out of range and is also found by the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GestureContext swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GestureContext.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GestureContext() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GestureContext(int swigValue) {
    this.swigValue = swigValue;
    // For ALL the counter becomes Integer.MAX_VALUE, which does not overflow.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GestureContext(GestureContext swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}
