/*
 * Presents a native list of shape candidates through the java.util.ArrayList type. get, size and
 * iteration read the native list through ATKSharedUIJNI, and push_back appends to it. The list
 * holds an address and an ownership flag and frees the native list in delete() only when owning
 * it. ShapeResult.candidatesFromSelection returns instances of it.
 */
package com.evtatec.atk.ui;

public class SWIGShapeCandidate extends java.util.ArrayList<ShapeCandidate> {

  private static final long serialVersionUID = 1L;

  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGShapeCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGShapeCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Starts from an empty owned native list, then pushes each candidate in iteration order.
   */
  public SWIGShapeCandidate(Iterable<ShapeCandidate> initialElements_) {
    this();
    for (final ShapeCandidate e : initialElements_) {
      push_back(e);
    }
  }

  public ShapeCandidate get(int index) {
    return at(index);
  }

  public java.util.Iterator<ShapeCandidate> iterator() {
    return new Itr();
  }

  /**
   * Fixes the size at creation; after mSize elements, next() throws NoSuchElementException, and
   * remove() always throws.
   */
  private class Itr implements java.util.Iterator<ShapeCandidate> {
    int cursor;
    int mSize;

    public Itr() {
      mSize = size();
    }

    public boolean hasNext() {
      return (cursor != mSize);
    }

    public ShapeCandidate next() {
      if (cursor >= mSize) {
        throw new java.util.NoSuchElementException();
      } else {
        return get(cursor++);
      }
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees only an owned list, then zeroes the address so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGShapeCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(ShapeCandidate element) {
    ATKSharedUIJNI.SWIGShapeCandidate_push_back(swigCPtr, this, ShapeCandidate.getCPtr(element), element);
  }

  public int size() {
    return ATKSharedUIJNI.SWIGShapeCandidate_size(swigCPtr, this);
  }

  /**
   * Unlike SWIGPrompterWordList.at there is no 0 check here, so the result is always a new owning
   * ShapeCandidate.
   */
  public ShapeCandidate at(int index) {
    return new ShapeCandidate(ATKSharedUIJNI.SWIGShapeCandidate_at(swigCPtr, this, index), true);
  }

  public SWIGShapeCandidate() {
    this(ATKSharedUIJNI.new_SWIGShapeCandidate(), true);
  }

}
