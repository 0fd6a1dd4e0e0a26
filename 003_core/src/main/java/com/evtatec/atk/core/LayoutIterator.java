/*
 * Adapts a native layout traversal to java.util.Iterator<LayoutItem>, built here from a Selection,
 * and an iterator made that way owns its native object. next() first reads the current item's type
 * code, maps it through VO_DOCUMENT_PRIVATE_T, and only then fetches the native item and wraps it
 * in the matching LayoutItem subclass. getExtent(), styleChanged() and groupChanged() report on
 * the traversal alongside it.
 */
package com.evtatec.atk.core;

import java.util.Iterator;

public class LayoutIterator implements Iterator<LayoutItem> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LayoutIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LayoutIterator obj) {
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
        ATKCoreJNI.delete_LayoutIterator(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Extent getExtent() {
    return new Extent(ATKCoreJNI.LayoutIterator_getExtent(swigCPtr, this), true);
  }

  public boolean styleChanged() {
    return ATKCoreJNI.LayoutIterator_styleChanged(swigCPtr, this);
  }

  public boolean groupChanged() {
    return ATKCoreJNI.LayoutIterator_groupChanged(swigCPtr, this);
  }

  public LayoutIterator(Selection selection) {
    this(ATKCoreJNI.new_LayoutIterator__SWIG_1(Selection.getCPtr(selection), selection), true);
  }

  public int getType() {
    return ATKCoreJNI.LayoutIterator_getType(swigCPtr, this);
  }

  public boolean hasNext() {
    return ATKCoreJNI.LayoutIterator_hasNext(swigCPtr, this);
  }

  public LayoutItem next() {
    // The type is read before LayoutIterator_next is called, and it decides which subclass wraps
    // the pointer that call returns, so the choice of wrapper depends on these two steps staying
    // in this order.
    switch (VO_DOCUMENT_PRIVATE_T.swigToEnum(getType())) {
      case LayoutItemStroke: return new LayoutItemStroke(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemArc: return new LayoutItemArc(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemLine: return new LayoutItemLine(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemPoint: return new LayoutItemPoint(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemDecoration: return new LayoutItemDecoration(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemGuide: return new LayoutItemGuide(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemObject: return new LayoutItemObject(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      case LayoutItemString: return new LayoutItemString(ATKCoreJNI.LayoutIterator_next(swigCPtr, this), true);
      // With assertions disabled an unlisted type yields null instead of an error, and in that
      // case LayoutIterator_next is never called, so the native iterator does not advance.
      default: assert(false): "unhandled layout item type"; return null;
    }
  }

  public void remove() {
    ATKCoreJNI.LayoutIterator_remove(swigCPtr, this);
  }

}
