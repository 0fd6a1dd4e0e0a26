/*
 * Wraps a native page handle and forwards each call to ATKCoreJNI with the handle and this
 * wrapper. It hands out owning wrappers for its Document, Layout, Content and metadata Json. Its
 * stylesheet, listener, save and undo/redo calls return booleans straight from native code.
 */
package com.evtatec.atk.core;

public class Page {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Page(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Page obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the handle zeroed after it, so a second delete
   * or a later finalize does nothing. synchronized stops the finalizer thread and a caller from
   * freeing at the same time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Page(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Page() {
    this(ATKCoreJNI.new_Page__SWIG_0(), true);
  }

  public Page(Page page) {
    // A null page passes handle 0 through getCPtr.
    this(ATKCoreJNI.new_Page__SWIG_1(Page.getCPtr(page), page), true);
  }

  public Document document() {
    // Each call creates a new owning Document wrapper, so two calls give two wrappers that are
    // freed independently.
    return new Document(ATKCoreJNI.Page_document(swigCPtr, this), true);
  }

  public String getStyleSheet() {
    return ATKCoreJNI.Page_getStyleSheet(swigCPtr, this);
  }

  public void setStyleSheetFromFile(String fileName) {
    ATKCoreJNI.Page_setStyleSheetFromFile(swigCPtr, this, fileName);
  }

  public void setStyleSheetFromString(String styleSheet) {
    ATKCoreJNI.Page_setStyleSheetFromString(swigCPtr, this, styleSheet);
  }

  public void addListener(IPageListener listener) {
    ATKCoreJNI.Page_addListener(swigCPtr, this, listener);
  }

  public void removeListener(IPageListener listener) {
    ATKCoreJNI.Page_removeListener(swigCPtr, this, listener);
  }

  public Json metadata() {
    return new Json(ATKCoreJNI.Page_metadata(swigCPtr, this), true);
  }

  public void setMetadata(Json metadata) {
    ATKCoreJNI.Page_setMetadata(swigCPtr, this, Json.getCPtr(metadata), metadata);
  }

  public boolean saveToTemp() {
    return ATKCoreJNI.Page_saveToTemp(swigCPtr, this);
  }

  public boolean save() {
    return ATKCoreJNI.Page_save(swigCPtr, this);
  }

  public boolean preventUndo() {
    return ATKCoreJNI.Page_preventUndo(swigCPtr, this);
  }

  public boolean canUndo() {
    return ATKCoreJNI.Page_canUndo(swigCPtr, this);
  }

  public boolean undo() {
    return ATKCoreJNI.Page_undo(swigCPtr, this);
  }

  public boolean canRedo() {
    return ATKCoreJNI.Page_canRedo(swigCPtr, this);
  }

  public boolean redo() {
    return ATKCoreJNI.Page_redo(swigCPtr, this);
  }

  public Layout getLayout() {
    return new Layout(ATKCoreJNI.Page_getLayout(swigCPtr, this), true);
  }

  public Content getContent() {
    // Like getLayout, this returns a fresh owning wrapper on every call.
    return new Content(ATKCoreJNI.Page_getContent(swigCPtr, this), true);
  }

  public boolean valid() {
    return ATKCoreJNI.Page_valid(swigCPtr, this);
  }

  public String id() {
    return ATKCoreJNI.Page_id(swigCPtr, this);
  }

}
