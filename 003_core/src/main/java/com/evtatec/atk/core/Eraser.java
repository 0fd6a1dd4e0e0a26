/*
 * Wraps a native eraser as a Selector subclass, adding erase mode and pen-up handling. Eraser
 * keeps its own native address, and the Selector part holds an address converted to the base type.
 * delete frees the object through the Eraser path and then lets the superclass clear its own
 * address.
 */
package com.evtatec.atk.core;

public class Eraser extends Selector {
  private transient long swigCPtr;
  
  public Eraser(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address converted to the Selector type, which need not equal
    // cPtr, so each level stores its own address.
    super(ATKCoreJNI.Eraser_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Eraser obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * swigCMemOwn is the inherited Selector field. Clearing it before super.delete means the base
   * wrapper only zeroes its address and does not free the same object a second time.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Eraser(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  public Eraser(Layout erasableLayout, ViewTransform viewTransform, Renderer renderer) {
    // Each constructor overload calls a different native constructor with the arguments given.
    this(ATKCoreJNI.new_Eraser__SWIG_0(Layout.getCPtr(erasableLayout), erasableLayout, ViewTransform.getCPtr(viewTransform), viewTransform, Renderer.getCPtr(renderer), renderer), true);
  }

  public Eraser(Layout erasableLayout, ViewTransform viewTransform) {
    this(ATKCoreJNI.new_Eraser__SWIG_1(Layout.getCPtr(erasableLayout), erasableLayout, ViewTransform.getCPtr(viewTransform), viewTransform), true);
  }

  public Eraser(Layout erasableLayout) {
    this(ATKCoreJNI.new_Eraser__SWIG_2(Layout.getCPtr(erasableLayout), erasableLayout), true);
  }

  public Tool.Kind getType() {
    return Tool.Kind.swigToEnum(ATKCoreJNI.Eraser_getType(swigCPtr, this));
  }

  public boolean penUp(CaptureInfo captureInfo) {
    return ATKCoreJNI.Eraser_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public void setEraserMode(Mode aMode) {
    // The mode crosses as its integer value, and a null mode throws NullPointerException.
    ATKCoreJNI.Eraser_setEraserMode(swigCPtr, this, aMode.swigValue());
  }

  public Mode getEraserMode() {
    return Mode.swigToEnum(ATKCoreJNI.Eraser_getEraserMode(swigCPtr, this));
  }

  public enum Mode {
    FIX(0),
    VARIABLE(1);

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Looks the value up at the array index first: 1 finds VARIABLE at index 1. Otherwise it scans
     * all constants, and an unknown value throws IllegalArgumentException.
     */
    public static Mode swigToEnum(int swigValue) {
      Mode[] swigValues = Mode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Mode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Mode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Mode() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Mode(int swigValue) {
      this.swigValue = swigValue;
      // Sets the counter to one past this value, so a later constant without a value would
      // continue from here.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Mode(Mode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
