package com.evtatec.atk.scw.hwr.webservice.request;

import com.evtatec.atk.scw.model.Stroke;

/**
 * StrokeComponent, as expected by the WS format 
 */
public class StrokeComponent
{
    /**
     * Fixed type value telling the service this component is ink.
     */
    public String type = "stroke";
    public float[] x;
    public float[] y;
    public StrokeComponent(Stroke stroke)
    {
        x = new float[stroke.getPointCount()];
        y = new float[stroke.getPointCount()];
        for (int i = 0; i < x.length; i++)
        {
            x[i] = stroke.getX(i);
            y[i] = stroke.getY(i);
        }
    }
}
