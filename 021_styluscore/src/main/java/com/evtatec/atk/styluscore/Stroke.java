/*
 * Wraps a native stroke built from a Path and an optional thickness, sharing the ownership flag of
 * the base IInkStorable while keeping its own handle.
 */
package com.evtatec.atk.styluscore;

/** Hand-drawn line */
public class Stroke extends IInkStorable {
  private long swigCPtr;

  protected Stroke(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast handle, while swigCPtr keeps the Stroke handle for
    // Stroke-specific calls.
    super(styluscoreJNI.Stroke_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Stroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Stroke(swigCPtr);
      }
      swigCPtr = 0;
    }
    // By this point swigCMemOwn is always false, so the base delete runs with ownership already
    // cleared.
    super.delete();
  }

  public Stroke(Path path, float thickness) {
    this(styluscoreJNI.new_Stroke__SWIG_0(Path.getCPtr(path), path, thickness), true);
  }

  public Stroke(Path path) {
    this(styluscoreJNI.new_Stroke__SWIG_1(Path.getCPtr(path), path), true);
  }

  public Stroke(Stroke other) {
    this(styluscoreJNI.new_Stroke__SWIG_2(Stroke.getCPtr(other), other), true);
  }

  public long itemID() {
    return styluscoreJNI.Stroke_itemID(swigCPtr, this);
  }

  public Path path(int resamplingPointCount) {
    return new Path(styluscoreJNI.Stroke_path__SWIG_0(swigCPtr, this, resamplingPointCount), true);
  }

  public Path path() {
    return new Path(styluscoreJNI.Stroke_path__SWIG_1(swigCPtr, this), true);
  }

}
