package com.evtatec.atk.core;

/**
 * Keeps its own SmartPen pointer for SmartPen calls. Pen holds the upcast base pointer.
 */
public class SmartPen extends Pen {
  private transient long swigCPtr;

  public SmartPen(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.SmartPen_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(SmartPen obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_SmartPen(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public SmartPen(Layout layout, Content content, GestureProcessor gestureProcessor) {
    this(ATKCoreJNI.new_SmartPen__SWIG_2(Layout.getCPtr(layout), layout, Content.getCPtr(content), content, GestureProcessor.getCPtr(gestureProcessor), gestureProcessor), true);
  }

  /**
   * The processor the pen was built with; the pen does not hand over its ownership.
   */
  public GestureProcessor gestureProcessor() {
    return new GestureProcessor(ATKCoreJNI.SmartPen_gestureProcessor(swigCPtr, this), false);
  }

}
