/*
 * Enumerates decoration kinds by the integer each carries across ATKCoreJNI, converting both ways
 * with swigValue() and swigToEnum.
 */
package com.evtatec.atk.core;

public enum DecorationType {
  TEXT_DECORATION_UNDERLINED(0),
  TEXT_DECORATION_DOUBLE_UNDERLINED(1),
  TEXT_DECORATION_CIRCLED(2),
  TEXT_DECORATION_FRAMED(3),
  FILL_AREA_DECORATION(4),
  /**
   * DECORATION_COUNT has the value 5, equal to the number of constants declared before it.
   */
  DECORATION_COUNT(5);

  public final int swigValue() {
    return swigValue;
  }

  public static DecorationType swigToEnum(int swigValue) {
    DecorationType[] swigValues = DecorationType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DecorationType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DecorationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DecorationType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DecorationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DecorationType(DecorationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
