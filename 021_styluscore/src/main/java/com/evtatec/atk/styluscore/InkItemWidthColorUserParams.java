/*
 * Wraps a native pair of an int width and a long color. Each getter and setter crosses into native
 * code on every call, so Java caches nothing, and the copy constructor duplicates the native pair.
 */
package com.evtatec.atk.styluscore;

public class InkItemWidthColorUserParams {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected InkItemWidthColorUserParams(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkItemWidthColorUserParams obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native pair only when this wrapper owns it, and afterwards drops the address so
   * later calls see 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkItemWidthColorUserParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public InkItemWidthColorUserParams() {
    this(styluscoreJNI.new_InkItemWidthColorUserParams__SWIG_0(), true);
  }

  /**
   * Builds the pair from w and c in a single native call.
   */
  public InkItemWidthColorUserParams(int w, long c) {
    this(styluscoreJNI.new_InkItemWidthColorUserParams__SWIG_1(w, c), true);
  }

  public void setWidth(int value) {
    styluscoreJNI.InkItemWidthColorUserParams_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return styluscoreJNI.InkItemWidthColorUserParams_width_get(swigCPtr, this);
  }

  /**
   * Color travels as a long in both directions.
   */
  public void setColor(long value) {
    styluscoreJNI.InkItemWidthColorUserParams_color_set(swigCPtr, this, value);
  }

  public long getColor() {
    return styluscoreJNI.InkItemWidthColorUserParams_color_get(swigCPtr, this);
  }

  /**
   * The new wrapper owns a native copy built from p's address.
   */
  public InkItemWidthColorUserParams(InkItemWidthColorUserParams p) {
    this(styluscoreJNI.new_InkItemWidthColorUserParams__SWIG_2(InkItemWidthColorUserParams.getCPtr(p), p), true);
  }

}
