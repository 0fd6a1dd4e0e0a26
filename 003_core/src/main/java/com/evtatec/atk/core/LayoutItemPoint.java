/*
 * Wraps a native point layout item, exposing its timestamp, first and last point flags, sample
 * count, position, style, classes and path through ATKCoreJNI calls on the original pointer, while
 * LayoutItem receives the upcast pointer. delete() releases this level, zeroes swigCPtr and then
 * calls the base delete().
 */
package com.evtatec.atk.core;

public class LayoutItemPoint extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemPoint(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemPoint_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The ownership flag is cleared before the native delete and swigCPtr zeroed after it, so a
    // second delete() does nothing at this level.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public long getTimestamp() {
    return ATKCoreJNI.LayoutItemPoint_getTimestamp(swigCPtr, this);
  }

  public boolean isFirstPointIncluded() {
    return ATKCoreJNI.LayoutItemPoint_isFirstPointIncluded(swigCPtr, this);
  }

  public boolean isLastPointIncluded() {
    return ATKCoreJNI.LayoutItemPoint_isLastPointIncluded(swigCPtr, this);
  }

  public boolean isFirstPointPenDown() {
    return ATKCoreJNI.LayoutItemPoint_isFirstPointPenDown(swigCPtr, this);
  }

  public boolean isLastPointPenUp() {
    return ATKCoreJNI.LayoutItemPoint_isLastPointPenUp(swigCPtr, this);
  }

  public int getSampleCount() {
    return ATKCoreJNI.LayoutItemPoint_getSampleCount(swigCPtr, this);
  }

  public Point getPoint() {
    // Returns a new Point wrapper with the owning flag set, unlike Line.getP1(), which wraps its
    // pointer without ownership.
    return new Point(ATKCoreJNI.LayoutItemPoint_getPoint(swigCPtr, this), true);
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemPoint_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return ATKCoreJNI.LayoutItemPoint_getClasses(swigCPtr, this);
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemPoint_getPath(swigCPtr, this), true);
  }

}
