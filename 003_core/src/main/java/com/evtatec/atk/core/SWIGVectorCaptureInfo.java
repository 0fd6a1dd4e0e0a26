/*
 * Gives Java code an ArrayList view of a native vector of CaptureInfo objects. The no-argument
 * constructor allocates the vector, and push_back or the Iterable constructor fill it. size, get
 * and the iterator read it back one element at a time through at, which wraps each result as a new
 * owned CaptureInfo. ArrayList's inherited storage is not connected to the native vector. delete
 * frees the vector only when swigCMemOwn is set, and finalize calls delete.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;

public class SWIGVectorCaptureInfo extends ArrayList<CaptureInfo> {
	private static final long serialVersionUID = 1L;
private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * Adopts an existing native vector; cMemoryOwn decides whether delete frees it.
   */
  public SWIGVectorCaptureInfo(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorCaptureInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Each element from initialElements is appended through push_back after this() has created an
   * empty owned vector.
   */
  public SWIGVectorCaptureInfo(Iterable<CaptureInfo> initialElements) {
    this();
    
    for (CaptureInfo element : initialElements) {
      push_back(element);
    }
  }
  
  /*!
   * Returns a CaptureInfo item at the given index.
   */
  public CaptureInfo get(int index) {
    return at(index);
  }
  
  /*!
   * Returns an iterator to browse through elements of the CaptureInfo collection.
   */
  public java.util.Iterator<CaptureInfo> iterator() {
    return new Itr();
  }
  
  /**
   * Snapshot iterator over native indices; hasNext compares with !=, so cursor can never pass
   * mSize because next checks the bound first.
   */
  private class Itr implements java.util.Iterator<CaptureInfo> {
    Itr()        {
      cursor = 0;
      mSize = size();
    }
    
    public boolean hasNext() {
      return cursor != mSize;
    }
    
    public CaptureInfo next() {
      int i = cursor;
      // Example: mSize 3 and cursor 3 throws; cursor 1 returns get(1) and moves cursor to 2.
      if (i >= mSize)
        throw new java.util.NoSuchElementException();
      cursor = (1 + i);
      return get(i);
    }
    
    /**
     * Removal is rejected because nothing here deletes from the native vector.
     */
    public void remove() {
      throw new UnsupportedOperationException();
    }
    
    private int cursor;
    private int mSize;
  }
  

  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and it clears the ownership flag before the native free, so a concurrent or
   * repeated call cannot free the vector twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorCaptureInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(CaptureInfo element)
  {
    ATKCoreJNI.SWIGVectorCaptureInfo_push_back(swigCPtr, this, CaptureInfo.getCPtr(element), element);
  }
  
  public int size()
  {
    return ATKCoreJNI.SWIGVectorCaptureInfo_size(swigCPtr, this);
  }
  
  public CaptureInfo at(int index)
  {
    // Builds a new owned CaptureInfo wrapper on every call, even for the same index.
    return new CaptureInfo(ATKCoreJNI.SWIGVectorCaptureInfo_at(swigCPtr, this, index), true);
  }
  
  public SWIGVectorCaptureInfo()
  {
    this(ATKCoreJNI.new_SWIGVectorCaptureInfo(), true);
  }
}
