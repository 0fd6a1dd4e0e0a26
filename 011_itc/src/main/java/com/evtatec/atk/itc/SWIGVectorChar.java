/*
 * Wraps a native vector of chars behind a long handle and forwards size, capacity, reserve, clear,
 * add, get and set to InteractiveTextComponentJNI. It follows the same ownership rule as
 * SWIGString: delete frees the native vector only when this wrapper owns it, and finalize calls
 * delete as a fallback.
 */
package com.evtatec.atk.itc;

public class SWIGVectorChar {
  private long swigCPtr;
  /**
   * True only for vectors this wrapper created or adopted with ownership; delete clears it before
   * freeing.
   */
  protected boolean swigCMemOwn;

  protected SWIGVectorChar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGVectorChar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({
    "deprecation",
    "unused"
  })
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero handle means the vector is already released or was never attached, so repeated calls
    // do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGVectorChar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SWIGVectorChar() {
    this(InteractiveTextComponentJNI.new_SWIGVectorChar__SWIG_0(), true);
  }

  public SWIGVectorChar(long n) {
    this(InteractiveTextComponentJNI.new_SWIGVectorChar__SWIG_1(n), true);
  }

  public long size() {
    return InteractiveTextComponentJNI.SWIGVectorChar_size(swigCPtr, this);
  }

  public long capacity() {
    return InteractiveTextComponentJNI.SWIGVectorChar_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    InteractiveTextComponentJNI.SWIGVectorChar_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return InteractiveTextComponentJNI.SWIGVectorChar_isEmpty(swigCPtr, this);
  }

  public void clear() {
    InteractiveTextComponentJNI.SWIGVectorChar_clear(swigCPtr, this);
  }

  public void add(char x) {
    InteractiveTextComponentJNI.SWIGVectorChar_add(swigCPtr, this, x);
  }

  /**
   * The index is an int while size() returns a long, so callers narrow the size before indexing.
   */
  public char get(int i) {
    return InteractiveTextComponentJNI.SWIGVectorChar_get(swigCPtr, this, i);
  }

  public void set(int i, char val) {
    InteractiveTextComponentJNI.SWIGVectorChar_set(swigCPtr, this, i, val);
  }

}
