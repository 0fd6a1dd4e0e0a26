/*
 * Stacks four drawing layers in one frame. In order of adding they are implicit constraints,
 * annotations, strokes and capture, so the capture layer is drawn on top. Items are routed to a
 * layer by the metadata of each stroke. Pen events from the capture layer pass through the strokes
 * layer, to convert coordinates or store the finished stroke, and then go on to the registered
 * LayersViewListener. On the first layout, a unit-to-pixel matrix is computed once and handed to
 * the strokes layer. The pen methods call the listener without a null check, so setListener must
 * be called before any touch input arrives.
 */
package com.evtatec.atk.gew.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraintOrigin;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWItemType;
import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.view.item.IAnnotationItem;
import com.evtatec.atk.gew.view.item.IStrokeItem;
import com.evtatec.atk.gew.view.item.LayerItem;
import com.evtatec.atk.gew.view.item.StrokeItem;
import com.evtatec.atk.gew.view.layer.AnnotationsLayer;
import com.evtatec.atk.gew.view.layer.CaptureLayer;
import com.evtatec.atk.gew.view.layer.ImplicitConstraintsLayer;
import com.evtatec.atk.gew.view.layer.StrokesLayer;

/**
 * The capture layer calls back into the pen methods below, because this view registers itself as
 * its listener.
 */
public class LayersView extends FrameLayout implements CaptureLayer.CaptureLayerListener {
	private static final boolean debugEnabled = Debug.forcedOff;

	private Context context;

	private CaptureLayer captureLayer;
	private StrokesLayer strokesLayer;
	private ImplicitConstraintsLayer implicitConstraintsLayer;
	private AnnotationsLayer annotationsLayer;
	private LayersViewListener listener;
	/**
	 * Set from the size of the first layout pass and never replaced afterwards.
	 */
	private RectF originalRect; // bounding box of units on initialization.
	/**
	 * Holds the same object as originalRect once the matrix has been computed; onLayout uses it as
	 * a guard.
	 */
	private RectF lastRect; // last rectangle used for resetting.

	public LayersView(Context context) {
		super(context);
		if (debugEnabled)
			Log.d("LayersView", "LayersView");
		// A null context is rejected with IllegalArgumentException.
		if (context == null) {
			throw new IllegalArgumentException();
		}

		this.context = context;
		// The order of adding sets the drawing order: later children are drawn above earlier ones,
		// so the capture layer, which takes the touch input, is added last.
		implicitConstraintsLayer = new ImplicitConstraintsLayer(context);
		addView(implicitConstraintsLayer);
		
		annotationsLayer = new AnnotationsLayer(context);
		addView(annotationsLayer);
		
		strokesLayer = new StrokesLayer(context);
		addView(strokesLayer);
		
		captureLayer = new CaptureLayer(context);
		captureLayer.setInkViewListener(this);
		addView(captureLayer);
	}

	public LayersView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (debugEnabled)
			Log.d("LayersView", "LayersView");
		if (context == null) {
			throw new IllegalArgumentException();
		}

		this.context = context;

		implicitConstraintsLayer = new ImplicitConstraintsLayer(context);
		addView(implicitConstraintsLayer);
		
		annotationsLayer = new AnnotationsLayer(context);
		addView(annotationsLayer);
		
		strokesLayer = new StrokesLayer(context);
		addView(strokesLayer);
		
