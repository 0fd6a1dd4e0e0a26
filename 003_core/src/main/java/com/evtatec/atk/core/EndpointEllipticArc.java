/*
 * Holds a native arc record with float fields rx, ry and phi, two int fields fA and fS, and two
 * endpoints P1 and P2. The scalar setters and getters read and write the native fields directly.
 * The endpoints go through Point wrappers instead. Ownership and freeing follow the same
 * delete/finalize scheme as the other wrappers.
 */
package com.evtatec.atk.core;

public class EndpointEllipticArc {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public EndpointEllipticArc(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EndpointEllipticArc obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Only an owning wrapper calls the native delete. A non-owning one just drops its address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_EndpointEllipticArc(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setRx(float value) {
    ATKCoreJNI.EndpointEllipticArc_rx_set(swigCPtr, this, value);
  }

  public float getRx() {
    return ATKCoreJNI.EndpointEllipticArc_rx_get(swigCPtr, this);
  }

  public void setRy(float value) {
    ATKCoreJNI.EndpointEllipticArc_ry_set(swigCPtr, this, value);
  }

  public float getRy() {
    return ATKCoreJNI.EndpointEllipticArc_ry_get(swigCPtr, this);
  }

  public void setPhi(float value) {
    ATKCoreJNI.EndpointEllipticArc_phi_set(swigCPtr, this, value);
  }

  public float getPhi() {
    return ATKCoreJNI.EndpointEllipticArc_phi_get(swigCPtr, this);
  }

  public void setFA(int value) {
    ATKCoreJNI.EndpointEllipticArc_fA_set(swigCPtr, this, value);
  }

  public int getFA() {
    return ATKCoreJNI.EndpointEllipticArc_fA_get(swigCPtr, this);
  }

  public void setFS(int value) {
    ATKCoreJNI.EndpointEllipticArc_fS_set(swigCPtr, this, value);
  }

  public int getFS() {
    return ATKCoreJNI.EndpointEllipticArc_fS_get(swigCPtr, this);
  }

  public Point getP1() {
    // Each call creates a separate Point wrapper that owns its native memory.
    return new Point(ATKCoreJNI.EndpointEllipticArc_getP1(swigCPtr, this), true);
  }

  public Point getP2() {
    return new Point(ATKCoreJNI.EndpointEllipticArc_getP2(swigCPtr, this), true);
  }

  public void setP1(Point p1) {
    // A null point is passed as address zero.
    ATKCoreJNI.EndpointEllipticArc_setP1(swigCPtr, this, Point.getCPtr(p1), p1);
  }

  public void setP2(Point p2) {
    ATKCoreJNI.EndpointEllipticArc_setP2(swigCPtr, this, Point.getCPtr(p2), p2);
  }

  /**
   * Creates a new native arc that this wrapper owns.
   */
  public EndpointEllipticArc() {
    this(ATKCoreJNI.new_EndpointEllipticArc(), true);
  }

}
