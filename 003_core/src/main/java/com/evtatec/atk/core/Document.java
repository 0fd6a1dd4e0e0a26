/*
 * Wraps a native document object reached through an address, passing that address and this wrapper
 * to the ATKCoreJNI bridge on each call. The File, URL and InputStream overloads turn their input
 * into a path or a string and then call the String-based methods. Metadata and page getters return
 * new wrappers that own their native objects. delete, called directly or from finalize, frees an
 * owned native object and sets the address to zero.
 */
package com.evtatec.atk.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class Document {
  /**
   * Native address of the wrapped document; delete sets it to zero.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object; delete clears it before freeing, so the
   * free runs at most once.
   */
  protected transient boolean swigCMemOwn;
  
  public Document(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Document obj) {
    // A null wrapper maps to address zero, so native calls get a null address instead of Java
    // throwing a NullPointerException here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so an explicit call and the finalizer cannot both pass the checks and free the
   * object twice. A wrapper that does not own the object only drops the address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Document(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Document(File file) {
    this(file.getAbsolutePath());
  }
  
  public void saveAs(File file) {
    saveAs(file.getAbsolutePath());
  }
  
  public boolean move(File file) {
    return move(file.getAbsolutePath());
  }
  
  public File getFile() {
    return new File(getFilePath());
  }
  
  public void setStyleSheet(File styles) throws FileNotFoundException {
    // Checked on the Java side, so a missing file raises FileNotFoundException before any native
    // call is made.
    if (! styles.exists()) {
      throw new FileNotFoundException();
    }
    setStyleSheet(styles.getAbsolutePath());
  }
  
  
  public void setStyleSheet(InputStream stylesStream) throws IOException {
    // InputStreamReader with no charset decodes with the platform default, and closing the reader
    // also closes the caller's stream.
    final BufferedReader in = new BufferedReader(new InputStreamReader(stylesStream));
    final StringBuilder buffer = new StringBuilder();
                  
    try {
      String line;
      // readLine strips line terminators, so each line is followed by a line feed.
      while ((line = in.readLine()) != null) 
        buffer.append(line).append('\n');
    }
    finally {
      // Line endings are normalised, so "a\r\nb" becomes "a\nb\n". An empty stream passes an empty
      // string on.
      in.close();
    }
    
    setStyleSheetFromString(buffer.toString());
  }
  
  public void setStyleSheet(URL stylesURL) throws IOException {
    // The stream opened here is closed by the InputStream overload, even when reading fails.
    setStyleSheet(stylesURL.openStream());
  }
  
  public Document(String filePath) {
    this(ATKCoreJNI.new_Document__SWIG_0(filePath), true);
  }

  public Document(Document document) {
    // getCPtr gives zero for a null argument. The wrapper itself is also passed so it stays
    // reachable during the native copy.
    this(ATKCoreJNI.new_Document__SWIG_1(getCPtr(document), document), true);
  }

  public Document() {
    this(ATKCoreJNI.new_Document__SWIG_2(), true);
  }

  public void addListener(IDocumentListener listener) {
    ATKCoreJNI.Document_addListener(swigCPtr, this, listener);
  }

  public void removeListener(IDocumentListener listener) {
    ATKCoreJNI.Document_removeListener(swigCPtr, this, listener);
  }

  public Json metadata() {
    // Each call creates a new Json wrapper that owns its native object, so it is freed on delete
    // or finalization.
    return new Json(ATKCoreJNI.Document_metadata(swigCPtr, this), true);
  }

  public void setMetadata(Json _metadata) {
    ATKCoreJNI.Document_setMetadata(swigCPtr, this, Json.getCPtr(_metadata), _metadata);
  }

  public String getFilePath() {
    return ATKCoreJNI.Document_getFilePath(swigCPtr, this);
  }

  public boolean isModified() {
    return ATKCoreJNI.Document_isModified(swigCPtr, this);
  }

  public int getNumberOfPages() {
    return ATKCoreJNI.Document_getNumberOfPages(swigCPtr, this);
  }

  public boolean hasPages() {
    return ATKCoreJNI.Document_hasPages(swigCPtr, this);
  }

  public Page getPage(int index) {
    // Each call creates a separate Page wrapper that owns its native page.
    return new Page(ATKCoreJNI.Document_getPage__SWIG_0(swigCPtr, this, index), true);
  }

  public Page getPage(String pageId) {
    return new Page(ATKCoreJNI.Document_getPage__SWIG_1(swigCPtr, this, pageId), true);
  }

  public Page addPage() {
    return new Page(ATKCoreJNI.Document_addPage(swigCPtr, this), true);
  }

  public Page addPageAt(int index) {
    return new Page(ATKCoreJNI.Document_addPageAt(swigCPtr, this, index), true);
  }

  public void movePage(int oldIndex, int newIndex) {
    ATKCoreJNI.Document_movePage(swigCPtr, this, oldIndex, newIndex);
  }

  public boolean removeFirstPage() {
    return ATKCoreJNI.Document_removeFirstPage(swigCPtr, this);
  }

  public boolean removePageAt(int index) {
    return ATKCoreJNI.Document_removePageAt(swigCPtr, this, index);
  }

  public boolean removeLastPage() {
    return ATKCoreJNI.Document_removeLastPage(swigCPtr, this);
  }

  public int indexOfPage(Page page) {
    // A null page is passed as address zero.
    return ATKCoreJNI.Document_indexOfPage(swigCPtr, this, Page.getCPtr(page), page);
  }

  public void importPage(Page page) {
    ATKCoreJNI.Document_importPage(swigCPtr, this, Page.getCPtr(page), page);
  }

  public void save() {
    ATKCoreJNI.Document_save(swigCPtr, this);
  }

  public void saveAs(String filepath) {
    ATKCoreJNI.Document_saveAs(swigCPtr, this, filepath);
  }

  public void saveToTemp() {
    ATKCoreJNI.Document_saveToTemp(swigCPtr, this);
  }

  public boolean move(String dest) {
    return ATKCoreJNI.Document_move(swigCPtr, this, dest);
  }

  public void discardUnSavedChanges() {
    ATKCoreJNI.Document_discardUnSavedChanges(swigCPtr, this);
  }

  public boolean existsOnFileSystem() {
    return ATKCoreJNI.Document_existsOnFileSystem(swigCPtr, this);
  }

  public boolean remove() {
    return ATKCoreJNI.Document_remove(swigCPtr, this);
  }

  public void setStyleSheet(String filepath) {
    ATKCoreJNI.Document_setStyleSheet(swigCPtr, this, filepath);
  }

  public void setStyleSheetFromString(String styles) {
    ATKCoreJNI.Document_setStyleSheetFromString(swigCPtr, this, styles);
  }

  public String getStyleSheet() {
    return ATKCoreJNI.Document_getStyleSheet(swigCPtr, this);
  }

  public boolean callbackPending() {
    return ATKCoreJNI.Document_callbackPending(swigCPtr, this);
  }

  public void sync() {
    ATKCoreJNI.Document_sync(swigCPtr, this);
  }

  public void setAutoCleanUp(boolean autoCleanUp) {
    ATKCoreJNI.Document_setAutoCleanUp(swigCPtr, this, autoCleanUp);
  }

}
