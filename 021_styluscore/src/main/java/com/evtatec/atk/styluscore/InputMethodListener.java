/*
 * Listener for input method events where each callback forwards to a native listener object held
 * by its address. Every callback sends the listener's own address and the InputMethod's address.
 * Depending on the event, it also sends a point (InkLocation), a stretch of ink (InkRange) or
 * plain int values. The native object is released by delete(), which finalize() also calls, and
 * only when this wrapper owns it. After release the stored address is 0.
 */
package com.evtatec.atk.styluscore;

public class InputMethodListener {
  /**
   * Address of the native listener; 0 means none is attached or it has already been released.
   */
  private long swigCPtr;
  /**
   * True when this wrapper must free the native listener. Both public constructors set it to true;
   * the protected constructor takes it from the caller.
   */
  protected boolean swigCMemOwn;
  
  protected InputMethodListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to 0, so a null argument reaches the native side as address 0 instead of
   * throwing here.
   */
  protected static long getCPtr(InputMethodListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent. Ownership is cleared before the native delete, so a second call,
   * explicit or from finalize(), cannot free the same object again. A non-owning wrapper only
   * forgets its address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InputMethodListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * error carries the native configuration result as a plain int, unchanged.
   */
  public void configured(InputMethod im, int error) {
    styluscoreJNI.InputMethodListener_configured(swigCPtr, this, InputMethod.getCPtr(im), im, error);
  }
  
  public void spaceGesture(InputMethod im) {
    styluscoreJNI.InputMethodListener_spaceGesture(swigCPtr, this, InputMethod.getCPtr(im), im);
  }
  
  public void backspaceGesture(InputMethod im) {
    styluscoreJNI.InputMethodListener_backspaceGesture(swigCPtr, this, InputMethod.getCPtr(im), im);
  }
  
  /**
   * The point-style gestures (return, single tap, insert and join) forward an InkLocation by
   * address; a null location is sent as 0.
   */
  public void returnGesture(InputMethod im, InkLocation at) {
    styluscoreJNI.InputMethodListener_returnGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkLocation.getCPtr(at), at);
  }
  
  public void singleTapGesture(InputMethod im, InkLocation at) {
    styluscoreJNI.InputMethodListener_singleTapGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkLocation.getCPtr(at), at);
  }
  
  public void insertGesture(InputMethod im, InkLocation at) {
    styluscoreJNI.InputMethodListener_insertGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkLocation.getCPtr(at), at);
  }
  
  public void joinGesture(InputMethod im, InkLocation at) {
    styluscoreJNI.InputMethodListener_joinGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkLocation.getCPtr(at), at);
  }
  
  /**
   * The range-style gestures from here through lengthGesture forward an InkRange by address in the
   * same way, with null sent as 0.
   */
  public void eraseGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_eraseGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void overwriteGesture(InputMethod im, InkRange points) {
    styluscoreJNI.InputMethodListener_overwriteGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(points), points);
  }
  
  public void selectionGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_selectionGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void underlineGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_underlineGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void junctionGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_junctionGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void perpendicularGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_perpendicularGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void angleGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_angleGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void parallelGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_parallelGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  public void lengthGesture(InputMethod im, InkRange range) {
    styluscoreJNI.InputMethodListener_lengthGesture(swigCPtr, this, InputMethod.getCPtr(im), im, InkRange.getCPtr(range), range);
  }
  
  /**
   * amountDone and amountTodo are passed through unchanged; nothing here checks how they relate.
   */
  public void progress(InputMethod im, int amountDone, int amountTodo) {
    styluscoreJNI.InputMethodListener_progress(swigCPtr, this, InputMethod.getCPtr(im), im, amountDone, amountTodo);
  }
  
  public void update(InputMethod im) {
    styluscoreJNI.InputMethodListener_update(swigCPtr, this, InputMethod.getCPtr(im), im);
  }
  
  public void flowSync(InputMethod im, int value) {
    styluscoreJNI.InputMethodListener_flowSync(swigCPtr, this, InputMethod.getCPtr(im), im, value);
  }
  
  /**
   * Creates a new native listener that this wrapper owns.
   */
  public InputMethodListener() {
    this(styluscoreJNI.new_InputMethodListener__SWIG_0(), true);
  }
  
  /**
   * Asks the native side for a copy of o and owns the returned object. o keeps its own native
   * object and its ownership flag.
   */
  public InputMethodListener(InputMethodListener o) {
    this(styluscoreJNI.new_InputMethodListener__SWIG_1(getCPtr(o), o), true);
  }
  
}
