/*
 * Wraps a native JSON value, held as a raw address, so Java code can build, read and edit JSON
 * through ATKCoreJNI. Each instance method passes that address, plus the wrapper itself, to a
 * native call. The factories, parse, the copy constructor and the child getters all wrap a fresh
 * native address they own. Owned values are freed by delete() or finalize. Once deleted, the
 * address is 0, and later calls pass 0 to the native side.
 */
package com.evtatec.atk.core;

public class Json {
  /**
   * Native address of the wrapped value; 0 once released or when the wrapper holds nothing.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the native value; when false, it only forgets the address.
   */
  protected transient boolean swigCMemOwn;

  /**
   * The ownership flag decides whether this wrapper frees the native value; factories in this
   * class always pass true.
   */
  public Json(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to 0, so null arguments reach native calls such as putObjectEntry as
   * address 0.
   */
  public static long getCPtr(Json obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so a finalizer thread and an explicit call cannot both free the value; the flag
   * is cleared before the native free, so a second call skips it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Json(swigCPtr);
      }
      // The address is zeroed even when not owned, so the wrapper stops referring to native memory
      // either way.
      swigCPtr = 0;
    }
  }

  public JsonType getType() {
    // The native side returns an integer code, which swigToEnum turns into a JsonType constant.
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
    // The child is wrapped as owned, so each call yields a separate wrapper that must be deleted
    // or left to the finalizer.
    return new Json(ATKCoreJNI.Json_getObjectEntryValue(swigCPtr, this, key), true);
  }

  public void putObjectEntry(String key, Json value) {
    // Both the address and the Java object are passed; holding the Java reference keeps value
    // reachable while the native call runs.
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

  public long getIntegerValue() {
    return ATKCoreJNI.Json_getIntegerValue(swigCPtr, this);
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

  public static Json createInteger(long value) {
    return new Json(ATKCoreJNI.Json_createInteger(value), true);
  }

  public Json(Json other) {
    // Copy constructor: the native side builds a new value from other's address, and this wrapper
    // owns the result.
    this(ATKCoreJNI.new_Json(Json.getCPtr(other), other), true);
  }

}
