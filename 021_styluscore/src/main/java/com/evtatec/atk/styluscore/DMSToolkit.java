/*
 * Wraps a native document-management toolkit that handles paths and documents. Path strings cross
 * the boundary as bytes in the platform default charset and come back decoded with that same
 * charset. Results that are objects are returned as new owning wrappers, while most operations
 * report success as a boolean.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class DMSToolkit {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DMSToolkit(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DMSToolkit obj) {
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
        styluscoreJNI.delete_DMSToolkit(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DMSToolkit() {
    this(styluscoreJNI.new_DMSToolkit__SWIG_0(), true);
  }

  /**
   * Returns an owning ListString. Deleting or finalizing that list frees the native list, and each
   * call produces a fresh list.
   */
  public List<String> getFilePaths() {
    return new ListString(styluscoreJNI.DMSToolkit_getFilePaths(swigCPtr, this), true);
  }

  public void setOriginDirectory(String anOriginDirectory) {
    // A null directory throws NullPointerException at getBytes(), before the native side is
    // reached.
    styluscoreJNI.DMSToolkit_setOriginDirectory(swigCPtr, this, anOriginDirectory.getBytes());
  }

  public String getOriginDirectory() {
    // The returned bytes are decoded with the default charset. This mirrors the encoding that the
    // setters apply.
    return new String(styluscoreJNI.DMSToolkit_getOriginDirectory(swigCPtr, this));
  }

  public boolean setTempDirectory(String aDirectoryPath) {
    return styluscoreJNI.DMSToolkit_setTempDirectory(swigCPtr, this, aDirectoryPath.getBytes());
  }

  public String getTempDirectory() {
    return new String(styluscoreJNI.DMSToolkit_getTempDirectory(swigCPtr, this));
  }

  /**
   * The new Document wrapper owns its native object, so the caller is responsible for delete() or
   * must rely on finalization.
   */
  public Document createDocumentWithPath(String aDocumentFilePath) {
    return new Document(styluscoreJNI.DMSToolkit_createDocumentWithPath(swigCPtr, this, aDocumentFilePath.getBytes()), true);
  }

  public boolean deleteDocumentAtPath(String aDocumentFilePath) {
    return styluscoreJNI.DMSToolkit_deleteDocumentAtPath(swigCPtr, this, aDocumentFilePath.getBytes());
  }

  /**
   * A null document is passed as pointer 0. The meaning of isAsynchronous and of the boolean
   * result is decided by the native toolkit.
   */
  public boolean saveDocument(Document aDocument, boolean isAsynchronous) {
    return styluscoreJNI.DMSToolkit_saveDocument(swigCPtr, this, Document.getCPtr(aDocument), aDocument, isAsynchronous);
  }

  public boolean saveDocumentAs(Document aDocument, String aDocumentFilePath, boolean isAsynchronous) {
    return styluscoreJNI.DMSToolkit_saveDocumentAs(swigCPtr, this, Document.getCPtr(aDocument), aDocument, aDocumentFilePath.getBytes(), isAsynchronous);
  }

  /**
   * Unlike moveFileFromPathToPath, this call acts on an open Document object rather than on a bare
   * file path.
   */
  public boolean moveDocumentToPath(Document aDocument, String aToPath) {
    return styluscoreJNI.DMSToolkit_moveDocumentToPath(swigCPtr, this, Document.getCPtr(aDocument), aDocument, aToPath.getBytes());
  }

  public boolean moveFileFromPathToPath(String aFromPath, String aToPath) {
    return styluscoreJNI.DMSToolkit_moveFileFromPathToPath(swigCPtr, this, aFromPath.getBytes(), aToPath.getBytes());
  }

  public DMSToolkit(DMSToolkit other) {
    this(styluscoreJNI.new_DMSToolkit__SWIG_1(DMSToolkit.getCPtr(other), other), true);
  }

}
