package com.evtatec.atk.stubs.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in: one item of a layout (LayoutItem and its kinds: stroke, line, string). Items
 * are not changed in place; a transform makes a new item, so undo can keep the old list.
 */
public final class CoreItem {

    public enum Kind { STROKE, LINE, STRING }

    private static long nextId = 1;

    public final Kind kind;
    public final long id;
    /** The stroke's points, or the line's two ends. */
    public CoreValues.Path path = new CoreValues.Path();
    public final List<CoreValues.Glyph> glyphs = new ArrayList<>();
    public CoreValues.Style style = new CoreValues.Style();
    public String layer = "";

    public CoreItem(Kind kind) {
        this.kind = kind;
        synchronized (CoreItem.class) {
            this.id = nextId++;
        }
    }

    public static CoreItem stroke(CoreValues.Path path, CoreValues.Style style) {
        CoreItem item = new CoreItem(Kind.STROKE);
        item.path = path;
        item.style = style;
        return item;
    }

    public CoreValues.Box box() {
        if (kind == Kind.STRING) {
            CoreValues.Box box = CoreValues.Box.empty();
            for (CoreValues.Glyph g : glyphs) {
                box.add(g.box());
            }
            return box;
        }
        return path.box();
    }

    /** The box the item is drawn in: its box widened by half its pen width. */
    public CoreValues.Box extent() {
        return box().grown(style.width / 2);
    }

    public String label() {
        StringBuilder label = new StringBuilder();
        for (CoreValues.Glyph g : glyphs) {
            label.append(g.label);
        }
        return label.toString();
    }

    /** A new item: this one moved by the transform. */
    public CoreItem mapped(CoreValues.Matrix m) {
        CoreItem item = new CoreItem(kind);
        item.path = path.mapped(m);
        item.style = style;
        item.layer = layer;
        for (CoreValues.Glyph g : glyphs) {
            float[] p = g.parallelogram;
            float x = m.mapX(p[0], p[1]), y = m.mapY(p[0], p[1]);
            float[] q = {x, y, m.sx * p[2] + m.shx * p[3], m.shy * p[2] + m.sy * p[3],
                    m.sx * p[4] + m.shx * p[5], m.shy * p[4] + m.sy * p[5]};
            CoreValues.Glyph copy = new CoreValues.Glyph(g.label, q);
            copy.alternates.addAll(g.alternates);
            item.glyphs.add(copy);
        }
        return item;
    }
}