		captureLayer = new CaptureLayer(context);
		captureLayer.setInkViewListener(this);
		addView(captureLayer);
	}

	/**
	 * This and the three setters below only forward the value to the capture layer, which applies
	 * it to new ink.
	 */
	public void setPalmRejection(final boolean palmRejection, final boolean leftHanded) {
		if (captureLayer != null) {
			captureLayer.setPalmRejectionEnabled(palmRejection, leftHanded);
		}
	}

	public void setInkColor(final int color) {
		if (captureLayer != null) {
			captureLayer.setStrokeColor(color);
		}
	}

	public void setInkWidth(final int width) {
		if (captureLayer != null) {
			captureLayer.setStrokeWidth(width);
		}
	}
	
	public void setInkDashed(final boolean dashed) {
		if (captureLayer != null) {
			captureLayer.setStrokeDashed(dashed);
		}
	}

	/**
	 * This method clears the capture, stroke, implicit constraint and
	 * annotation layers of all drawing objects
	 */
	public void clear() {
		// Clears the capture layer first, then the strokes, implicit constraint and annotation
		// layers.
		if (debugEnabled)
			Log.d("LayersView", "clear");
		clearCaptureView();
		clearStrokeView();
		clearImplicitConstraintView();
		clearAnnotationView();
	}

	/** 
	 * Clears the constraint view only
	 */
	public void clearImplicitConstraintView() {
		implicitConstraintsLayer.clearAllStrokes();
	}

	/**
	 * This method clears the StrokeView of all drawing objects
	 */
	public void clearStrokeView() {
		strokesLayer.clearAllStrokes();
	}

	/**
	 * This method clears the AnnotationView of all drawing objects
	 */
	public void clearAnnotationView() {
		annotationsLayer.clear();
	}
	
	/**
	 * This method clears the CaptureView of all drawing objects
	 */
	public void clearCaptureView() {
		captureLayer.clear();
	}
	
	/**
	 * This method adds an item to the stroke, implicit constraint or
	 * annotation layer
	 */
	public void addItem(LayerItem layerItem) {
		if (debugEnabled)
			Log.d("LayersView", "addItem");
		if (layerItem == null) {
			throw new IllegalArgumentException();
		}

		// Routing rule: a stroke goes to the strokes layer unless its type is a constraint and its
		// origin is not explicit. Example: a constraint whose origin is absent (null) goes to the
		// implicit layer, while a stroke with no type at all goes to the strokes layer.
		if(layerItem.isStroke()) {
			IStrokeItem stroke = layerItem.getStroke();
			Bundle metaData = stroke.getExtraData();
			// The metadata keys are the simple class names of the enums, and the values are
			// compared with the constant names as strings.
			String itemType = metaData.getString(GWItemType.class.getSimpleName());
			String constraintOrigin = metaData.getString(GWConstraintOrigin.class.getSimpleName());
			if (!GWItemType.GWItemConstraint.toString().equals(itemType) || GWConstraintOrigin.GWConstraintExplicit.toString().equals(constraintOrigin)) {
				strokesLayer.addStroke(layerItem.getStroke());
			} else
				implicitConstraintsLayer.addStroke(layerItem.getStroke());
		} else if(layerItem.isAnnotation()) {
			// Items that are neither strokes nor annotations are ignored.
			annotationsLayer.addAnnotation(layerItem.getAnnotation());
		}
	}

	/**
	 * This method removes a stroke or an annotation from the layer view
	 */
	public void removeItem(LayerItem layerItem, boolean removeFromModel) {
		if (debugEnabled)
			Log.d("LayersView", "removeItem");
		if (layerItem == null) {
			throw new IllegalArgumentException();
		}

		// Uses the same routing rule as addItem, but chooses the branch by the item's interface
		// type and passes the item itself, cast, to the layer.
		if (layerItem instanceof IStrokeItem) {
			IStrokeItem stroke = layerItem.getStroke();
			Bundle metaData = stroke.getExtraData();
			String itemType = metaData.getString(GWItemType.class.getSimpleName());
			String constraintOrigin = metaData.getString(GWConstraintOrigin.class.getSimpleName());
			if (!GWItemType.GWItemConstraint.toString().equals(itemType) || GWConstraintOrigin.GWConstraintExplicit.toString().equals(constraintOrigin)) {		
				strokesLayer.clearStroke((IStrokeItem) layerItem, removeFromModel);
			} else
				implicitConstraintsLayer.clearStroke((IStrokeItem) layerItem, removeFromModel);
		} else if (layerItem instanceof IAnnotationItem) {
			annotationsLayer.clearAnnotation((IAnnotationItem) layerItem, removeFromModel);
		}
	}

	/**
	 * This method selects the LayerItem that corresponds to the given id.
	 * 
	 * @param id
	 */
	public void selectItem(long id) {
		if (debugEnabled)
			Log.d("LayersView", "selectItem");
		// Selection is handled only by the strokes layer, so the ids of implicit constraints and
		// annotations are not selected here.
		strokesLayer.selectStroke(id);
	}

	/**
	 * This method deselects the corresponding LayerItem, if any is selected.
	 * 
	 * @param id
	 */
	public void deselectItem(long id) {
		if (debugEnabled)
			Log.d("LayersView", "deselectItem");
		strokesLayer.deselectStroke(id);
	}

	/**
	 * This method return the LayerItem ID of the current selected LayerItem.
	 */
	public long getSelectedItem() {
		if (debugEnabled)
			Log.d("LayersView", "getSelectedItem");
		return strokesLayer.getSelectedStroke();
	}

	public void penDown(StrokeItem ink) {
		// Only pen-down converts the stroke through the strokes layer before it is forwarded;
		// penMove passes the stroke on unchanged.
		StrokeItem penInk = strokesLayer.transformPathUnitsCoord(ink);
		listener.penDown(penInk);
	}

	public void penMove(StrokeItem ink) {
		listener.penMove(ink);
	}

	@Override
	public void penUp(StrokeItem ink) {
		if (debugEnabled)
			Log.d("LayersView", "penUp");
		// The strokes layer stores the finished stroke, and the item it returns, not the raw ink,
		// is passed to the listener.
		StrokeItem newInk = strokesLayer.addStrokeOnPenUp(ink);
		listener.penUp(newInk);
	}

	@Override
	public void penCancel() {
		if (debugEnabled)
			Log.d("LayersView", "penCancel");
		listener.penCancel();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (debugEnabled)
			Log.d("LayersView", "onLayout: " + left + "," + top + "," + right + "," + bottom);
		// Captured once, so later size changes do not alter the reference rectangle.
		if (originalRect == null) {
			originalRect = new RectF(0, 0, right - left, bottom - top);
		}
		// Because lastRect is set to the very object originalRect, the test is false after the
		// first pass, so the matrix is computed only once.
		if (lastRect == null || !lastRect.equals(originalRect)) {
			RectF newRect = new RectF(0, 0, right - left, bottom - top);
			// On that first pass newRect has the same size as originalRect, so the backing
			// rectangle equals it. Example: at 800x600, setRectToRect maps the rectangle onto
			// itself and gives an identity matrix.
			RectF backingRect = calculateBackingRectangle(newRect, this);
			Matrix scaleAndRotateMatrix = new Matrix();
			scaleAndRotateMatrix.setRectToRect(backingRect, newRect, Matrix.ScaleToFit.CENTER);
			strokesLayer.setTransUnitToPixel(scaleAndRotateMatrix);
			lastRect = originalRect;
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (listener != null) {
			// Unlike the pen methods, this call is skipped when no listener is set.
			listener.canvasChanged(w, h, oldw, oldh);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Grows the view's originalRect, keeping it centred, until it has the aspect ratio of from.
	 * Example: with an original of 800x600, a from of 1000x500 (ratio 2) gives padding
	 * (1200-800)/2 = 200 and the rectangle -200,0,1000,600. A from of 500x1000 (ratio 0.5) gives
	 * padding (1600-600)/2 = 500 and the rectangle 0,-500,800,1100.
	 */
	private RectF calculateBackingRectangle(RectF from, LayersView to) {
		// calculate the ratio of the from rectangle, and the rectangle of the
		// view
		float ratioFrom = from.width() / from.height();

		float ratioTo = to.originalRect.width() / to.originalRect.height();

		if (ratioFrom >= ratioTo) {
			// there is horizontal padding. Add horizontal padding to the backing rectangle
			// use the to height to scale as the unit, then get the width for
			// the backing from that
			float newHeight = to.originalRect.height() * ratioFrom;
			float widthPadding = (newHeight - to.originalRect.width()) / 2;
			return new RectF(to.originalRect.left - widthPadding, to.originalRect.top, to.originalRect.right + widthPadding,
					to.originalRect.bottom);
		} else {
			// there is vertical padding. Add vertical padding to the backing rectangle
			float newWidth = to.originalRect.width() / ratioFrom;
			float heightPadding = (newWidth - to.originalRect.height()) / 2;
			return new RectF(to.originalRect.left, to.originalRect.top - heightPadding, to.originalRect.right, to.originalRect.bottom
					+ heightPadding);
		}
	}

	public RectF getWindowRect() {
		// The rectangle is in local coordinates, so it always starts at 0,0 and uses the current
		// size.
		return new RectF(0, 0, getWidth(), getHeight());
	}

	@Override
	public void invalidate() {
		super.invalidate();
	}

	public RectF boundingBoxForItem(long id) {
		return strokesLayer.boundingBoxForItem(id);
	}

	public RectF getStrokesRect() {
		return strokesLayer.getStrokesRect();
	}

	public RectF getContentRect() {
		RectF boundingBox = new RectF();
		// Starts from the capture layer's rectangle. Each later layer's rectangle replaces the
		// running box while that box is empty and is unioned into it otherwise, so the result
		// stays empty only when every layer is empty.
		boundingBox = captureLayer.getStrokeRect();
		if (boundingBox.isEmpty()) {
			boundingBox = strokesLayer.getStrokesRect();
		} else {
			boundingBox.union(strokesLayer.getStrokesRect());
		}

		if (boundingBox.isEmpty()) {
			boundingBox = implicitConstraintsLayer.getStrokesRect();
		} else {
			boundingBox.union(implicitConstraintsLayer.getStrokesRect());
		}

		if (boundingBox.isEmpty()) {
			boundingBox = annotationsLayer.getAnnotationsRect();
		} else {
			boundingBox.union(annotationsLayer.getAnnotationsRect());
		}

		return boundingBox;
	}

	public CaptureLayer getCaptureLayer() {
		return captureLayer;
	}
	
	public StrokesLayer getStrokesLayer() {
		return strokesLayer;
	}
	
	public ImplicitConstraintsLayer getConstraintsLayer() {
		return implicitConstraintsLayer;
	}

	/**
	 * Receives the pen events forwarded from the capture layer, along with size changes of this
	 * view.
	 */
	public interface LayersViewListener {

		abstract void penDown(IStrokeItem ink);

		abstract void penMove(IStrokeItem ink);

		abstract void penUp(IStrokeItem ink);

		abstract void penCancel();

		abstract void canvasChanged(int w, int h, int oldw, int oldh);
	}

	/**
	 * Replaces any earlier listener; only one is held at a time.
	 */
	public void setListener(LayersViewListener listener) {
		this.listener = listener;

	}
}
