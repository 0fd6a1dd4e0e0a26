/*
 * Mirrors a native list of InkItem strokes as a Java ArrayList. ItfReader.strokes() builds one
 * from a native pointer with ownership set, and ItfWriter.addStrokes() builds one from Java
 * strokes and fills its native side with native_add. The Java copy and the native list are filled
 * separately and never synchronize.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListInkItem extends ArrayList<InkItem> {
  /**
   * Transient; a deserialized list holds 0.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListInkItem(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // Copied once; for 5 native strokes, five owned InkItem wrappers are appended.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListInkItem obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Fills only the Java side; the native side needs native_add for each element.
   */
  public ListInkItem(Iterable<InkItem> initialElements) {    this();    for (InkItem element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListInkItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Passes the stroke object with its pointer, so a null stroke becomes address 0.
   */
  public void native_add(InkItem element) { styluscoreJNI.ListInkItem_native_add(swigCPtr, this, InkItem.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListInkItem_native_size(swigCPtr, this); }
  public InkItem native_at(int i) { return new InkItem(styluscoreJNI.ListInkItem_native_at(swigCPtr, this, i), true); }
  public ListInkItem() {
    this(styluscoreJNI.new_ListInkItem__SWIG_0(), true);
  }
  
  public ListInkItem(ListInkItem other) {
    this(styluscoreJNI.new_ListInkItem__SWIG_1(ListInkItem.getCPtr(other), other), true);
  }
}
