/*
 * Wraps a native point object whose address is held in swigCPtr, and forwards every accessor,
 * mutator and geometric query to styluscoreJNI together with that address and this wrapper.
 * swigCMemOwn decides whether delete, which finalize also runs, releases the native object; delete
 * then zeroes the address, so further calls to it do nothing. equals and hashCode both defer to
 * native code. Methods that return a Point wrap the returned address either with ownership or
 * without it.
 */
package com.evtatec.atk.styluscore;

public class Point {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Point(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null point maps to address 0, so callers can pass an absent point to native code.
   */
  protected static long getCPtr(Point obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer and an explicit call cannot both release the same native
   * object. The ownership flag is cleared before the release runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Point(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

 @Override	
  public boolean equals(Object obj) {
		// Null and objects of other classes return false without reaching native code.
		if (obj != null && obj instanceof Point) {
			return nativeEquals((Point)obj);
	    } 
		return false;
   	}
		
  public Point() {
    this(styluscoreJNI.new_Point__SWIG_0(), true);
  }

  public Point(float x, float y) {
    this(styluscoreJNI.new_Point__SWIG_1(x, y), true);
  }

  public void clear() {
    styluscoreJNI.Point_clear(swigCPtr, this);
  }

  public void setX(float x) {
    styluscoreJNI.Point_setX(swigCPtr, this, x);
  }

  public void setY(float y) {
    styluscoreJNI.Point_setY(swigCPtr, this, y);
  }

  public float x() {
    return styluscoreJNI.Point_x(swigCPtr, this);
  }

  public float y() {
    return styluscoreJNI.Point_y(swigCPtr, this);
  }

  public boolean isNull() {
    return styluscoreJNI.Point_isNull(swigCPtr, this);
  }

  public float norm() {
    return styluscoreJNI.Point_norm(swigCPtr, this);
  }

  public float angle() {
    return styluscoreJNI.Point_angle(swigCPtr, this);
  }

  public Point rotated(float angle) {
    return new Point(styluscoreJNI.Point_rotated(swigCPtr, this, angle), true);
  }

  public boolean nativeEquals(Point other) {
    return styluscoreJNI.Point_nativeEquals(swigCPtr, this, Point.getCPtr(other), other);
  }

  public boolean notEquals(Point other) {
    return styluscoreJNI.Point_notEquals(swigCPtr, this, Point.getCPtr(other), other);
  }

  public boolean almostEquals(Point other, float precision) {
    return styluscoreJNI.Point_almostEquals__SWIG_0(swigCPtr, this, Point.getCPtr(other), other, precision);
  }

  public boolean almostEquals(Point other) {
    return styluscoreJNI.Point_almostEquals__SWIG_1(swigCPtr, this, Point.getCPtr(other), other);
  }

  public Point addAffect(Point other) {
    // The result is wrapped without ownership, so deleting or finalizing it does not release its
    // native object. minusAffect below wraps its result the same way.
    return new Point(styluscoreJNI.Point_addAffect(swigCPtr, this, Point.getCPtr(other), other), false);
  }

  public Point minusAffect(Point other) {
    return new Point(styluscoreJNI.Point_minusAffect(swigCPtr, this, Point.getCPtr(other), other), false);
  }

  public static Point middle(Point p, Point v) {
    // Static. Either argument may be null and is then passed to native code as address 0.
    return new Point(styluscoreJNI.Point_middle(Point.getCPtr(p), p, Point.getCPtr(v), v), true);
  }

  @Override
	 public int hashCode() {
		 return styluscoreJNI.Point_hashCode(swigCPtr, this);

	}
  
  public Point(Point other) {
    this(styluscoreJNI.new_Point__SWIG_2(Point.getCPtr(other), other), true);
  }

}
