/*
 * Wraps a native renderer delegate as a subclass of IRendererDelegate. The subclass keeps its own
 * native pointer, and the superclass receives an upcast pointer.
 */
package com.evtatec.atk.styluscore;

public class ComponentRendererDelegate extends IRendererDelegate {
  private long swigCPtr;

  protected ComponentRendererDelegate(long cPtr, boolean cMemoryOwn) {
    // The superclass needs the base-typed address from the upcast, while this class keeps cPtr for
    // its own native calls.
    super(styluscoreJNI.ComponentRendererDelegate_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ComponentRendererDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the subclass object through its own native deleter, clearing the inherited swigCMemOwn
   * first, and then lets the superclass zero its pointer.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ComponentRendererDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ComponentRendererDelegate() {
    this(styluscoreJNI.new_ComponentRendererDelegate__SWIG_0(), true);
  }

  public ComponentRendererDelegate(ComponentRendererDelegate other) {
    this(styluscoreJNI.new_ComponentRendererDelegate__SWIG_1(ComponentRendererDelegate.getCPtr(other), other), true);
  }

}
