/*
 * Maps numeric type codes to named constants. ActiveArea is pinned to 3262, and each later
 * constant takes the previous value plus one through the SwigNext counter, so ShapeInspector gets
 * 3276. swigToEnum turns a code back into its constant.
 */
package com.evtatec.atk.core;

public enum VO_DOCUMENT_PRIVATE_T {
  ActiveArea(3262),
  LayoutItem,
  LayoutItemStroke,
  LayoutItemArc,
  LayoutItemLine,
  LayoutItemPoint,
  LayoutItemObject,
  LayoutItemGuide,
  LayoutItemString,
  LayoutItemDecoration,
  LayoutGroup,
  LayoutIterator,
  FillAreaDecorationHelper,
  MathInspector,
  ShapeInspector;

  public final int swigValue() {
    return swigValue;
  }

  public static VO_DOCUMENT_PRIVATE_T swigToEnum(int swigValue) {
    VO_DOCUMENT_PRIVATE_T[] swigValues = VO_DOCUMENT_PRIVATE_T.class.getEnumConstants();
    // The index shortcut only works for codes that start at 0. Here every code is at least 3262
    // and there are 15 constants, so lookups always fall through to the linear search, and unknown
    // codes throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (VO_DOCUMENT_PRIVATE_T swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + VO_DOCUMENT_PRIVATE_T.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private VO_DOCUMENT_PRIVATE_T(VO_DOCUMENT_PRIVATE_T swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Kept in a nested class because Java does not let enum constructors read the enum's own static
   * fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
