/*
 * Input method subclass that keeps two native addresses. The upcast base address goes to
 * InputMethod, and its own derived address is used for deletion.
 */
package com.evtatec.atk.styluscore;

public class IsolatedInputMethod extends InputMethod {
  private long swigCPtr;
  
  protected IsolatedInputMethod(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted to the base type, while this class stores the
    // original one.
    super(styluscoreJNI.IsolatedInputMethod_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(IsolatedInputMethod obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees the derived object first and clears the inherited ownership flag. super.delete() then
   * only zeroes the base address instead of freeing again.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_IsolatedInputMethod(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public IsolatedInputMethod() {
    this(styluscoreJNI.new_IsolatedInputMethod__SWIG_0(), true);
  }
  
  public IsolatedInputMethod(String name) {
    // name is encoded with the platform default charset; a null name throws NullPointerException.
    this(styluscoreJNI.new_IsolatedInputMethod__SWIG_1(name.getBytes()), true);
  }
  
  public IsolatedInputMethod(IsolatedInputMethod o) {
    this(styluscoreJNI.new_IsolatedInputMethod__SWIG_2(getCPtr(o), o), true);
  }
  
}
