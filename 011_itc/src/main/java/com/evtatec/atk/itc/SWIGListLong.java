/*
 * Wraps a native long list and keeps a Java ArrayList copy of it; delete and finalize share one
 * release path, and getCPtr hands the raw pointer, or 0 for null, to other native calls.
 */
package com.evtatec.atk.itc;

class SWIGListLong extends java.util.ArrayList<Long> {
    private static final long serialVersionUID = 1L;
  public SWIGListLong(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListLong obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListLong(Iterable<Long> initialElements)
  {
    // this() allocates a fresh native list owned by this object, so native_add below has a valid
    // pointer.
    this();

    for (final Long current : initialElements) {
      add(current);
      native_add(current);
    }
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGListLong(swigCPtr);
      }
      // Zeroing the pointer makes later delete calls no-ops.
      swigCPtr = 0;
    }
    
  }

  /**
   * Transient, so a deserialized copy holds pointer 0 and delete frees nothing for it.
   */
  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(long element) {
    InteractiveTextComponentJNI.SWIGListLong_native_add(swigCPtr, this, element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListLong_native_size(swigCPtr, this);
  }

  public long native_at(int i) {
    return InteractiveTextComponentJNI.SWIGListLong_native_at(swigCPtr, this, i);
  }

  public SWIGListLong() {
    this(InteractiveTextComponentJNI.new_SWIGListLong(), true);
  }

}
