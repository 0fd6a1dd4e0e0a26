/*
 * Keeps SmartWordCharDisplayInfo elements in a Java ArrayList alongside a native list. Reads turn
 * native pointers into new wrapper objects, and writes pass each object's pointer from its getCPtr
 * plus the object itself. Ownership decides whether delete frees the native list; either way the
 * pointer is zeroed afterwards.
 */
package com.evtatec.atk.itc;

class SWIGListSmartWordCharDisplayInfo extends java.util.ArrayList<SmartWordCharDisplayInfo> {
    private static final long serialVersionUID = 1L;
  public SWIGListSmartWordCharDisplayInfo(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    // Assigned before native_size, which passes swigCPtr to native code.
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListSmartWordCharDisplayInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListSmartWordCharDisplayInfo(Iterable<SmartWordCharDisplayInfo> initialElements)
  {
    // Starts from an empty, owned native list before copying in the given elements.
    this();

    for (final SmartWordCharDisplayInfo current : initialElements) {
      add(current);
      native_add(current);
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized so two threads cannot both see a nonzero owned pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGListSmartWordCharDisplayInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(SmartWordCharDisplayInfo element) {
    InteractiveTextComponentJNI.SWIGListSmartWordCharDisplayInfo_native_add(swigCPtr, this, SmartWordCharDisplayInfo.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListSmartWordCharDisplayInfo_native_size(swigCPtr, this);
  }

  public SmartWordCharDisplayInfo native_at(int i) {
      return new com.evtatec.atk.itc.SmartWordCharDisplayInfo(InteractiveTextComponentJNI.SWIGListSmartWordCharDisplayInfo_native_at(swigCPtr, this, i), true);
  }

  public SWIGListSmartWordCharDisplayInfo() {
    this(InteractiveTextComponentJNI.new_SWIGListSmartWordCharDisplayInfo(), true);
  }

}
