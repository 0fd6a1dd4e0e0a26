/*
 * Java proxy for a native rectangle with float x, y, width and height. Every getter, setter and
 * geometric operation is a native call on the held pointer. Operations that produce a rectangle
 * return a new owning proxy, and equals and hashCode both defer to native code.
 */
package com.evtatec.atk.itc;

public class Rect {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Rect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null Rect is passed to native code as pointer 0.
   */
  protected static long getCPtr(Rect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Owning proxies free the native rectangle once; the flag is cleared before the call, so a
   * repeated delete is a no-op.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_Rect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public String toString() {
    // Four native reads build the text; for x=1, y=2, width=3 and height=4 the result is (1.0,2.0
    // 3.0x4.0).
    StringBuffer out = new StringBuffer("(").append(getX()).append(',').append(getY());
    out.append(' ').append(getWidth()).append('x').append(getHeight()).append(')');
    return out.toString();
  }
  
  @Override
  public boolean equals(Object obj) {
    // Non-Rect arguments are unequal and the same reference is equal without a native call;
    // otherwise nativeEquals compares the two native rectangles.
    if (obj == null || !(obj instanceof Rect)) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    return nativeEquals((Rect) obj);
  }

/**
 * Allocates a native rectangle with its native default values, owned by this proxy.
 */
public Rect() {
    this(InteractiveTextComponentJNI.new_Rect__SWIG_0(), true);
  }

  public Rect(float x, float y, float width, float height) {
    this(InteractiveTextComponentJNI.new_Rect__SWIG_1(x, y, width, height), true);
  }

  public void clear() {
    InteractiveTextComponentJNI.Rect_clear(swigCPtr, this);
  }

  public void setX(float x) {
    InteractiveTextComponentJNI.Rect_setX(swigCPtr, this, x);
  }

  public void setY(float y) {
    InteractiveTextComponentJNI.Rect_setY(swigCPtr, this, y);
  }

  public void setWidth(float width) {
    InteractiveTextComponentJNI.Rect_setWidth(swigCPtr, this, width);
  }

  public void setHeight(float height) {
    InteractiveTextComponentJNI.Rect_setHeight(swigCPtr, this, height);
  }

  /**
   * Unlike translate, each move method takes one absolute coordinate for the named edge.
   */
  public void moveBottom(float positon) {
    InteractiveTextComponentJNI.Rect_moveBottom(swigCPtr, this, positon);
  }

  public void moveLeft(float x) {
    InteractiveTextComponentJNI.Rect_moveLeft(swigCPtr, this, x);
  }

  public void moveRight(float x) {
    InteractiveTextComponentJNI.Rect_moveRight(swigCPtr, this, x);
  }

  public void moveTop(float y) {
    InteractiveTextComponentJNI.Rect_moveTop(swigCPtr, this, y);
  }

  public void moveTo(float x, float y) {
    InteractiveTextComponentJNI.Rect_moveTo(swigCPtr, this, x, y);
  }

  public void translate(float dx, float dy) {
    InteractiveTextComponentJNI.Rect_translate(swigCPtr, this, dx, dy);
  }

  public float getX() {
    return InteractiveTextComponentJNI.Rect_getX(swigCPtr, this);
  }

  public float getY() {
    return InteractiveTextComponentJNI.Rect_getY(swigCPtr, this);
  }

  public float getWidth() {
    return InteractiveTextComponentJNI.Rect_getWidth(swigCPtr, this);
  }

  public float getHeight() {
    return InteractiveTextComponentJNI.Rect_getHeight(swigCPtr, this);
  }

  public float getLeft() {
    return InteractiveTextComponentJNI.Rect_getLeft(swigCPtr, this);
  }

  public float getRight() {
    return InteractiveTextComponentJNI.Rect_getRight(swigCPtr, this);
  }

  public float getTop() {
    return InteractiveTextComponentJNI.Rect_getTop(swigCPtr, this);
  }

  public float getBottom() {
    return InteractiveTextComponentJNI.Rect_getBottom(swigCPtr, this);
  }

  public boolean isNull() {
    return InteractiveTextComponentJNI.Rect_isNull(swigCPtr, this);
  }

  public boolean nativeEquals(Rect other) {
    return InteractiveTextComponentJNI.Rect_nativeEquals(swigCPtr, this, Rect.getCPtr(other), other);
  }

  /**
   * united, intersected and adjusted leave this rectangle unchanged and return a new owning proxy
   * for the native result.
   */
  public Rect united(Rect other) {
    return new Rect(InteractiveTextComponentJNI.Rect_united(swigCPtr, this, Rect.getCPtr(other), other), true);
  }

  public Rect intersected(Rect other) {
    return new Rect(InteractiveTextComponentJNI.Rect_intersected(swigCPtr, this, Rect.getCPtr(other), other), true);
  }

  public Rect adjusted(float dx1, float dy1, float dx2, float dy2) {
    return new Rect(InteractiveTextComponentJNI.Rect_adjusted(swigCPtr, this, dx1, dy1, dx2, dy2), true);
  }

  /**
   * intersects and contains answer with a boolean from native code, without allocating.
   */
  public boolean intersects(Rect other) {
    return InteractiveTextComponentJNI.Rect_intersects(swigCPtr, this, Rect.getCPtr(other), other);
  }

  public boolean contains(Rect other) {
    return InteractiveTextComponentJNI.Rect_contains(swigCPtr, this, Rect.getCPtr(other), other);
  }

  @Override
  public int hashCode() {
    // Both hashCode and equals rely on native code, so hashing Rect keys in Java depends on the
    // two native routines agreeing.
    return InteractiveTextComponentJNI.Rect_hashCode(swigCPtr, this);
  }

}
