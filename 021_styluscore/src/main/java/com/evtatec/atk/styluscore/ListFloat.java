/*
 * Holds a native list of floats and a Java ArrayList copy that is read once in the pointer
 * constructor. Floats cross the native boundary by value, so no element wrappers or ownership are
 * involved. Java-side edits and native_add do not affect each other.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListFloat extends ArrayList<Float> {
  /**
   * Transient; 0 after deserialization.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListFloat(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // With native values 1.5 and 2.0, the Java list becomes [1.5, 2.0].
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListFloat obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Each Float is unboxed, so a null element throws NullPointerException; the values fill only the
   * Java side.
   */
  public ListFloat(Iterable<Float> initialElements) {    this();    for (float element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(float element) { styluscoreJNI.ListFloat_native_add(swigCPtr, this, element); }
  public int native_size() { return styluscoreJNI.ListFloat_native_size(swigCPtr, this); }
  /**
   * Returns the primitive value directly, without a wrapper object.
   */
  public float native_at(int i) { return styluscoreJNI.ListFloat_native_at(swigCPtr, this, i); }
  public ListFloat() {
    this(styluscoreJNI.new_ListFloat__SWIG_0(), true);
  }
  
  public ListFloat(ListFloat other) {
    this(styluscoreJNI.new_ListFloat__SWIG_1(ListFloat.getCPtr(other), other), true);
  }
}
