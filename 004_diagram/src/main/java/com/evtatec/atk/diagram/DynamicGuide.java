/*
 * Bit-flag options for dynamic guides, each carrying the integer value exchanged with native code.
 */
package com.evtatec.atk.diagram;

public enum DynamicGuide {
  DISABLE(0),
  ALIGNMENT(1 << 0),
  HOMOTHETIC(1 << 1),
  SQUARE(1 << 2),
  SQUARE_INSIDE(1 << 3);

  public final int swigValue() {
    return swigValue;
  }

  public static DynamicGuide swigToEnum(int swigValue) {
    DynamicGuide[] swigValues = DynamicGuide.class.getEnumConstants();
    // The index shortcut works only when a constant's value equals its position. For value 4,
    // index 4 holds SQUARE_INSIDE (8), so the search falls through to a scan that finds SQUARE.
    // Value 8 is out of range and also goes to the scan. Combined flags such as 3 throw an
    // exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DynamicGuide swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DynamicGuide.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DynamicGuide() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DynamicGuide(int swigValue) {
    this.swigValue = swigValue;
    // Later constants declared without a value continue from this value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DynamicGuide(DynamicGuide swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Counter used only while the constants are being constructed.
     */
    private static int next = 0;
  }
}
