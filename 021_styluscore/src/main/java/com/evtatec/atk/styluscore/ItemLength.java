/*
 * Native-backed length that pairs a float value with a unit label passed as bytes.
 */
package com.evtatec.atk.styluscore;

public class ItemLength {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ItemLength(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ItemLength obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Same at-most-once, owner-only release as the other wrappers.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ItemLength(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ItemLength() {
    this(styluscoreJNI.new_ItemLength__SWIG_0(), true);
  }
  
  public ItemLength(float value, String unitLabel) {
    // value is sent unchanged. unitLabel is encoded with the platform default charset, and a null
    // label throws NullPointerException.
    this(styluscoreJNI.new_ItemLength__SWIG_1(value, unitLabel.getBytes()), true);
  }
  
  public float getValue() {
    return styluscoreJNI.ItemLength_getValue(swigCPtr, this);
  }
  
  public String getUnitLabel() {
    // Decoded with the default charset, symmetric with the constructor.
    return new String(styluscoreJNI.ItemLength_getUnitLabel(swigCPtr, this));
  }
  
  /**
   * The validity rule is applied natively.
   */
  public boolean valid() {
    return styluscoreJNI.ItemLength_valid(swigCPtr, this);
  }
  
  public ItemLength(ItemLength o) {
    this(styluscoreJNI.new_ItemLength__SWIG_2(getCPtr(o), o), true);
  }
  
}
