/*
 * Builds new native strokes and wraps each one in a SmartStroke created with ownership true, so
 * the caller's handle frees it. Point arrays and byte arrays are first converted into native list
 * or vector wrappers. User params are registered through UserParamsGrefHelper, and only the
 * resulting int id crosses to native code. Derived strokes, whether sub-ranges, copies, moved,
 * scaled or transformed, take a source stroke and a new stroke type.
 */
package com.evtatec.atk.itc;

public class StrokeFactory {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StrokeFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StrokeFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_StrokeFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * x and y are converted separately, and the native side builds the points from both lists, so
   * callers are expected to pass arrays of equal length. The timestamps and strokeType are passed
   * through unchanged.
   */
  public SmartStroke createStroke(float[] x, float[] y, long startTimestamp, long endTimestamp, int strokeType, IUserParams strokeUserParams) {
    SWIGListFloat xSwig = InteractiveTextComponent.proxifyListFloat(x);
    SWIGListFloat ySwig = InteractiveTextComponent.proxifyListFloat(y);
    // Registers the Java params so the native stroke can hold them by id, and getUserParams maps
    // the id back later.
    int upId = UserParamsGrefHelper.addUserParams(strokeUserParams);
    return new SmartStroke(InteractiveTextComponentManualJNI.StrokeFactory_createStroke(swigCPtr, this, SWIGListFloat.getCPtr(xSwig), xSwig, SWIGListFloat.getCPtr(ySwig), ySwig, startTimestamp, endTimestamp, strokeType, upId), true);
  }

  /**
   * Hands the Java user-params factory to the native constructor and takes ownership of the
   * returned native factory.
   */
  public StrokeFactory(IStrokeUserParamsFactory userParamsFactory) {
    this(InteractiveTextComponentManualJNI.StrokeFactory_ctor(userParamsFactory), true);
  }

  /**
   * Produces a new stroke from the given one with different user params, and the source stroke is
   * not passed as a Java object, only by address.
   */
  public SmartStroke createStrokeWithUserParams(SmartStroke stroke, IUserParams strokeUserParams) {
    int upId = UserParamsGrefHelper.addUserParams(strokeUserParams);
    return new SmartStroke(InteractiveTextComponentManualJNI.StrokeFactory_createStrokeWithUserParams(swigCPtr, this, SmartStroke.getCPtr(stroke), upId), true);
  }

  /**
   * A factory with no user-params factory, built by a different native constructor from the
   * one-argument form.
   */
  public StrokeFactory() {
    this(InteractiveTextComponentJNI.new_StrokeFactory(), true);
  }

  /**
   * begin and end select a point range of the source stroke, and their bounds are interpreted by
   * native code.
   */
  public SmartStroke createSubStroke(SmartStroke stroke, int begin, int end, int strokeType) {
    return new SmartStroke(InteractiveTextComponentJNI.StrokeFactory_createSubStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke, begin, end, strokeType), true);
  }

  public SmartStroke createCopyOfStroke(SmartStroke stroke, int strokeType) {
    return new SmartStroke(InteractiveTextComponentJNI.StrokeFactory_createCopyOfStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke, strokeType), true);
  }

  public SmartStroke createMovedStroke(SmartStroke stroke, float dx, float dy, int strokeType) {
    return new SmartStroke(InteractiveTextComponentJNI.StrokeFactory_createMovedStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke, dx, dy, strokeType), true);
  }

  public SmartStroke createScaledStroke(SmartStroke stroke, float xScale, float yScale, int strokeType) {
    return new SmartStroke(InteractiveTextComponentJNI.StrokeFactory_createScaledStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke, xScale, yScale, strokeType), true);
  }

  /**
   * Transform.getCPtr supplies the native address of the transform, and the transform is also
   * passed so the native call can see the Java object.
   */
  public SmartStroke createTransformedStroke(SmartStroke stroke, Transform transform, int strokeType) {
    return new SmartStroke(InteractiveTextComponentJNI.StrokeFactory_createTransformedStroke(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke, Transform.getCPtr(transform), transform, strokeType), true);
  }

  /**
   * Counterpart to SmartStroke.toByteArray, which converts the bytes into a native char vector
   * before decoding.
   */
  public SmartStroke createStrokeFromByteArray(byte[] strokeBytes) {
  SWIGVectorChar strokeBytesSwig = InteractiveTextComponent.proxifyVectorChar(strokeBytes);
    return new SmartStroke(InteractiveTextComponentJNI.StrokeFactory_createStrokeFromByteArray(swigCPtr, this, SWIGVectorChar.getCPtr(strokeBytesSwig), strokeBytesSwig), true);
  }

}
