/*
 * Holds a native data record with URL, transform id, MIME type and rectangle, as returned by
 * LayoutItemObject.getData(). The string fields are read and written straight through ATKCoreJNI,
 * while the rectangle goes through getRectangle and setRectangle. The no-argument constructor
 * creates a new native record owned by this wrapper, and delete() frees it at most once.
 */
package com.evtatec.atk.core;

public class LayoutObjectData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutObjectData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutObjectData obj) {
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
        ATKCoreJNI.delete_LayoutObjectData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setUrl(String value) {
    ATKCoreJNI.LayoutObjectData_url_set(swigCPtr, this, value);
  }

  public String getUrl() {
    return ATKCoreJNI.LayoutObjectData_url_get(swigCPtr, this);
  }

  public void setTransformId(String value) {
    ATKCoreJNI.LayoutObjectData_transformId_set(swigCPtr, this, value);
  }

  public String getTransformId() {
    return ATKCoreJNI.LayoutObjectData_transformId_get(swigCPtr, this);
  }

  public void setMimeType(String value) {
    ATKCoreJNI.LayoutObjectData_mimeType_set(swigCPtr, this, value);
  }

  public String getMimeType() {
    return ATKCoreJNI.LayoutObjectData_mimeType_get(swigCPtr, this);
  }

  public Rectangle getRectangle() {
    return new Rectangle(ATKCoreJNI.LayoutObjectData_getRectangle(swigCPtr, this), true);
  }

  public void setRectangle(Rectangle rectangle) {
    // The rectangle is passed as its pointer plus the Java reference; a null rectangle reaches
    // native code as pointer 0 because getCPtr maps null to 0.
    ATKCoreJNI.LayoutObjectData_setRectangle(swigCPtr, this, Rectangle.getCPtr(rectangle), rectangle);
  }

  public LayoutObjectData() {
    this(ATKCoreJNI.new_LayoutObjectData(), true);
  }

}
