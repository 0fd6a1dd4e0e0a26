/*
 * Draws a geometry component's ink into an offscreen ARGB bitmap and copies that bitmap to the
 * screen in onDraw. configure supplies the component, layout and renderer and sets the layout's
 * viewport to the current size. onSizeChanged keeps that viewport in step, reallocates the bitmap
 * and redraws the whole area. drawExtent clears and re-renders one region through the inverse of
 * the transform's offset-and-scale matrix, then posts an invalidate. The current bitmap canvas
 * also serves as the lock shared by drawing, onDraw and the bitmap swap.
 */
package com.evtatec.atk.geometry.widget.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.geom.GeometryComponent;

/**
 * Simple view used to draw the ink with a given renderer and a given component
 *
 */
class InkView extends View {
    protected static final boolean DBG = false;
    protected static final String TAG = "InkView";
    protected final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null only in edit mode.
     */
    protected final ViewTransform mTransform;
    protected Renderer mRenderer;
    protected Bitmap mBitmap;
    protected Canvas mBitmapCanvas;
    protected GeometryComponent mGeometryComponent;
    protected Layout mLayout;
    /**
     * Extent covering the whole view; it is rebuilt on each size change, and the previous one is
     * released with delete().
     */
    protected Extent mDefaultExtent;

    public InkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            mTransform = null;
        } else {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mTransform = new ViewTransform(metrics.xdpi, metrics.ydpi);
        }
        setWillNotDraw(false);
    }

    public void configure(@NonNull GeometryComponent component, @NonNull Layout layout, @NonNull Renderer renderer) {
        // Despite the annotations, a null argument clears the configuration instead of throwing.
        if (component == null || layout == null || renderer == null) {
            release();
            return;
        }

        // Taken from the current size. onSizeChanged updates it once the view is laid out or resized.
        Rectangle viewPort = new Rectangle(0, 0, getWidth(), getHeight());
        mGeometryComponent = component;
        mLayout = layout;
        layout.setViewPort(viewPort);
        viewPort.delete();
        mRenderer = renderer;
    }

    public void release() {
        mGeometryComponent = null;
        mLayout = null;
        mRenderer = null;
    }

    /**
     * Goes further than release: it also frees the bitmap and extent, so nothing draws until the
     * next size change allocates new ones.
     */
    public void delete() {
        // Bitmap
        mBitmapCanvas = null;
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
        // DefaultExtent
        if (mDefaultExtent != null) {
            mDefaultExtent.delete();
        }
        // other delete
        mGeometryComponent = null;
        mLayout = null;
        mRenderer = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInEditMode()) {
            return;
        }
        // The viewport is updated even for a zero size, before the early return below.
        if (mLayout != null) {
            Rectangle viewPort = new Rectangle(0, 0, w, h);
            mLayout.setViewPort(viewPort);
            viewPort.delete();
        }

        // Bitmap.createBitmap throws for a zero or negative dimension.
        if (w <= 0 || h <= 0) {
            return;
        }
        final Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas newCanvas = new Canvas(newBitmap);
        if (mBitmap == null) {
            mBitmap = newBitmap;
            mBitmapCanvas = newCanvas;
        } else {
            final Bitmap tmpBitmap = mBitmap;
            final Canvas tmpCanvas = mBitmapCanvas;
            // The swap happens under the old canvas's lock, which onDraw and drawExtent also take,
            // so a draw already using the old bitmap finishes before it is recycled.
            synchronized (tmpCanvas) {
                mBitmap = newBitmap;
                mBitmapCanvas = newCanvas;
            }
            tmpBitmap.recycle();
        }
        if (mDefaultExtent != null) {
            mDefaultExtent.delete();
        }
        // Example: a resize to 800×600 gives Extent(0, 0, 800, 600), and everything is re-rendered
        // into the new, empty bitmap.
        mDefaultExtent = new Extent(0, 0, w, h);
        drawExtent(mDefaultExtent);
    }

    public Point getCaptureSize() {
        return mTransform.imap(getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A local copy ensures the null check and the lock refer to the same canvas even if
        // onSizeChanged swaps it meanwhile.
        final Canvas bitmapCanvas = mBitmapCanvas;
        if (bitmapCanvas == null) {
            return;
        }
        synchronized (bitmapCanvas) {
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0.0f, 0.0f, mBitmapPaint);
            }
        }
    }

    public void drawExtent(Extent extent) {
        // Silently does nothing until the view is configured and has been sized at least once.
        if (mRenderer == null || mBitmap == null || mLayout == null) {
            return;
        }
        synchronized (mBitmapCanvas) {
            Point offsetZoom = mTransform.zoomOffset();
            // The forward matrix translates and then scales. With an offset of (10, 0) and a scale
            // of 2, x maps to (x+10)·2, so the inverse on the canvas maps x to x/2−10.
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.postTranslate(offsetZoom.getX(), offsetZoom.getY());
            scaleMatrix.postScale(mTransform.scaleX(), mTransform.scaleY());
            Matrix inverse = new Matrix();
            scaleMatrix.invert(inverse);
            mBitmapCanvas.setMatrix(inverse);
            // save comes after setMatrix, so restore removes the clip but keeps the matrix.
            mBitmapCanvas.save();
            mBitmapCanvas.clipRect(extent.getXMin(), extent.getYMin(), extent.getXMax(), extent.getYMax());
            // CLEAR mode erases only the clipped area to transparent, so the renderer repaints
            // onto empty pixels while the rest of the bitmap is left alone.
            mBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            mRenderer.drawCapture(extent, mBitmapCanvas);

            mBitmapCanvas.restore();
        }
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }
}
