/*
 * Presents a native list of Brush objects as a Java ArrayList. Element wrappers are copied into
 * Java storage when the pointer constructor runs. ArrayList operations change only that Java copy,
 * and the native_ methods act only on the native list.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListBrush extends ArrayList<Brush> {
  /**
   * Transient; after deserialization it is 0, so delete() skips the native free.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListBrush(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // A native size of 0 leaves the Java list empty.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListBrush obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The native list created by this() stays empty; only the Java side receives the elements,
   * duplicates included.
   */
  public ListBrush(Iterable<Brush> initialElements) {    this();    for (Brush element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListBrush(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(Brush element) { styluscoreJNI.ListBrush_native_add(swigCPtr, this, Brush.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListBrush_native_size(swigCPtr, this); }
  /**
   * Returns a new owned wrapper for index i; the range is checked only natively, if at all.
   */
  public Brush native_at(int i) { return new Brush(styluscoreJNI.ListBrush_native_at(swigCPtr, this, i), true); }
  public ListBrush() {
    this(styluscoreJNI.new_ListBrush__SWIG_0(), true);
  }
  
  public ListBrush(ListBrush other) {
    this(styluscoreJNI.new_ListBrush__SWIG_1(ListBrush.getCPtr(other), other), true);
  }
}
