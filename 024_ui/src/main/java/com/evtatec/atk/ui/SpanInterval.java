/*
 * Java handle on a native span with begin and end character positions. Each accessor forwards the
 * stored pointer to JNI, and the native object is freed only when this handle owns it.
 */
package com.evtatec.atk.ui;

public class SpanInterval {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SpanInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SpanInterval obj) {
    // A null handle maps to a zero pointer for native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and runs at most once: after the first call the pointer is zero, so repeat calls
   * and finalize do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before freeing so the native delete cannot run twice.
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SpanInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBeginCharPosition(int value) {
    ATKSharedUIJNI.SpanInterval_beginCharPosition_set(swigCPtr, this, value);
  }

  public int getBeginCharPosition() {
    return ATKSharedUIJNI.SpanInterval_beginCharPosition_get(swigCPtr, this);
  }

  public void setEndCharPosition(int value) {
    ATKSharedUIJNI.SpanInterval_endCharPosition_set(swigCPtr, this, value);
  }

  public int getEndCharPosition() {
    return ATKSharedUIJNI.SpanInterval_endCharPosition_get(swigCPtr, this);
  }

  public SpanInterval() {
    // Allocates a new native span and marks it as owned.
    this(ATKSharedUIJNI.new_SpanInterval(), true);
  }

}
