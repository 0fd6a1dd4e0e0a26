/*
 * Draws a path with one round-capped, anti-aliased paint whose style is chosen at each draw. A
 * single point is filled, a path is filled and stroked when the filled flag is on, and otherwise
 * it is stroked. Dashing is stored as a path effect on the paint, so getDashed just checks whether
 * one is set. When the flag is on, the dirty area widens to the full bounding rect, so the whole
 * filled shape is redrawn.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public class SimpleRenderer implements Renderer
{
    private Paint mPaint;
    /**
     * Read only at draw time and in getDirtyRect; setting it does not change the paint until the
     * next draw.
     */
    private boolean mFilled = false;


    /**
     * Default constructor
     */
    public SimpleRenderer()
    {
        super();

        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setAntiAlias(true);
    }

    /**
     * @hide
     */
    public RendererType rendererType()
    {
        return RendererType.RendererTypeSimple;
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
    public boolean getFilled()
    {
        return mFilled;
    }

    /**
     * @hide
     */
    public void setFilled(boolean filled)
    {
        mFilled = filled;
    }

    /**
     * @hide
     */
    public boolean getDashed()
    {
        return mPaint.getPathEffect() != null;
    }

    /**
     * @hide
     */
    public void setDashed(boolean dashed)
    {
        if (dashed)
        {
            // The dash pattern draws 6 units and skips 4, starting at phase 0; a new effect is
            // created on each call.
            DashPathEffect dashEffect = new DashPathEffect(new float[]
                {
                    6F,
                    4F
                }, 0F);
            mPaint.setPathEffect(dashEffect);
        }
        else
        {
            mPaint.setPathEffect(null);
        }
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
    @Override
    public void draw(Canvas canvas, Path path, boolean pointIsCircle)
    {
        if (!path.isEmpty())
        {
            if (pointIsCircle)
            {
                // The style is reset on every draw because the same paint serves point, filled and
                // outline strokes.
                mPaint.setStyle(Paint.Style.FILL);
            }
            else if (mFilled)
            {
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            }
            else
            {
                mPaint.setStyle(Paint.Style.STROKE);
            }
            canvas.drawPath(path, mPaint);
        }
    }

    /**
     * @hide
     */
    @Override
    public RectF getBoundingRect(Stroker stroker)
    {
        return stroker.getBoundingRect();
    }

    /**
     * @hide
     */
    @Override
    public RectF getDirtyRect(Stroker stroker)
    {
        return getFilled() ? getBoundingRect(stroker) : stroker.getDirtyRect();
    }

    @Override public SimpleRenderer clone()
    {
        // Carries over color, width, shader, path effect and filled state to a renderer with its own new paint.
        SimpleRenderer renderer = new SimpleRenderer();
        renderer.setColor(mPaint.getColor());
        renderer.setWidth(mPaint.getStrokeWidth());
        renderer.setShader(mPaint.getShader());
        renderer.setFilled(getFilled());
        // The path effect is copied directly, which keeps any dash pattern without going through
        // setDashed.
        renderer.mPaint.setPathEffect(mPaint.getPathEffect());
        return renderer;
    }
}
