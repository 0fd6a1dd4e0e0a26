package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.IPageView;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.LayoutItemArc;
import com.evtatec.atk.core.LayoutItemLine;
import com.evtatec.atk.core.LayoutItemPoint;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Engine stand-in: the geometry of one page (ATKGeomJNI's GeometryComponent works on it, the
 * core's Renderer, Selection and Document draw, select and save it). Items are lines, ellipses and points made by the shape
 * rule ({@link Rules#isEllipse}); every change keeps the items before it for undo. Styles are read
 * from the document's style sheet: a class it defines, a colour "#rrggbb[aa]", or declarations
 * "name: value; ..." (color, width, brush, fill-style, font-family, font-size).
 */
public final class GeomScene {

    public enum Kind { LINE, ELLIPSE, POINT }

    /** A geometry item: a line (x1, y1)-(x2, y2), an ellipse centred on (x1, y1) with radii x2, y2, or a point (x1, y1). */
    public static final class Item {
        public final long id;
        public final Kind kind;
        public final float x1, y1, x2, y2;
        public final float value;
        public final String label;

        public Item(long id, Kind kind, float x1, float y1, float x2, float y2, float value, String label) {
            this.id = id;
            this.kind = kind;
            this.x1 = x1;
            this.y1 = y1;
            this.x2 = x2;
            this.y2 = y2;
            this.value = value;
            this.label = label;
        }

        Item with(float value, String label) {
            return new Item(id, kind, x1, y1, x2, y2, value, label);
        }

        float left() {
            return kind == Kind.LINE ? Math.min(x1, x2) : kind == Kind.ELLIPSE ? x1 - x2 : x1;
        }

        float right() {
            return kind == Kind.LINE ? Math.max(x1, x2) : kind == Kind.ELLIPSE ? x1 + x2 : x1;
        }

        float top() {
            return kind == Kind.LINE ? Math.min(y1, y2) : kind == Kind.ELLIPSE ? y1 - y2 : y1;
        }

        float bottom() {
            return kind == Kind.LINE ? Math.max(y1, y2) : kind == Kind.ELLIPSE ? y1 + y2 : y1;
        }

        public CoreValues.Box box() {
            return new CoreValues.Box(left(), top(), right(), bottom());
        }
    }

    /** A Filter: items of a selection drawn flagged with the tag (action 0) or skipped (1). */
    public static final class Filter {
        public static final int FLAG = 0, SKIP = 1;

        public final long tag;
        public final CoreSelection selection;
        public final int action;

        public Filter(long tag, CoreSelection selection, int action) {
            this.tag = tag;
            this.selection = selection;
            this.action = action;
        }
    }

    /** How far from an item a tap still reaches it. */
    private static final float TAP_REACH = 8;

    private static final Map<CorePage, GeomScene> SCENES = new WeakHashMap<>();

    /** The geometry of a page (made on first use). */
    public static synchronized GeomScene of(CorePage page) {
        GeomScene scene = SCENES.get(page);
        if (scene == null) {
            scene = new GeomScene(page);
            SCENES.put(page, scene);
        }
        return scene;
    }

    public final CorePage page;
    public List<Item> items = new ArrayList<>();
    public List<String> primitiveStyles = new ArrayList<>();
    private final Deque<List<Item>> undo = new ArrayDeque<>();
    private final Deque<List<Item>> redo = new ArrayDeque<>();
    private long nextId = 1;

    private GeomScene(CorePage page) {
        this.page = page;
    }

    // ---- the model and its history

    private void keep() {
        undo.push(new ArrayList<>(items));
        redo.clear();
    }

    /** The item the shape rule makes of a stroke, added to the page. */
    public Item add(Rules.Stroke s) {
        Item item;
        if (Rules.isEllipse(s)) {
            item = new Item(nextId++, Kind.ELLIPSE, (s.left() + s.right()) / 2, (s.top() + s.bottom()) / 2,
                    s.width() / 2, s.height() / 2, 0, "");
        } else {
            int n = s.x.length - 1;
            float length = (float) Math.hypot(s.x[n] - s.x[0], s.y[n] - s.y[0]);
            item = new Item(nextId++, Kind.LINE, s.x[0], s.y[0], s.x[n], s.y[n], length, "");
        }
        keep();
        items.add(item);
        return item;
    }

    /** A point (a dot) at x, y, added to the page. */
    public Item addPoint(float x, float y) {
        Item item = new Item(nextId++, Kind.POINT, x, y, 0, 0, 0, "");
        keep();
        items.add(item);
        return item;
    }

    /** Sets an item's value or label; false when no item has that id. */
    public boolean edit(long id, Float value, String label) {
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            if (item.id == id) {
                keep();
                items.set(i, item.with(value != null ? value : item.value, label != null ? label : item.label));
                return true;
            }
        }
        return false;
    }

    public void clear(boolean allowUndo) {
        if (allowUndo) {
            keep();
        } else {
            undo.clear();
            redo.clear();
        }
        items = new ArrayList<>();
    }

    public boolean undo() {
        if (undo.isEmpty()) {
            return false;
        }
        redo.push(items);
        items = undo.pop();
        return true;
    }

    public boolean redo() {
        if (redo.isEmpty()) {
            return false;
        }
        undo.push(items);
        items = redo.pop();
        return true;
    }

    public boolean canUndo() {
        return !undo.isEmpty();
    }

    public boolean canRedo() {
        return !redo.isEmpty();
    }

    /** The topmost item a tap at x, y reaches, or null. */
    public Item hit(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            Item item = items.get(i);
            if (item.kind == Kind.LINE) {
                float dx = item.x2 - item.x1, dy = item.y2 - item.y1;
                float t = dx == 0 && dy == 0 ? 0 : ((x - item.x1) * dx + (y - item.y1) * dy) / (dx * dx + dy * dy);
                t = Math.max(0, Math.min(1, t));
                if (Math.hypot(x - (item.x1 + t * dx), y - (item.y1 + t * dy)) <= TAP_REACH) {
                    return item;
                }
            } else if (x >= item.left() - TAP_REACH && x <= item.right() + TAP_REACH
                    && y >= item.top() - TAP_REACH && y <= item.bottom() + TAP_REACH) {
                return item;
            }
        }
        return null;
    }

    // ---- drawing

    /**
     * Draws the items through the view (a renderer's draw): each with the item style; a filter
     * whose selection holds an item skips it (SKIP) or flags it with the filter's tag (FLAG).
     */
    public void draw(IPageView<Object> view, Object canvas, List<Filter> filters) {
        CoreValues.Style style = itemStyle();
        for (Item item : new ArrayList<>(items)) {
            List<Integer> tags = new ArrayList<>();
            boolean skip = false;
            for (Filter filter : filters == null ? List.<Filter>of() : filters) {
                if (filter.selection != null && filter.selection.geometry.contains(item)) {
                    skip |= filter.action == Filter.SKIP;
                    tags.add((int) filter.tag);
                }
            }
            if (skip) {
                continue;
            }
            int[] flagged = tags.stream().mapToInt(Integer::intValue).toArray();
            InkStyle inkStyle = new InkStyle(Handles.put(style), true);
            switch (item.kind) {
                case LINE:
                    CoreItem line = new CoreItem(CoreItem.Kind.LINE);
                    line.path.points.add(new CoreValues.Point(item.x1, item.y1));
                    line.path.points.add(new CoreValues.Point(item.x2, item.y2));
                    line.style = style;
                    view.draw(new LayoutItemLine(Handles.put(line), true), inkStyle, flagged, canvas, null);
                    break;
                case ELLIPSE:
                    view.draw(new LayoutItemArc(Handles.put(item), true), inkStyle, flagged, canvas, null);
                    break;
                default:
                    view.draw(new LayoutItemPoint(Handles.put(item), true), inkStyle, flagged, canvas, null);
                    break;
            }
        }
    }

    // ---- styles

    /** The style the items are drawn with: the default, then each primitive style in order. */
    public CoreValues.Style itemStyle() {
        CoreValues.Style style = defaultStyle();
        String sheet = page.document == null ? "" : page.document.styleSheet;
        for (String selector : primitiveStyles) {
            try {
                apply(sheet, selector, style);
            } catch (IllegalArgumentException e) {
                // a style the sheet does not define leaves the style as it is
            }
        }
        return style;
    }

    private static final Pattern RULE = Pattern.compile("\\.([A-Za-z0-9_-]+)\\s*\\{([^}]*)\\}");

    /** The style a selector gives; IllegalArgumentException when the sheet does not resolve it. */
    public static CoreValues.Style resolve(String sheet, String selector) {
        CoreValues.Style style = defaultStyle();
        apply(sheet, selector, style);
        return style;
    }

    /** The style geometry items start from: a thin black plain line ("geom-item"). */
    private static CoreValues.Style defaultStyle() {
        CoreValues.Style style = new CoreValues.Style();
        style.brush = "geom-item";
        style.fontSize = 12;
        return style;
    }

    private static void apply(String sheet, String selector, CoreValues.Style style) {
        String declarations = null;
        Matcher m = RULE.matcher(sheet == null ? "" : sheet);
        while (m.find()) {
            if (m.group(1).equals(selector)) {
                declarations = m.group(2);
            }
        }
        if (declarations == null) {
            if (selector.matches("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
                declarations = "color: " + selector;
            } else if (selector.contains(":")) {
                declarations = selector;
            } else {
                throw new IllegalArgumentException("no style " + selector);
            }
        }
        for (String declaration : declarations.split(";")) {
            if (declaration.trim().isEmpty()) {
                continue;
            }
            int colon = declaration.indexOf(':');
            if (colon < 0) {
                throw new IllegalArgumentException("bad declaration " + declaration);
            }
            String name = declaration.substring(0, colon).trim();
            String value = declaration.substring(colon + 1).trim();
            switch (name) {
                case "color":
                    style.color = color(value);
                    break;
                case "width":
                    style.width = positive(value);
                    break;
                case "font-size":
                    style.fontSize = positive(value);
                    break;
                case "brush":
                    style.brush = value;
                    break;
                case "fill-style":
                    style.fillStyle = value;
                    break;
                case "font-family":
                    style.fontFamily = value;
                    break;
                default:
                    throw new IllegalArgumentException("unknown property " + name);
            }
        }
    }

    private static int color(String value) {
        if (!value.matches("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?")) {
            throw new IllegalArgumentException("bad colour " + value);
        }
        int rgb = Integer.parseInt(value.substring(1, 7), 16);
        int alpha = value.length() == 9 ? Integer.parseInt(value.substring(7), 16) : 0xff;
        return alpha << 24 | rgb;
    }

    private static float positive(String value) {
        try {
            float f = Float.parseFloat(value);
            if (f > 0) {
                return f;
            }
        } catch (NumberFormatException e) {
            // falls through to the refusal
        }
        throw new IllegalArgumentException("bad size " + value);
    }

    // ---- save and load: one line per item

    /** The items as text: "kind id x1 y1 x2 y2 value label", one line each. */
    public String write() {
        StringBuilder text = new StringBuilder();
        for (Item item : items) {
            text.append(item.kind).append(' ').append(item.id).append(' ').append(item.x1).append(' ')
                    .append(item.y1).append(' ').append(item.x2).append(' ').append(item.y2).append(' ')
                    .append(item.value).append(' ').append(encode(item.label)).append('\n');
        }
        return text.toString();
    }

    /** Reads items written by {@link #write}; the history starts empty. */
    public void read(String text) {
        items = new ArrayList<>();
        undo.clear();
        redo.clear();
        for (String line : text.split("\n")) {
            String[] f = line.trim().split(" ");
            if (f.length < 8) {
                continue;
            }
            Item item = new Item(Long.parseLong(f[1]), Kind.valueOf(f[0]), Float.parseFloat(f[2]),
                    Float.parseFloat(f[3]), Float.parseFloat(f[4]), Float.parseFloat(f[5]),
                    Float.parseFloat(f[6]), decode(f[7]));
            items.add(item);
            nextId = Math.max(nextId, item.id + 1);
        }
    }

    private static String encode(String s) {
        try {
            return "=" + URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.substring(1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
