/*
 * Wraps a native point object for Java: each instance keeps the native address in swigCPtr and a
 * flag saying whether it must free that object. The public constructors allocate a native point
 * and take ownership. delete frees it at most once, and finalize calls delete if the caller never
 * did. The other methods pass the handle and the wrapper to ATKCoreJNI, and wrap any returned
 * point as a new owned instance, except getUndefined, whose shared point is never freed.
 */
package com.evtatec.atk.core;

public class Point {
  /**
   * Native address of the wrapped point; 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; cleared before the native free so a
   * repeated delete cannot free it twice.
   */
  protected transient boolean swigCMemOwn;
  
  public Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives 0 for null so native calls receive a null handle instead of throwing here.
   */
  public static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Fallback release when the wrapper is collected without an explicit delete.
   */
  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so an explicit delete and finalize cannot both pass the checks; the handle is
   * zeroed even when not owned, so later calls pass 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Point()
  {
    this(ATKCoreJNI.new_Point__SWIG_0(), true);
  }
  
  public Point(float _x, float _y)
  {
    this(ATKCoreJNI.new_Point__SWIG_1(_x, _y), true);
  }
  
  public Point(CaptureInfo captureInfo)
  {
    // Passing captureInfo with its handle keeps that Java object reachable until the native call
    // returns.
    this(ATKCoreJNI.new_Point__SWIG_2(CaptureInfo.getCPtr(captureInfo), captureInfo), true);
  }
  
  public void translate(float dx, float dy)
  {
    ATKCoreJNI.Point_translate(swigCPtr, this, dx, dy);
  }
  
  public void rotate(float rad)
  {
    ATKCoreJNI.Point_rotate(swigCPtr, this, rad);
  }
  
  public float length()
  {
    return ATKCoreJNI.Point_length(swigCPtr, this);
  }
  
  public float lengthSquared()
  {
    return ATKCoreJNI.Point_lengthSquared(swigCPtr, this);
  }
  
  public float angle()
  {
    return ATKCoreJNI.Point_angle(swigCPtr, this);
  }
  
  public Point normalized()
  {
    // The result is a separate owned point, freed by its own delete and not tied to this one.
    return new Point(ATKCoreJNI.Point_normalized(swigCPtr, this), true);
  }
  
  public static Point middle(Point p, Point v)
  {
    return new Point(ATKCoreJNI.Point_middle(getCPtr(p), p, getCPtr(v), v), true);
  }
  
  public float norm()
  {
    return ATKCoreJNI.Point_norm(swigCPtr, this);
  }
  
  public static boolean almostEqual(float A, float B, float precision)
  {
    return ATKCoreJNI.Point_almostEqual(A, B, precision);
  }
  
  public boolean almostEquals(Point other, float precision)
  {
    return ATKCoreJNI.Point_almostEquals(swigCPtr, this, getCPtr(other), other, precision);
  }
  
  public static Point getUndefined()
  {
    long cPtr = ATKCoreJNI.Point_Undefined_get();
    // Wrapped as not owned, so deleting the returned point only zeroes its handle and leaves the
    // shared native value alone; a 0 address yields null.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }
  
  public boolean isUndefined()
  {
    return ATKCoreJNI.Point_isUndefined(swigCPtr, this);
  }
  
  public boolean isDefined()
  {
    return ATKCoreJNI.Point_isDefined(swigCPtr, this);
  }
  
  public float getX() {
    return ATKCoreJNI.Point_getX(swigCPtr, this);
  }
  
  public float getY() {
    return ATKCoreJNI.Point_getY(swigCPtr, this);
  }
}
