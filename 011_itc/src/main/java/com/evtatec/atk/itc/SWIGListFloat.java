/*
 * Keeps a Java ArrayList copy of a native float list: the pointer constructor reads every native
 * element once, the Iterable constructor appends each value to both sides, and delete frees the
 * native list only when this object owns it. Plain ArrayList mutators change only the Java copy.
 */
package com.evtatec.atk.itc;

class SWIGListFloat extends java.util.ArrayList<Float> {
    private static final long serialVersionUID = 1L;
  public SWIGListFloat(long cPtr, boolean cMemoryOwn) {
    // Fields are set before native_size because each native call passes swigCPtr.
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      this.add(native_at(i));
    }
  }


  public static long getCPtr(SWIGListFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListFloat(Iterable<Float> initialElements)
  {
    this();

    for (final Float current : initialElements) {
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
        // Clearing ownership first means a repeated delete or the finalizer never frees the native
        // list twice.
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGListFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(float element) {
    InteractiveTextComponentJNI.SWIGListFloat_native_add(swigCPtr, this, element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListFloat_native_size(swigCPtr, this);
  }

  public float native_at(int i) {
    return InteractiveTextComponentJNI.SWIGListFloat_native_at(swigCPtr, this, i);
  }

  public SWIGListFloat() {
    this(InteractiveTextComponentJNI.new_SWIGListFloat(), true);
  }

}
