/*
 * Wraps a native stroke layout item and offers the same timestamp, first and last point flag,
 * sample count, style, classes and path queries as the point and line items, plus getInkStroke().
 * LayoutItem gets the upcast pointer while swigCPtr keeps the original for the LayoutItemStroke_*
 * calls; delete() frees this level when owned and then the base.
 */
package com.evtatec.atk.core;

public class LayoutItemStroke extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemStroke(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemStroke_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemStroke obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // When swigCPtr is already 0 the native delete is skipped, but super.delete() still runs.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemStroke_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemStroke_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemStroke_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemStroke_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemStroke_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemStroke_getSampleCount(swigCPtr, this);
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemStroke_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return ATKCoreJNI.LayoutItemStroke_getClasses(swigCPtr, this);
  }

  public InkStroke getInkStroke() {
    // Returns a new InkStroke wrapper with the owning flag set on every call.
    return new InkStroke(ATKCoreJNI.LayoutItemStroke_getInkStroke(swigCPtr, this), true);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemStroke_getPath(swigCPtr, this), true);
  }

}
