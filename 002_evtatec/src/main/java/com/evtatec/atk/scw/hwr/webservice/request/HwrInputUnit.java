/*
 * Converts one MSBInputUnit into the web-service unit form: each component becomes a
 * StringComponent or a StrokeComponent according to its numeric type, and every unit is tagged as
 * single-line text.
 */
package com.evtatec.atk.scw.hwr.webservice.request;

import com.evtatec.atk.scw.hwr.MSBComponent;
import com.evtatec.atk.scw.hwr.MSBInputUnit;

import java.util.List;

/**
 * HwrInputUnit, as expected by the WS format 
 */
public class HwrInputUnit
{
    public  Object[]    components      ;
    public  String      hwrInputType    ;

    public HwrInputUnit(MSBInputUnit unit)
    {
        List<MSBComponent> mComponents = unit.getComponents();
        components = new Object[mComponents.size()];
        hwrInputType = "SINGLE_LINE_TEXT";

        // A component whose type is neither 0 nor 1 leaves its slot null.
        for(int i = 0 ; i < components.length ; i++)
        {
            MSBComponent current = mComponents.get(i);
            // type 1: string component
            if(current.getType() == 1)
            {
                components[i] = new StringComponent(current.getString());
            }
            // type 0: stroke component
            else if(current.getType() == 0)
            {
                components[i] = new StrokeComponent(current.getStroke());
            }
        }
    }
}
