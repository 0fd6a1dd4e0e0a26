/*
 * Wraps a native guide layout item: the constructor gives LayoutItem the pointer converted by
 * LayoutItemGuide_SWIGUpcast and keeps the original here, and each getter passes that original
 * pointer to ATKCoreJNI. delete() releases this level first and then the base level, and
 * finalize() calls delete() as a fallback.
 */
package com.evtatec.atk.core;

public class LayoutItemGuide extends LayoutItem {
  private transient long swigCPtr;

  public LayoutItemGuide(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.LayoutItemGuide_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutItemGuide obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // swigCPtr is zeroed even when this wrapper does not own the native item, so a second delete()
    // or a later finalize() skips the native release, while super.delete() still runs every time.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LayoutItemGuide(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public InkStyle getStyle() {
    return new InkStyle(ATKCoreJNI.LayoutItemGuide_getStyle(swigCPtr, this), true);
  }

  public String getClasses() {
    return ATKCoreJNI.LayoutItemGuide_getClasses(swigCPtr, this);
  }

  public String getId() {
    return ATKCoreJNI.LayoutItemGuide_getId(swigCPtr, this);
  }

  public GuideData getData() {
    return new GuideData(ATKCoreJNI.LayoutItemGuide_getData(swigCPtr, this), true);
  }

}
