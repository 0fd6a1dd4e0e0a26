/*
 * Wraps a native byte vector behind a long handle, and forwards every size, capacity, element and
 * clearing call to styluscoreJNI with that handle. Instances made by the public constructors own
 * their native vector. They free it in delete, which finalize also calls when the garbage
 * collector reclaims the wrapper.
 */
package com.evtatec.atk.styluscore;

public class VectorByte {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected VectorByte(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VectorByte obj)
  {
    // A null wrapper maps to handle 0, so native calls receive a null pointer instead of this
    // method throwing.
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    // Zeroing the handle makes repeated delete calls no-ops, and a non-owning wrapper only forgets
    // its handle.
    if (swigCPtr != 0L)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        styluscoreJNI.delete_VectorByte(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public VectorByte()
  {
    this(styluscoreJNI.new_VectorByte__SWIG_0(), true);
  }
  
  public VectorByte(long n)
  {
    this(styluscoreJNI.new_VectorByte__SWIG_1(n), true);
  }
  
  public long size()
  {
    return styluscoreJNI.VectorByte_size(this.swigCPtr, this);
  }
  
  public long capacity()
  {
    return styluscoreJNI.VectorByte_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    styluscoreJNI.VectorByte_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return styluscoreJNI.VectorByte_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    styluscoreJNI.VectorByte_clear(this.swigCPtr, this);
  }
  
  public void add(short x)
  {
    styluscoreJNI.VectorByte_add(this.swigCPtr, this, x);
  }
  
  public short get(int i)
  {
    return styluscoreJNI.VectorByte_get(this.swigCPtr, this, i);
  }
  
  public void set(int i, short val)
  {
    styluscoreJNI.VectorByte_set(this.swigCPtr, this, i, val);
  }
  
  public VectorByte(VectorByte other)
  {
    this(styluscoreJNI.new_VectorByte__SWIG_2(getCPtr(other), other), true);
  }
}
