/*
 * Wraps a native ink stroke and reads its timestamp, sample count, endpoint flags and
 * array-compatibility checks through ATKCoreJNI. Its points and path come back as new owning
 * wrappers. The copy constructor builds a separate native stroke that this wrapper owns, and
 * delete(), also called by finalize(), releases native memory only for owned wrappers.
 */
package com.evtatec.atk.core;

public class InkStroke {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public InkStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkStroke obj) {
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
        ATKCoreJNI.delete_InkStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getTimestamp() {
    return ATKCoreJNI.InkStroke_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.InkStroke_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.InkStroke_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.InkStroke_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.InkStroke_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.InkStroke_getSampleCount(swigCPtr, this);
  }

  public boolean isPointArrayCompatible() {
    return ATKCoreJNI.InkStroke_isPointArrayCompatible(swigCPtr, this);
  }

  /**
   * The returned Point is marked as owning its native object, so deleting it frees that memory
   * separately from this stroke.
   */
  public Point getPointArray() {
    return new Point(ATKCoreJNI.InkStroke_getPointArray(swigCPtr, this), true);
  }

  public boolean isFloatArrayCompatible(int index) {
    return ATKCoreJNI.InkStroke_isFloatArrayCompatible(swigCPtr, this, index);
  }

  public boolean isInt32ArrayCompatible(int index) {
    return ATKCoreJNI.InkStroke_isInt32ArrayCompatible(swigCPtr, this, index);
  }

  public boolean isInt64ArrayCompatible(int index) {
    return ATKCoreJNI.InkStroke_isInt64ArrayCompatible(swigCPtr, this, index);
  }

  /**
   * A null source passes pointer 0 to native code through getCPtr.
   */
  public InkStroke(InkStroke iStrokeIn) {
    this(ATKCoreJNI.new_InkStroke__SWIG_0(getCPtr(iStrokeIn), iStrokeIn), true);
  }

  /**
   * As with getPointArray, the Path wrapper owns its native object.
   */
  public Path getPath() {
    return new Path(ATKCoreJNI.InkStroke_getPath(swigCPtr, this), true);
  }

}
