/*
 * Wraps a native diagram pen tool, the drawing counterpart of the eraser, with the same JNI
 * forwarding, pointer ownership and pen event sequence (penDown, penMove, penUp or penAbort). It
 * also exposes init, initGesture and unselect, plus a constructor that takes a GestureProcessor.
 * Getters that return objects build new owning wrappers around the native results.
 */
package com.evtatec.atk.diagram;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.ViewTransform;

public class DiagramPen extends com.evtatec.atk.core.Tool {
  private transient long swigCPtr;

  public DiagramPen(long cPtr, boolean cMemoryOwn) {
    // The base Tool gets the upcast pointer, while this class keeps the derived pointer for
    // DiagramPen calls.
    super(ATKDiagramJNI.DiagramPen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiagramPen obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native delete so that repeated delete or finalize calls free
    // the native pen only once. super.delete then handles the base wrapper.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKDiagramJNI.delete_DiagramPen(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DiagramPen(DiagramComponent component, ViewTransform transform, Renderer renderer, GestureProcessor processor) {
    // Widest constructor: it also binds a GestureProcessor. The resulting wrapper owns the native
    // pen.
    this(ATKDiagramJNI.new_DiagramPen__SWIG_0(DiagramComponent.getCPtr(component), component, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform, com.evtatec.atk.core.Renderer.getCPtr(renderer), renderer, GestureProcessor.getCPtr(processor), processor), true);
  }

  public DiagramPen(DiagramComponent component, ViewTransform transform, Renderer renderer) {
    // Variant without a gesture processor.
    this(ATKDiagramJNI.new_DiagramPen__SWIG_1(DiagramComponent.getCPtr(component), component, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform, com.evtatec.atk.core.Renderer.getCPtr(renderer), renderer), true);
  }

  public DiagramPen(DiagramComponent component, ViewTransform transform) {
    // Variant without a renderer or gesture processor; a renderer can be attached later with
    // setRenderer.
    this(ATKDiagramJNI.new_DiagramPen__SWIG_2(DiagramComponent.getCPtr(component), component, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform), true);
  }

  public void init() {
    ATKDiagramJNI.DiagramPen_init(swigCPtr, this);
  }

  public void initGesture() {
    ATKDiagramJNI.DiagramPen_initGesture(swigCPtr, this);
  }

  public boolean penDown(CaptureInfo capture) {
    return ATKDiagramJNI.DiagramPen_penDown(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penMove(CaptureInfo capture) {
    return ATKDiagramJNI.DiagramPen_penMove__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penMove(java.util.List<com.evtatec.atk.core.CaptureInfo> captures) {
    // The list is copied into a native vector wrapper, and that wrapper is passed to the batch
    // overload of penMove.
    SWIGVectorCaptureInfo captures_temp = new SWIGVectorCaptureInfo(captures);
    return ATKDiagramJNI.DiagramPen_penMove__SWIG_1(swigCPtr, this, com.evtatec.atk.core.SWIGVectorCaptureInfo.getCPtr(captures_temp), captures_temp);
  }

  public boolean penUp(CaptureInfo capture) {
    return ATKDiagramJNI.DiagramPen_penUp(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penAbort() {
    return ATKDiagramJNI.DiagramPen_penAbort(swigCPtr, this);
  }

  public void setRenderer(Renderer renderer) {
    ATKDiagramJNI.DiagramPen_setRenderer(swigCPtr, this, Renderer.getCPtr(renderer), renderer);
  }

  public Renderer renderer() {
    long cPtr = ATKDiagramJNI.DiagramPen_renderer(swigCPtr, this);
    // Returns null when the native side reports no renderer. Otherwise it returns a fresh owning
    // wrapper on each call.
    return (cPtr == 0) ? null : new Renderer(cPtr, true);
  }

  public void setLayout(Layout layout) {
    ATKDiagramJNI.DiagramPen_setLayout(swigCPtr, this, Layout.getCPtr(layout), layout);
  }

  public void restrictToLayer(String name) {
    ATKDiagramJNI.DiagramPen_restrictToLayer(swigCPtr, this, name);
  }

  public String getRestrictedLayer() {
    return ATKDiagramJNI.DiagramPen_getRestrictedLayer(swigCPtr, this);
  }

  public Kind getType() {
    return Kind.swigToEnum(ATKDiagramJNI.DiagramPen_getType(swigCPtr, this));
  }

  public void setStyleSelector(String styleSelector) {
    ATKDiagramJNI.DiagramPen_setStyleSelector(swigCPtr, this, styleSelector);
  }

  public String getStyleSelector() {
    return ATKDiagramJNI.DiagramPen_getStyleSelector(swigCPtr, this);
  }

  public InkStyle style() {
    // A new wrapper is made per call, and it owns the native style it wraps.
    return new InkStyle(ATKDiagramJNI.DiagramPen_style(swigCPtr, this), true);
  }

  public void setViewtransform(ViewTransform transform) {
    ATKDiagramJNI.DiagramPen_setViewtransform(swigCPtr, this, com.evtatec.atk.core.ViewTransform.getCPtr(transform), transform);
  }

  public ViewTransform viewTransform() {
    long cPtr = ATKDiagramJNI.DiagramPen_viewTransform(swigCPtr, this);
    // Zero maps to null; any other pointer is wrapped with ownership.
    return (cPtr == 0) ? null : new ViewTransform(cPtr, true);
  }

  public boolean isPenDown() {
    return ATKDiagramJNI.DiagramPen_isPenDown(swigCPtr, this);
  }

  public void unselect() {
    ATKDiagramJNI.DiagramPen_unselect(swigCPtr, this);
  }

}
