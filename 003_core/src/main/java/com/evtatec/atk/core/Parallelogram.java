/*
 * Stores six float fields natively: x, y, ux, uy, vx and vy. Each is read and written through its
 * own ATKCoreJNI getter and setter, and nothing is cached on the Java side, so every get and set
 * crosses into native code.
 */
package com.evtatec.atk.core;

public class Parallelogram {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing native handle, and cMemoryOwn decides whether delete frees it. The
   * no-argument constructor always takes ownership.
   */
  public Parallelogram(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Parallelogram obj) {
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
        ATKCoreJNI.delete_Parallelogram(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setX(float value) {
    ATKCoreJNI.Parallelogram_x_set(swigCPtr, this, value);
  }

  public float getX() {
    return ATKCoreJNI.Parallelogram_x_get(swigCPtr, this);
  }

  public void setY(float value) {
    ATKCoreJNI.Parallelogram_y_set(swigCPtr, this, value);
  }

  public float getY() {
    return ATKCoreJNI.Parallelogram_y_get(swigCPtr, this);
  }

  public void setUx(float value) {
    ATKCoreJNI.Parallelogram_ux_set(swigCPtr, this, value);
  }

  public float getUx() {
    return ATKCoreJNI.Parallelogram_ux_get(swigCPtr, this);
  }

  public void setUy(float value) {
    ATKCoreJNI.Parallelogram_uy_set(swigCPtr, this, value);
  }

  public float getUy() {
    return ATKCoreJNI.Parallelogram_uy_get(swigCPtr, this);
  }

  public void setVx(float value) {
    ATKCoreJNI.Parallelogram_vx_set(swigCPtr, this, value);
  }

  public float getVx() {
    return ATKCoreJNI.Parallelogram_vx_get(swigCPtr, this);
  }

  public void setVy(float value) {
    ATKCoreJNI.Parallelogram_vy_set(swigCPtr, this, value);
  }

  public float getVy() {
    return ATKCoreJNI.Parallelogram_vy_get(swigCPtr, this);
  }

  public Parallelogram() {
    // Allocates a new native parallelogram and owns it, so delete or finalize frees it.
    this(ATKCoreJNI.new_Parallelogram(), true);
  }

}
