package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.IGestureListener;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.diagram.IDiagramEventListener;
import com.evtatec.atk.ui.ITypesetListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Engine stand-in: a diagram component (ATKDiagramJNI's DiagramComponent_*, DiagramPen_*,
 * DiagramEraser_*, DiagramConfiguration_* natives) on a page's layout. Strokes are kept as the
 * pen gives them; recognition and beautification follow the shape rule (a stroke becomes the line
 * from its first to its last point, or the ellipse fitted to its box), typesetting the text rule.
 * Every change is one session (sessionStart/sessionEnd to the event listener) and one undo step;
 * the smart guide is activated on the last item a session adds. The item ids are the smart guide's
 * box ids and the exports' ids.
 */
public final class DiagramModel implements IGestureListener {

    /** Points sampled on a beautified ellipse. */
    private static final int ELLIPSE_POINTS = 48;

    /** DiagramConfiguration's values. */
    public static final class Configuration {
        public int beautificationMode;
        public boolean beautificationAuto;
        public boolean recognitionAuto;
        public boolean connectionAuto;
        public int dynamicGuide;
    }

    public final CorePage page;
    public final CoreLayout layout;
    public final Configuration configuration = new Configuration();
    public IDiagramEventListener events;
    public CoreSmartGuide smartGuide;
    public ITypesetListener typesetListener;
    public CoreSelection selection;
    public final List<CoreTool> tools = new ArrayList<>();

    public DiagramModel(CorePage page) {
        this.page = page;
        this.layout = page.layout;
        this.selection = new CoreSelection(layout);
    }

    // ---- tools

    /** The diagram pen: a smart pen whose gestures (tap, erase) this component applies. */
    public CoreTool pen(CoreRenderer renderer) {
        CoreTool pen = new CoreTool(CoreTool.SMART_PEN, layout, renderer);
        pen.gestures = new CoreGestures(layout);
        pen.gestures.listeners.add(this);
        tools.add(pen);
        resolveStyle(pen);
        return pen;
    }

    public CoreTool eraser(CoreRenderer renderer) {
        CoreTool eraser = new CoreTool(CoreTool.ERASER, layout, renderer);
        tools.add(eraser);
        return eraser;
    }

    /** Pen up on a diagram tool: one session; a new stroke is recognized when recognition is auto. */
    public boolean penUp(final CoreTool tool, final CoreValues.Point p) {
        final boolean[] done = new boolean[1];
        session("pen", new Runnable() {
            @Override
            public void run() {
                List<CoreItem> before = layout.items();
                done[0] = tool.penUp(p);
                for (CoreItem item : layout.items()) {
                    if (!before.contains(item) && configuration.recognitionAuto) {
                        recognize(item);
                    }
                }
            }
        });
        return done[0];
    }

    /** The pen's ink style: the color and width of the style sheet's rule for its selector. */
    public void resolveStyle(CoreTool tool) {
        CoreValues.Style style = new CoreValues.Style();
        String sheet = page.document == null ? "" : page.document.styleSheet;
        Matcher rule = Pattern.compile("\\.?" + Pattern.quote(tool.styleSelector) + "\\s*\\{([^}]*)\\}")
                .matcher(sheet == null ? "" : sheet);
        if (!tool.styleSelector.isEmpty() && rule.find()) {
            Matcher color = Pattern.compile("(?<![-\\w])color\\s*:\\s*#([0-9a-fA-F]{6})").matcher(rule.group(1));
            if (color.find()) {
                style.color = 0xFF000000 | Integer.parseInt(color.group(1), 16);
            }
            Matcher width = Pattern.compile("(?<![-\\w])width\\s*:\\s*([0-9.]+)").matcher(rule.group(1));
            if (width.find()) {
                style.width = Float.parseFloat(width.group(1));
            }
        }
        tool.style = style;
    }

    // ---- the component's actions

    /** Runs an edit as one session and one undo step, then guides the last item it added. */
    public void session(String name, Runnable edit) {
        List<CoreItem> before = layout.items();
        if (events != null) {
            events.sessionStart(name);
        }
        page.begin();
        try {
            edit.run();
        } finally {
            page.end(false);
        }
        if (events != null) {
            events.sessionEnd(name);
        }
        List<CoreItem> added = layout.items();
        added.removeAll(before);
        if (smartGuide != null && !added.isEmpty()) {
            guide(added.get(added.size() - 1));
        }
    }

