/*
 * Java handle for a native pen tool that takes pen capture events and sends them to native math
 * handling, with every method forwarding to ATKMathJNI through the stored native pointer. Each
 * constructor builds the native pen from some subset of page, gesture processor, decimal
 * separator, view transform, snapper and renderer, and the Java object owns the result. The same
 * object is also registered with SmartPen through an upcast pointer, so base-class calls reach it.
 * Disposal frees this class's native object first and then runs the base-class release.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SmartPen;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.core.ViewTransform;

public class MathPen extends SmartPen {
  /**
   * Native address of the MathPen view of the object; it is reset to 0 by delete, so later calls
   * pass a zero pointer.
   */
  private transient long swigCPtr;

  public MathPen(long cPtr, boolean cMemoryOwn) {
    // SmartPen receives the upcast base pointer and the ownership flag, while this class keeps the
    // derived pointer for its own calls; swigCMemOwn used in delete is the inherited flag.
    super(ATKMathJNI.MathPen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MathPen obj) {
    // A null wrapper maps to 0, which the native side receives as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    // Relies on delete being repeatable, since an explicit delete may already have run.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the native pen; the flag is cleared before the free so a
      // second delete cannot free it twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKMathJNI.delete_MathPen(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this pointer is already 0, letting the base class release its own handle
    // under its own checks.
    super.delete();
  }

  public MathPen(Page page, GestureProcessor gp, String decSep, ViewTransform viewTransform, SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t snapper, Renderer renderer) {
    // The trailing true makes this wrapper the owner of the newly created native pen.
    this(ATKMathJNI.new_MathPen__SWIG_0(Page.getCPtr(page), page, GestureProcessor.getCPtr(gp), gp, decSep, ViewTransform.getCPtr(viewTransform), viewTransform, SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t.getCPtr(snapper), Renderer.getCPtr(renderer), renderer), true);
  }

  public MathPen(Page page, GestureProcessor gp, String decSep, ViewTransform viewTransform, SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t snapper) {
    this(ATKMathJNI.new_MathPen__SWIG_1(Page.getCPtr(page), page, GestureProcessor.getCPtr(gp), gp, decSep, ViewTransform.getCPtr(viewTransform), viewTransform, SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t.getCPtr(snapper)), true);
  }

  public MathPen(Page page, String decSep, ViewTransform viewTransform, Renderer renderer, SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t snapper) {
    this(ATKMathJNI.new_MathPen__SWIG_2(Page.getCPtr(page), page, decSep, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer, SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t.getCPtr(snapper)), true);
  }

  public MathPen(Page page, String decSep, ViewTransform viewTransform, Renderer renderer) {
    this(ATKMathJNI.new_MathPen__SWIG_3(Page.getCPtr(page), page, decSep, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer), true);
  }

  public MathPen(Page page, String decSep, ViewTransform viewTransform) {
    this(ATKMathJNI.new_MathPen__SWIG_4(Page.getCPtr(page), page, decSep, ViewTransform.getCPtr(viewTransform), viewTransform), true);
  }

  public Tool.Kind getType() {
    // Converts the native integer kind into the Tool.Kind constant with the same value.
    return Tool.Kind.swigToEnum(ATKMathJNI.MathPen_getType(swigCPtr, this));
  }

  public boolean penDown(CaptureInfo capture) {
    // The boolean comes straight from the native handler for this capture.
    return ATKMathJNI.MathPen_penDown(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penMove(CaptureInfo capture) {
    return ATKMathJNI.MathPen_penMove(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penUp(CaptureInfo capture) {
    return ATKMathJNI.MathPen_penUp(swigCPtr, this, CaptureInfo.getCPtr(capture), capture);
  }

  public boolean penAbort() {
    return ATKMathJNI.MathPen_penAbort(swigCPtr, this);
  }

  public void setPenListener(IMathPenListener listener) {
    // The listener object is handed to native code as is; no Java-side reference is kept here.
    ATKMathJNI.MathPen_setPenListener(swigCPtr, this, listener);
  }

}
