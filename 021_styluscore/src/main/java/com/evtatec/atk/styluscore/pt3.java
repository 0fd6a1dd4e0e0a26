/*
 * Wraps a native point of three float fields, x, y and w, through a long handle. Each getter and
 * setter is a separate JNI call, so reading all three costs three crossings. The no-argument and
 * copy constructors create owned native objects, which delete or finalize releases.
 */
package com.evtatec.atk.styluscore;

public class pt3
{
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected pt3(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(pt3 obj)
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
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        styluscoreJNI.delete_pt3(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public void setX(float value)
  {
    styluscoreJNI.pt3_x_set(this.swigCPtr, this, value);
  }
  
  public float getX()
  {
    return styluscoreJNI.pt3_x_get(this.swigCPtr, this);
  }
  
  public void setY(float value)
  {
    styluscoreJNI.pt3_y_set(this.swigCPtr, this, value);
  }
  
  public float getY()
  {
    return styluscoreJNI.pt3_y_get(this.swigCPtr, this);
  }
  
  public void setW(float value)
  {
    styluscoreJNI.pt3_w_set(this.swigCPtr, this, value);
  }
  
  public float getW()
  {
    return styluscoreJNI.pt3_w_get(this.swigCPtr, this);
  }
  
  public pt3()
  {
    this(styluscoreJNI.new_pt3__SWIG_0(), true);
  }
  
  public pt3(pt3 other)
  {
    // Copying a null pt3 passes handle 0 to the native copy constructor.
    this(styluscoreJNI.new_pt3__SWIG_1(getCPtr(other), other), true);
  }
}
