/*
 * Mirrors a native list of InkField objects as a Java ArrayList copied once by the pointer
 * constructor. After construction, ArrayList changes stay in Java, and native_add, native_size and
 * native_at work on the native list alone. Freeing follows the delete()/finalize pattern.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListInkField extends ArrayList<InkField> {
  /**
   * Transient, so it serializes as nothing and reads back as 0.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListInkField(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // For native size 0, the loop is skipped and the list starts empty.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListInkField obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The native list created by this() receives no elements here.
   */
  public ListInkField(Iterable<InkField> initialElements) {    this();    for (InkField element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListInkField(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(InkField element) { styluscoreJNI.ListInkField_native_add(swigCPtr, this, InkField.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListInkField_native_size(swigCPtr, this); }
  /**
   * Each element wrapper is marked as owning its native InkField.
   */
  public InkField native_at(int i) { return new InkField(styluscoreJNI.ListInkField_native_at(swigCPtr, this, i), true); }
  public ListInkField() {
    this(styluscoreJNI.new_ListInkField__SWIG_0(), true);
  }
  
  public ListInkField(ListInkField other) {
    this(styluscoreJNI.new_ListInkField__SWIG_1(ListInkField.getCPtr(other), other), true);
  }
}
