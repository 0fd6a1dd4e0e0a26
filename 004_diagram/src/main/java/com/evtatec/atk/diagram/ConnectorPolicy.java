/*
 * Names the connector policy codes shared with the native layer and converts a code back to its
 * constant.
 */
package com.evtatec.atk.diagram;

public enum ConnectorPolicy {

  ConnectorDefaultPolicy(0),

  /**
   * Takes SwigNext.next, which ConnectorDefaultPolicy(0) left at 1, so its code is 1.
   */
  ConnectorNoCatchup,

  ConnectorNoSimilarShifting(2),

  ConnectorNoParallelEnforcement(4),

  ConnectorNoAnchorSnapping(8);

  public final int swigValue() {
    return swigValue;
  }

  public static ConnectorPolicy swigToEnum(int swigValue) {
    ConnectorPolicy[] swigValues = ConnectorPolicy.class.getEnumConstants();
    // Codes 0, 1 and 2 match their index; for 4, index 4 holds code 8, so both 4 and 8 fall
    // through to the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ConnectorPolicy swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Only single codes map to constants; a combination such as 6 (2 plus 4) matches none and
    // throws.
    throw new IllegalArgumentException("No enum " + ConnectorPolicy.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ConnectorPolicy() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ConnectorPolicy(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue + 1;
  }

  @SuppressWarnings("unused")
  private ConnectorPolicy(ConnectorPolicy swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue + 1;
  }

  private final int swigValue;

  /**
   * Counter for the implicit codes, set past each explicit code so the next implicit one follows
   * it.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
