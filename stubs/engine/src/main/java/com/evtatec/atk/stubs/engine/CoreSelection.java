package com.evtatec.atk.stubs.engine;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Engine stand-in: a selection of a layout's items (Selection), by item.
 */
public final class CoreSelection {

    public final CoreLayout layout;
    public final Set<CoreItem> items = new LinkedHashSet<>();

    public CoreSelection(CoreLayout layout) {
        this.layout = layout;
    }

    public CoreSelection copy() {
        CoreSelection s = new CoreSelection(layout);
        s.items.addAll(items);
        return s;
    }

    /** Drops the items the layout no longer holds. */
    public CoreSelection live() {
        if (layout != null) {
            items.retainAll(layout.items());
        }
        return this;
    }

    public CoreValues.Box box() {
        CoreValues.Box box = CoreValues.Box.empty();
        for (CoreItem item : live().items) {
            box.add(item.box());
        }
        return box;
    }
}
