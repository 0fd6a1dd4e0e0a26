/*
 * Wraps a native gesture candidate that holds an intent, a type and a float score. Both enums
 * cross as their int values and are converted back with swigToEnum.
 */
package com.evtatec.atk.core;

public class GestureCandidate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GestureCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GestureCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GestureCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public GestureCandidate(GestureIntent intent, GestureType type, float score) {
    // A null intent or type throws NullPointerException before the native object is created.
    this(ATKCoreJNI.new_GestureCandidate(intent.swigValue(), type.swigValue(), score), true);
  }

  public void setIntent(GestureIntent value) {
    ATKCoreJNI.GestureCandidate_intent_set(swigCPtr, this, value.swigValue());
  }

  public GestureIntent getIntent() {
    // A native value that matches no GestureIntent constant throws IllegalArgumentException.
    return GestureIntent.swigToEnum(ATKCoreJNI.GestureCandidate_intent_get(swigCPtr, this));
  }

  public void setType(GestureType value) {
    ATKCoreJNI.GestureCandidate_type_set(swigCPtr, this, value.swigValue());
  }

  public GestureType getType() {
    // The same lookup applies for GestureType.
    return GestureType.swigToEnum(ATKCoreJNI.GestureCandidate_type_get(swigCPtr, this));
  }

  public void setScore(float value) {
    ATKCoreJNI.GestureCandidate_score_set(swigCPtr, this, value);
  }

  public float getScore() {
    return ATKCoreJNI.GestureCandidate_score_get(swigCPtr, this);
  }

}
