package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.ILayoutListener;
import com.evtatec.atk.core.IPageListener;
import com.evtatec.atk.core.InkUpdate;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Engine stand-in: the layout of a page (ATKCoreJNI's Layout_* natives), the ink model: its items
 * in drawing order, its listeners and the renderers drawing it. Every change goes through
 * {@link #setItems}, which records the page's undo step and calls the listeners and views back.
 */
public final class CoreLayout {

    public final CorePage page;
    private List<CoreItem> items = new ArrayList<>();
    public final List<ILayoutListener> listeners = new ArrayList<>();
    public final List<CoreRenderer> renderers = new ArrayList<>();
    public CoreValues.Box viewPort = new CoreValues.Box(0, 0, 0, 0);

    public CoreLayout(CorePage page) {
        this.page = page;
    }

    /** The items, a copy in drawing order. */
    public synchronized List<CoreItem> items() {
        return new ArrayList<>(items);
    }

    public synchronized CoreItem item(long id) {
        for (CoreItem item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public void add(CoreItem item) {
        List<CoreItem> now = items();
        now.add(item);
        setItems(now, item.extent());
    }

    public void erase(Collection<CoreItem> erased) {
        List<CoreItem> now = items();
        CoreValues.Box dirty = CoreValues.Box.empty();
        for (CoreItem item : erased) {
            if (now.remove(item)) {
                dirty.add(item.extent());
            }
        }
        setItems(now, dirty);
    }

    /** Replaces the items by their transformed copies; returns the copies. */
    public List<CoreItem> transform(Collection<CoreItem> moved, CoreValues.Matrix m) {
        List<CoreItem> now = items();
        List<CoreItem> copies = new ArrayList<>();
        CoreValues.Box dirty = CoreValues.Box.empty();
        for (int i = 0; i < now.size(); i++) {
            CoreItem item = now.get(i);
            if (moved.contains(item)) {
                CoreItem copy = item.mapped(m);
                now.set(i, copy);
                copies.add(copy);
                dirty.add(item.extent());
                dirty.add(copy.extent());
            }
        }
        setItems(now, dirty);
        return copies;
    }

    /** Sets the items (a change of the model): records undo, then calls the Java side back. */
    public void setItems(List<CoreItem> now, CoreValues.Box dirty) {
        List<CoreItem> before;
        synchronized (this) {
            before = items;
            items = new ArrayList<>(now);
        }
        if (page != null) {
            page.recordUndo(before);
        }
        modified(dirty);
    }

    /** Restores the items (undo, redo, rollback), without recording. */
    public void restore(List<CoreItem> now) {
        CoreValues.Box dirty = CoreValues.Box.empty();
        synchronized (this) {
            for (CoreItem item : items) {
                dirty.add(item.extent());
            }
            items = new ArrayList<>(now);
        }
        for (CoreItem item : now) {
            dirty.add(item.extent());
        }
        modified(dirty);
    }

    /** Calls back the layout and page listeners and the views of the renderers drawing this layout. */
    public void modified(CoreValues.Box dirty) {
        for (ILayoutListener listener : new ArrayList<>(listeners)) {
            listener.modified(new Layout(Handles.put(this), true), new Extent(Handles.put(dirty.copy()), true));
        }
        if (page != null) {
            if (page.document != null) {
                page.document.modified = true;
            }
            for (IPageListener listener : new ArrayList<>(page.listeners)) {
                listener.modified(new Page(Handles.put(page), true), new Extent(Handles.put(dirty.copy()), true),
                        new ArrayList<InkUpdate>());
            }
        }
        for (CoreRenderer renderer : new ArrayList<>(renderers)) {
            renderer.invalidate(dirty, CoreRenderer.DOCUMENT);
        }
    }
}
