/*
 * Wraps one native geometry component bound to a page and forwards pen input, value and label
 * edits, undo/redo, recording, playback and selection requests to it through ATKGeomJNI. The
 * wrapper holds the native address and an ownership flag. delete() frees an owned native object
 * once, and finalize() does the same when delete() was never called. After delete() the address is
 * 0, and later calls pass that 0 to native code. Calls taking a page, renderer, parameters,
 * capture info or listener pass both the address and the wrapper object.
 */
package com.evtatec.atk.geom;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.SWIGVectorCaptureInfo;
import com.evtatec.atk.core.Selection;

public class GeometryComponent {
  /**
   * Native object address; 0 once deleted.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for freeing the native object.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing address; cMemoryOwn true makes delete() free it.
   */
  public GeometryComponent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null wrapper maps to address 0 instead of throwing.
   */
  public static long getCPtr(GeometryComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the collector reclaims a wrapper that was never deleted explicitly.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the ownership flag is cleared before the native free, so a second call,
   * including the finalizer after an explicit delete(), finds address 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKGeomJNI.delete_GeometryComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The new native component is owned by this wrapper; the page object is passed along with its
   * address.
   */
  public GeometryComponent(Page page) {
    this(ATKGeomJNI.new_GeometryComponent(Page.getCPtr(page), page), true);
  }

  public void init() {
    ATKGeomJNI.GeometryComponent_init(swigCPtr, this);
  }

  public void setRenderer(Renderer pageRenderer) {
    ATKGeomJNI.GeometryComponent_setRenderer(swigCPtr, this, Renderer.getCPtr(pageRenderer), pageRenderer);
  }

  public void setResDir(String resDir) {
    ATKGeomJNI.GeometryComponent_setResDir(swigCPtr, this, resDir);
  }

  public String getResDir() {
    return ATKGeomJNI.GeometryComponent_getResDir(swigCPtr, this);
  }

  public static String CONTENT_FIELD() {
    return ATKGeomJNI.GeometryComponent_CONTENT_FIELD();
  }

  public static String DEFAULT_ACTIVE_AREA() {
    return ATKGeomJNI.GeometryComponent_DEFAULT_ACTIVE_AREA();
  }

  public void setParameters(GeometryParameters params) {
    ATKGeomJNI.GeometryComponent_setParameters(swigCPtr, this, GeometryParameters.getCPtr(params), params);
  }

  /**
   * The returned wrapper is marked as owner of the address it receives, so deleting it, or its
   * finalization, frees that native parameters object.
   */
  public GeometryParameters parameters() {
    return new GeometryParameters(ATKGeomJNI.GeometryComponent_parameters(swigCPtr, this), true);
  }

  public void penDown(CaptureInfo captureInfo) {
    ATKGeomJNI.GeometryComponent_penDown(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public void penUp(CaptureInfo captureInfo) {
    ATKGeomJNI.GeometryComponent_penUp(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  public void penMove(CaptureInfo captureInfo) {
    ATKGeomJNI.GeometryComponent_penMove__SWIG_0(swigCPtr, this, CaptureInfo.getCPtr(captureInfo), captureInfo);
  }

  /**
   * Each call builds a new SWIGVectorCaptureInfo from the list and passes its address in a single
   * batch call.
   */
  public void penMove(java.util.List<CaptureInfo> captureInfos) {
    SWIGVectorCaptureInfo captureInfos_temp = new SWIGVectorCaptureInfo(captureInfos);
    ATKGeomJNI.GeometryComponent_penMove__SWIG_1(swigCPtr, this, SWIGVectorCaptureInfo.getCPtr(captureInfos_temp), captureInfos_temp);
  }

  public void penAbort() {
    ATKGeomJNI.GeometryComponent_penAbort(swigCPtr, this);
  }

  public void updateScaleView(SWIGTYPE_p_atk__geometry__Transform tr) {
    ATKGeomJNI.GeometryComponent_updateScaleView(swigCPtr, this, SWIGTYPE_p_atk__geometry__Transform.getCPtr(tr));
  }

  public void setValue(long uniqueId, float value) {
    ATKGeomJNI.GeometryComponent_setValue(swigCPtr, this, uniqueId, value);
  }

  public void setLabel(long uniqueId, String label) {
    ATKGeomJNI.GeometryComponent_setLabel(swigCPtr, this, uniqueId, label);
  }

  public void setListener(IGeometryListener listener) {
    ATKGeomJNI.GeometryComponent_setListener(swigCPtr, this, listener);
  }

  public void clear(boolean allowUndo) {
    ATKGeomJNI.GeometryComponent_clear__SWIG_0(swigCPtr, this, allowUndo);
  }

  public void clear() {
    ATKGeomJNI.GeometryComponent_clear__SWIG_1(swigCPtr, this);
  }

  public void undo() {
    ATKGeomJNI.GeometryComponent_undo(swigCPtr, this);
  }

  public void redo() {
    ATKGeomJNI.GeometryComponent_redo(swigCPtr, this);
  }

  public boolean canUndo() {
    return ATKGeomJNI.GeometryComponent_canUndo(swigCPtr, this);
  }

  public boolean canRedo() {
    return ATKGeomJNI.GeometryComponent_canRedo(swigCPtr, this);
  }

  public boolean isEmpty() {
    return ATKGeomJNI.GeometryComponent_isEmpty(swigCPtr, this);
  }

  public void sync() {
    ATKGeomJNI.GeometryComponent_sync(swigCPtr, this);
  }

  /**
   * getBytes() uses the platform default charset, and a null path throws NullPointerException
   * before any native call.
   */
  public void startRecord(String path) {
    ATKGeomJNI.GeometryComponent_startRecord(swigCPtr, this, path.getBytes());
  }

  public void startPlay(String path) {
    ATKGeomJNI.GeometryComponent_startPlay(swigCPtr, this, path.getBytes());
  }

  public void buildSelections() {
    ATKGeomJNI.GeometryComponent_buildSelections(swigCPtr, this);
  }

  /**
   * Sends the enum's integer value; the returned Selection wrapper is marked as owner of its
   * native object.
   */
  public Selection getSelection(GeometryComponent.GeometrySelectionType selectionType) {
    return new Selection(ATKGeomJNI.GeometryComponent_getSelection(swigCPtr, this, selectionType.swigValue()), true);
  }

  /**
   * None of the constants gives an explicit value, so they take 0 to 3 in declaration order from
   * the SwigNext counter.
   */
  public enum GeometrySelectionType {
    Primitive,
    NewImplicit,
    Implicit,
    Explicit;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first, accepting it only if the constant there carries the
     * same value, then scans every constant; for example, 2 returns Implicit and 7 throws
     * IllegalArgumentException.
     */
    public static GeometryComponent.GeometrySelectionType swigToEnum(int swigValue) {
      GeometryComponent.GeometrySelectionType[] swigValues = GeometryComponent.GeometrySelectionType.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (GeometryComponent.GeometrySelectionType swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + GeometryComponent.GeometrySelectionType.class + " with value " + swigValue);
    }

    private GeometrySelectionType() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Explicit-value form; it also moves the counter so that later implicit constants continue
     * from value+1.
     */
    private GeometrySelectionType(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Takes another constant's value and continues the counter after it.
     */
    private GeometrySelectionType(GeometryComponent.GeometrySelectionType swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because enum constructors may not access the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
