/*
 * Java handle to a native collection of brushes. addBrush passes a brush's native address into the
 * collection, and getBrushes returns the contents as a List of Brush.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class Brushes {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Brushes(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Brushes obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Brushes(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Brushes() {
    this(styluscoreJNI.new_Brushes__SWIG_0(), true);
  }

  public void addBrush(Brush brush) {
    styluscoreJNI.Brushes_addBrush(swigCPtr, this, Brush.getCPtr(brush), brush);
  }

  public List<Brush> getBrushes() {
    // Wraps the returned native list in a new ListBrush marked as owner, so each call yields a
    // separate list to release.
    return new ListBrush(styluscoreJNI.Brushes_getBrushes(swigCPtr, this), true);
  }

  public Brushes(Brushes brushes) {
    this(styluscoreJNI.new_Brushes__SWIG_1(Brushes.getCPtr(brushes), brushes), true);
  }

}
