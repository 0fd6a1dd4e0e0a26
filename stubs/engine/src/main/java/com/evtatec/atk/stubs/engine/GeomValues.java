package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.IContentListener;
import com.evtatec.atk.core.IPageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Engine stand-in: the plain core values the geometry widget's jobs reach (ATKCoreJNI's geometry
 * section): points and capture samples, boxes, ink styles, paths, selections, filters and the
 * renderer that draws a page's geometry through the IPageView it is handed, and the listeners
 * handed to a content.
 */
public final class GeomValues {

    private GeomValues() {
    }

    /** A Point or a CaptureInfo: a position, with pressure and time for a sample. */
    public static final class Point {
        public float x, y, w, f;
        public long t;

        public Point() {
        }

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }

    /** An Extent or a Rectangle, by its bounds. */
    public static final class Box {
        public final float xMin, yMin, xMax, yMax;

        public Box(float xMin, float yMin, float xMax, float yMax) {
            this.xMin = xMin;
            this.yMin = yMin;
            this.xMax = xMax;
            this.yMax = yMax;
        }
    }

    /** An InkStyle: what the page view reads to draw. */
    public static final class Style {
        public int color = 0xff000000;
        public float width = 2;
        public String brush = "geom-item";
        public String fillStyle = "none";
        public String fontFamily = "sans-serif";
        public float fontSize = 12;
    }

    /** A Path or an InkStroke: its samples as given. */
    public static final class Path {
        public final List<Point> points = new ArrayList<>();
    }

    /** A Selection: items of one page's geometry. */
    public static final class Selection {
        public final GeomScene scene;
        public final Set<GeomScene.Item> items = new HashSet<>();

        public Selection(GeomScene scene) {
            this.scene = scene;
        }
    }

    /** A Filter: items of a selection drawn flagged with the tag (action 0) or skipped (1). */
    public static final class Filter {
        public static final int FLAG = 0, SKIP = 1;

        public final long tag;
        public final Selection selection;
        public final int action;

        public Filter(long tag, Selection selection, int action) {
            this.tag = tag;
            this.selection = selection;
            this.action = action;
        }
    }

    /** A Renderer of a layout: keeps the IPageView and the component drawing with it. */
    public static final class Renderer {
        public final CoreLayout layout;
        public volatile IPageView<?> view;
        public volatile GeomComponent component;

        public Renderer(CoreLayout layout) {
            this.layout = layout;
        }
    }

    private static final Map<CoreContent, List<IContentListener>> CONTENT_LISTENERS = new WeakHashMap<>();

    /** The listeners handed to a content (Content.addListener). */
    public static synchronized List<IContentListener> contentListeners(CoreContent content) {
        return CONTENT_LISTENERS.computeIfAbsent(content, c -> new CopyOnWriteArrayList<>());
    }
}
