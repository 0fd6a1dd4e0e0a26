package com.evtatec.atk.core;

/**
 * <p> The InkSampler class is used to animate strokes in asynchronous way of a regular writing process. This class is quite useful to sample ink strokes on a layout that are not drawn on a GUI widget such as the {@link PageEditor}.
 */
public class InkSampler {
  /**
   * A pointer of 0 means deleted or never allocated; every call passes it to native code
   * unchanged.
   */
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public InkSampler(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InkSampler obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Safe to call again: ownership is cleared before the native delete and the pointer is zeroed
   * after it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InkSampler(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public InkSampler(Layout layout) {
    // The new native sampler belongs to this wrapper. The layout is passed both as a pointer and
    // as an object.
    this(ATKCoreJNI.new_InkSampler(Layout.getCPtr(layout), layout), true);
  }

  /**
   * Starts a new stroke for the layout.
   *
   * @param position    Input device value
   * @param styleAttribute the style attribute of the current stroke.
   */
  public int penDown(CaptureInfo position, String styleAttribute, InkStyle geometry) {
    // Arguments are passed as native pointers; a null position or style becomes pointer 0 through
    // getCPtr.
    return ATKCoreJNI.InkSampler_penDown(swigCPtr,this, CaptureInfo.getCPtr(position) , position, styleAttribute, InkStyle.getCPtr(geometry) , geometry);
  }

  /**
   * Add a sample to the stroke just started.
   * Note that a call to this method implies the repaint of the stroke in progress.
   *
   * @param position Input device value
   */
  public int penMove(CaptureInfo position) {
    return ATKCoreJNI.InkSampler_penMove(swigCPtr, this,CaptureInfo.getCPtr(position) , position);
  }

  /**
   * Add a sample to the stroke just started.
   * Note that a call to this method implies the repaint of the current stroke in progress.
   *
   * @param position Input device value
   */
  public int penUp(CaptureInfo position) {
    return ATKCoreJNI.InkSampler_penUp(swigCPtr, this,CaptureInfo.getCPtr(position) , position);
  }
  public int penAbort() {
    return ATKCoreJNI.InkSampler_penAbort(swigCPtr,this);
  }
  /**
   * The listener object itself goes to native code. Remove it with removeListener using the same
   * instance.
   */
  public void addListener(IInkSamplerListener listener) {
    ATKCoreJNI.InkSampler_addListener(swigCPtr, this,listener);
  }
  public void removeListener(IInkSamplerListener listener) {
    ATKCoreJNI.InkSampler_removeListener(swigCPtr,this,listener);
  }

  /**
   * Get the number of strokes in the sampler array.
   * @return the count of strokes.
   */
  public int getStrokeCount() {
    return ATKCoreJNI.InkSampler_getStrokeCount(swigCPtr,this);
  }

  /**
   * Get the stroke at the given index in the internal stroke array and remove the stroke from the array.
   * @return the detached {@link PendingStroke} if index is valid, undefined {@link PendingStroke} (using copy constructor) otherwise.
   */
  public PendingStroke detachStrokeAt(int index) {
    // The stroke leaves the sampler's array and the returned wrapper owns it, so its delete() or
    // finalization frees the native stroke.
    return new PendingStroke(ATKCoreJNI.InkSampler_detachStrokeAt(swigCPtr,this, index) , true);
  }

  /**
   * Get the stroke at the given index in the internal stroke array.
   * @return the {@link PendingStroke} if index is valid, undefined {@link PendingStroke} (using copy constructor) otherwise.
   */
  public PendingStroke getStrokeAt(int index) {
    // The returned wrapper does not own the stroke, so its delete() only drops the pointer and
    // never frees the stroke still held in the sampler's array.
    return new PendingStroke(ATKCoreJNI.InkSampler_getStrokeAt(swigCPtr,this, index) , false);
  }

  /**
   * Clear the sampler content, remove all the pending strokes.
   * @return true if all pending strokes have been removed from the sampler, false otherwise.
   *
   */
  public boolean clearStrokes() {
    // Callers should check the result, since false means not every pending stroke was removed.
    return ATKCoreJNI.InkSampler_clearStrokes(swigCPtr,this);
  }

  /**
   * set view transform attached to the InkSampler . This method is OPTIONAL.
   * If no transform applied, the InkSampler considers that you are using pixels as unit.
   */
  public void setViewTransform(Transform viewTransform) {
    // Without this call, coordinates are taken as pixels.
    ATKCoreJNI.InkSampler_setViewTransform(swigCPtr, this,Transform.getCPtr(viewTransform) , viewTransform);
  }

}
