/*
 * Abstract base of the layout item wrappers, holding the base-class native address. Subclasses
 * pass an upcast address to this constructor and keep their own, so getExtent works on any item
 * through the base address.
 */
package com.evtatec.atk.core;

public abstract class LayoutItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItem obj) {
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
        ATKCoreJNI.delete_LayoutItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * New owning Extent for this item, looked up through the base address.
   */
  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutItem_getExtent(swigCPtr, this), true);
  }

}
