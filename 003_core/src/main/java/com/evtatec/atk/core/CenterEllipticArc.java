/*
 * Wrapper over a native arc record with seven float fields: cx, cy, rx, ry, phi, startAngle and
 * sweepAngle. Each field is read and written through a paired ATKCoreJNI call on the stored
 * handle. Nothing is cached in Java, so a set value is what the next get on this wrapper returns
 * from the native side.
 */
package com.evtatec.atk.core;

public class CenterEllipticArc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing handle; with cMemoryOwn false, delete() only forgets the handle and leaves
   * the native arc alive.
   */
  public CenterEllipticArc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CenterEllipticArc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, so a caller and the finalizer cannot both pass the ownership check and free the
   * arc twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_CenterEllipticArc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCx(float value) {
    ATKCoreJNI.CenterEllipticArc_cx_set(swigCPtr, this, value);
  }

  public float getCx() {
    return ATKCoreJNI.CenterEllipticArc_cx_get(swigCPtr, this);
  }

  public void setCy(float value) {
    ATKCoreJNI.CenterEllipticArc_cy_set(swigCPtr, this, value);
  }

  public float getCy() {
    return ATKCoreJNI.CenterEllipticArc_cy_get(swigCPtr, this);
  }

  public void setRx(float value) {
    ATKCoreJNI.CenterEllipticArc_rx_set(swigCPtr, this, value);
  }

  public float getRx() {
    return ATKCoreJNI.CenterEllipticArc_rx_get(swigCPtr, this);
  }

  public void setRy(float value) {
    ATKCoreJNI.CenterEllipticArc_ry_set(swigCPtr, this, value);
  }

  public float getRy() {
    return ATKCoreJNI.CenterEllipticArc_ry_get(swigCPtr, this);
  }

  public void setPhi(float value) {
    ATKCoreJNI.CenterEllipticArc_phi_set(swigCPtr, this, value);
  }

  public float getPhi() {
    return ATKCoreJNI.CenterEllipticArc_phi_get(swigCPtr, this);
  }

  public void setStartAngle(float value) {
    ATKCoreJNI.CenterEllipticArc_startAngle_set(swigCPtr, this, value);
  }

  public float getStartAngle() {
    return ATKCoreJNI.CenterEllipticArc_startAngle_get(swigCPtr, this);
  }

  public void setSweepAngle(float value) {
    ATKCoreJNI.CenterEllipticArc_sweepAngle_set(swigCPtr, this, value);
  }

  public float getSweepAngle() {
    return ATKCoreJNI.CenterEllipticArc_sweepAngle_get(swigCPtr, this);
  }

  /**
   * Creates a fresh native arc and owns it.
   */
  public CenterEllipticArc() {
    this(ATKCoreJNI.new_CenterEllipticArc(), true);
  }

}
