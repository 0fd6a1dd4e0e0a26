/*
 * Wraps a native decoration item, exposing its style, point count, decoration type and path. It
 * keeps its own address next to the upcast one held by LayoutItem.
 */
package com.evtatec.atk.core;

public class LayoutItemDecoration extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemDecoration(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemDecoration_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemDecoration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * As in LayoutItemArc, the flag is cleared before delete_LayoutItemDecoration, so super.delete()
   * only zeroes the base address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemDecoration(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemDecoration_getStyle(swigCPtr, this), true);
  }

  public int getPointCount() {
    return ATKCoreJNI.LayoutItemDecoration_getPointCount(swigCPtr, this);
  }

  public DecorationType getDecorationType() {
    // The native integer is mapped through DecorationType.swigToEnum.
    return DecorationType.swigToEnum(ATKCoreJNI.LayoutItemDecoration_getDecorationType(swigCPtr, this));
  }

  public Path getPath() {
    return new Path(ATKCoreJNI.LayoutItemDecoration_getPath(swigCPtr, this), true);
  }

}
