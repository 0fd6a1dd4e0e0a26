/*
 * Wraps a native position in ink, formed by an item plus a point index, with checks for being at
 * the beginning or end of an item or inside a stroke. Setters move the position natively, and
 * queries return booleans or new owning InkItem and Point wrappers. isBefore and the equality
 * methods compare two locations natively. Unlike InkItem, the class does not override equals, so
 * value comparison must go through nativeEquals.
 */
package com.evtatec.atk.styluscore;

public class InkLocation {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkLocation(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkLocation obj)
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
        styluscoreJNI.delete_InkLocation(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public InkLocation() {
    this(styluscoreJNI.new_InkLocation__SWIG_0(), true);
  }

  /**
   * Creates an owning location tied to item by its native address.
   */
  public InkLocation(InkItem item) {
    this(styluscoreJNI.new_InkLocation__SWIG_1(InkItem.getCPtr(item), item), true);
  }

  public void setAtBeginningOfStroke() {
    styluscoreJNI.InkLocation_setAtBeginningOfStroke(swigCPtr, this);
  }

  public void setAtEndOfStroke() {
    styluscoreJNI.InkLocation_setAtEndOfStroke(swigCPtr, this);
  }

  /**
   * Returns the native verdict on whether the location could be placed at point p.
   */
  public boolean setInsideStrokeAtPoint(int p) {
    return styluscoreJNI.InkLocation_setInsideStrokeAtPoint(swigCPtr, this, p);
  }

  /**
   * Each call returns a new owning InkItem wrapper, so compare results with equals rather than ==.
   */
  public InkItem item() {
    return new InkItem(styluscoreJNI.InkLocation_item(swigCPtr, this), true);
  }

  public int point() {
    return styluscoreJNI.InkLocation_point(swigCPtr, this);
  }

  public boolean isAtBeginningOfItem() {
    return styluscoreJNI.InkLocation_isAtBeginningOfItem(swigCPtr, this);
  }

  public boolean isAtEndOfItem() {
    return styluscoreJNI.InkLocation_isAtEndOfItem(swigCPtr, this);
  }

  public boolean isInsideStroke() {
    return styluscoreJNI.InkLocation_isInsideStroke(swigCPtr, this);
  }

  public boolean nativeEquals(InkLocation other) {
    return styluscoreJNI.InkLocation_nativeEquals(swigCPtr, this, InkLocation.getCPtr(other), other);
  }

  public boolean notEquals(InkLocation other) {
    return styluscoreJNI.InkLocation_notEquals(swigCPtr, this, InkLocation.getCPtr(other), other);
  }

  /**
   * Checks item and point index p in one native call.
   */
  public boolean isAt(InkItem item, int p) {
    return styluscoreJNI.InkLocation_isAt(swigCPtr, this, InkItem.getCPtr(item), item, p);
  }

  /**
   * Ordering is decided natively from both addresses; a null other is passed as 0.
   */
  public boolean isBefore(InkLocation other) {
    return styluscoreJNI.InkLocation_isBefore(swigCPtr, this, InkLocation.getCPtr(other), other);
  }

  /**
   * Returns a new owning Point for the current position.
   */
  public Point location() {
    return new Point(styluscoreJNI.InkLocation_location(swigCPtr, this), true);
  }

  /**
   * The new wrapper owns a native copy of l.
   */
  public InkLocation(InkLocation l) {
    this(styluscoreJNI.new_InkLocation__SWIG_2(InkLocation.getCPtr(l), l), true);
  }

}
