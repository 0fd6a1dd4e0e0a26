/*
 * Exposes a native line layout item: the constructor hands the upcast pointer to LayoutItem and
 * keeps the original in swigCPtr, and each query forwards that pointer plus this to ATKCoreJNI.
 * Segment, style and path results come back as new wrappers with the owning flag set, and
 * decoration codes are mapped through InkDecorationType.swigToEnum. delete() clears this level
 * before the base level.
 */
package com.evtatec.atk.core;

public class LayoutItemLine extends LayoutItem {
  /**
   * Kept apart from the pointer stored in LayoutItem; this is the non-upcast address used for the
   * LayoutItemLine_* calls, and it is set to 0 once deleted.
   */
  private transient long swigCPtr;

  public LayoutItemLine(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemLine_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemLine_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemLine_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemLine_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemLine_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemLine_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemLine_getSampleCount(swigCPtr, this);
  }

  public LineSegment getLineSegment() {
    // Each call builds a fresh LineSegment wrapper with the owning flag set, so repeated calls
    // return distinct Java objects.
    return new LineSegment(ATKCoreJNI.LayoutItemLine_getLineSegment(swigCPtr, this), true);
  }

  public InkDecorationType getFirstDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemLine_getFirstDecoration(swigCPtr, this));
  }

  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.LayoutItemLine_getLastDecoration(swigCPtr, this));
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemLine_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return ATKCoreJNI.LayoutItemLine_getClasses(swigCPtr, this);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemLine_getPath(swigCPtr, this), true);
  }

}
