package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkStroke;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.LayoutItemLine;
import com.evtatec.atk.core.LayoutItemStroke;
import com.evtatec.atk.core.LayoutItemString;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in: a renderer of a layout (Renderer). It keeps the IPageView the Java side hands
 * it and calls it back: invalidate when the layout or a capture changes, and one draw call per
 * item (or per stroke being captured) when asked to draw; the page's geometry (GeomScene) and the
 * stroke its geometry component is capturing are drawn too. It draws one call at a time: the
 * threads that draw with it (a rendering thread, an image export) share the view's paint and path.
 */
public final class CoreRenderer {

    /** Invalidation flags, as IPageView.invalidate takes them. */
    public static final int DOCUMENT = 1, TEMPORARY = 2, CAPTURE = 4;

    private static final int[] NO_IDS = new int[0];

    public final CoreLayout layout;
    public volatile IPageView<Object> view;
    /** Strokes being captured by the tools drawing with this renderer, each with its tool's style. */
    public final Map<CoreValues.Path, CoreValues.Style> captures = new LinkedHashMap<>();
    /** The geometry component drawing with this renderer (GeometryComponent.setRenderer), or null. */
    public volatile GeomComponent geometry;

    public CoreRenderer(CoreLayout layout) {
        this.layout = layout;
        if (layout != null) {
            synchronized (layout.renderers) {
                layout.renderers.add(this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void setView(Object view) {
        this.view = (IPageView<Object>) view;
    }

    public void invalidate(CoreValues.Box area, int flags) {
        IPageView<Object> v = view;
        if (v != null && area.width() >= 0) {
            v.invalidate(new Extent(Handles.put(area.copy()), true), flags);
        }
    }

    /** Draws the layout's items, then the page's geometry items through the filters, through the view. */
    public synchronized void draw(Object context, List<GeomScene.Filter> filters) {
        IPageView<Object> v = view;
        if (v == null || layout == null) {
            return;
        }
        for (CoreItem item : layout.items()) {
            InkStyle style = new InkStyle(Handles.put(item.style), true);
            switch (item.kind) {
                case STROKE:
                    v.draw(new LayoutItemStroke(Handles.put(item), true), style, NO_IDS, context, null);
                    break;
                case LINE:
                    v.draw(new LayoutItemLine(Handles.put(item), true), style, NO_IDS, context, null);
                    break;
                case STRING:
                    v.draw(new LayoutItemString(Handles.put(item), true), null, null, NO_IDS, context, null);
                    break;
            }
        }
        if (layout.page != null) {
            GeomScene.of(layout.page).draw(v, context, filters);
        }
    }

    /** Draws the strokes being captured, in their tools' styles, through the view. */
    public synchronized void drawCapture(Object context) {
        IPageView<Object> v = view;
        if (v == null) {
            return;
        }
        Map<CoreValues.Path, CoreValues.Style> paths;
        synchronized (captures) {
            paths = new LinkedHashMap<>(captures);
        }
        for (Map.Entry<CoreValues.Path, CoreValues.Style> path : paths.entrySet()) {
            v.draw(new InkStroke(Handles.put(path.getKey()), true), new InkStyle(Handles.put(path.getValue()), true),
                    NO_IDS, context, null);
        }
        GeomComponent g = geometry;
        if (g != null) {
            g.drawCapture(v, context);
        }
    }
}
