/*
 * Wraps a native timestamp behind a long handle and offers construction by clock type, by
 * milliseconds or by copy, along with shifting, elapsed-time queries and comparisons.
 * styluscoreJNI evaluates all of these. equals and hashCode both use native results, so stamps can
 * serve as hash keys where native equality and hashing agree. The nested Type constants select the
 * clock for the int constructor and for elapsed(int).
 */
package com.evtatec.atk.styluscore;

public class VoTimeStamp
{
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected VoTimeStamp(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VoTimeStamp obj)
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
        styluscoreJNI.delete_VoTimeStamp(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public String toString()
  {
    // The text is the decimal form of whatever InkDebug.elapsed reports for this stamp, not of
    // milliseconds().
    return Long.toString(InkDebug.elapsed(this));
  }
  
  public boolean equals(Object obj)
  {
    if ((obj != null) && ((obj instanceof VoTimeStamp))) {
      return nativeEquals((VoTimeStamp)obj);
    }
    return false;
  }
  
  public VoTimeStamp(int type)
  {
    // Overload choice matters here. new VoTimeStamp(1) calls this int constructor with a clock
    // type, while new VoTimeStamp(1L) calls the milliseconds one, so an int variable holding
    // milliseconds lands here.
    this(styluscoreJNI.new_VoTimeStamp__SWIG_0(type), true);
  }
  
  public VoTimeStamp()
  {
    this(styluscoreJNI.new_VoTimeStamp__SWIG_1(), true);
  }
  
  public VoTimeStamp(long msec)
  {
    this(styluscoreJNI.new_VoTimeStamp__SWIG_2(msec), true);
  }
  
  public VoTimeStamp shifted(long msec)
  {
    // The shifted stamp is a new owning wrapper with its own handle.
    return new VoTimeStamp(styluscoreJNI.VoTimeStamp_shifted(this.swigCPtr, this, msec), true);
  }
  
  public long milliseconds()
  {
    return styluscoreJNI.VoTimeStamp_milliseconds(this.swigCPtr, this);
  }
  
  public long millisecondsTo(VoTimeStamp other)
  {
    // A null argument is sent as handle 0, and the result then depends only on the native side.
    return styluscoreJNI.VoTimeStamp_millisecondsTo(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public long elapsed(int type)
  {
    return styluscoreJNI.VoTimeStamp_elapsed__SWIG_0(this.swigCPtr, this, type);
  }
  
  public long elapsed()
  {
    return styluscoreJNI.VoTimeStamp_elapsed__SWIG_1(this.swigCPtr, this);
  }
  
  public boolean nativeEquals(VoTimeStamp other)
  {
    return styluscoreJNI.VoTimeStamp_nativeEquals(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean isGreaterOrEqual(VoTimeStamp other)
  {
    return styluscoreJNI.VoTimeStamp_isGreaterOrEqual(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean isLowerOrEqual(VoTimeStamp other)
  {
    return styluscoreJNI.VoTimeStamp_isLowerOrEqual(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean notEquals(VoTimeStamp other)
  {
    return styluscoreJNI.VoTimeStamp_notEquals(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean isLower(VoTimeStamp other)
  {
    return styluscoreJNI.VoTimeStamp_isLower(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean isGreater(VoTimeStamp other)
  {
    return styluscoreJNI.VoTimeStamp_isGreater(this.swigCPtr, this, getCPtr(other), other);
  }
  
  public int hashCode()
  {
    return styluscoreJNI.VoTimeStamp_hashCode(this.swigCPtr, this);
  }
  
  public VoTimeStamp(VoTimeStamp other)
  {
    this(styluscoreJNI.new_VoTimeStamp__SWIG_3(getCPtr(other), other), true);
  }
  
  public static final class Type
  {
    /**
     * These two values are the only clock types named for the type parameter.
     */
    public static final int SystemTime = 0;
    public static final int ThreadTime = 1;
  }
}
