/*
 * Wraps a native shape candidate with a label and a selected flag, read and written through getter
 * and setter pairs that call ATKSharedUIJNI. It is the element type of the SWIGShapeCandidate
 * lists that ShapeResult returns. delete() frees the native object only when this handle owns it,
 * then zeroes the address.
 */
package com.evtatec.atk.ui;

public class ShapeCandidate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ShapeCandidate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeCandidate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKSharedUIJNI.delete_ShapeCandidate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates an owned native candidate from a label and a selected flag.
   */
  public ShapeCandidate(String _label, boolean _selected) {
    this(ATKSharedUIJNI.new_ShapeCandidate(_label, _selected), true);
  }

  public void setLabel(String value) {
    ATKSharedUIJNI.ShapeCandidate_label_set(swigCPtr, this, value);
  }

  public String getLabel() {
    return ATKSharedUIJNI.ShapeCandidate_label_get(swigCPtr, this);
  }

  public void setSelected(boolean value) {
    ATKSharedUIJNI.ShapeCandidate_selected_set(swigCPtr, this, value);
  }

  public boolean getSelected() {
    return ATKSharedUIJNI.ShapeCandidate_selected_get(swigCPtr, this);
  }

}
