/*
 * Forwards pen input and drawing settings to a native tool through its handle. A page is attached
 * with setPage, and brush, width, colour and smoothing are set separately. Pen points arrive as
 * pt3 values through penDown, penMove and penUp, while penAbort takes no point. Nothing in these
 * wrappers checks the order of pen calls or that a page was set first.
 */
package com.evtatec.atk.styluscore;

/** Interacting with the drawing */
public class Tool {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Tool(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Tool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Tool(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int type() {
    return styluscoreJNI.Tool_type(swigCPtr, this);
  }

  public void setPage(Page page) {
    styluscoreJNI.Tool_setPage(swigCPtr, this, Page.getCPtr(page), page);
  }

  public void configureRenderer() {
    styluscoreJNI.Tool_configureRenderer(swigCPtr, this);
  }

  public void penDown(pt3 pt) {
    // A null point is passed as handle 0, as in penMove and penUp.
    styluscoreJNI.Tool_penDown(swigCPtr, this, pt3.getCPtr(pt), pt);
  }

  public void penMove(pt3 pt) {
    styluscoreJNI.Tool_penMove(swigCPtr, this, pt3.getCPtr(pt), pt);
  }

  public void penUp(pt3 pt) {
    styluscoreJNI.Tool_penUp(swigCPtr, this, pt3.getCPtr(pt), pt);
  }

  public void penAbort() {
    styluscoreJNI.Tool_penAbort(swigCPtr, this);
  }

  public void setParameterizedBrush(ParameterizedBrush brush) {
    styluscoreJNI.Tool_setParameterizedBrush(swigCPtr, this, ParameterizedBrush.getCPtr(brush), brush);
  }

  public void setWidth(float width) {
    styluscoreJNI.Tool_setWidth(swigCPtr, this, width);
  }

  public void setColor(Color color) {
    styluscoreJNI.Tool_setColor(swigCPtr, this, Color.getCPtr(color), color);
  }

  public void setSmoothingType(int smoothingType) {
    // smoothingType is passed as a raw int with no check on the Java side.
    styluscoreJNI.Tool_setSmoothingType(swigCPtr, this, smoothingType);
  }

}
