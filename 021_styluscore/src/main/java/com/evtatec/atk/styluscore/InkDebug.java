/*
 * Wraps a native debug logger derived from Log, built from an int or by copying another InkDebug.
 * It keeps the derived native address and releases it before the base wrapper's own delete runs.
 */
package com.evtatec.atk.styluscore;

public class InkDebug extends Log {
  private long swigCPtr;

  protected InkDebug(long cPtr, boolean cMemoryOwn) {
    super(styluscoreJNI.InkDebug_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InkDebug obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The ownership flag is inherited from Log and is cleared here before super.delete, so the
      // base class sees it already cleared.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_InkDebug(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public InkDebug(int intLp) {
    this(styluscoreJNI.new_InkDebug__SWIG_0(intLp), true);
  }

  public InkDebug(InkDebug log) {
    this(styluscoreJNI.new_InkDebug__SWIG_1(InkDebug.getCPtr(log), log), true);
  }

}
