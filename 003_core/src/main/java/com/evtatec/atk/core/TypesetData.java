/*
 * Wraps a native collection of typeset items. getItemCount gives its size and getItemAt wraps one
 * item at a time as an owning TypesetItem, which delete or finalization frees.
 */
package com.evtatec.atk.core;

public class TypesetData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TypesetData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TypesetData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_TypesetData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getItemCount() {
    return ATKCoreJNI.TypesetData_getItemCount(swigCPtr, this);
  }

  /**
   * Java applies no bounds check to index, and each call allocates a fresh owning wrapper.
   */
  public TypesetItem getItemAt(int index) {
    return new TypesetItem(ATKCoreJNI.TypesetData_getItemAt(swigCPtr, this, index), true);
  }

  /**
   * Wraps whatever new_TypesetData builds from other, with ownership true; a null other is sent as
   * address 0.
   */
  public TypesetData(TypesetData other) {
    this(ATKCoreJNI.new_TypesetData(TypesetData.getCPtr(other), other), true);
  }

}
