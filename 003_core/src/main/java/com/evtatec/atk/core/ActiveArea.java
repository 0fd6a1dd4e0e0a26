/*
 * Java wrapper around an active area held behind ATKCoreJNI, which stores no state of its own
 * beyond a handle. Every accessor passes that handle, together with this object, to a matching
 * native call. Ownership is fixed at construction: delete() frees the native object only when this
 * wrapper owns it, and finalize() calls delete() as a fallback. Custom attributes are addressed by
 * name as strings, or through float and int64 variants whose getters also take a default value.
 */
package com.evtatec.atk.core;

public class ActiveArea {
  /**
   * Handle to the native object; it becomes 0 after delete(), and getCPtr reports 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ActiveArea(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ActiveArea obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native free and the handle is zeroed after it, so a
   * second call, or finalize after an explicit delete(), never frees the same handle twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ActiveArea(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    return ATKCoreJNI.ActiveArea_getId(swigCPtr, this);
  }

  public int getIndex() {
    return ATKCoreJNI.ActiveArea_getIndex(swigCPtr, this);
  }

  public void setIndex(int i) {
    ATKCoreJNI.ActiveArea_setIndex(swigCPtr, this, i);
  }

  public void setExtent(Extent extent) {
    ATKCoreJNI.ActiveArea_setExtent(swigCPtr, this, Extent.getCPtr(extent));
  }

  /**
   * The Extent is wrapped as owning, so calling delete() on it frees that extent's handle.
   */
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.ActiveArea_getExtent(swigCPtr, this), true);
  }

  public int getFieldCount(ContentFieldType contentType) {
    return ATKCoreJNI.ActiveArea_getFieldCount(swigCPtr, this, contentType.swigValue());
  }

  public String getFieldNameAt(ContentFieldType contentType, int i) {
    return ATKCoreJNI.ActiveArea_getFieldNameAt(swigCPtr, this, contentType.swigValue(), i);
  }

  public void setCustomAttribute(String name, String value) {
    ATKCoreJNI.ActiveArea_setCustomAttribute(swigCPtr, this, name, value);
  }

  public String getCustomAttribute(String name) {
    return ATKCoreJNI.ActiveArea_getCustomAttribute(swigCPtr, this, name);
  }

  public void removeCustomAttribute(String name) {
    ATKCoreJNI.ActiveArea_removeCustomAttribute(swigCPtr, this, name);
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.ActiveArea_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String name, float value) {
    ATKCoreJNI.ActiveArea_setCustomAttributeAsFloat(swigCPtr, this, name, value);
  }

  public float getCustomAttributeAsFloat(String name, float defaultValue) {
    return ATKCoreJNI.ActiveArea_getCustomAttributeAsFloat(swigCPtr, this, name, defaultValue);
  }

  public void setCustomAttributeAsInt64(String name, long value) {
    ATKCoreJNI.ActiveArea_setCustomAttributeAsInt64(swigCPtr, this, name, value);
  }

  public long getCustomAttributeAsInt64(String name, long defaultValue) {
    return ATKCoreJNI.ActiveArea_getCustomAttributeAsInt64(swigCPtr, this, name, defaultValue);
  }

  /**
   * Copy constructor: builds a new native active area from other and owns it; a null other is
   * passed across as handle 0.
   */
  public ActiveArea(ActiveArea other) {
    this(ATKCoreJNI.new_ActiveArea(ActiveArea.getCPtr(other), other), true);
  }

}
