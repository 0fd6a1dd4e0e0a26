/*
 * Wraps a native component-listener object that is reached through styluscoreJNI. Each call passes
 * the stored native pointer together with this Java object. The class tracks whether it owns the
 * native object, so that delete() or finalization frees it at most once.
 */
package com.evtatec.atk.styluscore;

public class ComponentListener {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete() frees the native object; pass false for pointers whose
   * owner lives elsewhere.
   */
  protected ComponentListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to pointer 0, so native code receives a null pointer instead of Java
   * throwing.
   */
  protected static long getCPtr(ComponentListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed afterward, so a second
   * call or a later finalize() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ComponentListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ComponentListener() {
    this(styluscoreJNI.new_ComponentListener__SWIG_0(), true);
  }

  public void configured(Component aComponent, int anError) {
    styluscoreJNI.ComponentListener_configured(swigCPtr, this, Component.getCPtr(aComponent), aComponent, anError);
  }

  public void update(Component aComponent) {
    styluscoreJNI.ComponentListener_update(swigCPtr, this, Component.getCPtr(aComponent), aComponent);
  }

  /**
   * Builds a new native copy of other, and this wrapper owns that copy.
   */
  public ComponentListener(ComponentListener other) {
    this(styluscoreJNI.new_ComponentListener__SWIG_1(ComponentListener.getCPtr(other), other), true);
  }

}
