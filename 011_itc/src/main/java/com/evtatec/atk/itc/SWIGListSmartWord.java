/*
 * Bridges a native list of SmartWord to Java: the pointer constructor pulls each element through
 * native_at into this ArrayList, while the no-argument and Iterable constructors create an owned
 * native list first.
 */
package com.evtatec.atk.itc;

class SWIGListSmartWord extends java.util.ArrayList<SmartWord> {
    private static final long serialVersionUID = 1L;
  public SWIGListSmartWord(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    // For a native size of 2 this adds native_at(0) then native_at(1); later native changes are
    // not reflected.
    for (int i=0; i<size; ++i) {
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListSmartWord obj) {
    // 0 stands for no native list, both for a null argument and after delete.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListSmartWord(Iterable<SmartWord> initialElements)
  {
    this();

    for (final SmartWord current : initialElements) {
      add(current);
      native_add(current);
    }
  }

  /**
   * Runs delete during garbage collection if the caller never did.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGListSmartWord(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(SmartWord element) {
    InteractiveTextComponentJNI.SWIGListSmartWord_native_add(swigCPtr, this, SmartWord.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListSmartWord_native_size(swigCPtr, this);
  }

  public SmartWord native_at(int i) {
      return new com.evtatec.atk.itc.SmartWord(InteractiveTextComponentJNI.SWIGListSmartWord_native_at(swigCPtr, this, i), true);
  }

  public SWIGListSmartWord() {
    this(InteractiveTextComponentJNI.new_SWIGListSmartWord(), true);
  }

}
