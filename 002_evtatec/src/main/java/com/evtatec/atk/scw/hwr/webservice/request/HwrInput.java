/*
 * Builds the request payload from an MSBInput: each of its units becomes one HwrInputUnit at the
 * same index, and the given HwrParameter is stored beside them.
 */
package com.evtatec.atk.scw.hwr.webservice.request;

import com.evtatec.atk.scw.hwr.MSBInput;
import com.evtatec.atk.scw.hwr.MSBInputUnit;

import java.util.List;

/**
 * Object to be serialized in the hwr request field
 */
public class HwrInput
{
    public HwrInputUnit[] inputUnits;
    public HwrParameter hwrParameter;
    public HwrInput(HwrParameter hwrParameter, MSBInput hwrInput)
    {
        List<MSBInputUnit> hiUnits = hwrInput.getUnits();

        this.hwrParameter = hwrParameter;

        inputUnits = new HwrInputUnit[hiUnits.size()];
        for(int i = 0 ; i < inputUnits.length ; i++)
        {
            inputUnits[i] = new HwrInputUnit(hiUnits.get(i));
        }
    }
}
