/*
 * Wraps a second native configuration object, built from a DiagramConfig, that exposes a small set
 * of settings: the beautification mode, flags for automatic beautification, recognition and
 * connection, and the dynamic guide. Its lifetime follows the same pattern as DiagramConfig, with
 * delete() freeing owned native memory at most once.
 */
package com.evtatec.atk.diagram;

public class DiagramConfiguration {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  /**
   * Create a new DiagramConfiguration
   */
  public DiagramConfiguration(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DiagramConfiguration obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKDiagramJNI.delete_DiagramConfiguration(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the config's address, or 0 when config is null, together with config itself to the
   * native constructor, and owns the result.
   */
  public DiagramConfiguration(DiagramConfig config) {
    this(ATKDiagramJNI.new_DiagramConfiguration(DiagramConfig.getCPtr(config), config), true);
  }

  public int beautificationMode() {
    return ATKDiagramJNI.DiagramConfiguration_beautificationMode(swigCPtr, this);
  }

  public void setBeautificationMode(int mode) {
    ATKDiagramJNI.DiagramConfiguration_setBeautificationMode(swigCPtr, this, mode);
  }

  /**
   * Names differ from DiagramConfig, for example beautificationAuto here against
   * autoBeautification there.
   */
  public boolean beautificationAuto() {
    return ATKDiagramJNI.DiagramConfiguration_beautificationAuto(swigCPtr, this);
  }

  public void setBeautificationAuto(boolean value) {
    ATKDiagramJNI.DiagramConfiguration_setBeautificationAuto(swigCPtr, this, value);
  }

  public boolean recognitionAuto() {
    return ATKDiagramJNI.DiagramConfiguration_recognitionAuto(swigCPtr, this);
  }

  public void setRecognitionAuto(boolean value) {
    ATKDiagramJNI.DiagramConfiguration_setRecognitionAuto(swigCPtr, this, value);
  }

  public boolean connectionAuto() {
    return ATKDiagramJNI.DiagramConfiguration_connectionAuto(swigCPtr, this);
  }

  public void setConnectionAuto(boolean value) {
    ATKDiagramJNI.DiagramConfiguration_setConnectionAuto(swigCPtr, this, value);
  }

  public int dynamicGuide() {
    return ATKDiagramJNI.DiagramConfiguration_dynamicGuide(swigCPtr, this);
  }

  public void setDynamicGuide(int value) {
    ATKDiagramJNI.DiagramConfiguration_setDynamicGuide(swigCPtr, this, value);
  }

}
