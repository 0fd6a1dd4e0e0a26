/*
 * Declares what each drawing style provides: color, width, dash, fill and shader settings, drawing
 * a path onto a canvas, reporting the areas a stroker covers, and copying itself. rendererType
 * returns a tag that names the style.
 */
package com.evtatec.atk.inw.renderer;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.evtatec.atk.inw.stroker.Stroker;

public interface Renderer
{
    /**
     * @hide
     */
    public enum RendererType {
        RendererTypeSimple,
        RendererTypePressure,
        RendererTypeMarker,
        RendererTypeEraser,
        RendererTypeSelected,
        RendererTypeFilled
    }
    /**
     * @hide
     */
    public RendererType rendererType();
    public int getColor();
    public void setColor(int color);
    public float getWidth();
    public void setWidth(float width);
    public boolean getDashed();
    public void setDashed(boolean dashed);
    public boolean getFilled();
    public void setFilled(boolean filled);
    public void setShader(Shader shader);
    public void draw(Canvas canvas, Path path, boolean pointIsCircle);
    public RectF getBoundingRect(Stroker stroker);
    public RectF getDirtyRect(Stroker stroker);
    /**
     * Each implementation shown returns a new renderer with its own paints, holding copies of its
     * settings.
     */
    Renderer clone();
}
