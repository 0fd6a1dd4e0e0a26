/*
 * Wraps a native diagram eraser tool so Java code can drive it with pen events and configure its
 * renderer, view transform, layout, style selector and layer restriction. Every method forwards to
 * a matching ATKDiagramJNI entry point, passing the native handle together with the Java object. A
 * stroke is fed in as penDown, then one or more penMove calls, then penUp or penAbort, and each
 * returns the native boolean result. Native memory is released through delete, either explicitly
 * or from finalize.
 */
package com.evtatec.atk.diagram;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;

public class DiagramEraser extends com.evtatec.atk.core.Tool {
  /**
   * Native pointer used for this class's own JNI calls; zero once deleted.
   */
  private transient long swigCPtr;

  public DiagramEraser(long cPtr, boolean cMemoryOwn) {
    // The base Tool wrapper receives the pointer converted by DiagramEraser_SWIGUpcast, while this
    // class keeps the original pointer for its own calls.
    super(ATKDiagramJNI.DiagramEraser_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiagramEraser obj) {
    // A null wrapper maps to 0, which the native side receives as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The ownership flag inherited from Tool is cleared before the native delete, and the pointer
    // is zeroed afterwards. A later call, such as finalize after an explicit delete, therefore
    // frees nothing twice. The base wrapper is always given its own chance to release.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKDiagramJNI.delete_DiagramEraser(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DiagramEraser(DiagramComponent component, com.evtatec.atk.core.ViewTransform transform, com.evtatec.atk.core.Renderer renderer) {
    // Each Java argument is passed beside its pointer, which keeps it reachable during the call.
    // The new wrapper owns the native eraser.
    this(ATKDiagramJNI.new_DiagramEraser__SWIG_0(DiagramComponent.getCPtr(component), component, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform, com.evtatec.atk.core.Renderer.getCPtr(renderer), renderer), true);
  }

  public DiagramEraser(DiagramComponent component, com.evtatec.atk.core.ViewTransform transform) {
    // Same as the three-argument form but without a renderer, which can be supplied later through
    // setRenderer.
    this(ATKDiagramJNI.new_DiagramEraser__SWIG_1(DiagramComponent.getCPtr(component), component, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform), true);
  }

  public Kind getType() {
    return com.evtatec.atk.core.Tool.Kind.swigToEnum(ATKDiagramJNI.DiagramEraser_getType(swigCPtr, this));
  }

  public void setRenderer(com.evtatec.atk.core.Renderer renderer) {
    ATKDiagramJNI.DiagramEraser_setRenderer(swigCPtr, this, com.evtatec.atk.core.Renderer.getCPtr(renderer), renderer);
  }

  public void setViewtransform(com.evtatec.atk.core.ViewTransform transform) {
    ATKDiagramJNI.DiagramEraser_setViewtransform(swigCPtr, this, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform);
  }

  public void setLayout(Layout layout) {
    ATKDiagramJNI.DiagramEraser_setLayout(swigCPtr, this, Layout.getCPtr(layout), layout);
  }

  public String getStyleSelector() {
    return ATKDiagramJNI.DiagramEraser_getStyleSelector(swigCPtr, this);
  }

  public void setStyleSelector(String styleSelector) {
    ATKDiagramJNI.DiagramEraser_setStyleSelector(swigCPtr, this, styleSelector);
  }

  public InkStyle style() {
    // Each call creates a new wrapper that owns the returned native style.
    return new InkStyle(ATKDiagramJNI.DiagramEraser_style(swigCPtr, this), true);
  }

  public boolean penDown(CaptureInfo capture) {
    return ATKDiagramJNI.DiagramEraser_penDown(swigCPtr, this, com.evtatec.atk.core.CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penMove(CaptureInfo capture) {
    return ATKDiagramJNI.DiagramEraser_penMove__SWIG_0(swigCPtr, this, com.evtatec.atk.core.CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penMove(java.util.List<CaptureInfo> captures) {
    // The Java list is converted into a native vector wrapper first, and that wrapper's pointer is
    // what the native overload receives.
    SWIGVectorCaptureInfo captures_temp = new com.evtatec.atk.core.SWIGVectorCaptureInfo(captures);
    return ATKDiagramJNI.DiagramEraser_penMove__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captures_temp), captures_temp);
  }

  public boolean penUp(CaptureInfo capture) {
    return ATKDiagramJNI.DiagramEraser_penUp(swigCPtr, this, com.evtatec.atk.core.CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penAbort() {
    return ATKDiagramJNI.DiagramEraser_penAbort(swigCPtr, this);
  }

  public void restrictToLayer(String name) {
    ATKDiagramJNI.DiagramEraser_restrictToLayer(swigCPtr, this, name);
  }

  public String getRestrictedLayer() {
    return ATKDiagramJNI.DiagramEraser_getRestrictedLayer(swigCPtr, this);
  }

  public boolean isPenDown() {
    return ATKDiagramJNI.DiagramEraser_isPenDown(swigCPtr, this);
  }

  public com.evtatec.atk.core.ViewTransform viewTransform() {
    long cPtr = ATKDiagramJNI.DiagramEraser_viewTransform(swigCPtr, this);
    // A zero result becomes null. Otherwise a new owning wrapper is created on every call.
    return (cPtr == 0) ? null : new com.evtatec.atk.core.ViewTransform(cPtr, true);
  }

  public com.evtatec.atk.core.Renderer renderer() {
    long cPtr = ATKDiagramJNI.DiagramEraser_renderer(swigCPtr, this);
    return (cPtr == 0) ? null : new com.evtatec.atk.core.Renderer(cPtr, true);
  }

}
