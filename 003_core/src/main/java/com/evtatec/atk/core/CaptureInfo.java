/*
 * Wrapper over a native capture record with five fields: x, y, f and w as floats and t as a long.
 * Each field is read and written through its own ATKCoreJNI getter and setter on the stored
 * handle, and nothing is kept on the Java side.
 */
package com.evtatec.atk.core;

public class CaptureInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CaptureInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CaptureInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free, so repeated calls release the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_CaptureInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(float value) {
    ATKCoreJNI.CaptureInfo_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return ATKCoreJNI.CaptureInfo_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    ATKCoreJNI.CaptureInfo_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return ATKCoreJNI.CaptureInfo_y_get(swigCPtr, this);
  }

  public void setF(float value) {
    ATKCoreJNI.CaptureInfo_f_set(swigCPtr, this, value);
  }

  public float getF() {
    return ATKCoreJNI.CaptureInfo_f_get(swigCPtr, this);
  }

  public void setW(float value) {
    ATKCoreJNI.CaptureInfo_w_set(swigCPtr, this, value);
  }

  public float getW() {
    return ATKCoreJNI.CaptureInfo_w_get(swigCPtr, this);
  }

  public void setT(long value) {
    ATKCoreJNI.CaptureInfo_t_set(swigCPtr, this, value);
  }

  public long getT() {
    return ATKCoreJNI.CaptureInfo_t_get(swigCPtr, this);
  }

  /**
   * Creates a fresh native record and owns it, so delete() or finalize() frees it.
   */
  public CaptureInfo() {
    this(ATKCoreJNI.new_CaptureInfo(), true);
  }

}
