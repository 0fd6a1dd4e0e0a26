/*
 * Wraps a native shape result built from a content field string and a Page, so callers can list
 * and choose shape candidates for a Selection. candidatesFromSelection returns an owning
 * SWIGShapeCandidate list. setCandidate selects by index and reports the native boolean result.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Selection;

import java.util.List;

public class ShapeResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShapeResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeResult obj) {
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
        ATKSharedUIJNI.delete_ShapeResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null page passes address 0 to the native constructor.
   */
  public ShapeResult(String contentField, Page page) {
    this(ATKSharedUIJNI.new_ShapeResult(contentField, Page.getCPtr(page), page), true);
  }

  public List<ShapeCandidate> candidatesFromSelection(Selection selection) {
    // The list is owning, so its native storage is freed with that list's delete().
    return new SWIGShapeCandidate(ATKSharedUIJNI.ShapeResult_candidatesFromSelection(swigCPtr, this, Selection.getCPtr(selection), selection), true);
  }

  /**
   * A null selection passes address 0.
   */
  public boolean setCandidate(Selection selection, int candidateIndex) {
    return ATKSharedUIJNI.ShapeResult_setCandidate(swigCPtr, this, Selection.getCPtr(selection), selection, candidateIndex);
  }

}
