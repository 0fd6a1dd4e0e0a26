/*
 * Java handle to a native arc shape, with every query sent to a styluscoreJNI call that gets the
 * stored native address and this wrapper. The constructor gives the IInkStorable base an upcast
 * address but keeps the original address for the arc's own calls. delete frees the native arc only
 * while this wrapper owns it, then runs the base class delete. center and path wrap each returned
 * address in a new owning object, so each call yields a separate result to release.
 */
package com.evtatec.atk.styluscore;

public class ArcPrimitive extends IInkStorable {
  private long swigCPtr;

  protected ArcPrimitive(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted by ArcPrimitive_SWIGUpcast, while swigCPtr
    // keeps the unconverted one used by every arc-specific call below.
    super(styluscoreJNI.ArcPrimitive_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ArcPrimitive obj) {
    // A null wrapper maps to address 0, so native calls receive a null pointer rather than a Java
    // exception.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the ownership flag before the native free means a later delete or finalize
        // cannot free the same arc twice.
        swigCMemOwn = false;
        styluscoreJNI.delete_ArcPrimitive(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this class's address is already 0, so the base wrapper releases its own
    // state.
    super.delete();
  }

  public ArcPrimitive(float cx, float cy, float rx, float ry, float phi, float a0, float da) {
    this(styluscoreJNI.new_ArcPrimitive__SWIG_0(cx, cy, rx, ry, phi, a0, da), true);
  }

  public ArcPrimitive(ArcPrimitive arc) {
    this(styluscoreJNI.new_ArcPrimitive__SWIG_1(ArcPrimitive.getCPtr(arc), arc), true);
  }

  public Point center() {
    return new Point(styluscoreJNI.ArcPrimitive_center(swigCPtr, this), true);
  }

  public float maxRadius() {
    return styluscoreJNI.ArcPrimitive_maxRadius(swigCPtr, this);
  }

  public float minRadius() {
    return styluscoreJNI.ArcPrimitive_minRadius(swigCPtr, this);
  }

  public float orientation() {
    return styluscoreJNI.ArcPrimitive_orientation(swigCPtr, this);
  }

  public float startAngle() {
    return styluscoreJNI.ArcPrimitive_startAngle(swigCPtr, this);
  }

  public float sweepAngle() {
    return styluscoreJNI.ArcPrimitive_sweepAngle(swigCPtr, this);
  }

  public boolean firstHasArrowHead() {
    return styluscoreJNI.ArcPrimitive_firstHasArrowHead(swigCPtr, this);
  }

  public boolean lastHasArrowHead() {
    return styluscoreJNI.ArcPrimitive_lastHasArrowHead(swigCPtr, this);
  }

  public Path path(int resamplingPointCount) {
    return new Path(styluscoreJNI.ArcPrimitive_path__SWIG_0(swigCPtr, this, resamplingPointCount), true);
  }

  public Path path() {
    return new Path(styluscoreJNI.ArcPrimitive_path__SWIG_1(swigCPtr, this), true);
  }

}
