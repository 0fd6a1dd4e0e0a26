/*
 * Pen is a Tool whose native object is reached through two handles. The base Tool gets the handle
 * converted by Pen_SWIGUpcast, while Pen keeps the original for its own calls. Pen events go to
 * native code, and each reports a boolean.
 */
package com.evtatec.atk.core;

public class Pen extends Tool {
  private transient long swigCPtr;

  public Pen(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Pen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Pen obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Uses the swigCMemOwn flag inherited from Tool and clears it before freeing, so the flag is
   * already false when super.delete runs afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Pen(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Pen(Layout layout, ViewTransform viewTransform, Renderer renderer) {
    // The shorter constructors drop renderer, then viewTransform, each calling its own native
    // constructor.
    this(ATKCoreJNI.new_Pen__SWIG_0(Layout.getCPtr(layout), layout, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer), true);
  }

  public Pen(Layout layout, ViewTransform viewTransform) {
    this(ATKCoreJNI.new_Pen__SWIG_1(Layout.getCPtr(layout), layout, ViewTransform.getCPtr(viewTransform), viewTransform), true);
  }

  public Pen(Layout layout) {
    this(ATKCoreJNI.new_Pen__SWIG_2(Layout.getCPtr(layout), layout), true);
  }

  public Tool.Kind getType() {
    return Tool.Kind.swigToEnum(ATKCoreJNI.Pen_getType(swigCPtr, this));
  }

  public boolean penDown(CaptureInfo capture) {
    return ATKCoreJNI.Pen_penDown(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penMove(CaptureInfo capture) {
    return ATKCoreJNI.Pen_penMove(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penUp(CaptureInfo capture) {
    return ATKCoreJNI.Pen_penUp(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penAbort() {
    return ATKCoreJNI.Pen_penAbort(swigCPtr, this);
  }

  public InkSampler getInkSampler() {
    long cPtr = ATKCoreJNI.Pen_getInkSampler(swigCPtr, this);
	// A zero handle gives null; otherwise the sampler is wrapped non-owning, so deleting it frees
	// nothing.
	return (cPtr == 0) ? null : new InkSampler(cPtr, false);
  }

}
