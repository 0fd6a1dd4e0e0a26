/*
 * Wraps a native diagram configuration object in a Java class that stores only its native address
 * and an ownership flag. Every getter and setter forwards that address, plus the wrapper itself,
 * to a matching static method on ATKDiagramJNI and returns the result with little or no
 * conversion. Native memory is freed at most once, by an explicit delete() or by finalize(), and
 * only when the wrapper owns it. Object values such as the layout, ink styles and paste
 * translation come back as new owning wrappers. ConnectorPolicy is mapped between its enum and
 * integer forms.
 */
package com.evtatec.atk.diagram;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Point;

/**
 * No configuration values are kept in Java; each one is read from or written to the native object
 * on every call.
 */
public class DiagramConfig {
  /**
   * Native address of the wrapped object; 0 means the wrapper has been deleted or wraps no object,
   * and delete() treats 0 as nothing to free. Being transient, it is left out of Java
   * serialization.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; delete() clears it before freeing, so the
   * free happens at most once.
   */
  private transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
   * delete() will free it, so pass false for objects freed elsewhere to avoid a double free.
   */
  public DiagramConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives other wrappers and the JNI layer the raw address; a null wrapper maps to 0, e.g.
   * getCPtr(null) returns 0 while a live wrapper returns its stored address.
   */
  public static long getCPtr(DiagramConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the garbage collector finalizes the wrapper, so an owned native object that
   * was never deleted explicitly is still freed; when that happens depends on the collector.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent, and synchronized so an explicit call and the finalizer cannot both free the
   * object. Trace: an owned wrapper at address p frees p, clears ownership and zeroes the address;
   * a second call sees 0 and returns. Every accessor forwards swigCPtr, so use them only before
   * delete() zeroes it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native free, so even if that call throws, a later
        // delete() only zeroes the address and does not free it again.
        swigCMemOwn = false;
        ATKDiagramJNI.delete_DiagramConfig(swigCPtr);
      }
      // Zeroed for both owned and borrowed objects, which turns every later delete() call into a
      // no-op.
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a fresh native configuration and takes ownership of it, so delete() or finalization
   * frees it.
   */
  public DiagramConfig() {
    this(ATKDiagramJNI.new_DiagramConfig(), true);
  }

  /**
   * Each call wraps the address returned by the native side in a new Layout with ownership flag
   * true, so repeated calls give distinct Java objects.
   */
  public Layout layout() {
    // Like every accessor here, passes this next to the address so the wrapper stays reachable,
    // and cannot be finalized, while the native call runs.
    return new Layout(ATKDiagramJNI.DiagramConfig_layout(swigCPtr, this), true);
  }

  /**
   * The int comes back unchanged, with no enum mapping, unlike connectorPolicy().
   */
  public int beautificationMode() {
    return ATKDiagramJNI.DiagramConfig_beautificationMode(swigCPtr, this);
  }

  public boolean autoBeautification() {
    return ATKDiagramJNI.DiagramConfig_autoBeautification(swigCPtr, this);
  }

  /**
   * Passes name straight to the native lookup and wraps the returned address in a new InkStyle
   * with ownership flag true.
   */
  public InkStyle inkStyle(String name) {
    return new InkStyle(ATKDiagramJNI.DiagramConfig_inkStyle(swigCPtr, this, name), true);
  }

  public boolean autoRecognition() {
    return ATKDiagramJNI.DiagramConfig_autoRecognition(swigCPtr, this);
  }

  public boolean shapesOnlyRecognition() {
    return ATKDiagramJNI.DiagramConfig_shapesOnlyRecognition(swigCPtr, this);
  }

  public boolean beautifiedShapeForSelection() {
    return ATKDiagramJNI.DiagramConfig_beautifiedShapeForSelection(swigCPtr, this);
  }

  public float zoomScale() {
    return ATKDiagramJNI.DiagramConfig_zoomScale(swigCPtr, this);
  }

  public float minZoomScale() {
    return ATKDiagramJNI.DiagramConfig_minZoomScale(swigCPtr, this);
  }

  public float maxZoomScale() {
    return ATKDiagramJNI.DiagramConfig_maxZoomScale(swigCPtr, this);
  }

  public float minimalMovement() {
    return ATKDiagramJNI.DiagramConfig_minimalMovement(swigCPtr, this);
  }

  public boolean overwriteAllowed() {
    return ATKDiagramJNI.DiagramConfig_overwriteAllowed(swigCPtr, this);
  }

  public float overwritePercent() {
    return ATKDiagramJNI.DiagramConfig_overwritePercent(swigCPtr, this);
  }

