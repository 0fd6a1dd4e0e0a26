/*
 * Meets the Renderer contract for erasing but paints nothing itself. Draw and setShader do
 * nothing, and dashed and filled always read false. Color and width are only stored in fields and
 * read back. Bounding and dirty areas come straight from the stroker, so redraw regions follow the
 * stroke geometry.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public class EraserRenderer implements Renderer
{
    /**
     * These are plain fields rather than a Paint, since nothing is drawn with them; clone copies
     * both.
     */
    private int mColor;
    private float  mWidth;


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
        return RendererType.RendererTypeEraser;
    }

    /**
     * @hide
     */
    public int getColor()
    {
        return mColor;
    }

    /**
     * @hide
     */
    public void setColor(int color)
    {
        mColor = color;
    }

    /**
     * @hide
     */
    public float getWidth()
    {
        return mWidth;
    }

    /**
     * @hide
     */
    public void setWidth(float width)
    {
        mWidth = width;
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
        // do nothing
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
    public EraserRenderer clone()
    {
        // The copy starts from defaults and receives color and width, which are all the state this
        // class holds.
        EraserRenderer renderer = new EraserRenderer();
        renderer.setColor(mColor);
        renderer.setWidth(mWidth);
        return renderer;
    }

}
