/*
 * Wrapper over a native context that the static getInstance factories obtain from a byte buffer
 * and its size, with an optional engine handle object. The context reports counts and limits for
 * user objects and for user handwriting contexts, and each limit can be changed through its own
 * setter.
 */
package com.evtatec.atk.core;

public class Context {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Context(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Context obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Context(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static Context getInstance(byte[] buffer, long size, Object engineHandle) {
    // A zero handle from the native call yields null, so callers must check the result; a non-zero
    // handle is wrapped as owning.
    long cPtr = ATKCoreJNI.Context_getInstance__SWIG_0(buffer, size, engineHandle);
    return (cPtr == 0) ? null : new Context(cPtr, true);
  }

  public static Context getInstance(byte[] buffer, long size) {
    long cPtr = ATKCoreJNI.Context_getInstance__SWIG_1(buffer, size);
    return (cPtr == 0) ? null : new Context(cPtr, true);
  }

  public long getUserObjectCount() {
    return ATKCoreJNI.Context_getUserObjectCount(swigCPtr, this);
  }

  public long getUserObjectLimit() {
    return ATKCoreJNI.Context_getUserObjectLimit(swigCPtr, this);
  }

  /**
   * Passes the new limit straight to the native context; getUserObjectLimit reads it back from
   * there.
   */
  public void setUserObjectCountLimit(long limit) {
    ATKCoreJNI.Context_setUserObjectCountLimit(swigCPtr, this, limit);
  }

  public long userHandwritingContextCount() {
    return ATKCoreJNI.Context_userHandwritingContextCount(swigCPtr, this);
  }

  public long userHandwritingContextLimit() {
    return ATKCoreJNI.Context_userHandwritingContextLimit(swigCPtr, this);
  }

  public void setUserHandwritingContextCountLimit(long count) {
    ATKCoreJNI.Context_setUserHandwritingContextCountLimit(swigCPtr, this, count);
  }

}
