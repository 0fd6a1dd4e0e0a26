/*
 * Wraps a native line segment behind a long handle. The two endpoints are reached through
 * ATKCoreJNI calls, and delete or finalize frees the native segment only when this wrapper owns
 * it.
 */
package com.evtatec.atk.core;

public class LineSegment {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LineSegment(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LineSegment obj) {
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
        ATKCoreJNI.delete_LineSegment(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns an owning Point wrapper, so that Point frees its own native object when deleted.
   * Calling getP2 gives a second, independent wrapper.
   */
  public Point getP1() {
    return new Point(ATKCoreJNI.LineSegment_getP1(swigCPtr, this), true);
  }

  public Point getP2() {
    return new Point(ATKCoreJNI.LineSegment_getP2(swigCPtr, this), true);
  }

  public void setP1(Point p1) {
    ATKCoreJNI.LineSegment_setP1(swigCPtr, this, Point.getCPtr(p1), p1);
  }

  public void setP2(Point p2) {
    ATKCoreJNI.LineSegment_setP2(swigCPtr, this, Point.getCPtr(p2), p2);
  }

  public LineSegment() {
    this(ATKCoreJNI.new_LineSegment(), true);
  }

}
