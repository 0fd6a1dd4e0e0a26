/*
 * Bridges a native list of Rect to a Java ArrayList. Objects go to the native side as raw pointers
 * from Rect.getCPtr together with the Java object, and come back as new Rect wrappers built from
 * the pointer native_at returns.
 */
package com.evtatec.atk.itc;

class SWIGListRect extends java.util.ArrayList<Rect> {
    private static final long serialVersionUID = 1L;
  public SWIGListRect(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      // Each element is a fresh Rect, so the Java copy never shares wrapper objects with earlier
      // reads.
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListRect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListRect(Iterable<Rect> initialElements)
  {
    this();

    for (final Rect current : initialElements) {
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
        InteractiveTextComponentJNI.delete_SWIGListRect(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(Rect element) {
    InteractiveTextComponentJNI.SWIGListRect_native_add(swigCPtr, this, Rect.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListRect_native_size(swigCPtr, this);
  }

  public Rect native_at(int i) {
      // true is passed as the ownership flag of each new wrapper.
      return new Rect(InteractiveTextComponentJNI.SWIGListRect_native_at(swigCPtr, this, i), true);
  }

  public SWIGListRect() {
    this(InteractiveTextComponentJNI.new_SWIGListRect(), true);
  }

}
