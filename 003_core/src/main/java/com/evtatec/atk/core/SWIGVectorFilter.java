/*
 * Holds a native vector of Filter objects behind an ArrayList interface, so a Java list of filters
 * can be handed to native calls such as Renderer.draw. Elements enter the vector only through
 * push_back, which the Iterable constructor uses. Reads go through size and at, and get and the
 * iterator build on them. Each read returns a new owned Filter wrapper. The vector is released
 * once by delete, with finalize as the fallback.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;

public class SWIGVectorFilter extends ArrayList<Filter> {
	private static final long serialVersionUID = 1L;
private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGVectorFilter(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGVectorFilter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Used to copy a caller's list: this() creates the empty native vector, then each filter is
   * appended in order.
   */
  public SWIGVectorFilter(Iterable<Filter> initialElements) {
    this();
    
    for (Filter element : initialElements) {
      push_back(element);
    }
  }
  
  /*!
   * Returns a Filter item at the given index.
   */
  public Filter get(int index) {
    return at(index);
  }
  
  /*!
   * Returns an iterator to browse through elements of the Filter collection.
   */
  public java.util.Iterator<Filter> iterator() {
    return new Itr();
  }
  
  /**
   * Fixes the element count at creation and fetches each filter lazily by index through get.
   */
  private class Itr implements java.util.Iterator<Filter> {
    Itr()        {
      cursor = 0;
      mSize = size();
    }
    
    public boolean hasNext() {
      return cursor != mSize;
    }
    
    /**
     * For a 2-element vector, next returns get(0) and then get(1), and a third call throws
     * NoSuchElementException.
     */
    public Filter next() {
      int i = cursor;
      if (i >= mSize)
        throw new java.util.NoSuchElementException();
      cursor = (1 + i);
      return get(i);
    }
    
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
   * Zeroing swigCPtr after the free makes later delete or finalize calls no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGVectorFilter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Filter element)
  {
    // A null filter is passed as a 0 handle by Filter.getCPtr.
    ATKCoreJNI.SWIGVectorFilter_push_back(swigCPtr, this, Filter.getCPtr(element), element);
  }
  
  public int size()
  {
    return ATKCoreJNI.SWIGVectorFilter_size(swigCPtr, this);
  }
  
  public Filter at(int index)
  {
    // The returned Filter owns its native object and is released separately from this vector.
    return new Filter(ATKCoreJNI.SWIGVectorFilter_at(swigCPtr, this, index), true);
  }
  
  public SWIGVectorFilter()
  {
    this(ATKCoreJNI.new_SWIGVectorFilter(), true);
  }
}
