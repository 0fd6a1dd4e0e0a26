/*
 * Keeps a text label and a boolean display flag in a native object, with the label crossing as a
 * byte array in both directions.
 */
package com.evtatec.atk.styluscore;

public class ItemInfo {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ItemInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ItemInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native object at most once and only when owned.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ItemInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ItemInfo() {
    this(styluscoreJNI.new_ItemInfo__SWIG_0(), true);
  }
  
  public ItemInfo(String label, boolean displayValue) {
    // The label is encoded with the platform default charset; a null label throws
    // NullPointerException.
    this(styluscoreJNI.new_ItemInfo__SWIG_1(label.getBytes(), displayValue), true);
  }
  
  public String getLabel() {
    // Bytes from native code are decoded with the platform default charset, matching the
    // constructor's encoding.
    return new String(styluscoreJNI.ItemInfo_getLabel(swigCPtr, this));
  }
  
  public boolean getDisplayValue() {
    return styluscoreJNI.ItemInfo_getDisplayValue(swigCPtr, this);
  }
  
  /**
   * Validity is decided by native code.
   */
  public boolean valid() {
    return styluscoreJNI.ItemInfo_valid(swigCPtr, this);
  }
  
  public ItemInfo(ItemInfo o) {
    this(styluscoreJNI.new_ItemInfo__SWIG_2(getCPtr(o), o), true);
  }
  
}
