/*
 * Enumerates five guide positioning modes, each holding an int code that swigValue() returns and
 * swigToEnum() maps back. Every constant uses the no-argument constructor, so the codes run 0 to 4
 * in declaration order.
 */
package com.evtatec.atk.core;

public enum GuidePositioningType {
  ABSOLUTE_POSITION,
  RELATIVE_TO_TOP,
  RELATIVE_TO_BOTTOM,
  RELATIVE_TO_LEFT,
  RELATIVE_TO_RIGHT;

  public final int swigValue() {
    return swigValue;
  }

  public static GuidePositioningType swigToEnum(int swigValue) {
    GuidePositioningType[] swigValues = GuidePositioningType.class.getEnumConstants();
    // Fast path: codes equal ordinals here, so 3 indexes straight to RELATIVE_TO_LEFT. An unknown
    // code such as 7 fails this check, finds no match in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (GuidePositioningType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + GuidePositioningType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private GuidePositioningType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private GuidePositioningType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private GuidePositioningType(GuidePositioningType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
