/*
 * Connects a layered drawing view to a geometry recognizer. Touch strokes from the LayersView go
 * to RecognizerCore point by point. The recognizer's converted strokes come back through
 * addConvertedViews, where they are redrawn, reselected and given annotation views. Configuration
 * runs in a background RecognizerConfigureTask, and its callbacks reset the document model and
 * notify a host listener. Most other methods pass straight through to one recognizer that is
 * created on first use. Host listeners receive recognition begin/end, erase-gesture and selection
 * events, and annotation views are kept per stroke id and placed using a rect that the recognizer
 * computes.
 */
package com.evtatec.atk.gew.view.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.evtatec.atk.gew.GWBrush;
import com.evtatec.atk.gew.GeometryWidgetApi;
import com.evtatec.atk.gew.GeometryWidgetApiDefines;
import com.evtatec.atk.gew.GeometryWidgetSettings;
import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.recognition.AbstractRecognizer;
import com.evtatec.atk.gew.recognition.ComponentListener;
import com.evtatec.atk.gew.recognition.RecognizerConfigureTask;
import com.evtatec.atk.gew.recognition.RecognizerCore;
import com.evtatec.atk.gew.recognition.SelectionItemInfos;
import com.evtatec.atk.gew.recognition.document.GWDocument;
import com.evtatec.atk.gew.recognition.document.GWDocumentModel;
import com.evtatec.atk.gew.recognition.document.GWPage;
import com.evtatec.atk.gew.sample.export.Thumbnailer;
import com.evtatec.atk.gew.view.LayersView;
import com.evtatec.atk.gew.view.item.AnnotationItem;
import com.evtatec.atk.gew.view.item.IStrokeItem;
import com.evtatec.atk.gew.view.item.LayerItem;
import com.evtatec.atk.gew.view.item.StrokeItem;
import com.evtatec.atk.gew.view.layer.ImplicitConstraintsLayer;
import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.styluscore.IInkStorable;
import com.evtatec.atk.styluscore.PointPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Controller for the geometry view
 */