    /**
     * Activates the smart guide on an item: a text shows its label; a line or a closed stroke is typeset as a shape;
     * other ink shows the text Typeset makes of its word.
     */
    private void guide(CoreItem item) {
        String id = String.valueOf(item.id);
        if (item.kind == CoreItem.Kind.STRING) {
            smartGuide.activateItem(id, item.box(), item.label(), false);
        } else if (!item.path.points.isEmpty()) {
            Rules.Stroke s = item.path.stroke();
            boolean shape = item.kind == CoreItem.Kind.LINE || Rules.isEllipse(s);
            smartGuide.activateItem(id, item.box(), shape ? Rules.label(s) : label(word(item)), shape);
        }
    }

    public void addStroke(List<CoreValues.Point> points) {
        final CoreItem stroke = CoreItem.stroke(new CoreValues.Path(), tools.isEmpty() ? new CoreValues.Style()
                : tools.get(0).style.copy());
        for (CoreValues.Point p : points) {
            stroke.path.points.add(p.copy());
        }
        session("addStroke", new Runnable() {
            @Override
            public void run() {
                layout.add(stroke);
                if (configuration.recognitionAuto) {
                    recognize(stroke);
                }
            }
        });
    }

    /** Recognizes every stroke; with beautification auto, the strokes become their shapes. */
    public void recognize() {
        session("recognize", new Runnable() {
            @Override
            public void run() {
                for (CoreItem item : layout.items()) {
                    recognize(item);
                }
            }
        });
    }

    private void recognize(CoreItem item) {
        if (configuration.beautificationAuto) {
            beautify(item);
        }
    }

    /** Every stroke (or every selected stroke) becomes its shape. */
    public void beautify(final boolean selectionOnly) {
        session("beautify", new Runnable() {
            @Override
            public void run() {
                for (CoreItem item : selectionOnly ? new ArrayList<>(selection.live().items) : layout.items()) {
                    beautify(item);
                }
            }
        });
    }

    private void beautify(CoreItem item) {
        if (item.kind == CoreItem.Kind.STROKE && !isEllipse(item) && item.path.points.size() > 1) {
            replace(item, shape(item));
        }
    }

    /** The shape the rule gives a stroke: an ellipse fitted to its box, or the line between its ends. */
    static CoreItem shape(CoreItem stroke) {
        List<CoreValues.Point> points = stroke.path.points;
        CoreItem shape;
        if (Rules.isEllipse(stroke.path.stroke())) {
            shape = new CoreItem(CoreItem.Kind.STROKE);
            CoreValues.Box b = stroke.box();
            float cx = (b.xMin + b.xMax) / 2, cy = (b.yMin + b.yMax) / 2;
            for (int i = 0; i < ELLIPSE_POINTS; i++) {
                double a = 2 * Math.PI * i / ELLIPSE_POINTS;
                shape.path.points.add(new CoreValues.Point((float) (cx + b.width() / 2 * Math.cos(a)),
                        (float) (cy + b.height() / 2 * Math.sin(a))));
            }
            shape.path.points.add(shape.path.points.get(0).copy());
            shape.path.closed = true;
        } else {
            shape = new CoreItem(CoreItem.Kind.LINE);
            shape.path.points.add(points.get(0).copy());
            shape.path.points.add(points.get(points.size() - 1).copy());
        }
        shape.style = stroke.style.copy();
        shape.layer = stroke.layer;
        return shape;
    }

    /** A beautified ellipse: a stroke that ends exactly where it begins (saved and read back as such). */
    static boolean isEllipse(CoreItem item) {
        List<CoreValues.Point> p = item.path.points;
        return item.kind == CoreItem.Kind.STROKE && p.size() > 2 && p.get(0).x == p.get(p.size() - 1).x
                && p.get(0).y == p.get(p.size() - 1).y;
    }

    private void replace(CoreItem item, CoreItem by) {
        List<CoreItem> items = layout.items();
        int i = items.indexOf(item);
        if (i < 0) {
            return;
        }
        items.set(i, by);
        CoreValues.Box dirty = item.box();
        dirty.add(by.box());
        layout.setItems(items, dirty);
        if (selection.items.remove(item)) {
            selection.items.add(by);
        }
    }

    public void clear() {
        session("clear", new Runnable() {
            @Override
            public void run() {
                layout.erase(layout.items());
            }
        });
        clearSelection();
    }

    public void clearSelection() {
        selection = new CoreSelection(layout);
        if (events != null) {
            events.selectionModified();
        }
    }

    public boolean hasSelection() {
        return !selection.live().items.isEmpty();
    }

    public void undo(final boolean redo) {
        session(redo ? "redo" : "undo", new Runnable() {
            @Override
            public void run() {
                if (redo) {
                    page.redo();
                } else {
                    page.undo();
                }
            }
        });
    }

    // ---- smart guide actions: a box id is an item's id

