/*
 * Menu actions for the smart guide, each with an explicit int that is a distinct power of two from
 * 1 to 1024, plus lookup from an int back to its constant.
 */
package com.evtatec.atk.ui;

public enum SmartGuideMoreActions
{
    None(1),
    Typeset(2),
    Edit(4),
    Finish(8),
    Beautify(16),
    Copy(32),
    Delete(64),
    MathSolver(128),
    MathApprox(256),
    MathDegRad(512),
    MathDec(1024);

    public final int swigValue() {
      return swigValue;
    }

    public static SmartGuideMoreActions swigToEnum(int swigValue) {
      SmartGuideMoreActions[] swigValues = SmartGuideMoreActions.class.getEnumConstants();
      // The indexed check never matches here, because ordinal i holds 2 to the power i. For
      // example, swigToEnum(4) checks Beautify (16), misses, and the scan returns Edit.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (SmartGuideMoreActions swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      // Values that match no single constant throw, including sums such as 6.
      throw new IllegalArgumentException("No enum " + SmartGuideMoreActions.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SmartGuideMoreActions() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SmartGuideMoreActions(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter past this value, so a later constant without an explicit value would
      // take value+1.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SmartGuideMoreActions(SmartGuideMoreActions swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
}
