package com.evtatec.atk.inw;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.inw.config.Config;
import com.evtatec.atk.inw.factory.RendererFactory;
import com.evtatec.atk.inw.factory.StrokerFactory;
import com.evtatec.atk.inw.renderer.MarkerRenderer;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.MarkerStroker;
import com.evtatec.atk.inw.stroker.Stroker;

/**
 * An ink widget allows to draw an ink inside a view. To register ink widget listeners, see
 * {@link #setOnStrokeDrawListener(OnStrokeDrawListener)} and
 * {@link #setOnPointerDragListener(OnPointerDragListener)}.
 */
public class InkWidget extends View implements InkWidgetApi {

    private static final String TAG = "InkWidget";

    private static final boolean DBG = false;

    /**
     * Exactly one state holds at a time. mActivePointerId names the pointer that owns a draw or
     * drag and is set back to INVALID_POINTER_ID whenever the state returns to idle.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAWING = 1;
    private static final int STATE_DRAGGING = 2;

    /**
     * Created lazily by the ensure methods; setting either to null makes the next ensure call
     * build a fresh default.
     */
    private Stroker mStroker;
    private Renderer mRenderer;
    private Paint mPaintDebug;
    private Rect mClipBounds;

    private int mState;
    private int mActivePointerId;

    /**
     * mTransform maps view coordinates into ink coordinates and mTransformInverse maps ink rects
     * back for invalidation; setTransform always sets or clears both together.
     */
    private Matrix mTransform;
    private Matrix mTransformInverse;

    // temporary variables used to avoid frequent object creation
    private float[] mTmpPoint;
    private RectF mTmpRectF;
    private Rect mTmpRect;

    private OnStrokeDrawListener mOnDrawListener;
    private OnPointerDragListener mOnDragListener;

    /**
     * Constructs a new InkWidget with a default style determined by the current theme and a
     * default style resource ID of 0.
     *
     * @param context The application context.
     */
    public InkWidget(Context context) {
        super(context);
        init();
    }

