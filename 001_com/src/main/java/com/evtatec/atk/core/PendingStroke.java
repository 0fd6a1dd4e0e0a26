/*
 * Wraps a native record for one pending stroke: its id, ink stroke, style selector, style,
 * temporary rendering id, layer, and the hasBeenAdded and discarded flags. Each field has a
 * set/get pair that reads or writes the native record directly, so other wrappers of the same
 * handle see the change. The three constructors build an owned record; they differ only in whether
 * a temporary rendering id and a layer are given. delete() frees that record at most once.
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

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership before the native free means a later delete() or finalize() cannot free
      // the record twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_PendingStroke(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PendingStroke(int pitchingId, InkStroke pitchingStroke, String pitchingStyleSelector, InkStyle pitchingStyle, Extent pitchingDirtyPartialRect, long pitchingTempRenderingId, String pitchingLayer) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_0(pitchingId, InkStroke.getCPtr(pitchingStroke), pitchingStroke, pitchingStyleSelector, InkStyle.getCPtr(pitchingStyle), pitchingStyle, Extent.getCPtr(pitchingDirtyPartialRect), pitchingTempRenderingId, pitchingLayer), true);
  }

  /**
   * Same as the full constructor but without pitchingLayer.
   */
  public PendingStroke(int pitchingId, InkStroke pitchingStroke, String pitchingStyleSelector, InkStyle pitchingStyle, Extent pitchingDirtyPartialRect, long pitchingTempRenderingId) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_1(pitchingId, InkStroke.getCPtr(pitchingStroke), pitchingStroke, pitchingStyleSelector, InkStyle.getCPtr(pitchingStyle), pitchingStyle, Extent.getCPtr(pitchingDirtyPartialRect), pitchingTempRenderingId), true);
  }

  /**
   * Omits both the temporary rendering id and the layer.
   */
  public PendingStroke(int pitchingId, InkStroke pitchingStroke, String pitchingStyleSelector, InkStyle pitchingStyle, Extent pitchingDirtyPartialRect) {
    this(ATKCoreJNI.new_PendingStroke__SWIG_2(pitchingId, InkStroke.getCPtr(pitchingStroke), pitchingStroke, pitchingStyleSelector, InkStyle.getCPtr(pitchingStyle), pitchingStyle, Extent.getCPtr(pitchingDirtyPartialRect)), true);
  }

  public void setPendingId(int value) {
    ATKCoreJNI.PendingStroke_pendingId_set(swigCPtr, this, value);
  }

  public int getPendingId() {
    return ATKCoreJNI.PendingStroke_pendingId_get(swigCPtr, this);
  }

  public void setStroke(InkStroke value) {
    // The record receives the stroke's native handle; this wrapper keeps no Java reference to
    // value.
    ATKCoreJNI.PendingStroke_stroke_set(swigCPtr, this, InkStroke.getCPtr(value), value);
  }

  public InkStroke getStroke() {
    long cPtr = ATKCoreJNI.PendingStroke_stroke_get(swigCPtr, this);
    // A non-owning view of the record's stroke, or null when native returns 0; deleting the view
    // never frees the stroke.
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
    // Like getStroke, this returns a non-owning view or null, so deleting the returned InkStyle
    // leaves the record's style in place.
    return (cPtr == 0) ? null : new InkStyle(cPtr, false);
  }

  public void setTempRenderingId(long value) {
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

  public void setHasBeenAdded(boolean value) {
    ATKCoreJNI.PendingStroke_hasBeenAdded_set(swigCPtr, this, value);
  }

  public boolean getHasBeenAdded() {
    return ATKCoreJNI.PendingStroke_hasBeenAdded_get(swigCPtr, this);
  }

  public void setDiscarded(boolean value) {
    ATKCoreJNI.PendingStroke_discarded_set(swigCPtr, this, value);
  }

  public boolean getDiscarded() {
    return ATKCoreJNI.PendingStroke_discarded_get(swigCPtr, this);
  }

}
