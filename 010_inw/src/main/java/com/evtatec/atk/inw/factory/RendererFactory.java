/*
 * Maps a renderer type to a new renderer instance with default settings. The simple, pressure,
 * eraser and marker types each get their own class. Any other type reaches the default branch and
 * yields null. A null type throws NullPointerException at the switch.
 */
package com.evtatec.atk.inw.factory;

import com.evtatec.atk.inw.renderer.EraserRenderer;
import com.evtatec.atk.inw.renderer.MarkerRenderer;
import com.evtatec.atk.inw.renderer.PressureRenderer;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.renderer.SimpleRenderer;

public class RendererFactory
{
    public static Renderer createRenderer(Renderer.RendererType renderType)
    {
        Renderer renderer = null;
        switch (renderType) {
            case RendererTypeSimple:
                renderer = new SimpleRenderer();
                break;
            case RendererTypePressure:
                renderer = new PressureRenderer();
                break;
            case RendererTypeEraser:
                renderer = new EraserRenderer();
                break;
            case RendererTypeMarker:
                renderer = new MarkerRenderer();
                break;
            default:
                break;
        }
        return renderer;
    }
}
