/*
 * Draws a marker stroke as a round-capped path and can stamp bitmap caps at both ends, tinted to
 * the stroke color. The three-argument draw forwards to the full form with no caps, so caps appear
 * only for callers that pass bitmaps and matrices. Color changes update both paints together,
 * while width and shader apply only to the path paint. A single-point path is filled instead of
 * stroked, and no caps are drawn for it.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public class MarkerRenderer implements Renderer
{
    private Paint mPaint;
    /**
     * Paint for the cap bitmaps. It starts as a copy of the path paint's settings at construction,
     * so later width or shader changes do not reach it.
     */
    private Paint mPaintCap;

    public MarkerRenderer()
    {
        super();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setAntiAlias(true);
        mPaintCap = new Paint(mPaint);
        mPaintCap.setAntiAlias(true);
    }

    @Override
    public boolean getDashed()
    {
        return false;
    }

    @Override
    public void setDashed(boolean dashed)
    {
    }

    @Override
    public boolean getFilled()
    {
        return false;
    }

    @Override
    public void setFilled(boolean filled)
    {
    }

    /**
     * @hide
     */
    public RendererType rendererType() {
        return RendererType.RendererTypeMarker;
    }

    /**
     * @hide
     */
    public int getColor()
    {
        return mPaint.getColor();
    }

    /**
     * @hide
     */
    public void setColor(int color)
    {
        mPaint.setColor(color);
        mPaintCap.setColor(color);
        // The lighting filter multiplies each cap pixel's red, green and blue by the color's
        // channels and adds nothing. A white cap bitmap therefore takes on the stroke color, and
        // darker areas stay darker.
        mPaintCap.setColorFilter(new LightingColorFilter(color, 0));
    }

    /**
     * @hide
     */
    public float getWidth()
    {
        return mPaint.getStrokeWidth();
    }

    /**
     * @hide
     */
    public void setWidth(float width)
    {
        mPaint.setStrokeWidth(width);
    }
    
    /**
     * @hide
     */
    @Override
    public void setShader(Shader shader)
    {
        mPaint.setShader(shader);
    }
    
    /**
     * @hide
     */
    public void draw(Canvas canvas, Path path, boolean pointIsCircle) {
        draw(canvas, path, pointIsCircle, null, null, null, null);
    }

    /**
     * @hide
     */
    public void draw(Canvas canvas, Path path, boolean pointIsCircle,
                     Bitmap startCap, Bitmap endCap, Matrix startMatrix, Matrix endMatrix) {
        if (!path.isEmpty()) {
            if (pointIsCircle) {
                // A single-point path is filled so it shows as a solid dot. The style is set on
                // every call because the same paint serves both cases.
                mPaint.setStyle(Paint.Style.FILL);
            }
            else {
                mPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(path, mPaint);
            if (!pointIsCircle) {
                // Each cap needs both its bitmap and its matrix; if either is null, only that cap
                // is skipped.
                if (startCap != null && startMatrix != null) {
                    canvas.drawBitmap(startCap, startMatrix, mPaintCap);
                }
                if (endCap != null && endMatrix != null) {
                    canvas.drawBitmap(endCap, endMatrix, mPaintCap);
                }
            }
        }
    }

    /**
     * @hide
     */
    public RectF getBoundingRect(Stroker stroker)
    {
        return stroker.getBoundingRect();
    }

    /**
     * @hide
     */
    public RectF getDirtyRect(Stroker stroker)
    {
        return stroker.getDirtyRect();
    }

    @Override
    public MarkerRenderer clone()
    {
        // The copy gets color and width; its setColor call also rebuilds the cap paint's color and
        // filter.
        MarkerRenderer renderer = new MarkerRenderer();
        renderer.setColor(mPaint.getColor());
        renderer.setWidth(mPaint.getStrokeWidth());
        return renderer;
    }
}
