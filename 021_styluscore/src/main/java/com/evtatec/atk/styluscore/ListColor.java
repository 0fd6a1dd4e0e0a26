/*
 * Exposes a native list of Color objects as a Java ArrayList. The pointer constructor copies the
 * native elements once. Java-side edits and native_add do not mirror each other, and native memory
 * is freed by delete() or the finalizer.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListColor extends ArrayList<Color> {
  /**
   * Transient, so a deserialized list holds 0 and frees nothing.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListColor(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // Read once; with native size 4, four owned Color wrappers are appended.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListColor obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Only the Java storage is filled; the native list stays empty.
   */
  public ListColor(Iterable<Color> initialElements) {    this();    for (Color element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Reached only when the pointer is nonzero and still owned.
        styluscoreJNI.delete_ListColor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(Color element) { styluscoreJNI.ListColor_native_add(swigCPtr, this, Color.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListColor_native_size(swigCPtr, this); }
  public Color native_at(int i) { return new Color(styluscoreJNI.ListColor_native_at(swigCPtr, this, i), true); }
  public ListColor() {
    this(styluscoreJNI.new_ListColor__SWIG_0(), true);
  }
  
  public ListColor(ListColor other) {
    this(styluscoreJNI.new_ListColor__SWIG_1(ListColor.getCPtr(other), other), true);
  }
}
