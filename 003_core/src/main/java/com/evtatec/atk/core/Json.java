/*
 * Wraps a native JSON value of one of the JsonType kinds. Static factories and parse create new
 * values, typed getters read the value, and the object and array methods look up, insert and
 * remove children by key or index. Every Json returned from a method here is marked owned, so each
 * one must be deleted or finalized separately from the value it came from.
 */
package com.evtatec.atk.core;

public class Json {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Json(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Json obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Json(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public JsonType getType() {
    // The native side returns an int that swigToEnum maps back to a constant; a number outside 0
    // to 5 throws IllegalArgumentException.
    return JsonType.swigToEnum(ATKCoreJNI.Json_getType(swigCPtr, this));
  }

  public String getStringValue() {
    return ATKCoreJNI.Json_getStringValue(swigCPtr, this);
  }

  public double getNumberValue() {
    return ATKCoreJNI.Json_getNumberValue(swigCPtr, this);
  }

  public boolean getBooleanValue() {
    return ATKCoreJNI.Json_getBooleanValue(swigCPtr, this);
  }

  public Json getObjectEntryValue(String key) {
    return new Json(ATKCoreJNI.Json_getObjectEntryValue(swigCPtr, this, key), true);
  }

  public void putObjectEntry(String key, Json value) {
    // Both the child's address and the child wrapper are passed, so value stays reachable during
    // the call; a null value goes over as address 0.
    ATKCoreJNI.Json_putObjectEntry(swigCPtr, this, key, Json.getCPtr(value), value);
  }

  public void removeObjectEntry(String key) {
    ATKCoreJNI.Json_removeObjectEntry(swigCPtr, this, key);
  }

  public int getArrayLength() {
    return ATKCoreJNI.Json_getArrayLength(swigCPtr, this);
  }

  public Json getArrayValueAt(int index) {
    return new Json(ATKCoreJNI.Json_getArrayValueAt(swigCPtr, this, index), true);
  }

  public void insertArrayValueAt(int index, Json value) {
    ATKCoreJNI.Json_insertArrayValueAt(swigCPtr, this, index, Json.getCPtr(value), value);
  }

  public void removeArrayValueAt(int index) {
    ATKCoreJNI.Json_removeArrayValueAt(swigCPtr, this, index);
  }

  public long getStringValueAsTimestamp() {
    return ATKCoreJNI.Json_getStringValueAsTimestamp(swigCPtr, this);
  }

  public static Json createNull() {
    return new Json(ATKCoreJNI.Json_createNull(), true);
  }

  public static Json createString(String value) {
    return new Json(ATKCoreJNI.Json_createString(value), true);
  }

  public static Json createNumber(double value) {
    return new Json(ATKCoreJNI.Json_createNumber(value), true);
  }

  public static Json createBoolean(boolean value) {
    return new Json(ATKCoreJNI.Json_createBoolean(value), true);
  }

  public static Json createObject() {
    return new Json(ATKCoreJNI.Json_createObject(), true);
  }

  public static Json createArray() {
    return new Json(ATKCoreJNI.Json_createArray(), true);
  }

  public static Json parse(String input) {
    return new Json(ATKCoreJNI.Json_parse(input), true);
  }

  public static Json createStringFromTimestamp(long timestamp) {
    return new Json(ATKCoreJNI.Json_createStringFromTimestamp(timestamp), true);
  }

  public Json(Json other) {
    // Builds a new owned native value from other's address, with 0 passed for a null other.
    this(ATKCoreJNI.new_Json(Json.getCPtr(other), other), true);
  }

}
