/*
 * Wraps a native geometry-parameters object through JNI. Each instance holds a native address and
 * an ownership flag, and every accessor forwards that address to a styluscoreJNI call. The
 * constructors build a new native object and take ownership of it. getBrush hands back a
 * non-owning brush, while getAssociated returns an owned list. The native object is freed at most
 * once, by delete or by finalize, and the stored address is zero afterwards.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class GeometryUserParams {
  /**
   * Native address; zero means there is no native object or it has already been released.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object itself.
   */
  protected boolean swigCMemOwn;

  protected GeometryUserParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GeometryUserParams obj) {
    // A null wrapper maps to address 0, so a null argument reaches native code as 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native free and the address is zeroed after it, so repeated
    // calls, including the one from finalize, free the object at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_GeometryUserParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static final class ItemType {
    /**
     * These are plain int constants, not an enum, and type and setType accept any int without a
     * check on the Java side.
     */
    public final static int Content = 0;
    public final static int Constraint = 1;
    public final static int Undefined = 2;
  }

  public GeometryUserParams() {
    this(styluscoreJNI.new_GeometryUserParams__SWIG_0(), true);
  }

  public GeometryUserParams(ParameterizedBrush brush, long item_id) {
    this(styluscoreJNI.new_GeometryUserParams__SWIG_1(ParameterizedBrush.getCPtr(brush), brush, item_id), true);
  }

  public GeometryUserParams(GeometryUserParams geometry_user_params, long node_ID) {
    this(styluscoreJNI.new_GeometryUserParams__SWIG_2(GeometryUserParams.getCPtr(geometry_user_params), geometry_user_params, node_ID), true);
  }

  public GeometryUserParams(GeometryUserParams geometry_user_params) {
    this(styluscoreJNI.new_GeometryUserParams__SWIG_3(GeometryUserParams.getCPtr(geometry_user_params), geometry_user_params), true);
  }

  public void associateToItemID(long item_ID) {
    styluscoreJNI.GeometryUserParams_associateToItemID(swigCPtr, this, item_ID);
  }

  public int associatedCount() {
    return styluscoreJNI.GeometryUserParams_associatedCount(swigCPtr, this);
  }

  public void clearAssociated() {
    styluscoreJNI.GeometryUserParams_clearAssociated(swigCPtr, this);
  }

  public void setBrush(ParameterizedBrush brush) {
    styluscoreJNI.GeometryUserParams_setBrush(swigCPtr, this, ParameterizedBrush.getCPtr(brush), brush);
  }

  public long getItemID() {
    return styluscoreJNI.GeometryUserParams_getItemID(swigCPtr, this);
  }

  public List<Long> getAssociated() {
    // The list wrapper is created with ownership, so releasing it frees the native list.
    return new ListLong(styluscoreJNI.GeometryUserParams_getAssociated(swigCPtr, this), true);
  }

  public ParameterizedBrush getBrush() {
    // The brush is created without ownership, so collecting or deleting the returned wrapper never
    // frees the native brush.
    return new ParameterizedBrush(styluscoreJNI.GeometryUserParams_getBrush(swigCPtr, this), false);
  }

  public boolean getSplited() {
    return styluscoreJNI.GeometryUserParams_getSplited(swigCPtr, this);
  }

  public void setSplited(boolean splited) {
    styluscoreJNI.GeometryUserParams_setSplited(swigCPtr, this, splited);
  }

  public int type() {
    return styluscoreJNI.GeometryUserParams_type(swigCPtr, this);
  }

  public void setType(int type) {
    styluscoreJNI.GeometryUserParams_setType(swigCPtr, this, type);
  }

}
