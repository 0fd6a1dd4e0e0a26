/*
 * Names three beautification levels, each carrying an integer code for passing it to native code
 * and mapping it back.
 */
package com.evtatec.atk.math;

public enum Beautification {
  DISABLE_ALL,
  BEAUTIFY,
  BEAUTIFY_AND_SOLVE;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Codes follow declaration order, so DISABLE_ALL is 0, BEAUTIFY 1 and BEAUTIFY_AND_SOLVE 2.
   * swigToEnum(2) is found by direct index, while -1 fails the bounds test, matches nothing in the
   * scan and throws.
   */
  public static Beautification swigToEnum(int swigValue) {
    Beautification[] swigValues = Beautification.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Beautification swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Beautification.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Beautification() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Beautification(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the counter to one past it, so a later constant without a code
    // continues from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Beautification(Beautification swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
