/*
 * Enumerates table operations, each paired with an integer code; codes follow declaration order
 * from 0 unless an explicit value resets the shared counter.
 */
package com.evtatec.atk.math;

public enum TableType {
  Addition,
  Subtraction,
  Multiplication,
  Division,
  Undetermined;

  public final int swigValue() {
    return swigValue;
  }

  public static TableType swigToEnum(int swigValue) {
    TableType[] swigValues = TableType.class.getEnumConstants();
    // Fast path: with default numbering, Division has code 3 and sits at index 3; otherwise a
    // linear scan runs, and an unknown code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TableType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TableType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TableType() {
    // Takes the shared counter and advances it, so Addition gets 0 and Subtraction 1.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TableType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TableType(TableType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
