/*
 * Wraps a native vector of GestureCandidate objects so Java code can read it as a list. The
 * wrapper either adopts an existing native vector through the (long, boolean) constructor or
 * creates an empty owned one and fills it with push_back. size, get and iterator go to the native
 * vector, and at wraps each element as a new owned GestureCandidate. Because elements live only on
 * the native side, ArrayList methods left to the superclass see their own separate storage. delete
 * releases the vector at most once, and finalize calls delete.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;

public class SWIGVectorGestureCandidate extends ArrayList<GestureCandidate> {
	private static final long serialVersionUID = 1L;
private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  /**
   * With cMemoryOwn false, delete only zeroes the handle and leaves the native vector to its
   * allocator.
   */
  public SWIGVectorGestureCandidate(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorGestureCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Copies initialElements in order into a freshly allocated owned native vector.
   */
  public SWIGVectorGestureCandidate(Iterable<GestureCandidate> initialElements) {
    this();
    
    for (GestureCandidate element : initialElements) {
      push_back(element);
    }
  }
  
  /*!
   * Returns a GestureCandidate item at the given index.
   */
  public GestureCandidate get(int index) {
    return at(index);
  }
  
  /*!
   * Returns an iterator to browse through elements of the GestureCandidate collection.
   */
  public java.util.Iterator<GestureCandidate> iterator() {
    return new Itr();
  }
  
  /**
   * Reads mSize once at creation, so a push_back during a loop does not extend the walk.
   */
  private class Itr implements java.util.Iterator<GestureCandidate> {
    Itr()        {
      cursor = 0;
      mSize = size();
    }
    
    public boolean hasNext() {
      return cursor != mSize;
    }
    
    /**
     * Bounds-checks against the snapshot size before advancing. With mSize 0, hasNext is false at
     * once and next throws.
     */
    public GestureCandidate next() {
      int i = cursor;
      if (i >= mSize)
        throw new java.util.NoSuchElementException();
      cursor = (1 + i);
      return get(i);
    }
    
    /**
     * Unsupported, since the native vector has no removal call here.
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
   * Synchronized, so finalize and an explicit delete cannot both free the vector.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorGestureCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(GestureCandidate element)
  {
    ATKCoreJNI.SWIGVectorGestureCandidate_push_back(swigCPtr, this, GestureCandidate.getCPtr(element), element);
  }
  
  public int size()
  {
    return ATKCoreJNI.SWIGVectorGestureCandidate_size(swigCPtr, this);
  }
  
  public GestureCandidate at(int index)
  {
    // Each access makes a new owned wrapper; holding it does not keep the list alive or tie the
    // two lifetimes together.
    return new GestureCandidate(ATKCoreJNI.SWIGVectorGestureCandidate_at(swigCPtr, this, index), true);
  }
  
  public SWIGVectorGestureCandidate()
  {
    this(ATKCoreJNI.new_SWIGVectorGestureCandidate(), true);
  }
}
