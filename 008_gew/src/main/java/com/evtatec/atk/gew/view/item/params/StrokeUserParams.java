package com.evtatec.atk.gew.view.item.params;

import java.util.ArrayList;
import java.util.List;

public class StrokeUserParams
{
    /**
     * Stays -1 until setItemID is called.
     */
    private long mValue = -1;
    private List mAssociated = new ArrayList();

    /**
     * Set the item ID
     * @param value the item ID (semantic, logical)
     */
    public void setItemID(long value)
    {
        mValue = value;
    }

    /**
     * Get the item ID
     * @return the item ID (semantic, logical)
     */
    public long getItemID()
    {
        return mValue;
    }

    /**
     * Set the associated items
     * @param value the "associated" vector of items
     */
    public void setAssociated(List value)
    {
        // Appends to the existing list instead of replacing it, so repeated calls accumulate
        // items; a null value throws NullPointerException.
        mAssociated.addAll(value);
    }

    /**
     * Get the associated items
     * @return the "associated" vector of items
     */
    public List getAssociated()
    {
        // Returns the live list, so changes made by the caller show up here.
        return mAssociated;
    }

}
