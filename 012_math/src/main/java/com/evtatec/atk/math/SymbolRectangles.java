/*
 * Java handle to a native record holding a label, one label rectangle and a list of
 * sub-rectangles; every accessor forwards the stored address to a native call. Ownership is
 * tracked by swigCMemOwn: only an owning handle frees the native object, and it does so at most
 * once, through delete or finalization.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.SWIGRectangleList;

import java.util.List;

/**
 * Used to store a label and its rectangles.<br>
 * The label is accessed through getLabel(), its rectangles through getLabelRectangle() and getSubRectangles().
 */
public class SymbolRectangles {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public SymbolRectangles(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(SymbolRectangles obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Clearing the flag before the native delete and zeroing the address afterwards make repeated
    // calls, including a later finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKMathJNI.delete_SymbolRectangles(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setLabel(String value) {
    ATKMathJNI.SymbolRectangles_label_set(swigCPtr, this, value);
  }

  public String getLabel() {
    return ATKMathJNI.SymbolRectangles_label_get(swigCPtr, this);
  }

  public void setLabelRectangle(Rectangle value) {
    ATKMathJNI.SymbolRectangles_labelRectangle_set(swigCPtr, this, Rectangle.getCPtr(value), value);
  }

  public Rectangle getLabelRectangle() {
    long cPtr = ATKMathJNI.SymbolRectangles_labelRectangle_get(swigCPtr, this);
    // The rectangle is built as non-owning, so dropping it frees nothing native.
    return (cPtr == 0) ? null : new Rectangle(cPtr, false);
  }

  public List<Rectangle> getSubRectangles() {
    return new SWIGRectangleList(ATKMathJNI.SymbolRectangles_getSubRectangles(swigCPtr, this), true);
  }

  public void setSubRectangles(List<Rectangle> rectangles) {
    // Copies the Java list into a temporary native-backed list so its address can be passed.
    SWIGRectangleList rectangles_temp = new SWIGRectangleList(rectangles);
    ATKMathJNI.SymbolRectangles_setSubRectangles(swigCPtr, this, SWIGRectangleList.getCPtr(rectangles_temp), rectangles_temp);
  }

  public SymbolRectangles() {
    this(ATKMathJNI.new_SymbolRectangles(), true);
  }

}
