/*
 * Wraps a native storable ink object and exposes its type name and its path, which can be
 * resampled to a given point count. The delete and finalize pair frees the native object once, and
 * only when this wrapper owns it.
 */
package com.evtatec.atk.styluscore;

public class IInkStorable {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IInkStorable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IInkStorable obj) {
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
        styluscoreJNI.delete_IInkStorable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String type() {
    return new String(styluscoreJNI.IInkStorable_type(swigCPtr, this));
  }

  public Path path(int resamplingPointCount) {
    // Each call returns a new Path wrapper that owns its native path.
    return new Path(styluscoreJNI.IInkStorable_path__SWIG_0(swigCPtr, this, resamplingPointCount), true);
  }

  public Path path() {
    return new Path(styluscoreJNI.IInkStorable_path__SWIG_1(swigCPtr, this), true);
  }

}
