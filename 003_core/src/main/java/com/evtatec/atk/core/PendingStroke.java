/*
 * Holds natively a pending id, an InkStroke, a style selector string, an InkStyle, an Extent, a
 * temporary rendering id and a layer name. Constructors pass these to native code and take
 * ownership of the result. Accessors then read and write the native fields one at a time through
 * ATKCoreJNI.
 */
package com.evtatec.atk.core;

public class PendingStroke {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PendingStroke(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PendingStroke obj) {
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
        ATKCoreJNI.delete_PendingStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PendingStroke(int pendingId, InkStroke stroke, String styleSelector, InkStyle style, Extent line_extent, long tempRenderingId, String layer) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_0(pendingId, InkStroke.getCPtr(stroke), stroke, styleSelector, InkStyle.getCPtr(style), style, Extent.getCPtr(line_extent), tempRenderingId, layer), true);
  }

  /**
   * The six- and five-argument forms drop layer, then tempRenderingId, and call the separate
   * native constructors __SWIG_1 and __SWIG_2.
   */
  public PendingStroke(int pendingId, InkStroke stroke, String styleSelector, InkStyle style, Extent line_extent, long tempRenderingId) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_1(pendingId, InkStroke.getCPtr(stroke), stroke, styleSelector, InkStyle.getCPtr(style), style, Extent.getCPtr(line_extent), tempRenderingId), true);
  }

  public PendingStroke(int pendingId, InkStroke stroke, String styleSelector, InkStyle style, Extent line_extent) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_2(pendingId, InkStroke.getCPtr(stroke), stroke, styleSelector, InkStyle.getCPtr(style), style, Extent.getCPtr(line_extent)), true);
  }

  public void setPendingId(int value) {
    ATKCoreJNI.PendingStroke_pendingId_set(swigCPtr, this, value);
  }

  public int getPendingId() {
    return ATKCoreJNI.PendingStroke_pendingId_get(swigCPtr, this);
  }

  public void setStroke(InkStroke value) {
    // Only the stroke's handle is stored, passed with the Java object alongside; a null value
    // passes handle 0.
    ATKCoreJNI.PendingStroke_stroke_set(swigCPtr, this, InkStroke.getCPtr(value), value);
  }

  public InkStroke getStroke() {
    long cPtr = ATKCoreJNI.PendingStroke_stroke_get(swigCPtr, this);
    // A zero handle gives null; otherwise the InkStroke wrapper is non-owning, so deleting it
    // frees nothing held by this PendingStroke.
    return (cPtr == 0) ? null : new InkStroke(cPtr, false);
  }

  public void setStyleSelector(String value) {
    ATKCoreJNI.PendingStroke_styleSelector_set(swigCPtr, this, value);
  }

  public String getStyleSelector() {
    return ATKCoreJNI.PendingStroke_styleSelector_get(swigCPtr, this);
  }

  public void setStyle(InkStyle value) {
    ATKCoreJNI.PendingStroke_style_set(swigCPtr, this, InkStyle.getCPtr(value), value);
  }

  public InkStyle getStyle() {
    long cPtr = ATKCoreJNI.PendingStroke_style_get(swigCPtr, this);
    // Works like getStroke: null for handle 0, otherwise a non-owning InkStyle wrapper.
    return (cPtr == 0) ? null : new InkStyle(cPtr, false);
  }

  public void setTempRenderingId(long value) {
    // The rendering id is carried as a Java long across the call.
    ATKCoreJNI.PendingStroke_tempRenderingId_set(swigCPtr, this, value);
  }

  public long getTempRenderingId() {
    return ATKCoreJNI.PendingStroke_tempRenderingId_get(swigCPtr, this);
  }

  public void setLayer(String value) {
    ATKCoreJNI.PendingStroke_layer_set(swigCPtr, this, value);
  }

  public String getLayer() {
    return ATKCoreJNI.PendingStroke_layer_get(swigCPtr, this);
  }

}