  public int dynamicGuide() {
    return ATKDiagramJNI.DiagramConfig_dynamicGuide(swigCPtr, this);
  }

  public boolean showAlignmentGuideLines() {
    return ATKDiagramJNI.DiagramConfig_showAlignmentGuideLines(swigCPtr, this);
  }

  public boolean showInnerSquareGuideLines() {
    return ATKDiagramJNI.DiagramConfig_showInnerSquareGuideLines(swigCPtr, this);
  }

  public boolean showSquareGuideLines() {
    return ATKDiagramJNI.DiagramConfig_showSquareGuideLines(swigCPtr, this);
  }

  public boolean showHomotheticGuideLines() {
    return ATKDiagramJNI.DiagramConfig_showHomotheticGuideLines(swigCPtr, this);
  }

  /**
   * The four guide-line getters return strings from the native side, while their setters return a
   * boolean rather than void.
   */
  public String alignmentGuideLine() {
    return ATKDiagramJNI.DiagramConfig_alignmentGuideLine(swigCPtr, this);
  }

  public String innerSquareGuideLine() {
    return ATKDiagramJNI.DiagramConfig_innerSquareGuideLine(swigCPtr, this);
  }

  public String squareGuideLine() {
    return ATKDiagramJNI.DiagramConfig_squareGuideLine(swigCPtr, this);
  }

  public String homotheticGuideLine() {
    return ATKDiagramJNI.DiagramConfig_homotheticGuideLine(swigCPtr, this);
  }

  public boolean autoAlignment() {
    return ATKDiagramJNI.DiagramConfig_autoAlignment(swigCPtr, this);
  }

  public float alignmentDelta() {
    return ATKDiagramJNI.DiagramConfig_alignmentDelta(swigCPtr, this);
  }

  public boolean autoTextInShapeAlignment() {
    return ATKDiagramJNI.DiagramConfig_autoTextInShapeAlignment(swigCPtr, this);
  }

  public boolean deformationAllowed() {
    return ATKDiagramJNI.DiagramConfig_deformationAllowed(swigCPtr, this);
  }

  public float deformationMinSize() {
    return ATKDiagramJNI.DiagramConfig_deformationMinSize(swigCPtr, this);
  }

  public float deformationDelta() {
    return ATKDiagramJNI.DiagramConfig_deformationDelta(swigCPtr, this);
  }

  public float deformationGuideDelta() {
    return ATKDiagramJNI.DiagramConfig_deformationGuideDelta(swigCPtr, this);
  }

  public boolean autoGridAlignment() {
    return ATKDiagramJNI.DiagramConfig_autoGridAlignment(swigCPtr, this);
  }

  public float gridX() {
    return ATKDiagramJNI.DiagramConfig_gridX(swigCPtr, this);
  }

  public float gridY() {
    return ATKDiagramJNI.DiagramConfig_gridY(swigCPtr, this);
  }

  public boolean autoResize() {
    return ATKDiagramJNI.DiagramConfig_autoResize(swigCPtr, this);
  }

  public float resizePercent() {
    return ATKDiagramJNI.DiagramConfig_resizePercent(swigCPtr, this);
  }

  /**
   * Read side of the lasso flag; the matching setter is setLasso.
   */
  public boolean lassoEnabled() {
    return ATKDiagramJNI.DiagramConfig_lassoEnabled(swigCPtr, this);
  }

  public float lassoSelectionRatio() {
    return ATKDiagramJNI.DiagramConfig_lassoSelectionRatio(swigCPtr, this);
  }

  /**
   * Returns a new owning Point wrapper on each call, the same way layout() handles Layout.
   */
  public Point pasteTranslation() {
    return new Point(ATKDiagramJNI.DiagramConfig_pasteTranslation(swigCPtr, this), true);
  }

  public float linkingDistance() {
    return ATKDiagramJNI.DiagramConfig_linkingDistance(swigCPtr, this);
  }

  public float anchorSize() {
    return ATKDiagramJNI.DiagramConfig_anchorSize(swigCPtr, this);
  }

  public float anchorViewMultiplier() {
    return ATKDiagramJNI.DiagramConfig_anchorViewMultiplier(swigCPtr, this);
  }

  public boolean autoConnection() {
    return ATKDiagramJNI.DiagramConfig_autoConnection(swigCPtr, this);
  }

  public float connectorDelta() {
    return ATKDiagramJNI.DiagramConfig_connectorDelta(swigCPtr, this);
  }

