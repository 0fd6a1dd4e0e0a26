/*
 * Converts between the block-type constants and the int codes used by the native layer. Each
 * constant here uses the no-argument constructor, which takes the next value from SwigNext.next,
 * so None through Sketch get 0 to 4 in declaration order; swigValue reads the code and swigToEnum
 * maps a code back.
 */
package com.evtatec.atk.ui;

public enum SmartGuideBlockType {
  None,
  Text,
  Diagram,
  Math,
  Sketch;

  public final int swigValue() {
    return swigValue;
  }

  public static SmartGuideBlockType swigToEnum(int swigValue) {
    SmartGuideBlockType[] swigValues = SmartGuideBlockType.class.getEnumConstants();
    // Because the codes run densely from 0, the code usually equals the array index; 3 returns
    // Math with no loop. Otherwise the loop scans every constant, and a code matching none, such
    // as 7, throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SmartGuideBlockType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SmartGuideBlockType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SmartGuideBlockType(SmartGuideBlockType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
