/*
 * Wraps a native line defined by two end points p1 and p2, with length, angle, center,
 * intersection, projection and distance computed by ATKCoreJNI. The end point getters return Point
 * wrappers without ownership, while computed points come back as new Points with the owning flag
 * set. An undefined line is available from getUndefined(), alongside the isUndefined() and
 * isDefined() checks.
 */
package com.evtatec.atk.core;

/**
 * Definition of a line as a couple of {@link Point}.
 */
public class Line {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Line(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Line obj) {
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
        ATKCoreJNI.delete_Line(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setP1(Point value) {
    ATKCoreJNI.Line_p1_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getP1() {
    long cPtr = ATKCoreJNI.Line_p1_get(swigCPtr, this);
    // The Point is built with cMemoryOwn false, so deleting it never frees native memory; its
    // pointer comes from this Line's native object.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public void setP2(Point value) {
    ATKCoreJNI.Line_p2_set(swigCPtr, this, Point.getCPtr(value), value);
  }

  public Point getP2() {
    long cPtr = ATKCoreJNI.Line_p2_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Line() {
    this(ATKCoreJNI.new_Line__SWIG_0(), true);
  }

  public Line(Point p1, Point p2) {
    this(ATKCoreJNI.new_Line__SWIG_1(Point.getCPtr(p1), p1, Point.getCPtr(p2), p2), true);
  }

  public void translate(float dx, float dy) {
    ATKCoreJNI.Line_translate(swigCPtr, this, dx, dy);
  }

  public float length() {
    return ATKCoreJNI.Line_length(swigCPtr, this);
  }

  public float lengthSquared() {
    return ATKCoreJNI.Line_lengthSquared(swigCPtr, this);
  }

  public float angle() {
    return ATKCoreJNI.Line_angle(swigCPtr, this);
  }

  public Point center() {
    return new Point(ATKCoreJNI.Line_center(swigCPtr, this), true);
  }

  public boolean intersects(Line line) {
    return ATKCoreJNI.Line_intersects(swigCPtr, this, Line.getCPtr(line), line);
  }

  public Point intersection(Line line) {
    return new Point(ATKCoreJNI.Line_intersection(swigCPtr, this, Line.getCPtr(line), line), true);
  }

  public Point orthogonalProjection(Point point, boolean bound) {
    return new Point(ATKCoreJNI.Line_orthogonalProjection__SWIG_0(swigCPtr, this, Point.getCPtr(point), point, bound), true);
  }

  /**
   * The one-argument overload calls its own native entry point rather than forwarding a default
   * bound flag from Java.
   */
  public Point orthogonalProjection(Point point) {
    return new Point(ATKCoreJNI.Line_orthogonalProjection__SWIG_1(swigCPtr, this, Point.getCPtr(point), point), true);
  }

  public float distanceTo(Point point) {
    return ATKCoreJNI.Line_distanceTo(swigCPtr, this, Point.getCPtr(point), point);
  }

  public static Line getUndefined() {
    long cPtr = ATKCoreJNI.Line_Undefined_get();
    // The native Undefined value is wrapped without ownership, so delete() on the result only
    // zeroes the Java pointer and never calls delete_Line.
    return (cPtr == 0) ? null : new Line(cPtr, false);
  }

  public boolean isUndefined() {
    return ATKCoreJNI.Line_isUndefined(swigCPtr, this);
  }

  public boolean isDefined() {
    return ATKCoreJNI.Line_isDefined(swigCPtr, this);
  }

}