public class GeometryViewController extends AbstractViewController
        implements
            AbstractRecognizer.RecognizerListener,
            RecognizerConfigureTask.OnRecognizerConfigureTaskListener,
            GWDocumentModel.GWDocumentModelListener,
            LayersView.LayersViewListener {

    private static final boolean debug = Debug.forcedOff;

    /**
     * Points of the current stroke that have already been forwarded to the recognizer. penMove
     * compares against its size to send only the new points, and penDown, penUp and penCancel
     * empty it.
     */
    private final List strokePoints = new ArrayList();

    /**
     * Created on first use by getRecognizer and set back to null by releaseRecognizer. Hold the
     * recognizer through getRecognizer so that a released instance is rebuilt.
     */
    private RecognizerCore recognizer;

    private FrameLayout layout;

    private LayersView layersView;

    private GWDocumentModel documentModel = new GWDocumentModel();

    private boolean devOption;

    /**
     * Maps a stroke id (boxed Long) to the LayerItem holding its annotation view.
     * setAnnotationView keeps at most one entry per id.
     */
    private Map annotationViews = new HashMap();

    private OnPrivateWritingListener privateWritingListener;

    private ComponentListener.OnRecognizerConfigureListener recognizerConfigureListener;
    private ComponentListener.OnRecognizerUpdateListener recognizerUpdateListener;
    private ComponentListener.OnRecognizerGestureListener recognizerGestureListener;
    private ComponentListener.OnRecognizerSelectionListener mRecognizerSelectionListener;

    /**
     * The configuration task in progress, or null once onRecognizerConfigureTask reports it
     * finished. configure uses it to cancel an earlier run before starting another.
     */
    private RecognizerConfigureTask configureTask;

    private final Context mContext;

    private GeometryWidgetApi.OnLabelViewCreatedListener labelViewCreatedListener;

    /**
     * Notified when writing starts and ends.
     */
    public interface OnPrivateWritingListener {
        void onStartWriting();

        void onEndWriting();
    }

    /**
     * The layout must contain a LayersView tagged "captureView", because the cast and the
     * setListener call depend on it. The recognizer is created here with this context, and the
     * controller registers itself with the view, the recognizer and the document model.
     */
    public GeometryViewController(Context context, final FrameLayout layout) {
        super();
        mContext = context;
        if (debug)
            Log.i("GeometryViewController", "GeometryViewController contructor");

        this.layout = layout;
        layersView = (LayersView) layout.findViewWithTag("captureView"); //$NON-NLS-1$

        layersView.setListener(this);

        getRecognizer(context).setListener(this);
        documentModel.setListener(this);
    }

    public void setOnLabelViewCreatedListener(GeometryWidgetApi.OnLabelViewCreatedListener listener) {
        labelViewCreatedListener = listener;
    }

    public void setOnPrivateWritingListener(OnPrivateWritingListener listener) {
        privateWritingListener = listener;
    }

    @Override
    public boolean initialize() {
        if (debug)
            Log.i("GeometryViewController", "initialize"); //$NON-NLS-1$ //$NON-NLS-2$
        return true;
    }

    /**
     * The color goes to both the live capture layer and the recognizer, so raw ink and recognized
     * strokes are drawn alike.
     */
    public void setInkColor(int color) {
        if (layersView != null) {
            layersView.setInkColor(color);
        }

        getRecognizer(mContext).setInkColor(color);
    }

    /**
     * A thickness of zero or less is logged and ignored, leaving both the view and the recognizer
     * unchanged.
     */
    public void setInkThickness(int thickness) {
        if (thickness <= 0) {
            Log.w("GeometryViewController", "The thickness of the ink should be greater than zero."); //$NON-NLS-1$
            return;
        }

        if (layersView != null) {
            layersView.setInkWidth(thickness);
        }

        getRecognizer(mContext).setInkThickness(thickness);
    }

    public void setInkDashed(boolean dashed) {
        if (layersView != null) {
            layersView.setInkDashed(dashed);
        }

        getRecognizer(mContext).setInkDashed(dashed);
    }

    public void setOnRecognizerConfigureListener(
            ComponentListener.OnRecognizerConfigureListener recognizerConfigureListener) {
        this.recognizerConfigureListener = recognizerConfigureListener;
    }

    /**
     * part of the <code>RecognizerConfigureTaskListener</code>
     */
    public void recoConfigurationBegin() {
        if (recognizerConfigureListener != null) {
            recognizerConfigureListener.onRecognizerConfigureBegin();
        }
    }

    /**
     * part of the <code>RecognizerConfigureTaskListener</code>
     */
    public void recoConfigurationEnd(boolean success) {
        // A fresh document is started in the model before the configure listener hears the result,
        // whether or not configuration succeeded.
        documentModel.newDocument();

        if (recognizerConfigureListener != null) {
            recognizerConfigureListener.onRecognizerConfigureEnd(success);
        }
    }

    /**
     * part of the <code>RecognizerConfigureTaskListener</code>
     */
    public void recoCertificateException(String certificateError) {
        if (recognizerConfigureListener != null) {
            recognizerConfigureListener.onRecognizerConfigureError(certificateError);
        }
    }

    /**
     * Always returns true because the outcome arrives later through recoConfigurationEnd or
     * recoCertificateException. The begin notification goes out first, then any earlier task is
     * cancelled so only the newest configuration runs.
     */
    public boolean configure(String recoConfFileName, String[] resources, byte[] certificat) {
        if (debug)
            Log.i("GeometryViewController", "configure"); //$NON-NLS-1$ //$NON-NLS-2$

        recoConfigurationBegin();
        if (configureTask != null) {
            configureTask.cancel(true);
        }

        configureTask = new RecognizerConfigureTask(getRecognizer(mContext), this, recoConfFileName, resources, certificat);
        // From API 11, execute() runs AsyncTasks one at a time on a shared serial executor. The
        // thread pool executor lets configuration run alongside other tasks instead of queueing
        // behind them.
        if (Build.VERSION.SDK_INT >= 11) {
            configureTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            configureTask.execute();
        }

        return true;
    }

    public void applySettings(GeometryWidgetSettings settings) {
        // Palm rejection is enabled when isPalmRejection is true or when the left-handed flag is
        // set at all, even to false. For example, palm rejection null and left-handed false gives
        // setPalmRejection(true, false). When both are null it is turned off.
        if (settings.isPalmRejection() != null || settings.isPalmRejectionLeftHanded() != null) {
            boolean palmRejection = settings.isPalmRejection() != null
                    ? settings.isPalmRejection() : false;
            palmRejection |= settings.isPalmRejectionLeftHanded() != null;
            boolean left = settings.isPalmRejectionLeftHanded() != null
                    ? settings.isPalmRejectionLeftHanded() : false;
            layersView.setPalmRejection(palmRejection, left);
        } else {
            layersView.setPalmRejection(false, false);
        }

        // Ink color is changed only when given. Thickness falls back to 2 and dashing to false, so
        // omitted values reset those two.
        if (settings.getInkColor() != null)
            setInkColor(settings.getInkColor());
        setInkThickness(settings.getInkThickness() != null ? settings.getInkThickness() : 2);
        setInkDashed(settings.getInkDashed() != null ? settings.getInkDashed() : false);
    }

    public void setOnRecognizerUpdateListener(ComponentListener.OnRecognizerUpdateListener recoUpdateListener) {
        this.recognizerUpdateListener = recoUpdateListener;
    }

    /**
     * part of the <code>RecognizerConfigureTaskListener</code>
     */
    @Override
    public void onRecognizerConfigureTask(boolean success) {
        // Clears the reference so the next configure call has no finished task to cancel.
        configureTask = null;
    }

    public void onRecognitionBegin() {
        if (debug)
            Log.i("GeometryViewController", "onRecognitionBegin()"); //$NON-NLS-1$ //$NON-NLS-2$
        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionBegin();
        }
    }

    public void onRecognitionEnd() {
        if (debug) {
            Log.i("GeometryViewController", "onRecognitionEnd()"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionEnd();
        }
    }

    @Override
    public Bitmap getResultAsImage(Context context, Drawable drawable) {
        return Thumbnailer.generateData(context, layersView.getContentRect(), layersView,
                drawable);
    }

    /**
     * Rebuilds the stroke and implicit-constraint layers from the recognizer's converted items,
     * each of which must be a StrokeItem with at least one point. The stroke layer is cleared, and
     * each item is cloned, restroked with the capture layer's factor, and added. The label
     * listener may then attach or drop an annotation per stroke, and annotations left at the
     * origin are removed afterwards.
     */
    public void addConvertedViews(final List items) {
        if (debug) {
            Log.i("GeometryViewController", "addConvertedViews");
        }

        // Read before the layers are cleared so the selection can be restored on the rebuilt
        // clones.
        long itemSelected = layersView.getSelectedItem();

        // Clear stroke and implicit layer
        layersView.clearStrokeView();
        layersView.clearImplicitConstraintView();

        // Add each layer item to the stroke layer
        for (final Object o : items) {
            final StrokeItem si = (StrokeItem) o;

            // The clone is drawn, not the recognizer's item, so the stroker can be rebuilt and the
            // selection set without changing the original.
            StrokeItem si2 = (StrokeItem) si.clone();
            if (si2.getStrokeId() == itemSelected) {
                Bundle bundle = si2.getExtraData();
                String typeNameRetrieved = bundle.getString(GeometryWidgetApiDefines.GWItemType.class
                        .getSimpleName());
                String classNameRetrieved = bundle.getString(IInkStorable.class.getSimpleName());
                // The previously selected stroke is reselected unless it is both of type
                // GWItemOther and stored as a PointPrimitive. For example, a selected line is
                // reselected, while a selected free point is left unselected.
                if (!GeometryWidgetApiDefines.GWItemType.GWItemOther.toString().equals(typeNameRetrieved) || !PointPrimitive.class.getSimpleName().equals(classNameRetrieved)) {
                    si2.setSelected(true);
                }
            }
            si2.getStroker().setWidth(si.getWidth());
            si2.getStroker().setFactor(
                    layersView.getCaptureLayer().getStroker().getFactor());
            si2.getRenderer().setWidth(si.getWidth());
            // The stroker is replayed from the source points: startAt with the first point, moveTo
            // for each later one, then end() to close the path.
            si2.getStroker().startAt(((InkPoint) si.getPoints().get(0)).x, ((InkPoint) si.getPoints().get(0)).y,
                    ((InkPoint) si.getPoints().get(0)).p, ((InkPoint) si.getPoints().get(0)).t);
            // add every point of the stroke to the items stroker
            for (int i = 1; i < si.getPoints().size(); i++) {
                si2.getStroker().moveTo(((InkPoint) si.getPoints().get(i)).x, ((InkPoint) si.getPoints().get(i)).y,
                        ((InkPoint) si.getPoints().get(i)).p,
                        ((InkPoint) si.getPoints().get(si.getPoints().size() - 1)).t + 100, true);
            }
            si2.getStroker().end();
            layersView.addItem(si2);

            // With no label listener, existing annotation views are left untouched. A null view
            // from the listener removes the annotation for that stroke.
            if (labelViewCreatedListener != null) {
                View v = labelViewCreatedListener.onLabelViewCreated(si.getStrokeId());
                if (v != null) {
                    setAnnotationView(new AnnotationItem(v), si.getStrokeId());
                } else {
                    removeAnnotationView(si.getStrokeId());
                }
            }
        }

        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionDisplayUpdateEnd();
        }
        // Animate the implicit constraints ink layer
        animateImplicitConstraints(!getBooleanValueForParameter(GeometryWidgetApiDefines.GWBoolParameter.GWBoolParameterImplicitDisplayPersistency.ordinal()));

        // Drop annotations whose computed position is the origin
        Set toRemove = new HashSet();
        // Ids are collected into toRemove and deleted after the loop, because removing from the
        // map while iterating its keySet would throw ConcurrentModificationException.
        for (Long id : (Set<Long>) annotationViews.keySet()) {
            long itemId = id;
            LayerItem li = (LayerItem) annotationViews.get(itemId);
            View view = li.getAnnotation().getView();
            // A measure spec of 0 is UNSPECIFIED with size 0, so the view reports its natural
            // size. That size becomes the rect the recognizer positions.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            RectF rect = annotationRectFormItem(itemId, new RectF(0, 0, width, height));
            if (0 == rect.left && 0 == rect.top) {
                layersView.removeItem(li, false);

                toRemove.add(itemId);
            }
        }

        for (Long itemIdToRemove : (Set<Long>) toRemove) {
            long idToRemove = itemIdToRemove;
            annotationViews.remove(idToRemove);
        }
    }

    public void setOnRecognizerGestureListener(
            ComponentListener.OnRecognizerGestureListener recoGestureListener) {
        this.recognizerGestureListener = recoGestureListener;
    }

    public void erasedGestureDone(boolean hasErasedItems) {
        if (debug)
            Log.i("GeometryViewController", "erasedGestureDone"); //$NON-NLS-1$ //$NON-NLS-2$
        if (recognizerGestureListener != null) {
            recognizerGestureListener.onRecognizerGestureErase(hasErasedItems);
        }
    }

    public void penDown(IStrokeItem stroke) {
        if (debug)
            Log.i("GeometryViewController", "penDown"); //$NON-NLS-1$ //$NON-NLS-2$
        // Each new stroke starts with an empty snapshot, so the first penMove forwards every point
        // from index 0.
        strokePoints.clear();

        // Notify that writing starts
        if (privateWritingListener != null) {
            privateWritingListener.onStartWriting();
        }

        // The writing flag is raised before penDown. penMove and penUp forward points only while
        // the recognizer reports it is writing.
        getRecognizer(mContext).setWriting(true);
        // Start writing
        getRecognizer(mContext).penDown();
    }

    public void penMove(IStrokeItem stroke) {
        if (debug)
            Log.d("GeometryViewController", "penMove"); //$NON-NLS-1$ //$NON-NLS-2$

        // Only forward points while the recognizer is writing
        if (getRecognizer(mContext).isWriting()) {
            // Get points from the stroke
            final List points = stroke.getPoints();
            // Check if new stroke points
            if (points.size() > strokePoints.size()) {
                // Only send new points to the recognizer
                for (int i = strokePoints.size(); i < points.size(); i++) {
                    // Send a point with the X, Y value
                    InkPoint point = (InkPoint) points.get(i);
                    getRecognizer(mContext).penMove(new PointF(point.x, point.y));
                }
            }

            strokePoints.clear();
            strokePoints.addAll(points);
        }
    }

    /**
     * Static, so it is shared by all controllers. It is only written when Debug.viewDebug is on
     * and holds the System.nanoTime() of the latest pen up.
     */
    public static long penUpNanos;

    public void penUp(IStrokeItem stroke) {
        if (debug)
            Log.i("GeometryViewController", "penUp"); //$NON-NLS-1$ //$NON-NLS-2$

        if (Debug.viewDebug) {
            penUpNanos = System.nanoTime();
        }
        // Only hand the stroke over while the recognizer is writing
        if (getRecognizer(mContext).isWriting()) {
            // Add stroke to recognizer
            getRecognizer(mContext).penUp(stroke);

            // Notify that writing ends
            if (privateWritingListener != null) {
                privateWritingListener.onEndWriting();
            }

            if (recognizerUpdateListener != null) {
                recognizerUpdateListener.onRecognitionBegin();
            }
        }

        // The stroke is added to the stroke layer even when the recognizer was not writing. The
        // capture layer and snapshot are then reset for the next stroke.
        layersView.addItem(stroke);

        layersView.clearCaptureView();
        strokePoints.clear();
    }

    public void penCancel() {
        if (debug)
            Log.d("GeometryViewController", "Touches Abort"); //$NON-NLS-1$ //$NON-NLS-2$

        // The recognizer drops the stroke in progress. The display is refreshed right away only
        // when no recognition is running.
        getRecognizer(mContext).penAbort();

        if (!isBusy()) {
            invalidateDisplay();
        }

        strokePoints.clear();
    }

    /**
     * Listeners hear recognition begin before the recognizer clears, and the view's layers are
     * cleared right after. keepSelection is passed through to the recognizer.
     */
    public void clear(boolean keepSelection) {
        if (debug)
            Log.v("Erasing", "Clear geometry view");
        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionBegin();
        }

        getRecognizer(mContext).clear(keepSelection);

        layersView.clear();
    }

    public boolean isEmpty() {
        return getRecognizer(mContext).isEmpty();
    }

    public boolean isWriting() {
        return getRecognizer(mContext).isWriting();
    }

    public void setPalmRejection(boolean enabled, boolean leftHand) {
        if (layersView != null) {
            layersView.setPalmRejection(enabled, leftHand);
        }
    }

    public boolean canUndo() {
        return getRecognizer(mContext).canUndo();
    }

    /**
     * As with redo, clear and unserialize, the begin notification is sent before the recognizer
     * does the work, so the host sees a recognition pass starting.
     */
    public void undo() {
        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionBegin();
        }
        getRecognizer(mContext).undo();
    }

    public boolean canRedo() {
        return getRecognizer(mContext).canRedo();
    }

    public void redo() {
        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionBegin();
        }
        getRecognizer(mContext).redo();
    }

    public boolean isBusy() {
        return getRecognizer(mContext).isBusy();
    }

    public void setOnRecognizerSelectionListener(
            ComponentListener.OnRecognizerSelectionListener recognizerSelectionListener) {
        this.mRecognizerSelectionListener = recognizerSelectionListener;
    }

    public void itemSelected(SelectionItemInfos selectionItemInfos) {
        if (debug)
            Log.i("GeometryViewController", "itemSelected");

        // An id of -1 is ignored: no view change and no selection listener call.
        if (selectionItemInfos.getItemID() == -1) {
            return;
        }
        layersView.selectItem(selectionItemInfos.getItemID());

        if (mRecognizerSelectionListener != null) {
            mRecognizerSelectionListener.onItemSelected(selectionItemInfos);
        }
    }

    public void itemDeselected(SelectionItemInfos selectionItemInfos) {
        if (debug)
            Log.i("GeometryViewController", "itemDeselected");

        if (selectionItemInfos.getItemID() == -1) {
            return;
        }
        layersView.deselectItem(selectionItemInfos.getItemID());

        if (mRecognizerSelectionListener != null) {
            mRecognizerSelectionListener.onItemDeselected(selectionItemInfos);
        }
    }

    /**
     * @param itemId
     *            the id of the item to select
     */
    public void select(long itemId) {
        getRecognizer(mContext).select(itemId);
    }

    public void deselect() {
        getRecognizer(mContext).deselect();
    }

    /**
     * The recognizer places the given rect, whose size is taken from the annotation view, relative
     * to the item. setAnnotationView uses the result as the frame, and a rect at the origin makes
     * addConvertedViews drop the annotation.
     */
    public RectF annotationRectFormItem(long itemId, RectF annotationRect) {
        return getRecognizer(mContext).annotationRectFormItem(itemId, annotationRect);
    }

    /**
     * Unlike the neighbouring queries, this one is answered by the view's layers, not by the
     * recognizer.
     */
    public RectF boundingBoxForItem(long itemId) {
        return layersView.boundingBoxForItem(itemId);
    }

    public String titleForItem(long itemId) {
        return getRecognizer(mContext).titleForItem(itemId);
    }

    public boolean displayValueForItem(long itemId) {
        return getRecognizer(mContext).displayValueForItem(itemId);
    }

    public float valueForItem(long itemId) {
        return getRecognizer(mContext).valueForItem(itemId);
    }

    public boolean setValue(float value, long itemId) {
        return getRecognizer(mContext).setValue(value, itemId);
    }

    public boolean setTitleForItem(String title, long itemId) {
        return getRecognizer(mContext).setTitleForItem(title, itemId);
    }

    public boolean setDisplayValueForItem(boolean display, long itemId) {
        return getRecognizer(mContext).setDisplayValueForItem(display, itemId);
    }

    public int implicitDetected() {
        return getRecognizer(mContext).implicitDetected();
    }

    public int explicitDetected() {
        return getRecognizer(mContext).explicitDetected();
    }

    public int implicitDisplayed() {
        return getRecognizer(mContext).implicitDisplayed();
    }

    public int explicitDisplayed() {
        return getRecognizer(mContext).explicitDisplayed();
    }
 
    /**
     * The eight enable/disable methods below pass a bitmask of detection or display kinds straight
     * to the recognizer.
     */
    public void enableImplicitDetection(int bitmask) {
    	getRecognizer(mContext).enableImplicitDetection(bitmask);
    }
    public void disableImplicitDetection(int bitmask) {
    	getRecognizer(mContext).disableImplicitDetection(bitmask);
    }
    public void enableExplicitDetection(int bitmask) {
    	getRecognizer(mContext).enableExplicitDetection(bitmask);
    }
    public void disableExplicitDetection(int bitmask) {
    	getRecognizer(mContext).disableExplicitDetection(bitmask);
    }
    public void enableImplicitDisplay(int bitmask) {
    	getRecognizer(mContext).enableImplicitDisplay(bitmask);
    }
    public void disableImplicitDisplay(int bitmask) {
    	getRecognizer(mContext).disableImplicitDisplay(bitmask);
    }
    public void enableExplicitDisplay(int bitmask) {
    	getRecognizer(mContext).enableExplicitDisplay(bitmask);
    }
    public void disableExplicitDisplay(int bitmask) {
    	getRecognizer(mContext).disableExplicitDisplay(bitmask);
    }

    /**
     * The parameter is an ordinal of a GWBoolParameter value, as in addConvertedViews. The float
     * and brush accessors below take parameter ints the same way.
     */
    public boolean getBooleanValueForParameter(int parameter) {
        return getRecognizer(mContext).getBooleanValueForParameter(parameter);
    }

    public void setBooleanValueForParameter(int parameter, boolean value) {
        getRecognizer(mContext).setBooleanValueForParameter(parameter, value);
    }

    public float getFloatValueForParameter(int parameter) {
        return getRecognizer(mContext).getFloatValueForParameter(parameter);
    }

    public void setFloatValueForParameter(int parameter, float value) {
        getRecognizer(mContext).setFloatValueForParameter(parameter, value);
    }

    public GWBrush getBrushForParameter(int parameter) {
        return getRecognizer(mContext).getBrushForParameter(parameter);
    }

    public void setBrushForParameter(int parameter, GWBrush brush) {
        getRecognizer(mContext).setBrushForParameter(parameter, brush);
    }

    @Override
    public void canvasChanged(int x, int y, int width, int height) {
        invalidateDisplay();
    }

    /**
     * Returns null when no entry exists for the id or the stored item is not an annotation. The
     * long id is autoboxed to Long for the map lookups.
     */
    public AnnotationItem annotationViewForItem(long strokeId) {
        AnnotationItem item = null;
        if (annotationViews.get(strokeId) != null) {
            if (((LayerItem) annotationViews.get(strokeId)).isAnnotation()) {
                item = (AnnotationItem) annotationViews.get(strokeId);

            }
        }
        return item;
    }

    public void removeAnnotationView(long itemId) {
        AnnotationItem li = annotationViewForItem(itemId);
        if (null != li) {
            layersView.removeItem(li, false);
            annotationViews.remove(itemId);
        }
    }

    /**
     * Any annotation already stored for the id is removed first. A null item therefore just
     * removes it, and an item whose view is null leaves no annotation at all.
     */
    public void setAnnotationView(LayerItem li, long id) {
        removeAnnotationView(id);

        if (null != li) {
            // Calculate size of custom view
            View v = li.getAnnotation().getView();

            if (null != v) {
                v.measure(0, 0);
                int width = v.getMeasuredWidth();
                int height = v.getMeasuredHeight();

                // Calculate new coordinates
                RectF rect = annotationRectFormItem(id, new RectF(0, 0, width, height));
                // Setting the rect to the annotation
                li.getAnnotation().setFrameRect(rect, false, false);
                layersView.addItem(li);
                // Store updated ItemView
                annotationViews.put(id, li);
            }
        }
    }

    /**
     * Document and page changes from the model are mirrored into the recognizer so it works on the
     * same content.
     */
    @Override
    public void onCurrentDocumentChanged(GWDocument doc) {
        getRecognizer(mContext).setCurrentDocument(doc);
    }

    @Override
    public void onCurrentPageChanged(GWPage page) {
        getRecognizer(mContext).setCurrentPage(page);
    }

    public byte[] serialize(boolean keepBackgroundShapes) {
        return getRecognizer(mContext).serialize(keepBackgroundShapes);
    }

    /**
     * Begin is notified before loading. The returned flag is the recognizer's result for restoring
     * from the byte array produced by serialize.
     */
    public boolean unserialize(byte[] bytes) {
        if (recognizerUpdateListener != null) {
            recognizerUpdateListener.onRecognitionBegin();
        }
        return getRecognizer(mContext).unserialize(bytes);
    }

    /**
     * The context is used only when no recognizer exists yet. Later calls return the same instance
     * whatever context they pass, until releaseRecognizer sets the field back to null.
     */
    public RecognizerCore getRecognizer(Context context) {
        if (recognizer == null) {
            recognizer = new RecognizerCore(context);
        }
        return recognizer;
    }

    public boolean hasRecognizer() {
        boolean has = false;
        if (recognizer != null) {
            has = recognizer != null;
        }
        return has;
    }

    /**
     * Unlike isBusy, this does not create a recognizer and reports false when none exists.
     */
    public boolean isRecognizerBusy() {
        boolean busy = false;
        if (recognizer != null) {
            busy = recognizer.isBusy();
        }
        return busy;
    }

    /**
     * After unloading, the field is set back to null so the next getRecognizer call builds a new
     * instance. The context argument is not used.
     */
    public void releaseRecognizer(Context context) {
        if (recognizer != null) {
            recognizer.unload();
            recognizer = null;
        }
    }

    protected boolean isPortrait() {
        // Only a strictly taller layout counts as portrait, so a square layout returns false.
        if (layout.getHeight() > layout.getWidth()) {
            return true;
        } else {
            return false;
        }
    }

    protected void invalidateDisplay() {
        getRecognizer(mContext).invalidateDisplay();
    }

    protected Bitmap captureBitmap(int width, int height) {
        // EXACTLY specs force the layout to the requested size. It is then laid out at the origin
        // so draw() renders the whole area into the bitmap.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        layout.measure(measuredWidth, measuredHeight);
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
        Bitmap bt = null;

        try {
            // ARGB_4444 uses 2 bytes per pixel instead of 4, so a 1000x800 capture needs about 1.6
            // MB. Running out of memory is logged and gives null, so callers must handle a null
            // bitmap.
            bt = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),
                    Bitmap.Config.ARGB_4444);
            Canvas c = new Canvas(bt);
            layout.draw(c);
        } catch (OutOfMemoryError e) {
            bt = null;
            Log.e("GeometryViewController", "OutOfMemoryError detection in captureBitmap");
        }
        return bt;
    }


    @Override
    public void renderView() {
        Animation myFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        myFadeInAnimation.setDuration(800);
    }

    @Override
    public void recycle() {
        // Unloads the recognizer but keeps the field set, unlike releaseRecognizer, so
        // getRecognizer still returns this same instance.
        getRecognizer(mContext).unload();
    }

    /**
     * Animate the implicit constraints ink layer transparency
     *
     * @param started
     *            true : begin animation to transparency false: keep the layer opaque (for non-one
     *            shot types)
     */
    protected void animateImplicitConstraints(boolean started) {
        // get the implicit constraint layer
        final ImplicitConstraintsLayer layer = layersView.getConstraintsLayer();

        // implicit constraint display mode is one shot
        if (started) {
            // generate fade out animation
            Animation implicitConstraintsFadeOut = new AlphaAnimation(1, 0);
            // Held fully visible for 1200 ms, then faded over 400 ms, so the constraints disappear
            // 1.6 s after display. setFillAfter keeps alpha at 0 after the fade ends.
            implicitConstraintsFadeOut.setStartOffset(1200);
            implicitConstraintsFadeOut.setDuration(400);
            implicitConstraintsFadeOut.setFillAfter(true);
            // start fade out animation
            layer.setAnimation(implicitConstraintsFadeOut);
        }
        // implicit constraint display mode is persistant
        else {
            // keep ink layer opaque by replacing the transparency animation
            Animation implicitConstraintsAlpha = new AlphaAnimation(1, 1);
            // A zero-length 1-to-1 animation replaces any pending fade from an earlier one-shot
            // pass, and setFillAfter keeps the layer opaque.
            implicitConstraintsAlpha.setDuration(0);
            implicitConstraintsAlpha.setFillAfter(true);
            layer.setAnimation(implicitConstraintsAlpha);
        }
    }

    public void setDevOption(boolean devOption) {
        this.devOption = devOption;
        // The view is redrawn so the new flag takes effect on screen.
        layersView.invalidate();
    }
}
