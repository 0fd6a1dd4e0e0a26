/*
 * Wraps a native line from (x1, y1) to (x2, y2), with an arrowhead flag for each end, and exposes
 * it as an IInkStorable. p1(), p2() and path() each return a new wrapper marked as owning its
 * native result. path() has an overload with an explicit maxSubdiv and one without.
 */
package com.evtatec.atk.styluscore;

public class LinePrimitive extends IInkStorable {
  /**
   * Address of the line itself; the base class holds the address converted by
   * LinePrimitive_SWIGUpcast.
   */
  private long swigCPtr;
  
  protected LinePrimitive(long cPtr, boolean cMemoryOwn)
  {
    // The base gets the upcast address with the same ownership, so both classes share one
    // swigCMemOwn flag.
    super(styluscoreJNI.LinePrimitive_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(LinePrimitive obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The shared flag is already false when super.delete() runs, so the base sees the object
        // as not owned.
        styluscoreJNI.delete_LinePrimitive(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public LinePrimitive(float x1, float y1, boolean firstHasArrowHead, float x2, float y2, boolean lastHasArrowHead) {
    this(styluscoreJNI.new_LinePrimitive__SWIG_0(x1, y1, firstHasArrowHead, x2, y2, lastHasArrowHead), true);
  }
  
  public LinePrimitive(LinePrimitive other) {
    this(styluscoreJNI.new_LinePrimitive__SWIG_1(LinePrimitive.getCPtr(other), other), true);
  }
  
  public Point p1() { return new Point(styluscoreJNI.LinePrimitive_p1(swigCPtr, this), true); }
  public Point p2() { return new Point(styluscoreJNI.LinePrimitive_p2(swigCPtr, this), true); }
  public boolean firstHasArrowHead() { return styluscoreJNI.LinePrimitive_firstHasArrowHead(swigCPtr, this); }
  public boolean lastHasArrowHead() { return styluscoreJNI.LinePrimitive_lastHasArrowHead(swigCPtr, this); }
  public Path path(int maxSubdiv) { return new Path(styluscoreJNI.LinePrimitive_path__SWIG_0(swigCPtr, this, maxSubdiv), true); }
  public Path path() { return new Path(styluscoreJNI.LinePrimitive_path__SWIG_1(swigCPtr, this), true); }
}
