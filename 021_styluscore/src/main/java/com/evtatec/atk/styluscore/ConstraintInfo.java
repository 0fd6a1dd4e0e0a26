/*
 * Exposes the fields of a native constraint record through paired getters and setters. Every
 * accessor reads or writes the native struct directly, so Java keeps no copy of any value. A
 * wrapper that owns its record frees it once, through delete() or finalization.
 */
package com.evtatec.atk.styluscore;

public class ConstraintInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ConstraintInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConstraintInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ConstraintInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each setter writes straight into the native field. The change is therefore visible to any
   * other wrapper that holds the same pointer.
   */
  public void setMType(int value) {
    styluscoreJNI.ConstraintInfo_mType_set(swigCPtr, this, value);
  }

  public int getMType() {
    return styluscoreJNI.ConstraintInfo_mType_get(swigCPtr, this);
  }

  public void setMNew(boolean value) {
    styluscoreJNI.ConstraintInfo_mNew_set(swigCPtr, this, value);
  }

  public boolean getMNew() {
    return styluscoreJNI.ConstraintInfo_mNew_get(swigCPtr, this);
  }

  public void setMExplicit(boolean value) {
    styluscoreJNI.ConstraintInfo_mExplicit_set(swigCPtr, this, value);
  }

  public boolean getMExplicit() {
    return styluscoreJNI.ConstraintInfo_mExplicit_get(swigCPtr, this);
  }

  public void setMPartial(boolean value) {
    styluscoreJNI.ConstraintInfo_mPartial_set(swigCPtr, this, value);
  }

  public boolean getMPartial() {
    return styluscoreJNI.ConstraintInfo_mPartial_get(swigCPtr, this);
  }

  public void setMID(int value) {
    styluscoreJNI.ConstraintInfo_mID_set(swigCPtr, this, value);
  }

  public int getMID() {
    return styluscoreJNI.ConstraintInfo_mID_get(swigCPtr, this);
  }

  public void setMApplied(boolean value) {
    styluscoreJNI.ConstraintInfo_mApplied_set(swigCPtr, this, value);
  }

  public boolean getMApplied() {
    return styluscoreJNI.ConstraintInfo_mApplied_get(swigCPtr, this);
  }

  /**
   * Passing null sends pointer 0 to native code. Whatever the native side then does with the
   * timestamp is decided there.
   */
  public void setMTimestamp(VoTimeStamp value) {
    styluscoreJNI.ConstraintInfo_mTimestamp_set(swigCPtr, this, VoTimeStamp.getCPtr(value), value);
  }

  /**
   * Returns a non-owning view of the embedded timestamp, or null when the native pointer is 0.
   * Deleting that view never frees the memory, which belongs to this ConstraintInfo record, so the
   * view should not be used after this record is deleted.
   */
  public VoTimeStamp getMTimestamp() {
    long cPtr = styluscoreJNI.ConstraintInfo_mTimestamp_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VoTimeStamp(cPtr, false);
  }

  public ConstraintInfo() {
    this(styluscoreJNI.new_ConstraintInfo__SWIG_0(), true);
  }

  /**
   * The copy is a separate native record owned by the new wrapper, so later changes to either
   * record do not affect the other.
   */
  public ConstraintInfo(ConstraintInfo other) {
    this(styluscoreJNI.new_ConstraintInfo__SWIG_1(ConstraintInfo.getCPtr(other), other), true);
  }

}
