/*
 * Presents a native vector of SpanInterval values through the java.util.ArrayList type. get, size
 * and iteration go to the native vector through ATKSharedUIJNI, and push_back appends to it. The
 * vector keeps an address and an ownership flag and frees the native vector in delete() only when
 * owning it.
 */
package com.evtatec.atk.ui;

public class SWIGVectorSpanInterval extends java.util.ArrayList<SpanInterval> {

  private static final long serialVersionUID = 1L;

  private transient long swigCPtr;
  protected boolean swigCMemOwn;

  public SWIGVectorSpanInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGVectorSpanInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates an empty owned native vector, then appends each interval in iteration order.
   */
  public SWIGVectorSpanInterval(Iterable<SpanInterval> initialElements_) {
    this();
    for (final SpanInterval e : initialElements_) {
      push_back(e);
    }
  }

  public SpanInterval get(int index) {
    return at(index);
  }

  public java.util.Iterator<SpanInterval> iterator() {
    return new Itr();
  }

  /**
   * Caches the size when created, so intervals appended mid-iteration are skipped. Calling next()
   * past the end throws NoSuchElementException, and remove() is unsupported.
   */
  private class Itr implements java.util.Iterator<SpanInterval> {
    int cursor;
    int mSize;

    public Itr() {
      mSize = size();
    }

    public boolean hasNext() {
      return (cursor != mSize);
    }

    public SpanInterval next() {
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
   * Frees only an owned vector, then sets the address to 0 so later calls are no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_SWIGVectorSpanInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void push_back(SpanInterval element) {
    ATKSharedUIJNI.SWIGVectorSpanInterval_push_back(swigCPtr, this, SpanInterval.getCPtr(element), element);
  }

  public int size() {
    return ATKSharedUIJNI.SWIGVectorSpanInterval_size(swigCPtr, this);
  }

  /**
   * No 0 check: every call returns a new owning SpanInterval for the given index.
   */
  public SpanInterval at(int index) {
    return new SpanInterval(ATKSharedUIJNI.SWIGVectorSpanInterval_at(swigCPtr, this, index), true);
  }

  public SWIGVectorSpanInterval() {
    this(ATKSharedUIJNI.new_SWIGVectorSpanInterval(), true);
  }

}
