/*
 * Holds SmartStroke objects twice, in this ArrayList and in a native list reached through
 * swigCPtr. The two agree only after construction, because ArrayList methods and native_add each
 * update one side. delete releases the native list at most once, and only when owned.
 */
package com.evtatec.atk.itc;

class SWIGListSmartStroke extends java.util.ArrayList<SmartStroke> {
    private static final long serialVersionUID = 1L;
  public SWIGListSmartStroke(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    // swigCPtr must be in place before native_size, which reads through it.
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListSmartStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListSmartStroke(Iterable<SmartStroke> initialElements)
  {
    this();

    for (final SmartStroke current : initialElements) {
      add(current);
      // Java side first, native side second, so both keep the same order.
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
        InteractiveTextComponentJNI.delete_SWIGListSmartStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(SmartStroke element) {
    InteractiveTextComponentJNI.SWIGListSmartStroke_native_add(swigCPtr, this, SmartStroke.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListSmartStroke_native_size(swigCPtr, this);
  }

  public SmartStroke native_at(int i) {
      // Each call builds a new wrapper with the ownership flag set to true.
      return new com.evtatec.atk.itc.SmartStroke(InteractiveTextComponentJNI.SWIGListSmartStroke_native_at(swigCPtr, this, i), true);
  }

  public SWIGListSmartStroke() {
    this(InteractiveTextComponentJNI.new_SWIGListSmartStroke(), true);
  }

}
