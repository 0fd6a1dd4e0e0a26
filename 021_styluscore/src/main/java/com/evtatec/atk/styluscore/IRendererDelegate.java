/*
 * Wraps a native rendering delegate. Setters pass the brush, background colour, page size and
 * frame to it. Begin/end pairs bracket model, temporary, layer and per-item drawing. The draw
 * methods forward strokes and line, arc and point primitives, each tagged with the id of the item
 * it belongs to. Every call forwards the stored native address, so a call made after delete passes
 * address 0.
 */
package com.evtatec.atk.styluscore;

public class IRendererDelegate {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected IRendererDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(IRendererDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a delete racing the finalizer cannot free the native object twice; the
   * flag is cleared before the free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_IRendererDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IRendererDelegate() {
    this(styluscoreJNI.new_IRendererDelegate__SWIG_0(), true);
  }

  public boolean init() {
    return styluscoreJNI.IRendererDelegate_init(swigCPtr, this);
  }

  public void release() {
    styluscoreJNI.IRendererDelegate_release(swigCPtr, this);
  }

  public void setBrush(ParameterizedBrush renderBrush) {
    styluscoreJNI.IRendererDelegate_setBrush(swigCPtr, this, ParameterizedBrush.getCPtr(renderBrush), renderBrush);
  }

  public void setBackgroundColor(Color backgroundColor) {
    styluscoreJNI.IRendererDelegate_setBackgroundColor(swigCPtr, this, Color.getCPtr(backgroundColor), backgroundColor);
  }

  public void setPageDimensions(float w, float h) {
    styluscoreJNI.IRendererDelegate_setPageDimensions(swigCPtr, this, w, h);
  }

  public void setFrame(float x, float y, float w, float h) {
    styluscoreJNI.IRendererDelegate_setFrame(swigCPtr, this, x, y, w, h);
  }

  /**
   * Begin and end are separate native calls, and nothing on the Java side checks that they are
   * balanced or nested.
   */
  public void beginModelDrawUpdate() {
    styluscoreJNI.IRendererDelegate_beginModelDrawUpdate(swigCPtr, this);
  }

  public void endModelDrawUpdate() {
    styluscoreJNI.IRendererDelegate_endModelDrawUpdate(swigCPtr, this);
  }

  public void beginTemporaryDraw() {
    styluscoreJNI.IRendererDelegate_beginTemporaryDraw(swigCPtr, this);
  }

  public void endTemporaryDraw() {
    styluscoreJNI.IRendererDelegate_endTemporaryDraw(swigCPtr, this);
  }

  public void beginLayerDraw(String layer) {
    // The layer name is encoded with the platform default charset, and a null name throws
    // NullPointerException before the native call.
    styluscoreJNI.IRendererDelegate_beginLayerDraw(swigCPtr, this, layer.getBytes());
  }

  public void endLayerDraw(String layer) {
    // Uses the same default-charset encoding as beginLayerDraw, so the same String yields the same
    // bytes in both calls.
    styluscoreJNI.IRendererDelegate_endLayerDraw(swigCPtr, this, layer.getBytes());
  }

  public void drawPendingStroke(Stroke stroke, long itemID) {
    styluscoreJNI.IRendererDelegate_drawPendingStroke(swigCPtr, this, Stroke.getCPtr(stroke), stroke, itemID);
  }

  public void drawLine(LinePrimitive elem, long parentItemID) {
    styluscoreJNI.IRendererDelegate_drawLine(swigCPtr, this, LinePrimitive.getCPtr(elem), elem, parentItemID);
  }

  public void drawArc(ArcPrimitive elem, long parentItemID) {
    styluscoreJNI.IRendererDelegate_drawArc(swigCPtr, this, ArcPrimitive.getCPtr(elem), elem, parentItemID);
  }

  public void drawPoint(PointPrimitive elem, long parentItemID) {
    styluscoreJNI.IRendererDelegate_drawPoint(swigCPtr, this, PointPrimitive.getCPtr(elem), elem, parentItemID);
  }

  public void drawCenter(PointPrimitive elem, long parentItemID) {
    // Takes the same arguments as drawPoint but calls a separate native entry point.
    styluscoreJNI.IRendererDelegate_drawCenter(swigCPtr, this, PointPrimitive.getCPtr(elem), elem, parentItemID);
  }

  public void beginItemID(long itemID, SWIGTYPE_p_void itemData) {
    // Only the native address of itemData crosses to native code, not a Java object.
    styluscoreJNI.IRendererDelegate_beginItemID(swigCPtr, this, itemID, SWIGTYPE_p_void.getCPtr(itemData));
  }

  public void endItemID(long itemID, SWIGTYPE_p_void itemData) {
    styluscoreJNI.IRendererDelegate_endItemID(swigCPtr, this, itemID, SWIGTYPE_p_void.getCPtr(itemData));
  }

  public IRendererDelegate(IRendererDelegate other) {
    // Builds a new owned native delegate from the native object behind other.
    this(styluscoreJNI.new_IRendererDelegate__SWIG_1(IRendererDelegate.getCPtr(other), other), true);
  }

}
