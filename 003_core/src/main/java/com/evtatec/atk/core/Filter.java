/*
 * Wraps a native record made of a numeric tag, a Selection and a FilterAction. The enum crosses as
 * its int value and is converted back on read.
 */
package com.evtatec.atk.core;

public class Filter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public Filter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Filter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Filter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Filter(long tag, Selection selection, FilterAction action) {
    // action.swigValue() throws NullPointerException when action is null.
    this(ATKCoreJNI.new_Filter(tag, Selection.getCPtr(selection), selection, action.swigValue()), true);
  }

  public void setTag(long value) {
    ATKCoreJNI.Filter_tag_set(swigCPtr, this, value);
  }

  public long getTag() {
    return ATKCoreJNI.Filter_tag_get(swigCPtr, this);
  }

  public void setSelection(Selection value) {
    ATKCoreJNI.Filter_selection_set(swigCPtr, this, Selection.getCPtr(value), value);
  }

  public Selection getSelection() {
    long cPtr = ATKCoreJNI.Filter_selection_get(swigCPtr, this);
    // An address of zero comes back as null. Otherwise the Selection wrapper does not own the
    // object and never frees it.
    return (cPtr == 0) ? null : new Selection(cPtr, false);
  }

  public void setAction(FilterAction value) {
    ATKCoreJNI.Filter_action_set(swigCPtr, this, value.swigValue());
  }

  public FilterAction getAction() {
    // swigToEnum throws IllegalArgumentException if the stored int matches no constant.
    return FilterAction.swigToEnum(ATKCoreJNI.Filter_action_get(swigCPtr, this));
  }

}
