/*
 * Lists the two angle units, each with an integer code for native calls, and maps a code back to
 * its constant.
 */
package com.evtatec.atk.math;

public enum AngleUnit {
  AngleDegree,
  AngleRadian;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, so swigToEnum(1) returns AngleRadian directly;
   * otherwise it scans every constant, and an unknown code such as 5 throws
   * IllegalArgumentException.
   */
  public static AngleUnit swigToEnum(int swigValue) {
    AngleUnit[] swigValues = AngleUnit.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (AngleUnit swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + AngleUnit.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private AngleUnit() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private AngleUnit(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private AngleUnit(AngleUnit swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because enum constructors may not read the enum's own
   * static fields; with no explicit codes, AngleDegree gets 0 and AngleRadian gets 1.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
