/*
 * Wraps a native vector of char elements through a long handle, with each size, capacity, reserve,
 * element and clear call going to styluscoreJNI. The public constructors take ownership of the
 * native vector. delete releases it once, and finalize calls delete as a fallback when the wrapper
 * is collected.
 */
package com.evtatec.atk.styluscore;

public class VectorChar {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected VectorChar(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VectorChar obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (swigCPtr != 0L)
    {
      // The ownership flag is cleared before the native delete, so the native vector is released
      // at most once.
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        styluscoreJNI.delete_VectorChar(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public VectorChar()
  {
    this(styluscoreJNI.new_VectorChar__SWIG_0(), true);
  }
  
  public VectorChar(long n)
  {
    this(styluscoreJNI.new_VectorChar__SWIG_1(n), true);
  }
  
  public long size()
  {
    return styluscoreJNI.VectorChar_size(this.swigCPtr, this);
  }
  
  public long capacity()
  {
    return styluscoreJNI.VectorChar_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    styluscoreJNI.VectorChar_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return styluscoreJNI.VectorChar_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    styluscoreJNI.VectorChar_clear(this.swigCPtr, this);
  }
  
  public void add(char x)
  {
    styluscoreJNI.VectorChar_add(this.swigCPtr, this, x);
  }
  
  public char get(int i)
  {
    return styluscoreJNI.VectorChar_get(this.swigCPtr, this, i);
  }
  
  public void set(int i, char val)
  {
    styluscoreJNI.VectorChar_set(this.swigCPtr, this, i, val);
  }
  
  public VectorChar(VectorChar other)
  {
    // The source's Java reference travels with its handle, so the source stays reachable during
    // the native copy.
    this(styluscoreJNI.new_VectorChar__SWIG_2(getCPtr(other), other), true);
  }
}
