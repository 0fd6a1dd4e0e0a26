/*
 * Stores native list values as Java Integer in an ArrayList, filling it once from the native list
 * in the pointer constructor and writing through native_add when built from an Iterable.
 */
package com.evtatec.atk.itc;

class SWIGListSmartWordType extends java.util.ArrayList<Integer> {
    private static final long serialVersionUID = 1L;
  public SWIGListSmartWordType(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      // native_at returns int, autoboxed to Integer here.
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListSmartWordType obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListSmartWordType(Iterable<Integer> initialElements)
  {
    this();

    for (final Integer current : initialElements) {
      add(current);
      // Unboxing a null element throws NullPointerException after it was added to the Java list.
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
        // Only an owning wrapper frees the native list; a borrowed pointer is just forgotten.
        InteractiveTextComponentJNI.delete_SWIGListSmartWordType(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(int element) {
    InteractiveTextComponentJNI.SWIGListSmartWordType_native_add(swigCPtr, this, element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListSmartWordType_native_size(swigCPtr, this);
  }

  public int native_at(int i) {
    return InteractiveTextComponentJNI.SWIGListSmartWordType_native_at(swigCPtr, this, i);
  }

  public SWIGListSmartWordType() {
    // The new native list is owned, so delete will free it.
    this(InteractiveTextComponentJNI.new_SWIGListSmartWordType(), true);
  }

}
