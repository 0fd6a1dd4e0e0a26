/*
 * Maps the filter actions FLAG and SKIP to the integers used across the native boundary.
 */
package com.evtatec.atk.core;

public enum FilterAction {
  FLAG,
  SKIP;

  public final int swigValue() {
    return swigValue;
  }

  public static FilterAction swigToEnum(int swigValue) {
    FilterAction[] swigValues = FilterAction.class.getEnumConstants();
    // Value 1 is found directly at index 1 (SKIP). Any value with no constant falls through the
    // scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (FilterAction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + FilterAction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private FilterAction() {
    // SwigNext.next starts at 0, so FLAG gets 0 and SKIP gets 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private FilterAction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private FilterAction(FilterAction swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;
  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
