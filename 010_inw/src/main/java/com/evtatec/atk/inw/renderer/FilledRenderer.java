/*
 * Draws a path as a filled area with an outline. One paint fills the path with the fill color. A
 * second paint strokes its edge with round caps and joins, using the outline color and width. The
 * dashed, filled and shader settings of Renderer are accepted but ignored. Because the whole shape
 * is painted, the reported dirty area is the stroker's full bounding rect.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public class FilledRenderer implements Renderer
{
    /**
     * Outline paint; the color and width in the Renderer interface map to it.
     */
    private Paint mPaint;
    /**
     * Fill paint; only its color can be set, through the fill-color accessors.
     */
    private Paint mPaintFill;


    public FilledRenderer()
    {
        super();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setAntiAlias(true);
        
        mPaintFill = new Paint();
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setAntiAlias(true);
    }

    /**
     * @hide
     */
    public RendererType rendererType() {
        return RendererType.RendererTypeFilled;
    }

    public int getFillColor()
    {
        return mPaintFill.getColor();
    }

    public void setFillColor(int fillColor)
    {
        mPaintFill.setColor(fillColor);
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

    @Override
    public void setShader(Shader shader)
    {
    }
    
    /**
     * @hide
     */
    public void draw(Canvas canvas, Path path, boolean pointIsCircle) {
        if (!path.isEmpty()) {
            // The fill is drawn first, so the outline drawn next stays visible along its edge.
            canvas.drawPath(path, mPaintFill);
            canvas.drawPath(path, mPaint);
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
        // Uses the bounding rect instead of the stroker's dirty rect, so a redraw covers the whole
        // filled shape.
        return stroker.getBoundingRect();
    }

    @Override
    public FilledRenderer clone()
    {
        // Copies the outline color, width and fill color into a renderer with fresh paints.
        FilledRenderer renderer = new FilledRenderer();
        renderer.setColor(mPaint.getColor());
        renderer.setWidth(mPaint.getStrokeWidth());
        renderer.setFillColor(mPaintFill.getColor());
        return renderer;
    }

}