    /**
     * Constructs a new InkWidget with a default style determined by the current theme.
     *
     * @param context The application context.
     * @param attrs   The attribute set from which the view is inflated. This attribute set is used
     *                to retrieve data stored in the widget XML tag.
     */
    public InkWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructs a new InkWidget.
     *
     * @param context      The application context.
     * @param attrs        The attribute set from which the view is inflated. This attribute set is
     *                     used to retrieve data stored in the widget XML tag.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     */
    public InkWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClipBounds = new Rect();
        // temporary objects
        mTmpPoint = new float[2];
        mTmpRectF = new RectF();
        mTmpRect = new Rect();
    }

    /**
     * The stroker and renderer both start from this width, so their geometry and painting agree
     * until a setter changes them.
     */
    protected float getDefaultInkWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return Config.getDimension(5.f, metrics);
    }

    private void ensureStroker() {
        if (mStroker == null) {
            mStroker = getNewStroker();
        }
    }

    /**
     * Overridable hook. The factor comes from the current transform, so a stroker created after
     * setTransform already matches it.
     */
    protected Stroker getNewStroker() {
        Stroker s = StrokerFactory.createStroker(Stroker.StrokerType.StrokerTypePressure);
        s.setWidth(getDefaultInkWidth());
        s.setFactor(computeFactor());
        return s;
    }

    private void ensureRenderer() {
        if (mRenderer == null) {
            mRenderer = RendererFactory.createRenderer(Renderer.RendererType.RendererTypePressure);
            mRenderer.setWidth(getDefaultInkWidth());
            mRenderer.setColor(Color.BLACK);
        }
    }

    /**
     * Sets the on stroke draw listener.
     *
     * @param l The on stroke draw listener.
     */
    public void setOnStrokeDrawListener(OnStrokeDrawListener l) {
        mOnDrawListener = l;
    }

    /**
     * Sets the on pointer drag listener.
     *
     * @param l The on pointer drag listener.
     */
    public void setOnPointerDragListener(OnPointerDragListener l) {
        mOnDragListener = l;
    }

    /**
     * Sets the stroker.
     *
     * @param stroker The stroker.
     */
    @Override
    public void setStroker(Stroker stroker) {
        // The given stroker keeps its own width; its factor is refreshed at the next pointer down
        // or setTransform.
        mStroker = stroker;
    }

    /**
     * Returns the stroker.
     *
     * @return The stroker.
     */
    @Override
    public Stroker getStroker() {
        ensureStroker();
        return mStroker;
    }

    /**
     * Sets the renderer.
     *
     * @param renderer The renderer.
     */
    @Override
    public void setRenderer(Renderer renderer) {
        mRenderer = renderer;
    }

    /**
     * Returns the renderer.
     *
     * @return The renderer.
     */
    @Override
    public Renderer getRenderer() {
        ensureRenderer();
        return mRenderer;
    }

    /**
     * Sets the color of the stroke ({@link Color#BLACK} by default).
     *
     * @param color The color.
     */
    @Override
    public void setStrokeColor(int color) {
        ensureRenderer();
        mRenderer.setColor(color);
    }

    /**
     * Returns the color of the stroke ({@link Color#BLACK} by default).
     *
     * @return The color.
     */
    @Override
    public int getStrokeColor() {
        ensureRenderer();
        return mRenderer.getColor();
    }

    /**
     * Sets the width of the stroke.
     *
     * @param width The width.
     */
    @Override
    public void setStrokeWidth(float width) {
        ensureStroker();
        ensureRenderer();
        mStroker.setWidth(width);
        mRenderer.setWidth(width);
    }

    /**
     * Returns the width of the stroke.
     *
     * @return The width.
     */
    @Override
    public float getStrokeWidth() {
        ensureStroker();
        return mStroker.getWidth();
    }

    /**
     * Sets the dashed flag of the stroke.
     *
     * @param dashed True if the stroke is dashed, false otherwise.
     */
    @Override
    public void setStrokeDashed(boolean dashed) {
        ensureStroker();
        ensureRenderer();
        mRenderer.setDashed(dashed);
    }

    /**
     * Returns the dashed flag of the stroke.
     *
     * @return True if the stroke is dashed, false otherwise.
     */
    @Override
    public boolean getStrokeDashed() {
        ensureStroker();
        ensureRenderer();
        return mRenderer.getDashed();
    }

    /**
     * Sets the caps of the stroke.
     *
     * @param startCap The bitmap used for the start of the stroke.
     * @param endCap   The bitmap used for the end of the stroke.
     */
    @Override
    public void setStrokeCaps(Bitmap startCap, Bitmap endCap) {
        ensureStroker();
        if (mStroker instanceof MarkerStroker) {
            MarkerStroker stroker = (MarkerStroker) mStroker;
            stroker.setCaps(startCap, endCap);
        }
    }

    /**
     * Gets the bitmap used by the stroker to transform the start of the stroke.
     *
     * @return The bitmap, or null if the stroker is not a marker stroker.
     */
    @Override
    public Bitmap getStrokeStartCap() {
        ensureStroker();
        if (mStroker instanceof MarkerStroker) {
            MarkerStroker stroker = (MarkerStroker) mStroker;
            return stroker.getStartCap();
        } else {
            return null;
        }
    }

    /**
     * Gets the bitmap used by the stroker to transform the end of the stroke.
     *
     * @return The bitmap, or null if the stroker is not a marker stroker.
     */
    @Override
    public Bitmap getStrokeEndCap() {
        ensureStroker();
        if (mStroker instanceof MarkerStroker) {
            MarkerStroker stroker = (MarkerStroker) mStroker;
            return stroker.getEndCap();
        } else {
            return null;
        }
    }

    /**
     * Sets the transform matrix of the ink.
     *
     * @param matrix The matrix.
     */
    @Override
    public void setTransform(Matrix matrix) {
        if (matrix != null) {
            // The matrix is copied, so later changes by the caller have no effect until
            // setTransform is called again.
            mTransform = new Matrix(matrix);
            mTransformInverse = new Matrix();
            matrix.invert(mTransformInverse);
        } else {
            mTransform = null;
            mTransformInverse = null;
        }
        // update stroker factor
        ensureStroker();
        // The stroker factor is recomputed from the new transform, or reset to 1 when the
        // transform is cleared.
        mStroker.setFactor(computeFactor());
    }

    /**
     * Returns the transform matrix of the ink.
     *
     * @return The matrix.
     */
    @Override
    public Matrix getTransform() {
        // This is the widget's own copy; modifying it does not update the inverse or the stroker
        // factor, only setTransform does.
        return mTransform;
    }

    /**
     * Sets the shader used to fill the stroke.
     *
     * @param shader The {@link android.graphics.Shader} object used to fill the stroke. Set the
     *               parameter to <code>null</code> to clear any previously set shader.
     */
    @Override
    public void setShader(Shader shader) {
        ensureRenderer();
        mRenderer.setShader(shader);
    }

    /**
     * Returns the frame (aka the bounding rectangle) of the stroke.
     *
     * @return The frame as a <code>RectF</code>object.
     */
    @Override
    public RectF getStrokeFrame() {
        ensureStroker();
        ensureRenderer();

        // The rect is in ink coordinates; invalidateDirty maps such rects back through the inverse
        // before invalidating.
        return mRenderer.getBoundingRect(mStroker);
    }

    /**
     * Returns the <code>Path</code> object of the outline of the stroke.
     *
     * @return The <code>Path</code> object.
     */
    @Override
    public Path getStrokePath() {
        ensureStroker();
        return mStroker.getPath();
    }

    /**
     * Returns the points of the stroke.
     *
     * @return The points of the stroke.
     */
    @Override
    public InkPoint[] getStrokePoints() {
        ensureStroker();
        return mStroker.getPoints();
    }

    /**
     * Gets the matrix used by the stroker to transform the start of the stroke.
     *
     * @return The matrix, or null if the stroker is not a marker stroker.
     */
    @Override
    public Matrix getStrokeStartMatrix() {
        ensureStroker();
        if (mStroker instanceof MarkerStroker) {
            MarkerStroker stroker = (MarkerStroker) mStroker;
            return stroker.getStartMatrix();
        } else {
            return null;
        }
    }

    /**
     * Gets the matrix used by the stroker to transform the end of the stroke.
     *
     * @return The matrix, or null if the stroker is not a marker stroker.
     */
    @Override
    public Matrix getStrokeEndMatrix() {
        ensureStroker();
        if (mStroker instanceof MarkerStroker) {
            MarkerStroker stroker = (MarkerStroker) mStroker;
            return stroker.getEndMatrix();
        } else {
            return null;
        }
    }

    /**
     * Returns the point size flag of the stroke.
     *
     * @return True if the stroke is a point, false otherwise.
     */
    @Override
    public boolean isStrokePointSize() {
        ensureStroker();
        return mStroker.isPointSize();
    }

    /**
     * Clears the stroke. If the stroke is empty, this method will do nothing.
     */
    @Override
    public void clear() {
        ensureStroker();
        ensureRenderer();

        // The frame is copied before clearing, since afterwards the stroker no longer spans it;
        // invalidating the old frame erases the whole stroke from the screen.
        mTmpRectF.set(mRenderer.getBoundingRect(mStroker));
        mStroker.clear();

        // invalidate with old bounding rect
        if (!mTmpRectF.isEmpty()) {
            invalidateDirty(mTmpRectF);
        }
    }

    /**
     * Clears the stroke, invalidating only its current dirty rectangle. If the stroke is empty,
     * this method will do nothing.
     */
    @Override
    public void clearWithoutInvalidate() {
        ensureStroker();
        ensureRenderer();

        // Only the area changed since the last resetDirtyRect is invalidated, not the whole frame
        // as in clear.
        mTmpRectF.set(mRenderer.getDirtyRect(mStroker));
        mStroker.clear();

        // invalidate with old dirty rect
        if (!mTmpRectF.isEmpty()) {
            invalidateDirty(mTmpRectF);
        }
    }

    /**
     * Cancels the active stroke being drawn.
     */
    @Override
    public void cancel() {
        // Only a stroke being drawn is cancelled; a drag keeps going. The listener hears the
        // cancel before the stroke is cleared.
        if (mState == STATE_DRAWING) {
            // forward canceled event to drawer
            mOnDrawListener.onStrokeDrawCancel(this);
            clear();
            mActivePointerId = MotionEvent.INVALID_POINTER_ID;
            mState = STATE_IDLE;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ensureStroker();
        ensureRenderer();

        // The cap-aware draw needs both a marker stroker and a marker renderer; any other pairing
        // draws the plain path without caps.
        boolean isMarker = mStroker instanceof MarkerStroker && mRenderer instanceof MarkerRenderer;

        if (isMarker) {
            MarkerStroker stroker = (MarkerStroker) mStroker;
            MarkerRenderer renderer = (MarkerRenderer) mRenderer;
            renderer.draw(canvas, stroker.getPath(), stroker.isPointSize(), stroker.getStartCap(),
                    stroker.getEndCap(), stroker.getStartMatrix(), stroker.getEndMatrix());
        } else {
            mRenderer.draw(canvas, mStroker.getPath(), mStroker.isPointSize());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ensureStroker();
        ensureRenderer();

        // we only want:
        //   1) to know which pointer is down (by handling ACTION_DOWN and ACTION_POINTER_DOWN)
        //   2) to track moves with historical events (by handling ACTION_MOVE)
        //   3) to know which pointer is up and/or cancel event (by handling both ACTION_UP and
        //   ACTION_CANCEL)
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processActionDownEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                processActionMoveEvent(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                processActionUpEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel arriving with the secondary or tertiary stylus button pressed ends the
                // stroke normally and keeps it; any other cancel discards the stroke.
                if (isStylusButtonPressed(event)) {
                    processActionUpEvent();
                } else {
                    processActionCancelEvent(event);
                }
                break;
        }
        // Returning true for every event keeps the later events of the gesture coming to this
        // view, even when no draw or drag started.
        return true;
    }

    /**
     * Returns the shared mTmpPoint, which the next call or computeFactor overwrites, so callers
     * copy both values out at once.
     */
    private float[] transformPoint(float x, float y) {
        mTmpPoint[0] = x;
        mTmpPoint[1] = y;
        if (mTransform != null) {
            mTransform.mapPoints(mTmpPoint);
        }
        return mTmpPoint;
    }

    /**
     * Resetting after the invalidate makes each call cover only what changed since the previous
     * one.
     */
    private void invalidateDirtyStroker() {
        mTmpRectF.set(mRenderer.getDirtyRect(mStroker));

        // only invalidate when the dirty rect is not empty
        if (!mTmpRectF.isEmpty()) {
            invalidateDirty(mTmpRectF);
        }

        mStroker.resetDirtyRect();
    }

    /**
     * Converts an ink-space rect to view pixels in place: the caller's rect is overwritten, and
     * roundOut widens it so partly covered pixels are redrawn too.
     */
    public void invalidateDirty(RectF rectF) {
        if (mTransformInverse != null) {
            mTransformInverse.mapRect(rectF);
        }
        rectF.roundOut(mTmpRect);
        invalidate(mTmpRect);
    }

    /**
     * Maps (1, 1) through the transform and averages the result: a uniform scale of 2 gives (2, 2)
     * and factor 2, scales of 2 and 4 give (2, 4) and factor 3. Without a transform the factor is
     * 1. Overwrites mTmpPoint.
     */
    protected float computeFactor() {
        if (mTransform != null) {
            mTmpPoint[0] = 1;
            mTmpPoint[1] = 1;
            mTransform.mapVectors(mTmpPoint);
            return (mTmpPoint[0] + mTmpPoint[1]) / 2.f;
        } else {
            return 1;
        }
    }

    private void processActionDownEvent(MotionEvent event) {
        final boolean isStylus = isStylusMotionEvent(event);
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);
        float[] xy = transformPoint(event.getX(pointerIndex), event.getY(pointerIndex));
        final float x = xy[0];
        final float y = xy[1];
        final float p = event.getPressure(pointerIndex);
        final long t = event.getEventTime();

        // The drag listener is asked first; the draw listener is consulted only when no drag
        // begins, and a down that neither accepts leaves the state unchanged.
        if (mOnDragListener != null && mOnDragListener.shouldBeginDrag(this, x, y)) {
            mActivePointerId = pointerId;
            // A new pointer starting a drag ends the current drag first, so begin and end calls
            // stay paired.
            if (mState == STATE_DRAGGING) {
                mOnDragListener.onPointerDragEnd(this);
            }
            mOnDragListener.onPointerDragBegin(this);
            mOnDragListener.onPointerDrag(this, x, y);
            mState = STATE_DRAGGING;
        } else if (mOnDrawListener != null && mOnDrawListener.shouldBeginDraw(this, x, y, pointerId, t, isStylus)) {
            mActivePointerId = pointerId;
            // A new pointer starting a draw abandons the current stroke, and its listener hears a
            // cancel before the new begin.
            if (mState == STATE_DRAWING) {
                // forward canceled event to drawer
                mOnDrawListener.onStrokeDrawCancel(this);
            }
            mOnDrawListener.onStrokeDrawBegin(this);
            mOnDrawListener.onStrokeDraw(this, x, y);
            // Stylus flag and factor are set before startAt, and the factor is re-read at every
            // stroke because the transform may have changed.
            mStroker.setStylus(isStylus);
            mStroker.setFactor(computeFactor());
            mStroker.startAt(x, y, p, t);
            mState = STATE_DRAWING;
            // immediately trigger stroke drawing
            invalidateDirtyStroker();
        }
    }

    private void processActionMoveEvent(MotionEvent event) {
        // Only the active pointer is followed. findPointerIndex returns -1 when that pointer is
        // absent, the same value as INVALID_POINTER_ID.
        final int pointerIndex = event.findPointerIndex(mActivePointerId);
        if (pointerIndex == MotionEvent.INVALID_POINTER_ID) {
            return;
        }

        if (mState == STATE_DRAGGING) {
            float[] xy = transformPoint(event.getX(pointerIndex), event.getY(pointerIndex));
            final float x = xy[0];
            final float y = xy[1];
            mOnDragListener.onPointerDrag(this, x, y);
        } else if (mState == STATE_DRAWING) {
            float[] xy;
            // add historical events first
            final int hSize = event.getHistorySize();
            // Historical samples precede the current one in time, so they are fed first to keep
            // the stroke's points in order.
            for (int h = 0; h < hSize; h += 1) {
                xy = transformPoint(event.getHistoricalX(pointerIndex, h), event.getHistoricalY(pointerIndex, h));
                final float hx = xy[0];
                final float hy = xy[1];
                final float hp = event.getHistoricalPressure(pointerIndex, h);
                final long ht = event.getHistoricalEventTime(h);
                mOnDrawListener.onStrokeDraw(this, hx, hy);
                mStroker.moveTo(hx, hy, hp, ht, true);
            }
            // add the touch event after historical events have been added
            xy = transformPoint(event.getX(pointerIndex), event.getY(pointerIndex));
            final float x = xy[0];
            final float y = xy[1];
            final float p = event.getPressure(pointerIndex);
            final long t = event.getEventTime();
            mOnDrawListener.onStrokeDraw(this, x, y);
            mStroker.moveTo(x, y, p, t, true);
        }

        invalidateDirtyStroker();
    }

    private void processActionUpEvent(MotionEvent event) {
        // Only the active pointer lifting ends the gesture; other pointers going up are ignored.
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            if (mState == STATE_DRAGGING) {
                mOnDragListener.onPointerDragEnd(this);
            } else if (mState == STATE_DRAWING) {
                float[] xy = transformPoint(event.getX(pointerIndex), event.getY(pointerIndex));
                final float x = xy[0];
                final float y = xy[1];
                final float p = event.getPressure(pointerIndex);
                final long t = event.getEventTime();

                // The lift position is added as a last point before end, and the listener hears
                // the end after the final invalidate.
                mOnDrawListener.onStrokeDraw(this, x, y);
                mStroker.moveTo(x, y, p, t, true);
                mStroker.end();
                invalidateDirtyStroker();
                mOnDrawListener.onStrokeDrawEnd(this);
            }
            mActivePointerId = MotionEvent.INVALID_POINTER_ID;
            mState = STATE_IDLE;
        }
    }

    /**
     * Used for a stylus-button cancel: it ends whatever gesture is active regardless of pointer id
     * and adds no final point.
     */
    private void processActionUpEvent() {
        if (mState == STATE_DRAGGING) {
            mOnDragListener.onPointerDragEnd(this);
        } else if (mState == STATE_DRAWING) {
            mStroker.end();
            invalidateDirtyStroker();
            mOnDrawListener.onStrokeDrawEnd(this);
        }
        mActivePointerId = MotionEvent.INVALID_POINTER_ID;
        mState = STATE_IDLE;
    }

    private void processActionCancelEvent(MotionEvent event) {
        final int pointerIndex = event.getActionIndex();
        final int pointerId = event.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            if (mState == STATE_DRAGGING) {
                mOnDragListener.onPointerDragEnd(this);
            } else if (mState == STATE_DRAWING) {
                // forward canceled event to drawer
                mOnDrawListener.onStrokeDrawCancel(this);
            }
            clear();
            mActivePointerId = MotionEvent.INVALID_POINTER_ID;
            mState = STATE_IDLE;
        }
    }

    /**
     * Claiming scroll ability in every direction tells parents that check it not to take the
     * gesture for their own scrolling.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return true;
    }

    @TargetApi(14)
    private boolean isStylusMotionEvent(MotionEvent event) {
        // Tool types only exist from API 14; on older devices every pointer counts as non-stylus.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int pointerIndex = event.getActionIndex();
            final int toolType = event.getToolType(pointerIndex);
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(14)
    private boolean isStylusButtonPressed(MotionEvent event) {
        // Button state is read only from API 14; older devices never report a pressed button, so
        // every cancel there discards the stroke.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int buttons = event.getButtonState();
            if ((buttons & MotionEvent.BUTTON_SECONDARY) != 0
                    || (buttons & MotionEvent.BUTTON_TERTIARY) != 0) {
                return true;
            }
        }
        return false;
    }
}
