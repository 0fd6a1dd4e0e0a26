/*
 * Holds a native iterator over layout item extents: isAtEnd() tests whether iteration has
 * finished, next() advances in place and getExtent() returns the current extent as a new wrapper
 * with the owning flag set. The copy constructor asks native code for a new iterator built from
 * the given one's pointer and marks it as owned. delete() frees native memory only when
 * swigCMemOwn is set.
 */
package com.evtatec.atk.core;

public class LayoutItemIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutItemIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean isAtEnd() {
    return ATKCoreJNI.LayoutItemIterator_isAtEnd(swigCPtr, this);
  }

  public void next() {
    ATKCoreJNI.LayoutItemIterator_next(swigCPtr, this);
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutItemIterator_getExtent(swigCPtr, this), true);
  }

  public LayoutItemIterator(LayoutItemIterator i) {
    this(ATKCoreJNI.new_LayoutItemIterator__SWIG_0(getCPtr(i), i), true);
  }

}
