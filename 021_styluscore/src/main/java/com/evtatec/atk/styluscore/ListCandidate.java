/*
 * Keeps a native list of Candidate objects together with a Java ArrayList copy. The copy is filled
 * once in the pointer constructor from native_size() and native_at(). Java list edits and
 * native_add calls do not update each other, so code that hands this list to native calls must
 * keep both sides in step.
 */
package com.evtatec.atk.styluscore;

import java.util.ArrayList;

public class ListCandidate extends ArrayList<Candidate> {
  private transient long swigCPtr;
  /**
   * Ownership flag; delete() clears it before the native free.
   */
  protected boolean swigCMemOwn;
  
  public ListCandidate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
    // For 2 native elements, two owned Candidate wrappers are appended in index order.
    int size = native_size();  
    for (int i=0;i<size;++i) {
      add(native_at(i));
    }
  }
  
  public static long getCPtr(ListCandidate obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Fills only the Java side; the native list from this() stays empty until native_add is called.
   */
  public ListCandidate(Iterable<Candidate> initialElements) {    this();    for (Candidate element : initialElements) {      add(element);    }  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so the finalizer and an explicit call cannot free the native list twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ListCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void native_add(Candidate element) { styluscoreJNI.ListCandidate_native_add(swigCPtr, this, Candidate.getCPtr(element), element); }
  public int native_size() { return styluscoreJNI.ListCandidate_native_size(swigCPtr, this); }
  public Candidate native_at(int i) { return new Candidate(styluscoreJNI.ListCandidate_native_at(swigCPtr, this, i), true); }
  public ListCandidate() {
    this(styluscoreJNI.new_ListCandidate__SWIG_0(), true);
  }
  
  public ListCandidate(ListCandidate other) {
    this(styluscoreJNI.new_ListCandidate__SWIG_1(ListCandidate.getCPtr(other), other), true);
  }
}