  public boolean connectorLabelsKeepAngle() {
    return ATKDiagramJNI.DiagramConfig_connectorLabelsKeepAngle(swigCPtr, this);
  }

  public float connectorSnappingSize() {
    return ATKDiagramJNI.DiagramConfig_connectorSnappingSize(swigCPtr, this);
  }

  public float connectorClusteringSize() {
    return ATKDiagramJNI.DiagramConfig_connectorClusteringSize(swigCPtr, this);
  }

  public float connectorAngleSnappingTolerance() {
    return ATKDiagramJNI.DiagramConfig_connectorAngleSnappingTolerance(swigCPtr, this);
  }

  public float connectorMaxAutoExtension() {
    return ATKDiagramJNI.DiagramConfig_connectorMaxAutoExtension(swigCPtr, this);
  }

  /**
   * Converts the native integer to a ConnectorPolicy through swigToEnum.
   */
  public ConnectorPolicy connectorPolicy() {
    return ConnectorPolicy.swigToEnum(ATKDiagramJNI.DiagramConfig_connectorPolicy(swigCPtr, this));
  }

  public float ellipseMinSize() {
    return ATKDiagramJNI.DiagramConfig_ellipseMinSize(swigCPtr, this);
  }

  public float ellipseCircleRatio() {
    return ATKDiagramJNI.DiagramConfig_ellipseCircleRatio(swigCPtr, this);
  }

  public float ellipseCircleTransformRatio() {
    return ATKDiagramJNI.DiagramConfig_ellipseCircleTransformRatio(swigCPtr, this);
  }

  public float polygonAngleTolerance() {
    return ATKDiagramJNI.DiagramConfig_polygonAngleTolerance(swigCPtr, this);
  }

  public float rectangleMinSize() {
    return ATKDiagramJNI.DiagramConfig_rectangleMinSize(swigCPtr, this);
  }

  public float rectangleSquareRatio() {
    return ATKDiagramJNI.DiagramConfig_rectangleSquareRatio(swigCPtr, this);
  }

  public float rectangleSquareTransformRatio() {
    return ATKDiagramJNI.DiagramConfig_rectangleSquareTransformRatio(swigCPtr, this);
  }

  public float parallelogramMinSize() {
    return ATKDiagramJNI.DiagramConfig_parallelogramMinSize(swigCPtr, this);
  }

  public float textMinSize() {
    return ATKDiagramJNI.DiagramConfig_textMinSize(swigCPtr, this);
  }

  public float textBaseSize() {
    return ATKDiagramJNI.DiagramConfig_textBaseSize(swigCPtr, this);
  }

  public float textLinkingMultiplier() {
    return ATKDiagramJNI.DiagramConfig_textLinkingMultiplier(swigCPtr, this);
  }

  public float textBorder() {
    return ATKDiagramJNI.DiagramConfig_textBorder(swigCPtr, this);
  }

  public boolean textOnShapeBorderAllowed() {
    return ATKDiagramJNI.DiagramConfig_textOnShapeBorderAllowed(swigCPtr, this);
  }

  public float rhombusMinSize() {
    return ATKDiagramJNI.DiagramConfig_rhombusMinSize(swigCPtr, this);
  }

  public float freeDrawMinimumSize() {
    return ATKDiagramJNI.DiagramConfig_freeDrawMinimumSize(swigCPtr, this);
  }

  public float replayFactor() {
    return ATKDiagramJNI.DiagramConfig_replayFactor(swigCPtr, this);
  }

  /**
   * Forwards the address from Layout.getCPtr together with the Layout object itself, which keeps
   * that object reachable during the native call.
   */
  public void setLayout(Layout value) {
    ATKDiagramJNI.DiagramConfig_setLayout(swigCPtr, this, Layout.getCPtr(value), value);
  }

  /**
   * Accepts any int; Java does no range check before forwarding it.
   */
  public void setBeautificationMode(int value) {
    ATKDiagramJNI.DiagramConfig_setBeautificationMode(swigCPtr, this, value);
  }

  public void setAutoBeautification(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoBeautification(swigCPtr, this, value);
  }

  public void setAutoRecognition(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoRecognition(swigCPtr, this, value);
  }

  public void setShapesOnlyRecognition(boolean value) {
    ATKDiagramJNI.DiagramConfig_setShapesOnlyRecognition(swigCPtr, this, value);
  }

  public void setBeautifiedShapeForSelection(boolean value) {
    ATKDiagramJNI.DiagramConfig_setBeautifiedShapeForSelection(swigCPtr, this, value);
  }

