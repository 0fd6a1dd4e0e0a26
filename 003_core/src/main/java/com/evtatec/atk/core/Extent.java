/*
 * Wraps a native axis-aligned box given by xmin, ymin, xmax and ymax. Size, containment,
 * intersection and union are all computed natively. offset and inset return wrappers that do not
 * own their results, so those objects are never freed from Java. mapped returns an owning wrapper.
 */
package com.evtatec.atk.core;

public class Extent {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Extent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Extent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Extent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Extent() {
    this(ATKCoreJNI.new_Extent__SWIG_0(), true);
  }

  public Extent(Extent e) {
    // Only the address of e is passed, so a null e becomes address zero.
    this(ATKCoreJNI.new_Extent__SWIG_1(Extent.getCPtr(e)), true);
  }

  public Extent(float xmin, float ymin, float xmax, float ymax) {
    this(ATKCoreJNI.new_Extent__SWIG_2(xmin, ymin, xmax, ymax), true);
  }

  public void set(Extent e) {
    ATKCoreJNI.Extent_set__SWIG_0(swigCPtr, this, Extent.getCPtr(e));
  }

  public void set(float xmin, float ymin, float xmax, float ymax) {
    ATKCoreJNI.Extent_set__SWIG_1(swigCPtr, this, xmin, ymin, xmax, ymax);
  }

  public float getWidth() {
    return ATKCoreJNI.Extent_getWidth(swigCPtr, this);
  }

  public float getHeight() {
    return ATKCoreJNI.Extent_getHeight(swigCPtr, this);
  }

  public float getXMin() {
    return ATKCoreJNI.Extent_getXMin(swigCPtr, this);
  }

  public float getYMin() {
    return ATKCoreJNI.Extent_getYMin(swigCPtr, this);
  }

  public float getXMax() {
    return ATKCoreJNI.Extent_getXMax(swigCPtr, this);
  }

  public float getYMax() {
    return ATKCoreJNI.Extent_getYMax(swigCPtr, this);
  }

  public boolean contains(Extent e) {
    // Containment has three overloads: box, coordinates and Point.
    return ATKCoreJNI.Extent_contains__SWIG_0(swigCPtr, this, Extent.getCPtr(e), e);
  }

  public boolean contains(float x, float y) {
    return ATKCoreJNI.Extent_contains__SWIG_1(swigCPtr, this, x, y);
  }

  public boolean contains(Point p) {
    return ATKCoreJNI.Extent_contains__SWIG_2(swigCPtr, this, Point.getCPtr(p), p);
  }

  public boolean empty() {
    return ATKCoreJNI.Extent_empty(swigCPtr, this);
  }

  public boolean intersectsStrict(Extent e) {
    return ATKCoreJNI.Extent_intersectsStrict(swigCPtr, this, Extent.getCPtr(e), e);
  }

  public boolean intersects(Extent e) {
    return ATKCoreJNI.Extent_intersects(swigCPtr, this, Extent.getCPtr(e), e);
  }

  public void add(Extent e) {
    // Changes this box in place, unlike offset, inset and mapped, which return results.
    ATKCoreJNI.Extent_add(swigCPtr, this, Extent.getCPtr(e), e);
  }

  public Extent offset(float dx, float dy) {
    // The result is created with ownership false, so delete on it only zeroes the address.
    return new Extent(ATKCoreJNI.Extent_offset(swigCPtr, this, dx, dy), false);
  }

  public Extent inset(float dx, float dy) {
    return new Extent(ATKCoreJNI.Extent_inset(swigCPtr, this, dx, dy), false);
  }

  public Extent mapped(Transform transform) {
    // The result owns its native box and frees it on delete.
    return new Extent(ATKCoreJNI.Extent_mapped(swigCPtr, this, Transform.getCPtr(transform), transform), true);
  }

}
