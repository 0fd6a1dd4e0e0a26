/*
 * Wraps a native rectangle through the address held in swigCPtr. Setters, move and translate calls
 * change the native object in place. united, intersected and adjusted return new rectangles that
 * this wrapper owns. swigCMemOwn decides whether delete, which finalize also runs, releases the
 * native object; delete then zeroes the address, so repeat calls do nothing. toString, equals and
 * hashCode read from native code, so their results follow any change made through the mutators.
 */
package com.evtatec.atk.styluscore;

public class Rect {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Rect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null rectangle maps to address 0.
   */
  protected static long getCPtr(Rect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer and an explicit call cannot release the same native object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Rect(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String toString() {
	   // Makes four native calls. For x 1, y 2, width 3 and height 4 it gives "(1.0,2.0 3.0x4.0)".
	   StringBuffer out = new StringBuffer("(").append(getX()).append(',').append(getY());
	   out.append(' ').append(getWidth()).append('x').append(getHeight()).append(')');
	   return out.toString();
   }

 @Override	
  public boolean equals(Object obj) {
		if (obj != null && obj instanceof Rect) {
			// Comparing a rectangle with itself returns true without a native call. Other Rect
			// instances are compared by native code.
			if (this == obj) {
			       return true;
			}
			return nativeEquals((Rect)obj);
	    }
		return false;
   	}

  public Rect() {
    this(styluscoreJNI.new_Rect__SWIG_0(), true);
  }

  public Rect(float x, float y, float width, float height) {
    this(styluscoreJNI.new_Rect__SWIG_1(x, y, width, height), true);
  }

  public void clear() {
    styluscoreJNI.Rect_clear(swigCPtr, this);
  }

  public void setX(float x) {
    styluscoreJNI.Rect_setX(swigCPtr, this, x);
  }

  public void setY(float y) {
    styluscoreJNI.Rect_setY(swigCPtr, this, y);
  }

  public void setWidth(float width) {
    styluscoreJNI.Rect_setWidth(swigCPtr, this, width);
  }

  public void setHeight(float height) {
    styluscoreJNI.Rect_setHeight(swigCPtr, this, height);
  }

  public void moveBottom(float positon) {
    styluscoreJNI.Rect_moveBottom(swigCPtr, this, positon);
  }

  public void moveLeft(float x) {
    styluscoreJNI.Rect_moveLeft(swigCPtr, this, x);
  }

  public void moveRight(float x) {
    styluscoreJNI.Rect_moveRight(swigCPtr, this, x);
  }

  public void moveTop(float y) {
    styluscoreJNI.Rect_moveTop(swigCPtr, this, y);
  }

  public void moveTo(float x, float y) {
    styluscoreJNI.Rect_moveTo(swigCPtr, this, x, y);
  }

  public void translate(float dx, float dy) {
    styluscoreJNI.Rect_translate(swigCPtr, this, dx, dy);
  }

  public float getX() {
    return styluscoreJNI.Rect_getX(swigCPtr, this);
  }

  public float getY() {
    return styluscoreJNI.Rect_getY(swigCPtr, this);
  }

  public float getWidth() {
    return styluscoreJNI.Rect_getWidth(swigCPtr, this);
  }

  public float getHeight() {
    return styluscoreJNI.Rect_getHeight(swigCPtr, this);
  }

  public float getLeft() {
    return styluscoreJNI.Rect_getLeft(swigCPtr, this);
  }

  public float getRight() {
    return styluscoreJNI.Rect_getRight(swigCPtr, this);
  }

  public float getTop() {
    return styluscoreJNI.Rect_getTop(swigCPtr, this);
  }

  public float getBottom() {
    return styluscoreJNI.Rect_getBottom(swigCPtr, this);
  }

  public boolean isNull() {
    return styluscoreJNI.Rect_isNull(swigCPtr, this);
  }

  public boolean nativeEquals(Rect other) {
    return styluscoreJNI.Rect_nativeEquals(swigCPtr, this, Rect.getCPtr(other), other);
  }

  public boolean notEquals(Rect other) {
    return styluscoreJNI.Rect_notEquals(swigCPtr, this, Rect.getCPtr(other), other);
  }

  public Rect united(Rect other) {
    // The result is a separate native rectangle owned by its new wrapper. The rectangles passed in
    // are left as they were, as far as this wrapper is concerned.
    return new Rect(styluscoreJNI.Rect_united(swigCPtr, this, Rect.getCPtr(other), other), true);
  }

  public Rect intersected(Rect other) {
    return new Rect(styluscoreJNI.Rect_intersected(swigCPtr, this, Rect.getCPtr(other), other), true);
  }

  public Rect adjusted(float dx1, float dy1, float dx2, float dy2) {
    return new Rect(styluscoreJNI.Rect_adjusted(swigCPtr, this, dx1, dy1, dx2, dy2), true);
  }

  public boolean intersects(Rect other) {
    return styluscoreJNI.Rect_intersects(swigCPtr, this, Rect.getCPtr(other), other);
  }

  public boolean contains(Rect other) {
    return styluscoreJNI.Rect_contains(swigCPtr, this, Rect.getCPtr(other), other);
  }

  @Override
	 public int hashCode() {
		 // The hash comes from native code, in the same way equals depends on nativeEquals.
		 return styluscoreJNI.Rect_hashCode(swigCPtr, this);

	}

  public Rect(Rect other) {
    // Copies through native code. A null argument is passed as address 0.
    this(styluscoreJNI.new_Rect__SWIG_2(Rect.getCPtr(other), other), true);
  }

}
