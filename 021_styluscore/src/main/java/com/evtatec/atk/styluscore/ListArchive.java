/*
 * Mirrors a native list of Archive objects as a Java ArrayList. The pointer constructor copies the
 * native elements into Java storage once, and after that the two sides are independent. Inherited
 * methods such as add touch only the Java copy, while native_add, native_size and native_at touch
 * only the native list.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListArchive extends ArrayList<Archive> {
  /**
   * Transient, so a deserialized copy has address 0 and its delete() frees nothing.
   */
  private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ListArchive(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // Taken once; with a size of 3, native_at(0), (1) and (2) are wrapped and added, and later
    // native changes are not seen.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListArchive obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * this() creates an empty owned native list, and add() fills only the Java side.
   */
  public ListArchive(Iterable<Archive> initialElements) {    this();    for (Archive element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListArchive(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(Archive element) { styluscoreJNI.ListArchive_native_add(swigCPtr, this, Archive.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListArchive_native_size(swigCPtr, this); }
  /**
   * Each element wrapper is marked as owning its native Archive.
   */
  public Archive native_at(int i) { return new Archive(styluscoreJNI.ListArchive_native_at(swigCPtr, this, i), true); }
  public ListArchive() {
    this(styluscoreJNI.new_ListArchive__SWIG_0(), true);
  }
  
  public ListArchive(ListArchive other) {
    this(styluscoreJNI.new_ListArchive__SWIG_1(ListArchive.getCPtr(other), other), true);
  }
}
