/*
 * Owning handle to a native updater built from a Page; updateDocModel passes a MathTree and a
 * field name to native code and returns its boolean result. delete frees the native object only
 * while the handle owns it and has no effect when repeated.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.Page;

public class Update {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Update(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Update obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKMathJNI.delete_Update(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Update(Page page) {
    this(ATKMathJNI.new_Update(Page.getCPtr(page), page), true);
  }

  public boolean updateDocModel(MathTree mathTree, String fieldName, boolean skipInkUndo) {
    return ATKMathJNI.Update_updateDocModel__SWIG_0(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, fieldName, skipInkUndo);
  }

  /**
   * This overload without skipInkUndo calls a separate native entry, so its default is decided
   * there.
   */
  public boolean updateDocModel(MathTree mathTree, String fieldName) {
    return ATKMathJNI.Update_updateDocModel__SWIG_1(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, fieldName);
  }

}