  public void setZoomScale(float value) {
    ATKDiagramJNI.DiagramConfig_setZoomScale(swigCPtr, this, value);
  }

  public void setMinZoomScale(float value) {
    ATKDiagramJNI.DiagramConfig_setMinZoomScale(swigCPtr, this, value);
  }

  public void setMaxZoomScale(float value) {
    ATKDiagramJNI.DiagramConfig_setMaxZoomScale(swigCPtr, this, value);
  }

  public void setMinimalMovement(float value) {
    ATKDiagramJNI.DiagramConfig_setMinimalMovement(swigCPtr, this, value);
  }

  public void setOverwriteAllowed(boolean value) {
    ATKDiagramJNI.DiagramConfig_setOverwriteAllowed(swigCPtr, this, value);
  }

  /**
   * Only the parameter name says percent; the float is forwarded unchanged, with no scaling
   * between 0 to 100 and 0 to 1.
   */
  public void setOverwritePercent(float percent) {
    ATKDiagramJNI.DiagramConfig_setOverwritePercent(swigCPtr, this, percent);
  }

  public void setDynamicGuide(int value) {
    ATKDiagramJNI.DiagramConfig_setDynamicGuide(swigCPtr, this, value);
  }

  /**
   * Returns the native call's boolean result unchanged; the three guide-line setters below work
   * the same way.
   */
  public boolean setAlignmentGuideLine(String value) {
    return ATKDiagramJNI.DiagramConfig_setAlignmentGuideLine(swigCPtr, this, value);
  }

  public boolean setInnerSquareGuideLine(String value) {
    return ATKDiagramJNI.DiagramConfig_setInnerSquareGuideLine(swigCPtr, this, value);
  }

  public boolean setSquareGuideLine(String value) {
    return ATKDiagramJNI.DiagramConfig_setSquareGuideLine(swigCPtr, this, value);
  }

  public boolean setHomotheticGuideLine(String value) {
    return ATKDiagramJNI.DiagramConfig_setHomotheticGuideLine(swigCPtr, this, value);
  }

  public void setAutoAlignment(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoAlignment(swigCPtr, this, value);
  }

  public void setAlignmentDelta(float value) {
    ATKDiagramJNI.DiagramConfig_setAlignmentDelta(swigCPtr, this, value);
  }

  public void setAutoTextInShapeAlignment(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoTextInShapeAlignment(swigCPtr, this, value);
  }

  public void setDeformationAllowed(boolean value) {
    ATKDiagramJNI.DiagramConfig_setDeformationAllowed(swigCPtr, this, value);
  }

  public void setDeformationMinSize(float value) {
    ATKDiagramJNI.DiagramConfig_setDeformationMinSize(swigCPtr, this, value);
  }

  public void setDeformationDelta(float value) {
    ATKDiagramJNI.DiagramConfig_setDeformationDelta(swigCPtr, this, value);
  }

  public void setDeformationGuideDelta(float value) {
    ATKDiagramJNI.DiagramConfig_setDeformationGuideDelta(swigCPtr, this, value);
  }

  public void setAutoGridAlignment(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoGridAlignment(swigCPtr, this, value);
  }

  public void setGridX(float value) {
    ATKDiagramJNI.DiagramConfig_setGridX(swigCPtr, this, value);
  }

  public void setGridY(float value) {
    ATKDiagramJNI.DiagramConfig_setGridY(swigCPtr, this, value);
  }

  public void setAutoResize(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoResize(swigCPtr, this, value);
  }

  public void setResizePercent(float percent) {
    ATKDiagramJNI.DiagramConfig_setResizePercent(swigCPtr, this, percent);
  }

  /**
   * Writes the flag that lassoEnabled() reads.
   */
  public void setLasso(boolean value) {
    ATKDiagramJNI.DiagramConfig_setLasso(swigCPtr, this, value);
  }

  public void setLassoSelectionRatio(float value) {
    ATKDiagramJNI.DiagramConfig_setLassoSelectionRatio(swigCPtr, this, value);
  }

  /**
   * Forwards the Point's address and the Point itself, in the same pattern as setLayout.
   */
  public void setPasteTranslation(Point value) {
    ATKDiagramJNI.DiagramConfig_setPasteTranslation(swigCPtr, this, Point.getCPtr(value), value);
  }

  public void setLinkingDistance(float value) {
    ATKDiagramJNI.DiagramConfig_setLinkingDistance(swigCPtr, this, value);
  }

  public void setAnchorSize(float value) {
    ATKDiagramJNI.DiagramConfig_setAnchorSize(swigCPtr, this, value);
  }