    public CoreItem box(String id) {
        try {
            return layout.item(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The items of the word (by the text rule, over the ink not beautified) that holds the stroke; none for other items. */
    private List<CoreItem> word(CoreItem box) {
        List<Rules.Stroke> strokes = new ArrayList<>();
        final List<CoreItem> ink = new ArrayList<>();
        for (CoreItem item : layout.items()) {
            if (item.kind == CoreItem.Kind.STROKE && !isEllipse(item)) {
                strokes.add(item.path.stroke());
                ink.add(item);
            }
        }
        for (List<Rules.Stroke> word : Rules.words(strokes)) {
            final List<CoreItem> wordItems = new ArrayList<>();
            for (Rules.Stroke s : word) {
                wordItems.add(ink.get(strokes.indexOf(s)));
            }
            if (wordItems.contains(box)) {
                return wordItems;
            }
        }
        return new ArrayList<>();
    }

    /** The text the text rule reads from a word's strokes. */
    private static String label(List<CoreItem> word) {
        StringBuilder label = new StringBuilder();
        for (CoreItem item : word) {
            label.append(Rules.label(item.path.stroke()));
        }
        return label.toString();
    }

    public void typesetText(String id) {
        typesetText(id, 0);
    }

    /**
     * The box's stroke and the strokes of its word become one text item, its label the word's candidate
     * at that index by the text rule, its glyphs on the typeset listener's character boxes (else on the
     * strokes' boxes).
     */
    private void typesetText(String id, int candidate) {
        final CoreItem box = box(id);
        if (box == null || box.kind != CoreItem.Kind.STROKE) {
            return;
        }
        final List<CoreItem> wordItems = word(box);
        final List<String> candidates = Rules.candidates(label(wordItems));
        if (!wordItems.isEmpty() && candidate >= 0 && candidate < candidates.size()) {
            session("typesetText", new Runnable() {
                @Override
                public void run() {
                    CoreItem text = new CoreItem(CoreItem.Kind.STRING);
                    text.style = box.style.copy();
                    String label = candidates.get(candidate);
                    CoreValues.Box line = CoreValues.Box.empty();
                    for (CoreItem item : wordItems) {
                        line.add(item.box());
                    }
                    // the typeset listener's character boxes, from the word's left on its bottom line
                    List<Rectangle> chars = typesetListener == null ? null
                            : typesetListener.getCharacterBoundingBoxes(label, new InkStyle(Handles.put(text.style), true));
                    for (int i = 0; i < wordItems.size(); i++) {
                        CoreValues.Box b = wordItems.get(i).box();
                        if (chars != null) {
                            CoreValues.Box c = Handles.get(Rectangle.getCPtr(chars.get(i)));
                            b = new CoreValues.Box(line.xMin + c.xMin, line.yMax + c.yMin, line.xMin + c.xMax, line.yMax + c.yMax);
                        }
                        text.glyphs.add(new CoreValues.Glyph(label.substring(i, i + 1),
                                new float[] {b.xMin, b.yMin, b.width(), 0, 0, b.height()}));
                    }
                    List<CoreItem> items = layout.items();
                    CoreValues.Box dirty = CoreValues.Box.empty();
                    items.set(items.indexOf(box), text);
                    for (CoreItem item : wordItems) {
                        items.remove(item);
                        dirty.add(item.box());
                    }
                    layout.setItems(items, dirty);
                }
            });
        }
    }

    public void typesetShape(String id) {
        final CoreItem box = box(id);
        if (box != null) {
            session("typesetShape", new Runnable() {
                @Override
                public void run() {
                    beautify(box);
                }
            });
        }
    }

    public void deleteBox(String id) {
        final CoreItem box = box(id);
        if (box != null) {
            session("deleteBox", new Runnable() {
                @Override
                public void run() {
                    List<CoreItem> erased = new ArrayList<>();
                    erased.add(box);
                    layout.erase(erased);
                }
            });
        }
    }

    /** The text box's label becomes its candidate at that index (Rules.candidates); an ink box's word is typeset as it. */
    public void changeTextCandidate(String id, final int index) {
        final CoreItem box = box(id);
        if (box != null && box.kind == CoreItem.Kind.STROKE) {
            typesetText(id, index);
        }
        if (box == null || box.kind != CoreItem.Kind.STRING) {
            return;
        }
        final List<String> candidates = Rules.candidates(box.label());
        if (index < 0 || index >= candidates.size()) {
            return;
        }
        session("changeTextCandidate", new Runnable() {
            @Override
            public void run() {
                CoreItem text = box.mapped(new CoreValues.Matrix());
                String label = candidates.get(index);
                for (int i = 0; i < text.glyphs.size() && i < label.length(); i++) {
                    text.glyphs.get(i).label = label.substring(i, i + 1);
                }
                replace(box, text);
            }
        });
    }

    // ---- gestures of the diagram pen

    @Override
    public boolean tapGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, float x, float y, String actionId) {
        selection = new CoreSelection(layout);
        for (CoreItem item : layout.items()) {
            CoreValues.Box b = item.box();
            if (new CoreValues.Box(b.xMin - 4, b.yMin - 4, b.xMax + 4, b.yMax + 4).contains(x, y)) {
                selection.items.add(item);
                break;
            }
        }
        if (events != null) {
            events.selectionModified();
        }
        return true;
    }

    @Override
    public boolean eraseGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection erased, String actionId) {
        CoreSelection s = Handles.get(Selection.getCPtr(erased));
        layout.erase(new ArrayList<>(s.items));
        return true;
    }

    @Override
    public boolean addStrokesGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
        return false;
    }

