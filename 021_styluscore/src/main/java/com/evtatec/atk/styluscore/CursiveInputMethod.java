/*
 * Wraps a native cursive input method as a subclass of InputMethod. It holds a subclass pointer
 * here and passes an upcast pointer to the parent wrapper.
 */
package com.evtatec.atk.styluscore;

public class CursiveInputMethod extends InputMethod {
  private long swigCPtr;

  protected CursiveInputMethod(long cPtr, boolean cMemoryOwn) {
    super(styluscoreJNI.CursiveInputMethod_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CursiveInputMethod obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the subclass object first, with the inherited ownership flag cleared, and then lets
   * InputMethod clear its own pointer.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_CursiveInputMethod(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CursiveInputMethod() {
    this(styluscoreJNI.new_CursiveInputMethod__SWIG_0(), true);
  }

  /**
   * The name is encoded with the platform default charset by getBytes(). A null name throws
   * NullPointerException before any native call is made.
   */
  public CursiveInputMethod(String aName) {
    this(styluscoreJNI.new_CursiveInputMethod__SWIG_1(aName.getBytes()), true);
  }

  public CursiveInputMethod(CursiveInputMethod other) {
    this(styluscoreJNI.new_CursiveInputMethod__SWIG_2(CursiveInputMethod.getCPtr(other), other), true);
  }

}
