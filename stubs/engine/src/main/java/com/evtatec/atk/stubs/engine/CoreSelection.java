package com.evtatec.atk.stubs.engine;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Engine stand-in: a selection of a layout's items (Selection), by item, and of its page's
 * geometry items (GeomScene).
 */
public final class CoreSelection {

    public final CoreLayout layout;
    public final Set<CoreItem> items = new LinkedHashSet<>();
    public final Set<GeomScene.Item> geometry = new LinkedHashSet<>();

    public CoreSelection(CoreLayout layout) {
        this.layout = layout;
    }

    public CoreSelection copy() {
        CoreSelection s = new CoreSelection(layout);
        s.items.addAll(items);
        s.geometry.addAll(geometry);
        return s;
    }

    /** Drops the items the layout no longer holds. */
    public CoreSelection live() {
        if (layout != null) {
            items.retainAll(layout.items());
        }
        return this;
    }

    /** The selection's extent: the union of its items' extents (a stroke's takes in half its pen width). */
    public CoreValues.Box box() {
        CoreValues.Box box = CoreValues.Box.empty();
        for (CoreItem item : live().items) {
            box.add(item.extent());
        }
        for (GeomScene.Item item : geometry) {
            box.add(item.box());
        }
        return box;
    }
}