  public void setAnchorViewMultiplier(float value) {
    ATKDiagramJNI.DiagramConfig_setAnchorViewMultiplier(swigCPtr, this, value);
  }

  public void setAutoConnection(boolean value) {
    ATKDiagramJNI.DiagramConfig_setAutoConnection(swigCPtr, this, value);
  }

  public void setConnectorDelta(float value) {
    ATKDiagramJNI.DiagramConfig_setConnectorDelta(swigCPtr, this, value);
  }

  public void setConnectorLabelsKeepAngle(boolean value) {
    ATKDiagramJNI.DiagramConfig_setConnectorLabelsKeepAngle(swigCPtr, this, value);
  }

  public void setConnectorSnappingSize(float value) {
    ATKDiagramJNI.DiagramConfig_setConnectorSnappingSize(swigCPtr, this, value);
  }

  public void setConnectorClusteringSize(float value) {
    ATKDiagramJNI.DiagramConfig_setConnectorClusteringSize(swigCPtr, this, value);
  }

  public void setConnectorAngleSnappingTolerance(float value) {
    ATKDiagramJNI.DiagramConfig_setConnectorAngleSnappingTolerance(swigCPtr, this, value);
  }

  public void setConnectorMaxAutoExtension(float value) {
    ATKDiagramJNI.DiagramConfig_setConnectorMaxAutoExtension(swigCPtr, this, value);
  }

  /**
   * Sends policy.swigValue() to the native side; a null policy throws NullPointerException in Java
   * before any native call is made.
   */
  public void setConnectorPolicy(ConnectorPolicy policy) {
    ATKDiagramJNI.DiagramConfig_setConnectorPolicy(swigCPtr, this, policy.swigValue());
  }

  public void setEllipseMinSize(float value) {
    ATKDiagramJNI.DiagramConfig_setEllipseMinSize(swigCPtr, this, value);
  }

  public void setEllipseCircleRatio(float value) {
    ATKDiagramJNI.DiagramConfig_setEllipseCircleRatio(swigCPtr, this, value);
  }

  public void setEllipseCircleTransformRatio(float value) {
    ATKDiagramJNI.DiagramConfig_setEllipseCircleTransformRatio(swigCPtr, this, value);
  }

  public void setPolygonAngleTolerance(float value) {
    ATKDiagramJNI.DiagramConfig_setPolygonAngleTolerance(swigCPtr, this, value);
  }

  public void setRectangleMinSize(float value) {
    ATKDiagramJNI.DiagramConfig_setRectangleMinSize(swigCPtr, this, value);
  }

  public void setRectangleSquareRatio(float value) {
    ATKDiagramJNI.DiagramConfig_setRectangleSquareRatio(swigCPtr, this, value);
  }

  public void setRectangleSquareTransformRatio(float value) {
    ATKDiagramJNI.DiagramConfig_setRectangleSquareTransformRatio(swigCPtr, this, value);
  }

  public void setParallelogramMinSize(float value) {
    ATKDiagramJNI.DiagramConfig_setParallelogramMinSize(swigCPtr, this, value);
  }

  public void setTextMinSize(float value) {
    ATKDiagramJNI.DiagramConfig_setTextMinSize(swigCPtr, this, value);
  }

  public void setTextBaseSize(float value) {
    ATKDiagramJNI.DiagramConfig_setTextBaseSize(swigCPtr, this, value);
  }

  public void setTextLinkingMultiplier(float value) {
    ATKDiagramJNI.DiagramConfig_setTextLinkingMultiplier(swigCPtr, this, value);
  }

  public void setTextBorder(float value) {
    ATKDiagramJNI.DiagramConfig_setTextBorder(swigCPtr, this, value);
  }

  public void setTextOnShapeBorderAllowed(boolean value) {
    ATKDiagramJNI.DiagramConfig_setTextOnShapeBorderAllowed(swigCPtr, this, value);
  }

  public void setRhombusMinSize(float value) {
    ATKDiagramJNI.DiagramConfig_setRhombusMinSize(swigCPtr, this, value);
  }

  public void setFreeDrawMinimumSize(float value) {
    ATKDiagramJNI.DiagramConfig_setFreeDrawMinimumSize(swigCPtr, this, value);
  }

  /**
   * The parameter is named scale but sets the value that replayFactor() returns, and it is
   * forwarded without conversion.
   */
  public void setReplayFactor(float scale) {
    ATKDiagramJNI.DiagramConfig_setReplayFactor(swigCPtr, this, scale);
  }

}
