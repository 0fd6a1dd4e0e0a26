/*
 * Wraps a native display record for a word's characters, reading its x position, index and count
 * through JNI. Ownership and delete work as in SmartStroke, so only an owning handle frees the
 * native record, and only once.
 */
package com.evtatec.atk.itc;

public class SmartWordCharDisplayInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SmartWordCharDisplayInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SmartWordCharDisplayInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the address even when the record is not owned, so later getters pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SmartWordCharDisplayInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getX() {
    return InteractiveTextComponentJNI.SmartWordCharDisplayInfo_getX(swigCPtr, this);
  }

  public int getIndex() {
    return InteractiveTextComponentJNI.SmartWordCharDisplayInfo_getIndex(swigCPtr, this);
  }

  public int getCount() {
    return InteractiveTextComponentJNI.SmartWordCharDisplayInfo_getCount(swigCPtr, this);
  }

}
