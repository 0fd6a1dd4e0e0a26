package com.evtatec.atk.core;

/**
 * Walks the guides of a content field. delete frees the native iterator only when this wrapper
 * owns it.
 */
public class GuideIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuideIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuideIterator obj) {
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
        ATKCoreJNI.delete_GuideIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