    @Override
    public boolean selectGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
        return false;
    }

    @Override
    public boolean decorateGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
        return false;
    }

    @Override
    public boolean joinGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection start, Selection end, String actionId) {
        return false;
    }

    @Override
    public boolean insertGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection start, Selection end, String actionId) {
        return false;
    }

    // ---- exports, computed from the items: lines, ellipses, texts and the ink not yet beautified

    private static String kind(CoreItem item) {
        if (item.kind == CoreItem.Kind.STRING) {
            return "text";
        }
        if (item.kind == CoreItem.Kind.LINE) {
            return "line";
        }
        return isEllipse(item) ? "ellipse" : "ink";
    }

    private static String color(CoreItem item) {
        return String.format(Locale.US, "#%06x", item.style.color & 0xFFFFFF);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public String exportAsSVG() {
        StringBuilder svg = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\">\n");
        for (CoreItem item : layout.items()) {
            CoreValues.Box b = item.box();
            List<CoreValues.Point> p = item.path.points;
            String kind = kind(item);
            if (kind.equals("text")) {
                svg.append(String.format(Locale.US, "<text id=\"%d\" x=\"%.1f\" y=\"%.1f\" fill=\"%s\">%s</text>\n",
                        item.id, b.xMin, b.yMax, color(item), xml(item.label())));
            } else if (kind.equals("ellipse")) {
                svg.append(String.format(Locale.US,
                        "<ellipse id=\"%d\" cx=\"%.1f\" cy=\"%.1f\" rx=\"%.1f\" ry=\"%.1f\" stroke=\"%s\" stroke-width=\"%.1f\" fill=\"none\"/>\n",
                        item.id, (b.xMin + b.xMax) / 2, (b.yMin + b.yMax) / 2, b.width() / 2, b.height() / 2,
                        color(item), item.style.width));
            } else if (kind.equals("line")) {
                CoreValues.Point a = p.get(0), z = p.get(p.size() - 1);
                svg.append(String.format(Locale.US,
                        "<line id=\"%d\" x1=\"%.1f\" y1=\"%.1f\" x2=\"%.1f\" y2=\"%.1f\" stroke=\"%s\" stroke-width=\"%.1f\"/>\n",
                        item.id, a.x, a.y, z.x, z.y, color(item), item.style.width));
            } else {
                svg.append(String.format(Locale.US, "<polyline id=\"%d\" points=\"", item.id));
                for (CoreValues.Point q : p) {
                    svg.append(String.format(Locale.US, "%.1f,%.1f ", q.x, q.y));
                }
                svg.append(String.format(Locale.US, "\" stroke=\"%s\" stroke-width=\"%.1f\" fill=\"none\"/>\n",
                        color(item), item.style.width));
            }
        }
        return svg.append("</svg>\n").toString();
    }

    public String exportAsGraphML() {
        StringBuilder g = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\">\n"
                + "<key id=\"shape\" for=\"node\" attr.name=\"shape\" attr.type=\"string\"/>\n"
                + "<key id=\"label\" for=\"node\" attr.name=\"label\" attr.type=\"string\"/>\n"
                + "<graph id=\"diagram\" edgedefault=\"undirected\">\n");
        for (CoreItem item : layout.items()) {
            g.append(String.format(Locale.US, "<node id=\"%d\"><data key=\"shape\">%s</data>", item.id, kind(item)));
            if (item.kind == CoreItem.Kind.STRING) {
                g.append("<data key=\"label\">").append(xml(item.label())).append("</data>");
            }
            g.append("</node>\n");
        }
        return g.append("</graph>\n</graphml>\n").toString();
    }
}
