/*
 * Wraps a native search result that holds a label, an occurrence count, a score and an input
 * range, using the same ownership and delete rules as the other wrappers. Every getter and setter
 * forwards to styluscoreJNI. Label text crosses the boundary as bytes, and the input range is
 * returned as a new owned InkRange.
 */
package com.evtatec.atk.styluscore;

public class SearchResult {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SearchResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SearchResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_SearchResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public SearchResult() {
    this(styluscoreJNI.new_SearchResult__SWIG_0(), true);
  }

  public void setLabel(String _label) {
    // The label is encoded with the platform default charset. A null label throws
    // NullPointerException before native code is reached.
    styluscoreJNI.SearchResult_setLabel(swigCPtr, this, _label.getBytes());
  }

  public void setOccurrence(int _occ) {
    styluscoreJNI.SearchResult_setOccurrence(swigCPtr, this, _occ);
  }

  public void setScore(float _score) {
    styluscoreJNI.SearchResult_setScore(swigCPtr, this, _score);
  }

  public void setInputRange(InkRange _inputRange) {
    styluscoreJNI.SearchResult_setInputRange(swigCPtr, this, InkRange.getCPtr(_inputRange), _inputRange);
  }

  public String getLabel() {
    // Decodes with the platform default charset, which matches the encoding setLabel uses.
    return new String(styluscoreJNI.SearchResult_getLabel(swigCPtr, this));
  }

  public int getOccurrence() {
    return styluscoreJNI.SearchResult_getOccurrence(swigCPtr, this);
  }

  public float getScore() {
    return styluscoreJNI.SearchResult_getScore(swigCPtr, this);
  }

  public InkRange getInputRange() {
    // The returned range gets its own owned wrapper. Changing it goes through that wrapper and not
    // through this result's setters.
    return new InkRange(styluscoreJNI.SearchResult_getInputRange(swigCPtr, this), true);
  }

  public boolean nativeEquals(SearchResult other) {
    return styluscoreJNI.SearchResult_nativeEquals(swigCPtr, this, SearchResult.getCPtr(other), other);
  }

  public boolean notEquals(SearchResult other) {
    return styluscoreJNI.SearchResult_notEquals(swigCPtr, this, SearchResult.getCPtr(other), other);
  }

  public SearchResult(SearchResult other) {
    // Copies through native code. A null argument is passed as address 0.
    this(styluscoreJNI.new_SearchResult__SWIG_1(SearchResult.getCPtr(other), other), true);
  }

}
