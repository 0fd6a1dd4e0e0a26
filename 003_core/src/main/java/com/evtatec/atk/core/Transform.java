/*
 * Wraps a native affine transform held by its address in swigCPtr. Each method passes that address
 * and the wrapper itself to ATKCoreJNI, then wraps any native result in a new Transform or Point.
 * The swigCMemOwn flag decides whether delete, called directly or from finalize, frees the native
 * object. Results of translate, scale, rotate, shear, shearX, shearY, multiply and invert never
 * own their object; multiplied, inverted and map return owning wrappers.
 */
package com.evtatec.atk.core;

public class Transform {
  /**
   * Native address; 0 means there is no object, or that delete has already released it.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object itself.
   */
  protected transient boolean swigCMemOwn;

  public Transform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, so methods such as multiply can hand a null Transform to native code as a null
   * address.
   */
  public static long getCPtr(Transform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the address zeroed after it. A second call,
   * such as finalize after an explicit delete, therefore does nothing. For a non-owning wrapper
   * only the address is dropped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Transform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Transform() {
    this(ATKCoreJNI.new_Transform__SWIG_0(), true);
  }

  public Transform(float sx, float sy, float tx, float ty) {
    this(ATKCoreJNI.new_Transform__SWIG_1(sx, sy, tx, ty), true);
  }

  public Transform(float sx, float sy, float tx, float ty, float shx, float shy) {
    this(ATKCoreJNI.new_Transform__SWIG_2(sx, sy, tx, ty, shx, shy), true);
  }

  public Transform translate(float tx, float ty) {
    // Wrapped with ownership false, so deleting or collecting the result never frees its native
    // object. The result stays valid only while the native side keeps that object alive.
    return new Transform(ATKCoreJNI.Transform_translate__SWIG_0(swigCPtr, this, tx, ty), false);
  }

  public Transform translate(Point p) {
    // A null p is sent as address 0. The Java object is passed too, which keeps it reachable
    // during the native call.
    return new Transform(ATKCoreJNI.Transform_translate__SWIG_1(swigCPtr, this, Point.getCPtr(p), p), false);
  }

  public Transform scale(float sx, float sy) {
    return new Transform(ATKCoreJNI.Transform_scale(swigCPtr, this, sx, sy), false);
  }

  public Transform rotate(float angle) {
    return new Transform(ATKCoreJNI.Transform_rotate__SWIG_0(swigCPtr, this, angle), false);
  }

  public Transform rotate(float angle, float x, float y) {
    return new Transform(ATKCoreJNI.Transform_rotate__SWIG_1(swigCPtr, this, angle, x, y), false);
  }

  public Transform rotate(float angle, Point point) {
    return new Transform(ATKCoreJNI.Transform_rotate__SWIG_2(swigCPtr, this, angle, Point.getCPtr(point), point), false);
  }

  public Transform shear(float shx, float shy) {
    return new Transform(ATKCoreJNI.Transform_shear(swigCPtr, this, shx, shy), false);
  }

  public Transform shearX(float angle, float y) {
    return new Transform(ATKCoreJNI.Transform_shearX(swigCPtr, this, angle, y), false);
  }

  public Transform shearY(float angle, float x) {
    return new Transform(ATKCoreJNI.Transform_shearY(swigCPtr, this, angle, x), false);
  }

  public Transform multiply(Transform other) {
    // Unlike multiplied, the result does not own its native object.
    return new Transform(ATKCoreJNI.Transform_multiply(swigCPtr, this, Transform.getCPtr(other), other), false);
  }

  public Transform multiplied(Transform other) {
    // Wrapped with ownership true, so this result frees its own native object on delete or
    // finalization.
    return new Transform(ATKCoreJNI.Transform_multiplied(swigCPtr, this, Transform.getCPtr(other), other), true);
  }

  public Transform invert() {
    return new Transform(ATKCoreJNI.Transform_invert(swigCPtr, this), false);
  }

  public Transform inverted() {
    return new Transform(ATKCoreJNI.Transform_inverted(swigCPtr, this), true);
  }

  public boolean invertible() {
    return ATKCoreJNI.Transform_invertible(swigCPtr, this);
  }

  public boolean isIdentity() {
    return ATKCoreJNI.Transform_isIdentity(swigCPtr, this);
  }

  public Point map(float x, float y) {
    return new Point(ATKCoreJNI.Transform_map(swigCPtr, this, x, y), true);
  }

  public float xScale() {
    return ATKCoreJNI.Transform_xScale(swigCPtr, this);
  }

  public float yScale() {
    return ATKCoreJNI.Transform_yScale(swigCPtr, this);
  }

  public float xTranslate() {
    return ATKCoreJNI.Transform_xTranslate(swigCPtr, this);
  }

  public float yTranslate() {
    return ATKCoreJNI.Transform_yTranslate(swigCPtr, this);
  }

  public float xShear() {
    return ATKCoreJNI.Transform_xShear(swigCPtr, this);
  }

  public float yShear() {
    return ATKCoreJNI.Transform_yShear(swigCPtr, this);
  }

}
