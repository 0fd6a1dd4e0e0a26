/*
 * Paints a stroke path as one solid filled shape in a single color, with no outline pass. Because
 * the path is filled rather than stroked, the drawn shape is exactly the path's enclosed area. The
 * stored width does not affect drawing; it is kept for getWidth and clone. Dashed and filled
 * always read false, and their setters ignore their input.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public class PressureRenderer implements Renderer
{
    private Paint mPaint;


    public PressureRenderer()
    {
        super();

        mPaint = new Paint();
        // FILL ignores stroke width, cap and join, so none of them are set here.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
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
        return RendererType.RendererTypePressure;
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
        // Empty paths are skipped, so nothing is drawn for a stroke that has no geometry.
        if (!path.isEmpty()) {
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
        return stroker.getDirtyRect();
    }

    @Override
    public PressureRenderer clone()
    {
        // Copies color and width to a renderer with a new FILL paint.
        PressureRenderer renderer = new PressureRenderer();
        renderer.setColor(mPaint.getColor());
        renderer.setWidth(mPaint.getStrokeWidth());
        return renderer;
    }

}
