package com.evtatec.atk.core;

import java.util.List;

/**
 * Renderer draws the content of a {@link Layout} to a page view.
 *
 * @see Layout
 */
public class Renderer {
	/**
	 * Address of the native renderer. Zero means there is no native object, either because
	 * delete() ran or because none was set. Every method below passes it unchanged to ATKCoreJNI.
	 */
	private transient long swigCPtr;
	/**
	 * True only while this wrapper is responsible for freeing the native object.
	 */
	private transient boolean swigCMemOwn;

	/**
	 * Wraps an existing native pointer. cMemoryOwn decides whether delete() frees it or only
	 * forgets it.
	 */
	public Renderer(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * A null wrapper maps to address 0, so optional arguments can be passed straight to the native
	 * layer.
	 */
	public static long getCPtr(Renderer obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * Frees the native object if the wrapper is collected without an explicit delete().
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so an explicit call and the finalizer cannot both free the object. A second
	 * call finds swigCPtr at 0 and does nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// The flag is cleared before the native delete, so the same pointer is never freed
				// twice.
				swigCMemOwn = false;
				ATKCoreJNI.delete_Renderer(swigCPtr);
			}
			// The pointer is zeroed even when not owned, so this wrapper stops referring to a
			// native object it does not control.
			swigCPtr = 0;
		}
	}

	/**
	 * Constructs a Renderer
	 *
	 * @param layout The renderer layout.
	 * @param invalidationStrict Whether invalidation is strict.
	 */
	public Renderer(Layout layout, boolean invalidationStrict) {
		// The layout wrapper is passed next to its pointer so it stays reachable for the duration
		// of the native call. The new native renderer is owned by this wrapper.
		this(ATKCoreJNI.new_Renderer__SWIG_0(Layout.getCPtr(layout), layout, invalidationStrict), true);
	}

	/**
	 * Constructs a Renderer
	 *
	 * @param layout The renderer layout.
	 */
	public Renderer(Layout layout) {
		this(ATKCoreJNI.new_Renderer__SWIG_1(Layout.getCPtr(layout), layout), true);
	}

	/**
	 * Gets a layout.
	 *
	 * @return The layout.
	 */
	public Layout layout() {
		// Each call returns a new wrapper flagged as owner. Its delete() or finalizer frees what
		// this call returned, independently of this Renderer.
		return new Layout(ATKCoreJNI.Renderer_layout(swigCPtr, this), true);
	}

	/**
	 * Sets the page view.
	 *
	 * @param view The page view.
	 */
	public void setView(IPageView view) {
		ATKCoreJNI.Renderer_setView(swigCPtr, this, view);
	}

	/**
	 * Adds a stroke for capture display.
	 *
	 * @param stroke The pending stroke.
	 * @return The stroke key.
	 */
	public long addCaptureStroke(PendingStroke stroke) {
		// The returned key comes from the native side. Callers do not derive it here.
		return ATKCoreJNI.Renderer_addCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
	}

	/**
	 * Updates a capture stroke.
	 *
	 * @param stroke The pending stroke.
	 */
	public void updateCaptureStroke(PendingStroke stroke) {
		ATKCoreJNI.Renderer_updateCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
	}

	/**
	 * Removes a capture stroke.
	 *
	 * @param stroke The pending stroke.
	 */
	public void removeCaptureStroke(PendingStroke stroke) {
		ATKCoreJNI.Renderer_removeCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
	}

	/**
	 * Removes a capture stroke, deferring the removal.
	 *
	 * @param stroke The pending stroke.
	 */
	public void delayedRemoveCaptureStroke(PendingStroke stroke) {
		ATKCoreJNI.Renderer_delayedRemoveCaptureStroke(swigCPtr, this, PendingStroke.getCPtr(stroke), stroke);
	}

	/**
	 * Starts the update of the temporary strokes.
	 */
	public void beginTempUpdate() {
		ATKCoreJNI.Renderer_beginTempUpdate(swigCPtr, this);
	}

	/**
	 * Ends the update of the temporary strokes.
	 */
	public void endTempUpdate() {
		ATKCoreJNI.Renderer_endTempUpdate(swigCPtr, this);
	}

	/**
	 * Adds a temporary item.
	 *
	 * @param item The item to be displayed.
	 * @param tr The placement in the zone to be displayed.
	 * @return The new item key.
	 */
	public long addTemporaryStroke(LayoutItem item, Transform tr) {
		return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_0(swigCPtr, this, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr);
	}

	/**
	 * Adds a temporary item.
	 *
	 * @param item The item to be displayed.
	 * @return The new item key.
	 */
	public long addTemporaryStroke(LayoutItem item) {
		return ATKCoreJNI.Renderer_addTemporaryStroke__SWIG_1(swigCPtr, this, LayoutItem.getCPtr(item), item);
	}

	/**
	 * Updates a temporary item.
	 *
	 * @param itemId The item to be updated.
	 * @param item The item to be displayed.
	 * @param tr The placement in the zone to be displayed.
	 */
	public void updateTemporaryStroke(long itemId, LayoutItem item, Transform tr) {
		ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_0(swigCPtr, this, itemId, LayoutItem.getCPtr(item), item, Transform.getCPtr(tr), tr);
	}

	/**
	 * Updates a temporary item.
	 *
	 * @param itemId The item to be updated.
	 * @param item The item to be displayed.
	 */
	public void updateTemporaryStroke(long itemId, LayoutItem item) {
		ATKCoreJNI.Renderer_updateTemporaryStroke__SWIG_1(swigCPtr, this, itemId, LayoutItem.getCPtr(item), item);
	}

	/**
	 * Removes a temporary item.
	 *
	 * @param itemId The item to be removed.
	 */
	public void removeTemporaryStroke(long itemId) {
		ATKCoreJNI.Renderer_removeTemporaryStroke(swigCPtr, this, itemId);
	}

	/**
	 * Notifies the Renderer of a selection drawing.
	 *
	 * @param selection The selection to be displayed.
	 */
	public void notifySelectionDraw(Selection selection) {
		ATKCoreJNI.Renderer_notifySelectionDraw(swigCPtr, this, Selection.getCPtr(selection), selection);
	}

	/**
	 * Adds a list of point to the pending selection drawing.
	 *
	 * @param points The points to be displayed.
	 */
	public void addPointsToSelectionDrawing(List<Point> points) {
		// The Java list is copied into a new owned native vector before the call. Later changes to
		// points are not seen. The temporary is not deleted here, so its native memory is released
		// when it is collected.
		SWIGVectorPoint points_temp = new SWIGVectorPoint(points);
		ATKCoreJNI.Renderer_addPointsToSelectionDrawing(swigCPtr, this, SWIGVectorPoint.getCPtr(points_temp), points_temp);
	}

	/**
	 * Clears the pending selection drawing of the Renderer.
	 */
	public void clearSelectionDrawing() {
		ATKCoreJNI.Renderer_clearSelectionDrawing(swigCPtr, this);
	}

	/**
	 * Sets the eraser's geometry.
	 *
	 * @param path The path to be displayed.
	 */
	public void setInkRubber(Path path) {
		ATKCoreJNI.Renderer_setInkRubber(swigCPtr, this, Path.getCPtr(path), path);
	}

	/**
	 * Resets the eraser.
	 */
	public void resetInkRubber() {
		ATKCoreJNI.Renderer_resetInkRubber(swigCPtr, this);
	}

	/**
	 * Draw the eraser.
	 */
	public boolean drawInkRubber() {
		return ATKCoreJNI.Renderer_drawInkRubber(swigCPtr, this);
	}

	/**
	 * Gets the eraser's outline (the path).
	 *
	 * @return The path.
	 */
	public Path getInkRubberOutline() {
		// Returns an owning Path wrapper, freed by its own delete() or finalizer.
		return new Path(ATKCoreJNI.Renderer_getInkRubberOutline(swigCPtr, this), true);
	}

	/**
	 * Adds a layer to the display list.
	 *
	 * @param layerName Name of the layer.
	 */
	public void addDisplayLayer(String layerName) {
		ATKCoreJNI.Renderer_addDisplayLayer(swigCPtr, this, layerName);
	}

	/**
	 * Removes a layer from the display list.
	 *
	 * @param layerName Name of the layer.
	 */
	public void removeDisplayLayer(String layerName) {
		ATKCoreJNI.Renderer_removeDisplayLayer(swigCPtr, this, layerName);
	}

	/**
	 * Clears the layer list display.
	 */
	public void clearDisplayLayer() {
		ATKCoreJNI.Renderer_clearDisplayLayer(swigCPtr, this);
	}

	/**
	 * Sets a selection to cut.
	 *
	 * @param selection The selection to be cut.
	 */
	public void setCutSelection(Selection selection) {
		ATKCoreJNI.Renderer_setCutSelection(swigCPtr, this, Selection.getCPtr(selection), selection);
	}

	/**
	 * Draws the content contained by a specified {@link Extent} using a context and a list of {@link Filter}s.
	 *
	 * @param extent The extent to display the strokes from.
	 * @param canvas Generic object for drawing the strokes from the renderer.
	 * @param filters The filters to apply to the strokes.
	 * @return An operation identifier.
	 */
	public long draw(Extent extent, Object canvas, List<Filter> filters) {
		SWIGVectorFilter filters_temp = new SWIGVectorFilter(filters);
		// Same copy-to-native step as for points. A null filters list reaches the SWIGVectorFilter
		// constructor before any native call is made.
		return ATKCoreJNI.Renderer_draw__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, canvas, SWIGVectorFilter.getCPtr(filters_temp), filters_temp);
	}

	/**
	 * Draws the content contained by a specified {@link Extent} using a context and no {@link Filter}s.
	 *
	 * @param extent The extent to display the strokes from.
	 * @param canvas Generic object for drawing the strokes from the renderer.
	 * @return An operation identifier.
	 */
	public long draw(Extent extent, Object canvas) {
		return ATKCoreJNI.Renderer_draw__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent, canvas);
	}

	/**
	 * Draws the content contained by a specified {@link Extent} without context or {@link Filter}s.
	 *
	 * @param extent The extent to display the strokes from.
	 * @return An operation identifier.
	 */
	public long draw(Extent extent) {
		// All three draw overloads return an identifier meant for commitDraw.
		return ATKCoreJNI.Renderer_draw__SWIG_2(swigCPtr, this, Extent.getCPtr(extent), extent);
	}

	/**
	 * Commits a draw operation.
	 *
	 * @param itemId The draw operation identifier.
	 */
	public void commitDraw(long itemId) {
		// itemId is the value returned by one of the draw overloads.
		ATKCoreJNI.Renderer_commitDraw(swigCPtr, this, itemId);
	}

	/**
	 * Draws all the temporaries strokes.
	 *
	 * @param extent The extent of display.
	 * @param canvas The drawing context.
	 */
	public void drawTemporaries(Extent extent, Object canvas) {
		ATKCoreJNI.Renderer_drawTemporaries__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, canvas);
	}

	/**
	 * Draws all the temporaries strokes.
	 *
	 * @param extent The extent of display.
	 */
	public void drawTemporaries(Extent extent) {
		ATKCoreJNI.Renderer_drawTemporaries__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
	}

	/**
	 * Draws all the capturing strokes.
	 *
	 * @param extent The extent of display.
	 * @param canvas The drawing context.
	 */
	public void drawCapture(Extent extent, Object canvas) {
		ATKCoreJNI.Renderer_drawCapture__SWIG_0(swigCPtr, this, Extent.getCPtr(extent), extent, canvas);
	}

	/**
	 * Draws all the capturing strokes.
	 *
	 * @param extent The extent of display.
	 */
	public void drawCapture(Extent extent) {
		ATKCoreJNI.Renderer_drawCapture__SWIG_1(swigCPtr, this, Extent.getCPtr(extent), extent);
	}

	/**
	 * Is a temporary stroke pending.
	 *
	 * @return `True`, if temporary strokes are pending, `false` otherwise.
	 */
	public boolean hasTemporaryStrokes() {
		return ATKCoreJNI.Renderer_hasTemporaryStrokes(swigCPtr, this);
	}

	/**
	 * Is a capture stroke pending.
	 *
	 * @return `True`, if capture strokes are pending, `false` otherwise.
	 */
	public boolean hasCaptureStrokes() {
		return ATKCoreJNI.Renderer_hasCaptureStrokes(swigCPtr, this);
	}

}
