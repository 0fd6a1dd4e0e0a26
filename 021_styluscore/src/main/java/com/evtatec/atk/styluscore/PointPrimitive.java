/*
 * Wraps a native point primitive. The constructor gives IInkStorable an upcast address and the
 * ownership flag, and keeps its own address for the calls made in this class. point and both path
 * overloads wrap their results with ownership, so the caller is responsible for releasing those
 * native objects.
 */
package com.evtatec.atk.styluscore;

public class PointPrimitive extends IInkStorable {
  private long swigCPtr;

  protected PointPrimitive(long cPtr, boolean cMemoryOwn) {
    super(styluscoreJNI.PointPrimitive_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PointPrimitive obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Releases this class's native object only when it is owned, then zeroes the address. It always
   * runs the base class's delete afterwards, with the inherited flag already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_PointPrimitive(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public PointPrimitive(float x, float y) {
    this(styluscoreJNI.new_PointPrimitive__SWIG_0(x, y), true);
  }

  public PointPrimitive(PointPrimitive other) {
    this(styluscoreJNI.new_PointPrimitive__SWIG_1(PointPrimitive.getCPtr(other), other), true);
  }

  public Point point() {
    return new Point(styluscoreJNI.PointPrimitive_point(swigCPtr, this), true);
  }

  public Path path(int resamplingPointCount) {
    // The resampling count is passed unchanged to native code. The no-argument overload leaves
    // that choice to native code.
    return new Path(styluscoreJNI.PointPrimitive_path__SWIG_0(swigCPtr, this, resamplingPointCount), true);
  }

  public Path path() {
    return new Path(styluscoreJNI.PointPrimitive_path__SWIG_1(swigCPtr, this), true);
  }

}
