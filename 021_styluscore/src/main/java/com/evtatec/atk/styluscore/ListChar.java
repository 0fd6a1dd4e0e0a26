/*
 * Wraps a native list of Char objects as a Java ArrayList that is copied from the native side
 * once, at construction from a pointer. After that, Java list methods and the native_ methods each
 * work only on their own storage.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListChar extends ArrayList<Char> {
  /**
   * Transient: serialization drops it, leaving 0.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListChar(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // Snapshot of the native contents; for size n, indexes 0 to n-1 are wrapped.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListChar obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Elements go to the Java side only; the native list made by this() remains empty.
   */
  public ListChar(Iterable<Char> initialElements) {    this();    for (Char element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListChar(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(Char element) { styluscoreJNI.ListChar_native_add(swigCPtr, this, Char.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListChar_native_size(swigCPtr, this); }
  /**
   * Each call creates a new wrapper marked as owning its native Char.
   */
  public Char native_at(int i) { return new Char(styluscoreJNI.ListChar_native_at(swigCPtr, this, i), true); }
  public ListChar() {
    this(styluscoreJNI.new_ListChar__SWIG_0(), true);
  }
  
  public ListChar(ListChar other) {
    this(styluscoreJNI.new_ListChar__SWIG_1(ListChar.getCPtr(other), other), true);
  }
}
