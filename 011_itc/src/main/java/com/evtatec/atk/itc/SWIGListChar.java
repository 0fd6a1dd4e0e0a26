/*
 * ArrayList of Char proxies that mirrors a native list. Built from a native pointer, it copies the
 * native elements into the Java list. Built from Java elements, it adds each one to both the Java
 * list and a newly created native list.
 */
package com.evtatec.atk.itc;

import java.util.ArrayList;

class SWIGListChar extends ArrayList<Char> {
  private static final long serialVersionUID = 1L;
  /**
   * transient, so a deserialized copy has pointer 0 and no native list.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGListChar(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    int size = native_size();
    // Each native_at wraps the element in a new owning Char proxy.
    for(int i=0;i<size;i++) add(native_at(i));
  }

  public static long getCPtr(SWIGListChar obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListChar(Iterable<Char> initialElements) {
      this();
      for (Char current : initialElements) {
          add(current);
          // The Java and native sides are filled in the same order.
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
        InteractiveTextComponentJNI.delete_SWIGListChar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void native_add(Char element) {
    InteractiveTextComponentJNI.SWIGListChar_native_add(swigCPtr, this, Char.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListChar_native_size(swigCPtr, this);
  }

  public Char native_at(int i) {
    // Every call allocates a fresh owning proxy, even for the same index.
    return new Char(InteractiveTextComponentJNI.SWIGListChar_native_at(swigCPtr, this, i), true);
  }

  public SWIGListChar() {
    this(InteractiveTextComponentJNI.new_SWIGListChar(), true);
  }

}
