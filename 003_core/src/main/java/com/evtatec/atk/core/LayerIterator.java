package com.evtatec.atk.core;

/**
 * Wraps a native layer iterator. delete frees the native iterator only when this wrapper owns it.
 */
public class LayerIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayerIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayerIterator obj) {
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
        ATKCoreJNI.delete_LayerIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Check if the iterator is at the end of the sequence.
   *
   * @return true if the iterator is at the end of the sequence else false.
   */
  public boolean isAtEnd() {
    return ATKCoreJNI.LayerIterator_isAtEnd(swigCPtr, this);
  }

  /**
   * Move to the next element in the sequence.
   */
  public void next() {
    ATKCoreJNI.LayerIterator_next(swigCPtr, this);
  }

  /**
   * Get the identifier of the layer.
   *
   * @return identifier of the layer.
   */
  public String getId() {
    return ATKCoreJNI.LayerIterator_getId(swigCPtr, this);
  }

  /**
   * Get the layer background color.
   *
   * @return the layer color.
   */
  public long getBackgroundColor() {
    // This getter returns long while setBackgroundColor takes int, so narrow the value when
    // writing a color that was read back.
    return ATKCoreJNI.LayerIterator_getBackgroundColor(swigCPtr, this);
  }

  /**
   * Set the layer background color.
   *
   * @param color background color.
   */
  public void setBackgroundColor(int color) {
    ATKCoreJNI.LayerIterator_setBackgroundColor(swigCPtr, this, color);
  }

  /**
   * Remove the layer.
   */
  public void remove() {
    ATKCoreJNI.LayerIterator_remove(swigCPtr, this);
  }

  /**
   * Get the number of layout items on that layer.
   *
   * @return number of layout items on that layer.
   */
  public int getItemCount() {
    return ATKCoreJNI.LayerIterator_getItemCount(swigCPtr, this);
  }

  /**
   * Get an iterator on layout items.
   *
   * @return iterator on the layout items of that layer.
   */
  public LayoutItemIterator getItems() {
    // Returns a new iterator that owns its native object. Release it with delete independently of
    // this layer iterator.
    return new LayoutItemIterator(ATKCoreJNI.LayerIterator_getItems(swigCPtr, this), true);
  }

  /**
   * Get extent of the layer.
   *
   * @return the extent of the layer.
   */
  public Extent getExtent() {
    // The returned Extent owns a native object of its own, so deleting this iterator does not free
    // it.
    return new Extent(ATKCoreJNI.LayerIterator_getExtent(swigCPtr, this), true);
  }

}
