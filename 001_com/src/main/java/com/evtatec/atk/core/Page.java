/*
 * Wraps a native page behind a handle and an ownership flag, and forwards every call to ATKCoreJNI
 * with that handle. The default and copy constructors create owned native pages. document,
 * metadata, getLayout and getContent each return a new owned wrapper on every call, so callers
 * should delete those results independently. delete() frees an owned page at most once and zeroes
 * the handle; calls after that pass handle 0.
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

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing ownership first means a later delete() or finalize() will not free the page
        // again.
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
    // Copies from another page; a null page gives handle 0 through getCPtr.
    this(ATKCoreJNI.new_Page__SWIG_1(Page.getCPtr(page), page), true);
  }

  public Document document() {
    return new Document(ATKCoreJNI.Page_document(swigCPtr, this), true);
  }

  public String getStyleSheet() {
    return ATKCoreJNI.Page_getStyleSheet(swigCPtr, this);
  }

  public void setStyleSheetFromFile(String filename) {
    ATKCoreJNI.Page_setStyleSheetFromFile(swigCPtr, this, filename);
  }

  public void setStyleSheetFromString(String stylesheet) {
    ATKCoreJNI.Page_setStyleSheetFromString(swigCPtr, this, stylesheet);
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

  public void setMetadata(Json json) {
    // Passes both the Json handle and the Json object itself to the native call.
    ATKCoreJNI.Page_setMetadata(swigCPtr, this, Json.getCPtr(json), json);
  }

  public boolean saveToTemp() {
    return ATKCoreJNI.Page_saveToTemp(swigCPtr, this);
  }

  public boolean save() {
    return ATKCoreJNI.Page_save(swigCPtr, this);
  }

  public boolean paste(SWIGTYPE_p_myscript__document__PageSelection pageSelection) {
    return ATKCoreJNI.Page_paste(swigCPtr, this, SWIGTYPE_p_myscript__document__PageSelection.getCPtr(pageSelection));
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
    return new Content(ATKCoreJNI.Page_getContent(swigCPtr, this), true);
  }

  public boolean valid() {
    return ATKCoreJNI.Page_valid(swigCPtr, this);
  }

  public String getId() {
    return ATKCoreJNI.Page_getId(swigCPtr, this);
  }

}
