/*
 * Enumerates the two guide kinds, horizontal and vertical line sets, each with an int code from
 * swigValue() that swigToEnum() turns back into the constant. The codes are 0 and 1 in declaration
 * order.
 */
package com.evtatec.atk.core;

public enum GuideType {
  HORIZONTAL_LINE_SET,
  VERTICAL_LINE_SET;

  public final int swigValue() {
    return swigValue;
  }

  public static GuideType swigToEnum(int swigValue) {
    GuideType[] swigValues = GuideType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuideType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuideType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuideType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GuideType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuideType(GuideType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * The counter lives in a nested class because an enum constructor cannot read the enum's own
     * non-constant static fields; each constructor advances it.
     */
    private static int next = 0;
  }
}
