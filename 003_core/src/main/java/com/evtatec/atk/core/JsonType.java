/*
 * Lists the six kinds a Json value can hold, numbered 0 to 5, as returned by Json.getType.
 */
package com.evtatec.atk.core;

public enum JsonType {
  JSON_NULL(0),
  JSON_STRING(1),
  JSON_NUMBER(2),
  JSON_BOOLEAN(3),
  JSON_OBJECT(4),
  JSON_ARRAY(5);

  public final int swigValue() {
    return swigValue;
  }

  @SuppressWarnings("unused")
  public static JsonType swigToEnum(int swigValue) {
    // Because the numbers run 0 to 5 in declaration order, the index shortcut finds every valid
    // value; for example, 4 returns JSON_OBJECT at index 4 directly. The scan only runs for
    // out-of-range input, which then throws IllegalArgumentException.
    JsonType[] swigValues = JsonType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (JsonType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + JsonType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private JsonType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private JsonType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private JsonType(JsonType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
