/*
 * Wraps a native pen tool as a subclass of Tool. Pen keeps its own handle while Tool receives the
 * address from Pen_SWIGUpcast, and both share the inherited ownership flag. Pointer input arrives
 * as CaptureInfo through penDown, penMove and penUp, or stops through penAbort. Each of these is
 * forwarded to native code, which returns a boolean. delete() frees the pen when it is owned and
 * then hands off to Tool.delete().
 */
package com.evtatec.atk.core;

import java.util.List;

public class Pen extends Tool {
  private transient long swigCPtr;

  public Pen(long cPtr, boolean cMemoryOwn) {
    // Tool holds the upcast address and this class keeps the original; swigCMemOwn is the
    // inherited flag set by this call.
    super(ATKCoreJNI.Pen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Pen obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag before super.delete() means Tool sees it as false once the pen
        // has been freed here.
        swigCMemOwn = false;
        ATKCoreJNI.delete_Pen(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public Pen(Layout layout, ViewTransform viewTransform, Renderer renderer) {
    this(ATKCoreJNI.new_Pen__SWIG_0(Layout.getCPtr(layout), layout, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer), true);
  }

  public Pen(Layout layout, ViewTransform viewTransform) {
    this(ATKCoreJNI.new_Pen__SWIG_1(Layout.getCPtr(layout), layout, ViewTransform.getCPtr(viewTransform), viewTransform), true);
  }

  public Pen(Layout layout) {
    this(ATKCoreJNI.new_Pen__SWIG_2(Layout.getCPtr(layout), layout), true);
  }

  public Kind getType() {
    // Converts the native int to a Kind constant.
    return Kind.swigToEnum(ATKCoreJNI.Pen_getType(swigCPtr, this));
  }

  public boolean penDown(CaptureInfo captureInfo) {
    return ATKCoreJNI.Pen_penDown(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public boolean penMove(CaptureInfo captureInfo) {
    return ATKCoreJNI.Pen_penMove__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public boolean penMove(List<CaptureInfo> captureInfos) {
	  // Temp variable is here to prevent JVM from collecting 
	  // SWIGVectorCaptureInfo before the native call return
	  SWIGVectorCaptureInfo captureInfos_temp = new SWIGVectorCaptureInfo(captureInfos);
	  return ATKCoreJNI.Pen_penMove__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureInfos_temp),captureInfos_temp); 
  }


  public boolean penUp(CaptureInfo captureInfo) {
    return ATKCoreJNI.Pen_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public boolean penAbort() {
    return ATKCoreJNI.Pen_penAbort(swigCPtr, this);
  }

  public InkSampler getInkSampler() {
    // A non-owning wrapper means deleting the sampler never frees it.
    long cPtr = ATKCoreJNI.Pen_getInkSampler(swigCPtr, this);
    // Returns null when native returns 0; otherwise the pen owns the sampler, not the wrapper.
    return (cPtr == 0) ? null : new InkSampler(cPtr, false);
  }

}
