/*
 * Wraps a native stroke object held by the address in swigCPtr and exposes its points, timestamps,
 * bounds, type and serialized bytes. Each accessor passes that address and this object to a JNI
 * call and, where needed, converts the native result into a Java value. swigCMemOwn decides
 * whether delete frees the native stroke. After delete or finalize the address is 0, and it is 0
 * that later calls pass to native code.
 */
package com.evtatec.atk.itc;

public class SmartStroke {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SmartStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null stroke, so JNI calls such as nativeEquals can receive a null argument as
   * the address 0.
   */
  protected static long getCPtr(SmartStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call and the finalizer cannot both free the stroke. Ownership is
   * cleared before the native delete, so a second call frees nothing. A non-owning handle is only
   * detached; its native stroke is left alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SmartStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native call returns a user-params reference, which UserParamsGrefHelper maps back to the
   * Java object that StrokeFactory registered with addUserParams.
   */
  public IUserParams getUserParams() {
    return (IUserParams) UserParamsGrefHelper.getUserParams(InteractiveTextComponentManualJNI.SmartStroke_getUserParams(swigCPtr, this));
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object other) {
  // Null and other types give false. The same instance gives true without a native call, and any
  // other stroke is compared by native content through nativeEquals.
  if (null != other && other instanceof SmartStroke) {
        if(this == other)
            return true;
        return this.nativeEquals((SmartStroke) other);
    } else {
        return false;
    }
  }

  public boolean isEmpty() {
    return InteractiveTextComponentJNI.SmartStroke_isEmpty(swigCPtr, this);
  }

  public int getStrokeType() {
    return InteractiveTextComponentJNI.SmartStroke_getStrokeType(swigCPtr, this);
  }

  /**
   * The native list wrapper is built with ownership true and copied into a new array. The
   * pre-decrement fills indices from size-1 down to 0, so a size of 3 writes 2, 1 and 0, and an
   * empty list gives an empty array.
   */
  public float[] getX() {
  SWIGListFloat list = new SWIGListFloat(InteractiveTextComponentJNI.SmartStroke_getX(swigCPtr, this), true);
  int size = list.size();
  float[] output = new float[size];
  while(--size >= 0) {
    output[size] = list.get(size);
  }
  
  return output;
  }

  public float[] getY() {
  SWIGListFloat list = new SWIGListFloat(InteractiveTextComponentJNI.SmartStroke_getY(swigCPtr, this), true);
  int size = list.size();
  float[] output = new float[size];
  while(--size >= 0) {
    output[size] = list.get(size);
  }
  
  return output;
  }

  public int getPointsCount() {
    return InteractiveTextComponentJNI.SmartStroke_getPointsCount(swigCPtr, this);
  }

  public Rect getBoundingRect() {
    return new Rect(InteractiveTextComponentJNI.SmartStroke_getBoundingRect(swigCPtr, this), true);
  }

  public long getStartTimeStamp() {
    return InteractiveTextComponentJNI.SmartStroke_getStartTimeStamp(swigCPtr, this);
  }

  public long getEndTimeStamp() {
    return InteractiveTextComponentJNI.SmartStroke_getEndTimeStamp(swigCPtr, this);
  }

  /**
   * The vector size is narrowed to int, and each element is cast to byte.
   */
  public byte[] toByteArray() {
  SWIGVectorChar vector = new SWIGVectorChar(InteractiveTextComponentJNI.SmartStroke_toByteArray(swigCPtr, this), true);
  int size = (int) vector.size();
  byte[] output = new byte[size];
  while(--size >= 0) {
    output[size] = (byte) vector.get(size);
  }
  
  return output;
  }

  public boolean nativeEquals(SmartStroke other) {
    return InteractiveTextComponentJNI.SmartStroke_nativeEquals(swigCPtr, this, SmartStroke.getCPtr(other), other);
  }

  /**
   * The hash is computed natively from the stroke, so equal strokes from different Java handles
   * are not distinguished by Java identity.
   */
  public int hashCode() {
    return InteractiveTextComponentJNI.SmartStroke_hashCode(swigCPtr, this);
  }

  public String toString() {
    return new String(InteractiveTextComponentJNI.SmartStroke_toString(swigCPtr, this));
  }

  /**
   * Values for the strokeType arguments of StrokeFactory and for the result of getStrokeType.
   */
  public static final class StrokeType {
    public final static int DrawingStroke = 0;
    public final static int RecognitionStroke = 1;
  }

}
