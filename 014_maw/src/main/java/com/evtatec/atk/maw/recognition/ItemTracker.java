/*
 * Keeps a list of RecognitionItem entries, each pairing a form item with its ink segment, and
 * mirrors changes on the associated FormView. Entries are added with or without showing the item.
 * syncItems prunes them against a new item list, removeItems drops chosen ones, and clearEntries
 * or reset drops them all. The read-side methods filter entries by kind: isRequired entries are
 * treated as FormItemGrid and isSelectable entries as FormItemView. collectResults turns each
 * entry into an ItemResult.
 */
package com.evtatec.atk.maw.recognition;

import android.graphics.RectF;

import com.evtatec.atk.maw.debug.BuildFlags;
import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemView;
import com.evtatec.atk.maw.uifw.formview.api.FormView;
import com.evtatec.atk.styluscore.Rect;
import com.evtatec.atk.styluscore.Segment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemTracker
{
    //
    // Constants
    //

    private static final boolean debug = BuildFlags.enableTracing;


    //
    // Instance members
    //

    // Associated form view
    final private FormView view;
    // Form item managed by the item tracker
    private List entries;
    final private List pending = new ArrayList();
    // Dirty flag
    private boolean dirty;
 
    
    //
    // Constructors
    //

    public ItemTracker(FormView view)
    {
        this.view = view;
        this.entries = new ArrayList();
        this.dirty = false;
    }
    

    //
    // Methods
    //

    public final void addEntry(FormItem item, Segment seg)
    {
        this.entries.add(new RecognitionItem(item, seg));
    }
    /**
     * Unlike addEntry, asks the view to show the item before the entry is recorded.
     */
    public final void addEntryAndRender(FormItem item, Segment seg)
    {
        this.view.showItem(item);
        this.entries.add(new RecognitionItem(item, seg));
    }
    /**
     * Each form item is passed to view.removeItem without rendering before the view is cleared and
     * the list emptied.
     */
    public final void clearEntries()
    {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            this.view.removeItem(((RecognitionItem)it.next()).formItem, false);
        }
        this.view.clear();
        this.entries.clear();
    }
    public final void refreshItems(String reason)
    {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            RecognitionItem e = (RecognitionItem)it.next();
            e.formItem.isEditable();
        }
    }
    public final void reset()
    {
        this.clearEntries();
    }
    /**
     * Returns the live list, so changes the caller makes change the tracker's entries.
     */
    public final List getEntries()
    {
        return this.entries;
    }
    /**
     * Keeps in entries only those required entries whose form item is, by identity, one of items,
     * and tells the view to drop the strokes of everything else. Example: A and B are required and
     * C is not, and items is [A]. Then uiItems becomes [A], B is removed, and entries ends as [A,
     * C]; C stays because only required entries are pruned.
     */
    public final void syncItems(List items, boolean render)
    {
        List items2 = new ArrayList();
        List uiItems = new ArrayList();

        for (int i = 0; i < this.entries.size(); i++) {
            RecognitionItem entry = (RecognitionItem)this.entries.get(i);
            FormItem current = ((RecognitionItem)this.entries.get(i)).formItem;
            for (int j = 0; j < items.size(); j++) {
                // Every element of items is cast to FormItemGrid, so any other type throws
                // ClassCastException; an object that appears twice in items adds its entry twice.
                FormItemGrid next = (FormItemGrid)items.get(j);
                if (next == current) {
                    items2.add(entry);
                    uiItems.add(entry.formItem);
                }
            }
        }

        {
            this.view.removeStrokesExcept(uiItems, false);
        }
        
        // Entries to drop are gathered first and removed afterwards, because removing from entries
        // while iterating over it would throw ConcurrentModificationException.
        List notVisible = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            RecognitionItem e = (RecognitionItem)it.next();
            if (e.formItem.isRequired() && !items2.contains(e)) {
                notVisible.add(e);
            }
        }
        it = notVisible.iterator();
        while (it.hasNext()) {
            RecognitionItem e = (RecognitionItem)it.next();
            this.entries.remove(e);
        }
    }
    /**
     * Calls applyItems on each entry's form item with a fresh list, appends one ItemResult per
     * entry to results, and returns true if any item reported a change; with no entries it returns
     * false.
     */
    public final boolean collectResults(List results)
    {
        boolean changed = false;
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            RecognitionItem e = (RecognitionItem)it.next();
            FormItem item = e.formItem;
            List candidates = new ArrayList();
            boolean itemChanged = item.applyItems(candidates);
            // applyItems has already run before the OR, so every item is applied even after an
            // earlier one reported a change.
            changed = changed | itemChanged;
            ItemResult result = new ItemResult(e, itemChanged, candidates);
            if (results == null) {
                results = new ArrayList();
            }
            results.add(result);
        }
        return changed;
    }
    /**
     * Items listed in ignoredItems are disabled if selectable and unlocked if required; all other
     * items are enabled or locked. Selectable is tested first, so an item that is both is only
     * enabled or disabled.
     */
    public final void updateCheckStates(List ignoredItems)
    {
        for (int i = 0; i < this.entries.size(); i++) {
            RecognitionItem entry = (RecognitionItem)this.entries.get(i);
            boolean ignored = ignoredItems.contains(entry.formItem);
            if (entry.formItem.isSelectable()) {
                FormItemView calcItem = (FormItemView)entry.formItem;
                calcItem.setEnabled(!ignored);
            }
            else if (entry.formItem.isRequired()) {
                FormItemGrid listItem = (FormItemGrid)entry.formItem;
                listItem.setLocked(!ignored);
            }
        }
    }
    /**
     * Returns a new list of the required entries' form items in entry order; changing it does not
     * change entries.
     */
    public final List getListItems()
    {
        List items = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            RecognitionItem e = (RecognitionItem)it.next();
            if (e.formItem.isRequired()) {
                FormItemGrid li = (FormItemGrid)e.formItem;
                items.add(li);
            }
        }
        return items;
    }
    /**
     * Like getListItems, but for selectable entries, cast to FormItemView.
     */
    public final List getCheckItems()
    {
        List items = new ArrayList();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            RecognitionItem e = (RecognitionItem)it.next();
            if (e.formItem.isSelectable()) {
                FormItemView ci = (FormItemView)e.formItem;
                items.add(ci);
            }
        }
        return items;
    }
    /**
     * Each item removes at most the first entry whose form item equals it, then passes that item
     * to view.removeItem with the render flag. Items with no matching entry are skipped.
     */
    public final void removeItems(List items, boolean render)
    {
        Iterator i = items.iterator();
        while (i.hasNext()) {
            FormItemView item = (FormItemView)i.next();
            RecognitionItem entry = null;
            for (int j = 0, n = this.entries.size(); j < n; j++) {
                RecognitionItem current = (RecognitionItem)this.entries.get(j);
                // Matching here uses equals, while syncItems matches by identity.
                if (current.formItem.equals(item)) {
                    entry = current;
                    break;
                }
            }
            if (entry != null) {
                this.entries.remove(entry);
                {
                    this.view.removeItem(entry.formItem, render);
                }
            }
        }
    }
    /**
     * Stops at the first checked entry; returns false when there are no entries.
     */
    public final boolean hasAnyChecked()
    {
        boolean anyChecked = false;
        for (int i = 0; i < this.entries.size(); i++) {
            RecognitionItem entry = (RecognitionItem)this.entries.get(i);
            anyChecked |= entry.isChecked();
            if (anyChecked) {
                break;
            }
        }
        return anyChecked;
    }
    /**
     * Only selectable entries change, since RecognitionItem.setTextColor skips the rest.
     */
    public final void setAllTextColors(int val)
    {
        for (int i = 0; i < this.entries.size(); i++) {
            RecognitionItem entry = (RecognitionItem)this.entries.get(i);
            entry.setTextColor(val);
        }
    }
    public final void setAllTransientTextColors(int val)
    {
        for (int i = 0; i < this.entries.size(); i++) {
            RecognitionItem entry = (RecognitionItem)this.entries.get(i);
            entry.setTransientTextColor(val);
        }
    }


    //
    // Helpers
    //

    public static RectF toRectF(Rect rect)
    {
        return new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }
    public static Rect toRect(RectF rect)
    {
        return new Rect(rect.left, rect.top, rect.width(), rect.height());
    }
}
