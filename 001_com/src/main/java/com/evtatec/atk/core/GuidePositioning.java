package com.evtatec.atk.core;

/**
 * Where a guide is anchored: a zero-indexed line and the line beginning and end.
 */
public class GuidePositioning {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuidePositioning(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuidePositioning obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GuidePositioning(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
