/*
 * Wraps a native rectangle object, following the same ownership rules as the point wrapper:
 * swigCPtr holds the address, swigCMemOwn says whether delete must free it, and finalize falls
 * back to delete. Each geometric query passes the handle to ATKCoreJNI. Corner, center and
 * combination results come back as new owned wrappers. translate, inset and add change this
 * rectangle in place. The Undefined rectangle is shared and wrapped without ownership.
 */
package com.evtatec.atk.core;

public class Rectangle {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address; passing false leaves freeing to whoever allocated it.
   */
  public Rectangle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Rectangle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native free and the handle is zeroed after, so a second delete
   * or a later finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Rectangle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Rectangle()
  {
    this(ATKCoreJNI.new_Rectangle__SWIG_0(), true);
  }
  
  public Rectangle(float _x, float _y, float _width, float _height)
  {
    this(ATKCoreJNI.new_Rectangle__SWIG_1(_x, _y, _width, _height), true);
  }
  
  /**
   * Each call builds a fresh owned point, so repeated calls give distinct wrappers that must each
   * be released on their own.
   */
  public Point getTopLeft()
  {
    return new Point(ATKCoreJNI.Rectangle_getTopLeft(swigCPtr, this), true);
  }
  
  public Point getTopRight()
  {
    return new Point(ATKCoreJNI.Rectangle_getTopRight(swigCPtr, this), true);
  }
  
  public Point getBottomLeft()
  {
    return new Point(ATKCoreJNI.Rectangle_getBottomLeft(swigCPtr, this), true);
  }
  
  public Point getBottomRight()
  {
    return new Point(ATKCoreJNI.Rectangle_getBottomRight(swigCPtr, this), true);
  }
  
  public Point getCenter()
  {
    return new Point(ATKCoreJNI.Rectangle_getCenter(swigCPtr, this), true);
  }
  
  /**
   * Returns a new owned rectangle and leaves both inputs unchanged; add is the variant that
   * modifies this rectangle.
   */
  public Rectangle united(Rectangle rect)
  {
    return new Rectangle(ATKCoreJNI.Rectangle_united(swigCPtr, this, getCPtr(rect), rect), true);
  }
  
  /**
   * A null point reaches the native side as a 0 handle through Point.getCPtr.
   */
  public boolean contains(Point p)
  {
    return ATKCoreJNI.Rectangle_contains__SWIG_0(swigCPtr, this, Point.getCPtr(p), p);
  }
  
  public boolean contains(float px, float py)
  {
    return ATKCoreJNI.Rectangle_contains__SWIG_1(swigCPtr, this, px, py);
  }
  
  public boolean intersects(Rectangle rect)
  {
    return ATKCoreJNI.Rectangle_intersects(swigCPtr, this, getCPtr(rect), rect);
  }
  
  public Rectangle intersected(Rectangle rect)
  {
    // The result is always a newly owned wrapper, even when the native side reports no overlap;
    // intersects is the cheaper yes/no test.
    return new Rectangle(ATKCoreJNI.Rectangle_intersected(swigCPtr, this, getCPtr(rect), rect), true);
  }
  
  public void translate(float dx, float dy)
  {
    ATKCoreJNI.Rectangle_translate(swigCPtr, this, dx, dy);
  }
  
  /**
   * Changes this rectangle in place, like translate, instead of returning a copy.
   */
  public void inset(float dx, float dy)
  {
    ATKCoreJNI.Rectangle_inset(swigCPtr, this, dx, dy);
  }
  
  public float getLeft()
  {
    return ATKCoreJNI.Rectangle_getLeft(swigCPtr, this);
  }
  
  public float getTop()
  {
    return ATKCoreJNI.Rectangle_getTop(swigCPtr, this);
  }
  
  public float getRight()
  {
    return ATKCoreJNI.Rectangle_getRight(swigCPtr, this);
  }
  
  public float getBottom()
  {
    return ATKCoreJNI.Rectangle_getBottom(swigCPtr, this);
  }
  
  public void add(Rectangle other)
  {
    // Modifies this rectangle in place with the other one; compare united, which returns a new
    // rectangle.
    ATKCoreJNI.Rectangle_add(swigCPtr, this, getCPtr(other), other);
  }
  
  public static Rectangle getUndefined()
  {
    long cPtr = ATKCoreJNI.Rectangle_Undefined_get();
    // Not owned: calling delete on it never frees the shared native value; returns null when the
    // native address is 0.
    return (cPtr == 0) ? null : new Rectangle(cPtr, false);
  }
  
  public boolean isUndefined()
  {
    return ATKCoreJNI.Rectangle_isUndefined(swigCPtr, this);
  }
  
  public boolean isDefined()
  {
    return ATKCoreJNI.Rectangle_isDefined(swigCPtr, this);
  }
  
  public float getWidth() {
    return ATKCoreJNI.Rectangle_getWidth(swigCPtr, this);
  }
  
  public float getHeight() {
    return ATKCoreJNI.Rectangle_getHeight(swigCPtr, this);
  }
}
