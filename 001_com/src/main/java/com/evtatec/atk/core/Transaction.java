/*
 * Wraps a native transaction made for a page and commits it. delete frees the native object only
 * when this wrapper owns it.
 */
package com.evtatec.atk.core;

/**
 * Groups the edits of a page into one step; commit ends it.
 */
public class Transaction {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Transaction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Transaction obj) {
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
        ATKCoreJNI.delete_Transaction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  public Transaction(Page page) {
    // A transaction built from a page is owned by this wrapper, so if delete is never called, the
    // free is left to finalize.
    this(ATKCoreJNI.new_Transaction__SWIG_1(Page.getCPtr(page), page), true);
  }

  public void commit() {
    ATKCoreJNI.Transaction_commit(swigCPtr, this);
  }

}
