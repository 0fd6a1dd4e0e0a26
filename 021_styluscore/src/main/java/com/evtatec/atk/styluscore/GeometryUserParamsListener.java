/*
 * Wraps a native user-params listener as a subclass of InkItemUserParamsListener. The constructor
 * passes the upcast address to the base class and keeps the derived address for itself. Each
 * callback forwards its InkItem, GeometryUserParams or Transform arguments both as native
 * addresses and as the Java objects. User data travels across as Object or byte[].
 */
package com.evtatec.atk.styluscore;

public class GeometryUserParamsListener extends InkItemUserParamsListener {
  private long swigCPtr;

  protected GeometryUserParamsListener(long cPtr, boolean cMemoryOwn) {
    // The ownership flag is shared with the base class, which receives the address converted to
    // its own type.
    super(styluscoreJNI.GeometryUserParamsListener_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeometryUserParamsListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is inherited, so it is cleared here before the base class's delete runs below.
        swigCMemOwn = false;
        styluscoreJNI.delete_GeometryUserParamsListener(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GeometryUserParamsListener() {
    this(styluscoreJNI.new_GeometryUserParamsListener__SWIG_0(), true);
  }

  public Object createMergedUserParams(InkItem i1, InkItem i2) {
    // UserParamsGrefHelper.getUserParams turns the native result into a Java Object. The other
    // Object-returning methods instead return the JNI value directly.
    return UserParamsGrefHelper.getUserParams(styluscoreJNI.GeometryUserParamsListener_createMergedUserParams(swigCPtr, this, InkItem.getCPtr(i1), i1, InkItem.getCPtr(i2), i2));
  }

  public void modified(GeometryUserParams prev, GeometryUserParams cur) {
    styluscoreJNI.GeometryUserParamsListener_modified(swigCPtr, this, GeometryUserParams.getCPtr(prev), prev, GeometryUserParams.getCPtr(cur), cur);
  }

  public byte[] fromUserParamsToBytes(InkItem i, Object data) {
    return styluscoreJNI.GeometryUserParamsListener_fromUserParamsToBytes(swigCPtr, this, InkItem.getCPtr(i), i, data);
  }

  public Object fromBytesToUserParams(InkItem i, byte[] b) {
    return styluscoreJNI.GeometryUserParamsListener_fromBytesToUserParams(swigCPtr, this, InkItem.getCPtr(i), i, b);
  }

  public Object createUserParamsFrom(InkItem parent, InkItem child, int nodeID, Transform transform) {
    return styluscoreJNI.GeometryUserParamsListener_createUserParamsFrom(swigCPtr, this, InkItem.getCPtr(parent), parent, InkItem.getCPtr(child), child, nodeID, Transform.getCPtr(transform), transform);
  }

  public GeometryUserParamsListener(GeometryUserParamsListener grefListener) {
    this(styluscoreJNI.new_GeometryUserParamsListener__SWIG_1(GeometryUserParamsListener.getCPtr(grefListener), grefListener), true);
  }

}
