/*
 * Wraps a native 2-D transform described by x and y scale, translation and shear. Getters and
 * predicates read the native values on each call. translate, scale, shear and rotate return
 * non-owning wrappers, while inverted, applied and map return newly owned objects, and the copy
 * constructor makes an owned native copy.
 */
package com.evtatec.atk.styluscore;

/** a 2-D Cartesian (x,y) transformation */
public class Transform {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Transform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Transform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The ownership flag is cleared before the native free and the handle is zeroed after it, so
    // repeated delete calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Transform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** identity transformation */
  public Transform() {
    this(styluscoreJNI.new_Transform__SWIG_0(), true);
  }

  public Transform(float xScale, float yScale, float xTranslation, float yTranslation) {
    this(styluscoreJNI.new_Transform__SWIG_1(xScale, yScale, xTranslation, yTranslation), true);
  }

  public Transform(float xScale, float yScale, float xTranslation, float yTranslation, float xShearing, float yShearing) {
    // xShearing and yShearing extend the four-argument form, which passes no shear values at all.
    this(styluscoreJNI.new_Transform__SWIG_2(xScale, yScale, xTranslation, yTranslation, xShearing, yShearing), true);
  }

  /** scaling */
  public float getXScale() {
    return styluscoreJNI.Transform_getXScale(swigCPtr, this);
  }

  public float getYScale() {
    return styluscoreJNI.Transform_getYScale(swigCPtr, this);
  }

  /** translation */
  public float getXTranslation() {
    return styluscoreJNI.Transform_getXTranslation(swigCPtr, this);
  }

  public float getYTranslation() {
    return styluscoreJNI.Transform_getYTranslation(swigCPtr, this);
  }

  /** shearing */
  public float getXShearing() {
    return styluscoreJNI.Transform_getXShearing(swigCPtr, this);
  }

  public float getYShearing() {
    return styluscoreJNI.Transform_getYShearing(swigCPtr, this);
  }

  public Transform translate(float x, float y) {
    // Wrapped with ownership false, so delete on the result never frees native memory; the handle
    // is usable only while the native object it names stays alive, and scale, shear and rotate
    // work the same way.
    return new Transform(styluscoreJNI.Transform_translate(swigCPtr, this, x, y), false);
  }

  public Transform scale(float sx, float sy) {
    return new Transform(styluscoreJNI.Transform_scale(swigCPtr, this, sx, sy), false);
  }

  public Transform shear(float shx, float shy) {
    return new Transform(styluscoreJNI.Transform_shear(swigCPtr, this, shx, shy), false);
  }

  public Transform rotate(float rotation) {
    return new Transform(styluscoreJNI.Transform_rotate(swigCPtr, this, rotation), false);
  }

  public boolean isIdentity() {
    return styluscoreJNI.Transform_isIdentity(swigCPtr, this);
  }

  public void setIdentity() {
    styluscoreJNI.Transform_setIdentity(swigCPtr, this);
  }

  public boolean isInvertible() {
    return styluscoreJNI.Transform_isInvertible(swigCPtr, this);
  }

  public float getScaleRatio() {
    return styluscoreJNI.Transform_getScaleRatio(swigCPtr, this);
  }

  /** rectangle mapping */
  public Rect map(Rect rect) {
    // A null rect is passed as handle 0; the mapped rectangle comes back as a new owned Rect.
    return new Rect(styluscoreJNI.Transform_map(swigCPtr, this, Rect.getCPtr(rect), rect), true);
  }

  public Transform inverted() {
    // The result owns its native object; the Java code does no invertibility check before the
    // call.
    return new Transform(styluscoreJNI.Transform_inverted(swigCPtr, this), true);
  }

  public Transform applied(Transform t) {
    // The result is a newly owned Transform; t passes by handle, so a null t becomes 0.
    return new Transform(styluscoreJNI.Transform_applied(swigCPtr, this, Transform.getCPtr(t), t), true);
  }

  public Transform(Transform other) {
    this(styluscoreJNI.new_Transform__SWIG_3(Transform.getCPtr(other), other), true);
  }

}
