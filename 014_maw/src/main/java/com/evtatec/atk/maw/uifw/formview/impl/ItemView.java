/*
 * Holds form item widgets as child views and places them through one shared Matrix. Each added
 * FormItem must be an ItemWidget, and duplicates are ignored. onLayout maps the itemRect of each
 * widget marked dirty through the transform, lays the widget out there and clears the flag, so
 * only changed widgets are moved. Removal detaches the item with applyItems(null) before the child
 * view is removed.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemMarker;
import com.evtatec.atk.maw.uifw.formitem.impl.CalcItemAndroid;
import com.evtatec.atk.maw.uifw.formitem.impl.ItemWidget;

import java.util.ArrayList;
import java.util.List;

public class ItemView extends AbsLayout {
    
    /**
     * Widgets 
     */
    private ArrayList widgets = new ArrayList();
    
    /**
     * Widget transform.
     */
    private Matrix transform;
    
    public ItemView(Context context) {
        super(context);
    }
    
    public final void addItem(final FormItem item) {
        
        // A FormItem that is not an ItemWidget fails the cast below with ClassCastException.
        if (!widgets.contains(item)) {
            final ItemWidget widget = (ItemWidget) item;
            
            widgets.add((ItemWidget)item);
            addView(widget);
        }
    }
    
    
    public final void clearItems() {
        widgets.clear();
        removeAllViews();
    }
    
    /**
     * Each entry goes through removeItem, so items not held here are skipped.
     */
    private void removeItems(final List items, final boolean animate) {
        for (int index = 0; index < items.size(); ++index) {
            removeItem((FormItem)items.get(index));
        }
    }
    
    public final void removeItem(final FormItem item) {
        if (widgets.contains(item)) {
            // The item drops its applied items before its view is detached.
            item.applyItems(null);
            removeView((ItemWidget)item);
            widgets.remove(item);
        }
    }
    
    public final void setTransform(final Matrix transform) {
        this.transform = transform;
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        
        // Nothing is placed until setTransform has been called, and only widgets that have an
        // itemRect and are dirty.
        if (transform != null) {
            for (int index = 0; index < widgets.size(); ++index) {
                final ItemWidget widget = (ItemWidget) widgets.get(index);
                
                if (widget.itemRect != null && widget.dirty) {
                    widget.setTransform2(transform);
                    
                    RectF rect = new RectF();
                    transform.mapRect(rect, widget.itemRect);
                    
                    
                    // Example: itemRect (10,10,50,30) under a 2x scale maps to (20,20,100,60),
                    // giving w 80 and h 40 and layout (20,20,100,60).
                    final int w = Math.round(rect.right - rect.left);
                    final int h = Math.round(rect.bottom - rect.top);
                    
                    widget.layout(Math.round(rect.left), Math.round(rect.top),
                            Math.round(rect.left) + w, Math.round(rect.top) + h);
                    widget.dirty = false;
                }
            }
        }
    }
    
    /**
     * Queries each widget; no item is returned.
     */
    public final FormItemMarker findItemAt(final float x, final float y) {
        for (ItemWidget item : (ArrayList<ItemWidget>) widgets) {
            item.isEditable();
        }
        
        return null;
    }
    
    public static List emptyList() {
        return new ArrayList();
    }

    
    public final void removeCompletedCalcItems(boolean animate) {
        ArrayList toRemove = new ArrayList();
        // Visible CalcItemAndroid items that are selectable are collected first and removed after
        // the loop, so widgets is not changed while it is iterated.
        for (ItemWidget item : (ArrayList<ItemWidget>) widgets) {
            if (!item.isSelectable())
                continue;
            if (item instanceof CalcItemAndroid) {
                CalcItemAndroid calcItem = (CalcItemAndroid) item;
                if (calcItem.isVisible()) {
                    toRemove.add(item);
                }
            }
        }
       removeItems(toRemove, animate) ;
        
      }
    
    public final ArrayList getItems() {
        // Returns the live list, so callers' changes affect layout and removal directly.
        return widgets;
    }
    
}
