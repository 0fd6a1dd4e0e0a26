/*
 * Java side of a native listener that receives indexing and search events from InkSearch; each
 * callback forwards its arguments to the native listener through the stored pointer.
 * indexingProgress and searchProgress return the native boolean result, and searchCallBack copies
 * the hit list to native code and back.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

/**
 * Callbacks for indexing and search events of an InkSearch.
 */
public class InkSearchListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkSearchListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkSearchListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkSearchListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public InkSearchListener() {
    this(styluscoreJNI.new_InkSearchListener__SWIG_0(), true);
  }

  public void configured(InkSearch inkSearch, int status) {
    styluscoreJNI.InkSearchListener_configured(swigCPtr, this, InkSearch.getCPtr(inkSearch), inkSearch, status);
  }

  public boolean indexingProgress(int step, int total) {
    return styluscoreJNI.InkSearchListener_indexingProgress(swigCPtr, this, step, total);
  }

  public void indexingCanceled() {
    styluscoreJNI.InkSearchListener_indexingCanceled(swigCPtr, this);
  }

  public boolean searchProgress(int progress, int total) {
    return styluscoreJNI.InkSearchListener_searchProgress(swigCPtr, this, progress, total);
  }

  /**
   * Fills a temporary native list from the hits, then in finally clears the caller's list and
   * refills it from that copy, so native changes reach the caller even on an exception; the list
   * must support clear and addAll.
   */
  public void searchCallBack(List<SearchResult> searchHits) {
    ListSearchResult searchHits_temp = new ListSearchResult(searchHits);
  int sizesearchHits_temp = searchHits.size();
  for (int i = 0; i < sizesearchHits_temp; i++) {
    searchHits_temp.native_add(searchHits.get(i));
    }
    try {
        styluscoreJNI.InkSearchListener_searchCallBack(swigCPtr, this, ListSearchResult.getCPtr(searchHits_temp), searchHits_temp);
    } finally {
        searchHits.clear();
        searchHits.addAll(searchHits_temp);
    }
  }

  public void searchCanceled() {
    styluscoreJNI.InkSearchListener_searchCanceled(swigCPtr, this);
  }

  /**
   * Copy constructor: the new wrapper owns a native object built from otherRef's pointer, which is
   * zero when otherRef is null.
   */
  public InkSearchListener(InkSearchListener otherRef) {
    this(styluscoreJNI.new_InkSearchListener__SWIG_1(InkSearchListener.getCPtr(otherRef), otherRef), true);
  }

}
