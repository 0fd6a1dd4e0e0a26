/*
 * Wraps a native object layout item whose URL, data and transform are read through ATKCoreJNI, and
 * whose custom attributes are string-keyed values that can be set, read, removed and counted.
 * Besides plain strings, attributes can be stored and read as float or 64-bit integer through
 * separate native calls. The constructor passes the upcast pointer to LayoutItem and keeps the
 * original for its own calls; delete() releases this level and then the base.
 */
package com.evtatec.atk.core;

public class LayoutItemObject extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemObject(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemObject_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemObject obj) {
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
        ATKCoreJNI.delete_LayoutItemObject(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public String getUrl() {
    return ATKCoreJNI.LayoutItemObject_getUrl(swigCPtr, this);
  }

  public LayoutObjectData getData() {
    return new LayoutObjectData(ATKCoreJNI.LayoutItemObject_getData(swigCPtr, this), true);
  }

  public Transform getTransform() {
    return new Transform(ATKCoreJNI.LayoutItemObject_getTransform(swigCPtr, this), true);
  }

  public void setCustomAttribute(String key, String value) {
    ATKCoreJNI.LayoutItemObject_setCustomAttribute(swigCPtr, this, key, value);
  }

  public String getCustomAttribute(String key) {
    return ATKCoreJNI.LayoutItemObject_getCustomAttribute(swigCPtr, this, key);
  }

  public void removeCustomAttribute(String key) {
    ATKCoreJNI.LayoutItemObject_removeCustomAttribute(swigCPtr, this, key);
  }

  public int getCustomAttributeCount() {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeCount(swigCPtr, this);
  }

  public void setCustomAttributeAsFloat(String key, float value) {
    ATKCoreJNI.LayoutItemObject_setCustomAttributeAsFloat(swigCPtr, this, key, value);
  }

  /**
   * defaultValue is forwarded to the native call together with key; the typed getters take a
   * fallback value, whereas getCustomAttribute(String) takes none.
   */
  public float getCustomAttributeAsFloat(String key, float defaultValue) {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeAsFloat(swigCPtr, this, key, defaultValue);
  }

  /**
   * Takes a Java long to carry the 64-bit integer; there is no int overload, so int values widen
   * to long here.
   */
  public void setCustomAttributeAsInt64(String key, long value) {
    ATKCoreJNI.LayoutItemObject_setCustomAttributeAsInt64(swigCPtr, this, key, value);
  }

  public long getCustomAttributeAsInt64(String key, long defaultValue) {
    return ATKCoreJNI.LayoutItemObject_getCustomAttributeAsInt64(swigCPtr, this, key, defaultValue);
  }

}
