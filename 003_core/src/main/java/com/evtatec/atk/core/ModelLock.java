/*
 * Holds a native lock object created for a Page, Document, Layout or Content. Each constructor
 * passes the target's handle and the target itself to ATKCoreJNI and owns the result, so delete
 * frees it.
 */
package com.evtatec.atk.core;

public class ModelLock {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ModelLock(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelLock obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Calling delete ends the native object at a chosen point, whereas finalize runs only when the
   * collector gets to it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_ModelLock(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ModelLock(Page page) {
    this(ATKCoreJNI.new_ModelLock__SWIG_0(Page.getCPtr(page), page), true);
  }

  public ModelLock(Document document) {
    this(ATKCoreJNI.new_ModelLock__SWIG_1(Document.getCPtr(document), document), true);
  }

  public ModelLock(Layout layout) {
    this(ATKCoreJNI.new_ModelLock__SWIG_2(Layout.getCPtr(layout), layout), true);
  }

  public ModelLock(Content content) {
    this(ATKCoreJNI.new_ModelLock__SWIG_3(Content.getCPtr(content), content), true);
  }

}
