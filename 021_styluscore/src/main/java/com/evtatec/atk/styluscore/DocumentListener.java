/*
 * Wraps a native document listener whose callbacks report save, page-count and path events. Each
 * Java method forwards its arguments to the native implementation. The class has no public
 * constructor, so instances come from package code or from subclasses.
 */
package com.evtatec.atk.styluscore;

public class DocumentListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * This protected constructor is the only way to create a wrapper. cMemoryOwn controls whether
   * delete() frees the native listener.
   */
  protected DocumentListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DocumentListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before freeing, so a repeated delete() or a later finalize() cannot free the
   * listener twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_DocumentListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void documentSavedToTempWithSuccess(boolean success) {
    styluscoreJNI.DocumentListener_documentSavedToTempWithSuccess(swigCPtr, this, success);
  }

  public void documentSavedWithSuccess(boolean success) {
    styluscoreJNI.DocumentListener_documentSavedWithSuccess(swigCPtr, this, success);
  }

  /**
   * The file path is encoded with the default charset, and a null path throws NullPointerException
   * before the native call.
   */
  public void documentSavedAsWithSuccess(String filePath, boolean success) {
    styluscoreJNI.DocumentListener_documentSavedAsWithSuccess(swigCPtr, this, filePath.getBytes(), success);
  }

  /**
   * Forwards the new page count together with the success flag to the native listener.
   */
  public void documentPageNumberChanged(int aPageNumber, boolean success) {
    styluscoreJNI.DocumentListener_documentPageNumberChanged(swigCPtr, this, aPageNumber, success);
  }

  public void documentPathChanged(String aFilepath, boolean success) {
    styluscoreJNI.DocumentListener_documentPathChanged(swigCPtr, this, aFilepath.getBytes(), success);
  }

}
