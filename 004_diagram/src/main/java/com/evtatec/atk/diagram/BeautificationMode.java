/*
 * Lists the beautification modes with the integer codes the native layer uses, and maps a code
 * back to its constant.
 */
package com.evtatec.atk.diagram;

public enum BeautificationMode {

  DISABLE(0),

  /**
   * A constant without an argument takes SwigNext.next, so after DISABLE(0) SHAPE gets 1 and TEXT
   * gets 2.
   */
  SHAPE,

  TEXT,

  CONNECTOR(4);

  public final int swigValue() {
    return swigValue;
  }

  public static BeautificationMode swigToEnum(int swigValue) {
    BeautificationMode[] swigValues = BeautificationMode.class.getEnumConstants();
    // Fast path when the code is also the index of that constant: 0, 1 and 2 hit directly, while 4
    // is past the last index 3 and is found by the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (BeautificationMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + BeautificationMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private BeautificationMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private BeautificationMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private BeautificationMode(BeautificationMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  /**
   * Holds the counter in a nested class because enum constructors may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
