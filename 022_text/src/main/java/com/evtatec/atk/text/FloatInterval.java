package com.evtatec.atk.text;

/**
 * A float interval held in native memory; ATKTextJNI's natives take it.
 */
public class FloatInterval {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FloatInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloatInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent. After this, the pointer is 0 and the owning flag is cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_FloatInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
