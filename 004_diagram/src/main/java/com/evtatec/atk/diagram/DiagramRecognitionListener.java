/*
 * Wraps a native content listener that receives configuration, recognition, update and error
 * notifications for a diagram. It can be created from a DiagramComponent or from an opaque native
 * Diagram handle. Unlike the tool wrappers, it keeps its own ownership flag and has no base class
 * to release.
 */
package com.evtatec.atk.diagram;

import com.evtatec.atk.core.ActiveArea;
import com.evtatec.atk.core.Page;

public class DiagramRecognitionListener implements com.evtatec.atk.core.IContentListener {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native listener in delete.
   */
  protected transient boolean swigCMemOwn;

  public DiagramRecognitionListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiagramRecognitionListener obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before freeing, so only the first delete or finalize releases native
    // memory.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKDiagramJNI.delete_DiagramRecognitionListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DiagramRecognitionListener(DiagramComponent component) {
    // Builds a listener bound to a component; the wrapper owns the result.
    this(ATKDiagramJNI.new_DiagramRecognitionListener__SWIG_0(DiagramComponent.getCPtr(component), component), true);
  }

  public DiagramRecognitionListener(SWIGTYPE_p_atk__diagram__Diagram diagramEngine) {
    // Only the raw handle is passed here, with no Java object beside it.
    this(ATKDiagramJNI.new_DiagramRecognitionListener__SWIG_1(SWIGTYPE_p_atk__diagram__Diagram.getCPtr(diagramEngine)), true);
  }

  public void configurationStart(com.evtatec.atk.core.Content content, String name) {
    ATKDiagramJNI.DiagramRecognitionListener_configurationStart(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, name);
  }

  public void configurationEnd(com.evtatec.atk.core.Content content, String name) {
    ATKDiagramJNI.DiagramRecognitionListener_configurationEnd(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, name);
  }

  public void recognitionStart(com.evtatec.atk.core.Content content, String name) {
    // The recognitionStart and recognitionEnd overloads for a name, an ActiveArea and a Page each
    // map to a separate native entry point, distinguished by the SWIG_0, SWIG_1 and SWIG_2
    // suffixes.
    ATKDiagramJNI.DiagramRecognitionListener_recognitionStart__SWIG_0(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, name);
  }

  public void recognitionEnd(com.evtatec.atk.core.Content content, String name) {
    ATKDiagramJNI.DiagramRecognitionListener_recognitionEnd__SWIG_0(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, name);
  }

  public void recognitionStart(com.evtatec.atk.core.Content content, ActiveArea area) {
    ATKDiagramJNI.DiagramRecognitionListener_recognitionStart__SWIG_1(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, com.evtatec.atk.core.ActiveArea.getCPtr(area), area);
  }

  public void recognitionEnd(com.evtatec.atk.core.Content content, ActiveArea area) {
    ATKDiagramJNI.DiagramRecognitionListener_recognitionEnd__SWIG_1(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, com.evtatec.atk.core.ActiveArea.getCPtr(area), area);
  }

  public void recognitionStart(com.evtatec.atk.core.Content content, Page page) {
    ATKDiagramJNI.DiagramRecognitionListener_recognitionStart__SWIG_2(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, com.evtatec.atk.core.Page.getCPtr(page), page);
  }

  public void recognitionEnd(com.evtatec.atk.core.Content content, Page page) {
    ATKDiagramJNI.DiagramRecognitionListener_recognitionEnd__SWIG_2(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, com.evtatec.atk.core.Page.getCPtr(page), page);
  }

  public void recognitionUpdate(com.evtatec.atk.core.Content content, String name, com.evtatec.atk.core.ContentFieldType type) {
    // The field type is sent as its integer swigValue, so a null type throws NullPointerException
    // before any native call.
    ATKDiagramJNI.DiagramRecognitionListener_recognitionUpdate(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, name, type.swigValue());
  }

  public void onError(com.evtatec.atk.core.Content content, String blockId, int err) {
    ATKDiagramJNI.DiagramRecognitionListener_onError(swigCPtr, this, com.evtatec.atk.core.Content.getCPtr(content), content, blockId, err);
  }

}
