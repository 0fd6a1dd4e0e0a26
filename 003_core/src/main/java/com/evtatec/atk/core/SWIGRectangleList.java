/*
 * Presents a native vector of rectangles as a java.util.ArrayList. Elements are stored only on the
 * native side, through push_back and the Iterable constructor. size, get and iterator read from
 * that vector, while methods left to ArrayList work on its own storage, which stays separate.
 * Every read builds a new owned Rectangle wrapper around the element returned by the native at
 * call. The vector itself is freed by delete or finalize when swigCMemOwn is set.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;

public class SWIGRectangleList extends ArrayList<Rectangle> {
	private static final long serialVersionUID = 1L;
private transient long swigCPtr;
  protected boolean swigCMemOwn;
  
  public SWIGRectangleList(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SWIGRectangleList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Starts from a new empty owned native vector, then appends each element in iteration order; a
   * null element becomes a 0 handle.
   */
  public SWIGRectangleList(Iterable<Rectangle> initialElements) {
    this();
    
    for (Rectangle element : initialElements) {
      push_back(element);
    }
  }
  
  /*!
   * Returns a Rectangle item at the given index.
   */
  public Rectangle get(int index) {
    return at(index);
  }
  
  /*!
   * Returns an iterator to browse through elements of the Rectangle collection.
   */
  public java.util.Iterator<Rectangle> iterator() {
    return new Itr();
  }
  
  /**
   * Walks indices 0 to mSize-1 through get. For example, with size 2 the calls return get(0) and
   * get(1), and a third next throws.
   */
  private class Itr implements java.util.Iterator<Rectangle> {
    Itr()        {
      cursor = 0;
      // The size is read once, so elements pushed during iteration are not visited.
      mSize = size();
    }
    
    public boolean hasNext() {
      return cursor != mSize;
    }
    
    public Rectangle next() {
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
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SWIGRectangleList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void push_back(Rectangle element)
  {
    ATKCoreJNI.SWIGRectangleList_push_back(swigCPtr, this, Rectangle.getCPtr(element), element);
  }
  
  public int size()
  {
    return ATKCoreJNI.SWIGRectangleList_size(swigCPtr, this);
  }
  
  public Rectangle at(int index)
  {
    // Each call wraps the native result as owned, so the returned rectangle must be released on
    // its own, apart from the list.
    return new Rectangle(ATKCoreJNI.SWIGRectangleList_at(swigCPtr, this, index), true);
  }
  
  public SWIGRectangleList()
  {
    this(ATKCoreJNI.new_SWIGRectangleList(), true);
  }
}
