/*
 * Pairs a Java ArrayList of Integer with a native int list held through swigCPtr. Native elements
 * are copied into Java at construction, and when built from an Iterable each initial element is
 * mirrored on both sides.
 */
package com.evtatec.atk.itc;

class SWIGListInt extends java.util.ArrayList<Integer> {
    private static final long serialVersionUID = 1L;
  public SWIGListInt(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      // With native_size 0 the loop is skipped and the list starts empty; a size of 3 reads
      // indices 0, 1 and 2 in order.
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListInt(Iterable<Integer> initialElements)
  {
    this();

    for (final Integer current : initialElements) {
      add(current);
      // A null Integer is already in the Java list when unboxing here throws NullPointerException.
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
        InteractiveTextComponentJNI.delete_SWIGListInt(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(int element) {
    InteractiveTextComponentJNI.SWIGListInt_native_add(swigCPtr, this, element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListInt_native_size(swigCPtr, this);
  }

  public int native_at(int i) {
    return InteractiveTextComponentJNI.SWIGListInt_native_at(swigCPtr, this, i);
  }

  public SWIGListInt() {
    this(InteractiveTextComponentJNI.new_SWIGListInt(), true);
  }

}
