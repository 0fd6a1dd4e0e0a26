/*
 * Wraps a native listener that an InkItem uses for its user parameters, and frees it through the
 * same owned-address scheme as InkItem. Each method forwards this wrapper's address and the
 * addresses of the InkItems involved to styluscoreJNI. createMergedUserParams resolves the native
 * result through UserParamsGrefHelper, while the byte and object conversions pass Java values
 * straight through.
 */
package com.evtatec.atk.styluscore;

public class InkItemUserParamsListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkItemUserParamsListener(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkItemUserParamsListener obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkItemUserParamsListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native result is an id, which UserParamsGrefHelper turns back into the Java object it
   * registered.
   */
  public Object createMergedUserParams(InkItem ref, InkItem other) {
    return UserParamsGrefHelper.getUserParams(styluscoreJNI.InkItemUserParamsListener_createMergedUserParams(swigCPtr, this, InkItem.getCPtr(ref), ref, InkItem.getCPtr(other), other));
  }

  /**
   * item and up are handed to native code as given, and the returned array comes from there.
   */
  public byte[] fromUserParamsToBytes(InkItem item, Object up) {
    return styluscoreJNI.InkItemUserParamsListener_fromUserParamsToBytes(swigCPtr, this, InkItem.getCPtr(item), item, up);
  }

  public Object fromBytesToUserParams(InkItem item, byte[] bytes) {
    return styluscoreJNI.InkItemUserParamsListener_fromBytesToUserParams(swigCPtr, this, InkItem.getCPtr(item), item, bytes);
  }

  /**
   * pointIndex and newT are forwarded unchanged, together with both item addresses.
   */
  public Object createUserParamsFrom(InkItem ref, InkItem newItem, int pointIndex, Transform newT) {
    return styluscoreJNI.InkItemUserParamsListener_createUserParamsFrom(swigCPtr, this, InkItem.getCPtr(ref), ref, InkItem.getCPtr(newItem), newItem, pointIndex, Transform.getCPtr(newT), newT);
  }

  /**
   * Creates an owning listener, which InkItem.setUserParams can then attach to an item.
   */
  public InkItemUserParamsListener() {
    this(styluscoreJNI.new_InkItemUserParamsListener(), true);
  }

}
