/*
 * Wraps a native diagram component reached through a raw pointer, forwarding each call with that
 * pointer and the wrapper itself to ATKDiagramJNI. A component is built from a Page, given a view
 * transform, renderer, smart guide and listeners, fed strokes, and then asked to recognize,
 * beautify, typeset or export its content. The native object is freed at most once, by delete()
 * called explicitly or from finalize; after that the pointer is 0 and later calls pass 0 to the
 * native layer.
 */
package com.evtatec.atk.diagram;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.ui.ITypesetListener;
import com.evtatec.atk.ui.SmartGuideComponent;

import java.util.List;

public class DiagramComponent {
  /**
   * Address of the native object; it becomes 0 once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object.
   */
  private transient boolean swigCMemOwn;

  public DiagramComponent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object's address to native calls; a null wrapper maps to address
   * 0.
   */
  public static long getCPtr(DiagramComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Garbage collection falls back to delete(), so an owning wrapper that was never released still
   * frees its native object, though at an unpredictable time.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete() racing finalize cannot free the same pointer twice;
   * ownership is cleared before the native delete, and a non-owning wrapper only forgets its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKDiagramJNI.delete_DiagramComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DiagramComponent(Page page) {
    // The wrapper owns the native object it creates here (true), so its delete() will free it.
    this(ATKDiagramJNI.new_DiagramComponent(Page.getCPtr(page), page), true);
  }

  /**
   * Like every forwarding method, this passes the wrapper along with the pointer, so the wrapper
   * stays reachable and finalize cannot free the native object while the call runs.
   */
  public void initializeComponent() {
    ATKDiagramJNI.DiagramComponent_initializeComponent(swigCPtr, this);
  }

  public boolean configure(String bundleName, String configurationName, String subConfigurationPath) {
    return ATKDiagramJNI.DiagramComponent_configure(swigCPtr, this, bundleName, configurationName, subConfigurationPath);
  }

  public void clear() {
    ATKDiagramJNI.DiagramComponent_clear(swigCPtr, this);
  }

  public void clearSelection() {
    ATKDiagramJNI.DiagramComponent_clearSelection(swigCPtr, this);
  }

  public void undo() {
    ATKDiagramJNI.DiagramComponent_undo(swigCPtr, this);
  }

  public void redo() {
    ATKDiagramJNI.DiagramComponent_redo(swigCPtr, this);
  }

  public boolean empty() {
    return ATKDiagramJNI.DiagramComponent_empty(swigCPtr, this);
  }

  public boolean hasSelection() {
    return ATKDiagramJNI.DiagramComponent_hasSelection(swigCPtr, this);
  }

  public void beautify() {
    ATKDiagramJNI.DiagramComponent_beautify(swigCPtr, this);
  }

  public void beautifySelection() {
    ATKDiagramJNI.DiagramComponent_beautifySelection(swigCPtr, this);
  }

  public void recognize() {
    ATKDiagramJNI.DiagramComponent_recognize(swigCPtr, this);
  }

  public DiagramConfiguration diagramConfiguration() {
    long cPtr = ATKDiagramJNI.DiagramComponent_diagramConfiguration(swigCPtr, this);
    // A 0 result becomes null; otherwise the returned wrapper owns its native configuration and
    // frees it through its own delete().
    return (cPtr == 0) ? null : new DiagramConfiguration(cPtr, true);
  }

  public void setViewTransform(ViewTransform viewTransform) {
    ATKDiagramJNI.DiagramComponent_setViewTransform(swigCPtr, this, ViewTransform.getCPtr(viewTransform), viewTransform);
  }

  public void setRenderer(Renderer renderer) {
    ATKDiagramJNI.DiagramComponent_setRenderer(swigCPtr, this, Renderer.getCPtr(renderer), renderer);
  }

  public void setSmartGuideComponent(SmartGuideComponent smartGuideComponent) {
    ATKDiagramJNI.DiagramComponent_setSmartGuideComponent(swigCPtr, this, SmartGuideComponent.getCPtr(smartGuideComponent), smartGuideComponent);
  }

  public void setTypesetListener(ITypesetListener typesetListener) {
    ATKDiagramJNI.DiagramComponent_setTypesetListener(swigCPtr, this, typesetListener);
  }

  public void setEventListener(IDiagramEventListener eventListener) {
    ATKDiagramJNI.DiagramComponent_setEventListener(swigCPtr, this, eventListener);
  }

  public void addStroke(List<CaptureInfo> points) {
    // The Java list is first turned into a SWIG vector wrapper, and only that wrapper's pointer
    // reaches the native stroke call.
    SWIGVectorCaptureInfo points_temp = new SWIGVectorCaptureInfo(points);
    ATKDiagramJNI.DiagramComponent_addStroke(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(points_temp), points_temp);
  }

  public void validateStyleSheet() {
    ATKDiagramJNI.DiagramComponent_validateStyleSheet(swigCPtr, this);
  }

  public String exportAsSVG() {
    return ATKDiagramJNI.DiagramComponent_exportAsSVG(swigCPtr, this);
  }

  public String exportAsGraphML() {
    return ATKDiagramJNI.DiagramComponent_exportAsGraphML(swigCPtr, this);
  }

  public void typesetText(String prompterId) {
    ATKDiagramJNI.DiagramComponent_typesetText(swigCPtr, this, prompterId);
  }

  public void typesetShape(String prompterId, Selection selection) {
    ATKDiagramJNI.DiagramComponent_typesetShape(swigCPtr, this, prompterId, Selection.getCPtr(selection), selection);
  }

  public void typesetActiveArea(String prompterId) {
    ATKDiagramJNI.DiagramComponent_typesetActiveArea(swigCPtr, this, prompterId);
  }

  public SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t copy(String prompterId) {
    // The returned map wrapper is created with ownership true, so the caller's wrapper is the one
    // that frees the native map.
    return new SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t(ATKDiagramJNI.DiagramComponent_copy(swigCPtr, this, prompterId), true);
  }

  public void changeStyle(String prompterId, int props) {
    ATKDiagramJNI.DiagramComponent_changeStyle(swigCPtr, this, prompterId, props);
  }

  public void deleteBox(String prompterId) {
    ATKDiagramJNI.DiagramComponent_deleteBox(swigCPtr, this, prompterId);
  }

  public void changeTextCandidate(String prompterId, CandidateInfo candidate, int selectedCandidateIndex) {
    ATKDiagramJNI.DiagramComponent_changeTextCandidate(swigCPtr, this, prompterId, CandidateInfo.getCPtr(candidate), candidate, selectedCandidateIndex);
  }

  public void changeShapeCandidate(String prompterId, Selection selection, int selectedCandidateIndex) {
    ATKDiagramJNI.DiagramComponent_changeShapeCandidate(swigCPtr, this, prompterId, Selection.getCPtr(selection), selection, selectedCandidateIndex);
  }

  public void changeAnalyzerType(String prompterId, Selection selection, ContentFieldType contentFieldType) {
    // The enum crosses as its integer swigValue, so a null contentFieldType throws
    // NullPointerException before any native call.
    ATKDiagramJNI.DiagramComponent_changeAnalyzerType(swigCPtr, this, prompterId, Selection.getCPtr(selection), selection, contentFieldType.swigValue());
  }

  public SWIGTYPE_p_std__pairT_std__u16string_bool_t getOptionValue(String iBoxId, int optionId) {
    // Like copy, the result wraps a native pair that the returned object owns and must free.
    return new SWIGTYPE_p_std__pairT_std__u16string_bool_t(ATKDiagramJNI.DiagramComponent_getOptionValue(swigCPtr, this, iBoxId, optionId), true);
  }

  public boolean setValueForOption(String callToken, String value, int optionKey) {
    return ATKDiagramJNI.DiagramComponent_setValueForOption(swigCPtr, this, callToken, value, optionKey);
  }

}
