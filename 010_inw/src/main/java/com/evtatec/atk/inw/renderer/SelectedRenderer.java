/*
 * Draws a path as highlighted. It first strokes the path in the selection color and width, then
 * draws the body on top in the main color, filled and stroked. Bounding and dirty areas are the
 * stroker's rects grown outward by the rounded selection width, so redraws include the highlight
 * edge. Both area queries write into one shared rect and return it, so each result is valid only
 * until the next query. Dash, fill and shader settings are ignored.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public class SelectedRenderer implements Renderer
{
    private Paint mPaint;
    private Paint mPaintSelected;
    /**
     * Reused result holder for getBoundingRect and getDirtyRect; a caller that keeps a rect must
     * copy it.
     */
    private RectF mTmpRectF = new RectF();


    public SelectedRenderer()
    {
        super();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setAntiAlias(true);
        mPaintSelected = new Paint();
        mPaintSelected.setStyle(Paint.Style.STROKE);
        mPaintSelected.setAntiAlias(true);
    }

    /**
     * @hide
     */
    public RendererType rendererType() {
        return RendererType.RendererTypeSelected;
    }

    /**
     * Set the selection color
     *
     * @param selectedColor Color
     */
    public void setSelectedColor(int selectedColor)
    {
        mPaintSelected.setColor(selectedColor);
    }

    /**
     * Set the selection  bounding box width
     *
     * @param selectedWidth width
     */
    public void setSelectedWidth(float selectedWidth)
    {
        mPaintSelected.setStrokeWidth(selectedWidth);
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
    @Override
    public void setShader(Shader shader)
    {
        // do nothing
    }

    /**
     * @hide
     */
    public void draw(Canvas canvas, Path path, boolean pointIsCircle) {
        if (!path.isEmpty()) {
            canvas.drawPath(path, mPaintSelected);
            // The body is drawn second and covers the inner part of the selection stroke, leaving
            // only its outer part visible around the shape.
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * @hide
     */
    public RectF getBoundingRect(Stroker stroker)
    {
        mTmpRectF.set(stroker.getBoundingRect());
        int width = Math.round(mPaintSelected.getStrokeWidth());
        // A negative inset grows the rect. For example, a selection width of 2.6 rounds to 3,
        // turning (10,10,20,20) into (7,7,23,23).
        mTmpRectF.inset(-width, -width);
        return mTmpRectF;
    }

    /**
     * @hide
     */
    public RectF getDirtyRect(Stroker stroker)
    {
        mTmpRectF.set(stroker.getDirtyRect());
        // An empty dirty rect means there is nothing to redraw; growing it would make it
        // non-empty, so it is left as is.
        if (!mTmpRectF.isEmpty()) {
            int width = Math.round(mPaintSelected.getStrokeWidth());
            mTmpRectF.inset(-width, -width);
        }
        return mTmpRectF;
    }

    @Override
    public SelectedRenderer clone()
    {
        SelectedRenderer renderer = new SelectedRenderer();
        renderer.setColor(mPaint.getColor());
        renderer.setWidth(mPaint.getStrokeWidth());
        renderer.setSelectedColor(mPaintSelected.getColor());
        renderer.setSelectedWidth(mPaintSelected.getStrokeWidth());
        return renderer;
    }

}
