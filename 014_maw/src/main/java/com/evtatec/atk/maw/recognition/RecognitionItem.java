/*
 * Links one form item to the ink segment it was recognized from. It forwards check-state and
 * text-color calls to the form item only when that item is selectable, treating such items as
 * CalcItemAndroid. Entries sort by their form items' own ordering.
 */
package com.evtatec.atk.maw.recognition;

import com.evtatec.atk.maw.debug.BuildFlags;
import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.impl.CalcItemAndroid;
import com.evtatec.atk.styluscore.Segment;

public final class RecognitionItem
    implements Comparable
{
    //
    // Constants
    //

    private static final boolean debug = BuildFlags.enableTracing;


    //
    // Instance members
    //

    // Form item managed by the item tracker
    public FormItem formItem = null;
    // Ink segment of the item
    public Segment segment = null;
    // Segment selected
    public boolean selected = false;


    //
    // Constructors
    //

    protected RecognitionItem(FormItem item, Segment seg)
    {
        this.formItem = item;
        this.segment = seg;
    }


    //
    // Methods
    //

    public final boolean isChecked()
    {
        // True only when a form item is set, is selectable and reports isAnimating; a selectable
        // item that is not a CalcItemAndroid makes the cast throw ClassCastException.
        boolean checked = false;
        if ((this.formItem != null) && this.formItem.isSelectable()) {
            CalcItemAndroid i = (CalcItemAndroid)this.formItem;
            checked = i.isAnimating();
        }
        return checked;
    }
    public final void setTextColor(int val)
    {
        if ((this.formItem != null) && this.formItem.isSelectable()) {
            CalcItemAndroid i = (CalcItemAndroid)this.formItem;
            i.setTextColor(val);
        }
    }
    public final void setTransientTextColor(int val)
    {
        if ((this.formItem != null) && this.formItem.isSelectable()) {
            CalcItemAndroid i = (CalcItemAndroid)this.formItem;
            i.setTransientTextColor(val);
        }
    }


    //
    // Comparable interface
    //

    @SuppressWarnings("unchecked")
    @Override
    public final int compareTo(Object o)
    {
        // Ordering is delegated to the form items
        RecognitionItem item = (RecognitionItem)o;
        // Throws NullPointerException if this entry has no form item, and ClassCastException if o
        // is not a RecognitionItem.
        return this.formItem.compareTo(item.formItem);
    }
}
