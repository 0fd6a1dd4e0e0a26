/*
 * Drives drawing of a Layout through a native renderer object owned by this wrapper. Callers build
 * it over a Layout, attach a page view, and feed it live capture strokes, temporary strokes that
 * carry long ids, selection outlines, an ink rubber path and named display layers. The draw,
 * drawTemporaries and drawCapture overloads then paint a given Extent, optionally into a
 * caller-supplied context object. Every method forwards swigCPtr and this to ATKCoreJNI, so the
 * calls run on the native state this wrapper holds.
 */
package com.evtatec.atk.core;

import java.util.List;

public class Renderer {
  private transient long swigCPtr;
  /**
   * When true, delete must free the native renderer; the public constructors always set it.
   */
  private transient boolean swigCMemOwn;
  
  public Renderer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(Renderer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
protected void finalize() {
    delete();
  }
  
  /**
   * Frees the native renderer at most once; afterwards swigCPtr is 0 and later calls pass a null
   * handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Renderer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Passing the layout object along with its handle keeps it reachable during construction;
   * invalidationStrict is handed to the native constructor unchanged.
   */
  public Renderer(Layout layout, boolean invalidationStrict)
  {
    this(ATKCoreJNI.new_Renderer__SWIG_0(Layout.getCPtr(layout), layout, invalidationStrict), true);
  }
  
  public Renderer(Layout layout)
  {
    this(ATKCoreJNI.new_Renderer__SWIG_1(Layout.getCPtr(layout), layout), true);
  }
  
  public void setView(IPageView view)
  {
    ATKCoreJNI.Renderer_setView(swigCPtr, this, view);
  }
  
  /**
   * Returns the native call's long result unchanged; the same PendingStroke is what the later
   * update and remove calls take.
   */
  public long addCaptureStroke(PendingStroke stroke)
  {
    return ATKCoreJNI.Renderer_addCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }
  
  public void updateCaptureStroke(PendingStroke stroke)
  {
    ATKCoreJNI.Renderer_updateCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }
  
  public void removeCaptureStroke(PendingStroke stroke)
  {
    ATKCoreJNI.Renderer_removeCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }
  
  /**
   * Uses a separate native entry point from removeCaptureStroke, so the two are not
   * interchangeable.
   */
  public void delayedRemoveCaptureStroke(PendingStroke stroke)
  {
    ATKCoreJNI.Renderer_delayedRemoveCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
  }
  
  /**
   * beginTempUpdate and endTempUpdate are distinct native calls meant to bracket temporary stroke
   * changes.
   */
  public void beginTempUpdate()
  {
    ATKCoreJNI.Renderer_beginTempUpdate(swigCPtr, this);
  }
  
  public void endTempUpdate()
  {
    ATKCoreJNI.Renderer_endTempUpdate(swigCPtr, this);
  }
  
  /**
   * The overload without a Transform calls a different native entry point rather than passing a
   * null transform.
   */
  public long addTemporaryStroke(LayoutItem item, Transform tr)
  {
    return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr);
  }
  
  public long addTemporaryStroke(LayoutItem item)
  {
    return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item);
  }
  
  /**
   * id is the long that identifies a temporary stroke on the native side, passed through as given.
   */
  public void updateTemporaryStroke(long id, LayoutItem item, Transform tr)
  {
    ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_0(swigCPtr, this, id, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr);
  }
  
  public void updateTemporaryStroke(long id, LayoutItem item)
  {
    ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_1(swigCPtr, this, id, LayoutItem.getCPtr(item), item);
  }
  
  public void removeTemporaryStroke(long id)
  {
    ATKCoreJNI.Renderer_removeTemporaryStroke(swigCPtr, this, id);
  }
  
  public void notifySelectionDraw(Selection selection)
  {
    ATKCoreJNI.Renderer_notifySelectionDraw(swigCPtr, this, Selection.getCPtr(selection), selection);
  }
  
  public void addPointsToSelectionDrawing(List<Point> points)
  {
    // The Java list is copied into a new native point vector, since the native call accepts only a
    // vector handle.
    SWIGVectorPoint points_temp = new SWIGVectorPoint(points);
    ATKCoreJNI.Renderer_addPointsToSelectionDrawing(swigCPtr, this, SWIGVectorPoint.getCPtr(points_temp), points_temp);
  }
  
  public void clearSelectionDrawing()
  {
    ATKCoreJNI.Renderer_clearSelectionDrawing(swigCPtr, this);
  }
  
  public void setInkRubber(Path path)
  {
    ATKCoreJNI.Renderer_setInkRubber(swigCPtr, this, Path.getCPtr(path), path);
  }
  
  public void resetInkRubber()
  {
    ATKCoreJNI.Renderer_resetInkRubber(swigCPtr, this);
  }
  
  public boolean drawInkRubber()
  {
    return ATKCoreJNI.Renderer_drawInkRubber(swigCPtr, this);
  }
  
  /**
   * Returns a new owned Path wrapper, so each call gives a separate object to release.
   */
  public Path getInkRubberOutline()
  {
    return new Path(ATKCoreJNI.Renderer_getInkRubberOutline(swigCPtr, this), true);
  }
  
  /**
   * Layers are identified by name strings passed straight to the native side; clearDisplayLayer
   * takes no name.
   */
  public void addDisplayLayer(String layerName)
  {
    ATKCoreJNI.Renderer_addDisplayLayer(swigCPtr, this, layerName);
  }
  
  public void removeDisplayLayer(String layerName)
  {
    ATKCoreJNI.Renderer_removeDisplayLayer(swigCPtr, this, layerName);
  }
  
  public void clearDisplayLayer()
  {
    ATKCoreJNI.Renderer_clearDisplayLayer(swigCPtr, this);
  }
  
  public void setCutSelection(Selection selection)
  {
    ATKCoreJNI.Renderer_setCutSelection(swigCPtr, this, Selection.getCPtr(selection), selection);
  }
  
  public long draw(Extent extent, Object ctx, List<Filter> filters)
  {
    // The filter list is copied into a native vector before each call; the two shorter overloads
    // use separate native entry points and take no filters.
    SWIGVectorFilter filters_temp = new SWIGVectorFilter(filters);
    return ATKCoreJNI.Renderer_draw__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ctx, SWIGVectorFilter.getCPtr(filters_temp), filters_temp);
  }
  
  public long draw(Extent extent, Object ctx)
  {
    return ATKCoreJNI.Renderer_draw__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, ctx);
  }
  
  public long draw(Extent extent)
  {
    return ATKCoreJNI.Renderer_draw__SWIG_2(swigCPtr, this, Extent.getCPtr(extent), extent);
  }
  
  /**
   * id is passed through to the native side unchanged.
   */
  public void commitDraw(long id)
  {
    ATKCoreJNI.Renderer_commitDraw(swigCPtr, this, id);
  }
  
  public void drawTemporaries(Extent extent, Object ctx)
  {
    ATKCoreJNI.Renderer_drawTemporaries__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ctx);
  }
  
  public void drawTemporaries(Extent extent)
  {
    ATKCoreJNI.Renderer_drawTemporaries__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }
  
  public void drawCapture(Extent extent, Object ctx)
  {
    ATKCoreJNI.Renderer_drawCapture__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, ctx);
  }
  
  public void drawCapture(Extent extent)
  {
    ATKCoreJNI.Renderer_drawCapture__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
  }
}
