/*
 * Forwards to a native search object: setConfig and setListener hand a config and a listener to
 * it, buildIndex indexes an InkField into a writable channel, and search looks a pattern up in an
 * InkField using an index read from a readable channel, with cancel forwarded as well. Ownership
 * of the native object follows the same pointer and delete pattern as the other wrappers here.
 */
package com.evtatec.atk.styluscore;

import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

/**
 * Builds a search index of an InkField and searches words in it.
 */
public class InkSearch {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkSearch(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkSearch obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkSearch(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public InkSearch() {
    this(styluscoreJNI.new_InkSearch__SWIG_0(), true);
  }

  public void setConfig(InputMethodConfig config) {
    styluscoreJNI.InkSearch_setConfig(swigCPtr, this, InputMethodConfig.getCPtr(config), config);
  }

  public void setListener(InkSearchListener listener) {
    styluscoreJNI.InkSearch_setListener(swigCPtr, this, InkSearchListener.getCPtr(listener), listener);
  }

  public void buildIndex(InkField inkField, WritableByteChannel store, short indexingMode) {
    styluscoreJNI.InkSearch_buildIndex(swigCPtr, this, InkField.getCPtr(inkField), inkField, store, indexingMode);
  }

  public void search(InkField inkdata, String pattern, ReadableByteChannel index) {
    // The pattern reaches native code as bytes in the platform default charset, and a null pattern
    // throws NullPointerException before the native call.
    styluscoreJNI.InkSearch_search(swigCPtr, this, InkField.getCPtr(inkdata), inkdata, pattern.getBytes(), index);
  }

  public void cancel() {
    styluscoreJNI.InkSearch_cancel(swigCPtr, this);
  }

  public InkSearch(InkSearch otherSearch) {
    this(styluscoreJNI.new_InkSearch__SWIG_1(InkSearch.getCPtr(otherSearch), otherSearch), true);
  }

}
