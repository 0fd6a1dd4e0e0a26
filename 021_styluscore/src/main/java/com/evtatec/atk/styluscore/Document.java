/*
 * Wraps a native document made of pages. Its size, dates and file path live on the native side.
 * Listeners can be registered for save and page events, and saves can be requested synchronously
 * or asynchronously. Default width and height are static, so they are shared by every document in
 * the process. Page objects are handed out as new owning wrappers.
 */
package com.evtatec.atk.styluscore;

public class Document {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Document(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Document obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Document(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Sets a single native value that is shared by all documents, not by this instance alone.
   */
  public static void setDefaultWidth(float value) {
    styluscoreJNI.Document_DefaultWidth_set(value);
  }

  public static float getDefaultWidth() {
    return styluscoreJNI.Document_DefaultWidth_get();
  }

  public static void setDefaultHeight(float value) {
    styluscoreJNI.Document_DefaultHeight_set(value);
  }

  public static float getDefaultHeight() {
    return styluscoreJNI.Document_DefaultHeight_get();
  }

  /**
   * The path is encoded with the default charset. A null path throws NullPointerException before
   * the native document is created.
   */
  public Document(String aFilepath) {
    this(styluscoreJNI.new_Document__SWIG_0(aFilepath.getBytes()), true);
  }

  public Document() {
    this(styluscoreJNI.new_Document__SWIG_1(), true);
  }

  /**
   * Only the listener's native pointer and its Java reference cross to native code. A null
   * listener is sent as pointer 0.
   */
  public void addListener(DocumentListener aListener) {
    styluscoreJNI.Document_addListener(swigCPtr, this, DocumentListener.getCPtr(aListener), aListener);
  }

  public void removeListener(DocumentListener aListener) {
    styluscoreJNI.Document_removeListener(swigCPtr, this, DocumentListener.getCPtr(aListener), aListener);
  }

  /**
   * Decodes the native bytes with the platform default charset, the same charset that getBytes()
   * uses when a path is passed in.
   */
  public String filePath() {
    return new String(styluscoreJNI.Document_filePath(swigCPtr, this));
  }

  public boolean isModified() {
    return styluscoreJNI.Document_isModified(swigCPtr, this);
  }

  public void setWidth(float aWidth) {
    styluscoreJNI.Document_setWidth(swigCPtr, this, aWidth);
  }

  public float width() {
    return styluscoreJNI.Document_width(swigCPtr, this);
  }

  public void setHeight(float aHeight) {
    styluscoreJNI.Document_setHeight(swigCPtr, this, aHeight);
  }

  public float height() {
    return styluscoreJNI.Document_height(swigCPtr, this);
  }

  /**
   * Dates are passed as double, and the boolean result reports whether the native side accepted
   * the value.
   */
  public boolean setCreationDate(double aCreationDate) {
    return styluscoreJNI.Document_setCreationDate(swigCPtr, this, aCreationDate);
  }

  public double creationDate() {
    return styluscoreJNI.Document_creationDate(swigCPtr, this);
  }

  public boolean setModificationDate(double aModificationDate) {
    return styluscoreJNI.Document_setModificationDate(swigCPtr, this, aModificationDate);
  }

  public double modificationDate() {
    return styluscoreJNI.Document_modificationDate(swigCPtr, this);
  }

  public boolean setReadDate(double aReadDate) {
    return styluscoreJNI.Document_setReadDate(swigCPtr, this, aReadDate);
  }

  public double readDate() {
    return styluscoreJNI.Document_readDate(swigCPtr, this);
  }

  public int numberOfPages() {
    return styluscoreJNI.Document_numberOfPages(swigCPtr, this);
  }

  /**
   * Every call creates a new owning Page wrapper, so two calls with the same index give two
   * distinct Java objects. Valid indexes are governed by numberOfPages() on the native side.
   */
  public Page page(int anIndex) {
    return new Page(styluscoreJNI.Document_page(swigCPtr, this, anIndex), true);
  }

  public boolean addPage() {
    return styluscoreJNI.Document_addPage(swigCPtr, this);
  }

  /**
   * Inserts a page at the given index. addPage() takes no index, so where it places the page is
   * left to the native document.
   */
  public boolean addPageAt(int aPageIndex) {
    return styluscoreJNI.Document_addPageAt(swigCPtr, this, aPageIndex);
  }

  public boolean removeFirstPage() {
    return styluscoreJNI.Document_removeFirstPage(swigCPtr, this);
  }

  public boolean removePageAt(int aPageIndex) {
    return styluscoreJNI.Document_removePageAt(swigCPtr, this, aPageIndex);
  }

  public boolean removeLastPage() {
    return styluscoreJNI.Document_removeLastPage(swigCPtr, this);
  }

  /**
   * The overload without an argument calls a separate native entry point, so its synchronous
   * behaviour is set by native code and not by a Java default.
   */
  public boolean save(boolean isAsynchronous) {
    return styluscoreJNI.Document_save__SWIG_0(swigCPtr, this, isAsynchronous);
  }

  public boolean save() {
    return styluscoreJNI.Document_save__SWIG_1(swigCPtr, this);
  }

  /**
   * Saves under a new path that is encoded with the default charset. A null path throws
   * NullPointerException.
   */
  public boolean saveAs(String aFilePath, boolean isAsynchronous) {
    return styluscoreJNI.Document_saveAs__SWIG_0(swigCPtr, this, aFilePath.getBytes(), isAsynchronous);
  }

  public boolean saveAs(String aFilePath) {
    return styluscoreJNI.Document_saveAs__SWIG_1(swigCPtr, this, aFilePath.getBytes());
  }

  /**
   * Saving to temp has a matching listener callback in DocumentListener,
   * documentSavedToTempWithSuccess.
   */
  public boolean saveToTemp(boolean isAsynchronous) {
    return styluscoreJNI.Document_saveToTemp__SWIG_0(swigCPtr, this, isAsynchronous);
  }

  public boolean saveToTemp() {
    return styluscoreJNI.Document_saveToTemp__SWIG_1(swigCPtr, this);
  }

  public boolean move(String aToPath) {
    return styluscoreJNI.Document_move(swigCPtr, this, aToPath.getBytes());
  }

  /**
   * closeDocument() only closes the native document and leaves this wrapper's pointer in place.
   * remove() returns a boolean result, but what it removes is decided natively.
   */
  public void closeDocument() {
    styluscoreJNI.Document_closeDocument(swigCPtr, this);
  }

  public boolean remove() {
    return styluscoreJNI.Document_remove(swigCPtr, this);
  }

  /**
   * A static call that affects no single instance.
   */
  public static void flushProxy() {
    styluscoreJNI.Document_flushProxy();
  }

  /**
   * Copies other into a new native document that is owned by the returned wrapper.
   */
  public Document(Document other) {
    this(styluscoreJNI.new_Document__SWIG_2(Document.getCPtr(other), other), true);
  }

}
