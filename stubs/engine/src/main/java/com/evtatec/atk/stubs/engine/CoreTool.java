package com.evtatec.atk.stubs.engine;

import java.util.List;

/**
 * Engine stand-in: a tool writing on a layout (Tool and its kinds Pen, SmartPen, Selector, Eraser).
 * The pen keeps the stroke as given and adds it to the layout on pen up; while it is captured the
 * renderer shows it. The selector selects the items its lasso surrounds; the eraser removes the
 * items its path crosses; the smart pen hands its stroke to the gesture processor first.
 */
public final class CoreTool {

    /** Tool.Kind ordinals. */
    public static final int DRAW_PEN = 0, SMART_PEN = 1, SELECTOR = 2, ERASER = 3;

    public final int kind;
    public CoreLayout layout;
    public CoreRenderer renderer;
    public Object viewTransform;
    public CoreGestures gestures;
    public CoreValues.Style style = new CoreValues.Style();
    public String styleSelector = "";
    public CoreSelection selection;
    private CoreValues.Path stroke;

    public CoreTool(int kind, CoreLayout layout, CoreRenderer renderer) {
        this.kind = kind;
        this.layout = layout;
        this.renderer = renderer;
        this.selection = new CoreSelection(layout);
    }

    public boolean isPenDown() {
        return stroke != null;
    }

    public boolean penDown(CoreValues.Point p) {
        stroke = new CoreValues.Path();
        stroke.points.add(p.copy());
        if (renderer != null && kind != SELECTOR && kind != ERASER) {
            synchronized (renderer.captures) {
                renderer.captures.put(stroke, style);
            }
            renderer.invalidate(drawn(), CoreRenderer.CAPTURE);
        }
        return true;
    }

    public boolean penMove(List<CoreValues.Point> points) {
        if (stroke == null) {
            return false;
        }
        for (CoreValues.Point p : points) {
            stroke.points.add(p.copy());
        }
        if (renderer != null && kind != SELECTOR && kind != ERASER) {
            renderer.invalidate(drawn(), CoreRenderer.CAPTURE);
        }
        return true;
    }

    public boolean penAbort() {
        endCapture();
        stroke = null;
        return true;
    }

    /** Ends the stroke and applies it as the tool's kind does. */
    public boolean penUp(CoreValues.Point p) {
        if (stroke == null) {
            return false;
        }
        stroke.points.add(p.copy());
        CoreValues.Path path = stroke;
        endCapture();
        stroke = null;
        switch (kind) {
            case SELECTOR:
                select(path);
                break;
            case ERASER:
                erase(path);
                break;
            case SMART_PEN:
                if (gestures == null || !gestures.process(path)) {
                    layout.add(CoreItem.stroke(path, style.copy()));
                }
                break;
            default:
                layout.add(CoreItem.stroke(path, style.copy()));
        }
        return true;
    }

    private void endCapture() {
        if (renderer != null && stroke != null) {
            synchronized (renderer.captures) {
                renderer.captures.remove(stroke);
            }
            renderer.invalidate(drawn(), CoreRenderer.CAPTURE);
        }
    }

    /** The box the stroke being captured is drawn in: its points' box widened by half the pen width. */
    private CoreValues.Box drawn() {
        return stroke.box().grown(style.width / 2);
    }

    /** Selects the items whose box centre the lasso's polygon surrounds. */
    private void select(CoreValues.Path lasso) {
        selection = new CoreSelection(layout);
        for (CoreItem item : layout.items()) {
            CoreValues.Box b = item.box();
            if (surrounds(lasso, (b.xMin + b.xMax) / 2, (b.yMin + b.yMax) / 2)) {
                selection.items.add(item);
            }
        }
    }

    /** Removes the items whose box (widened by 2 units) the eraser's path passes through. */
    private void erase(CoreValues.Path eraser) {
        List<CoreItem> crossed = new java.util.ArrayList<>();
        for (CoreItem item : layout.items()) {
            CoreValues.Box b = item.box();
            if (crosses(eraser, new CoreValues.Box(b.xMin - 2, b.yMin - 2, b.xMax + 2, b.yMax + 2))) {
                crossed.add(item);
            }
        }
        if (!crossed.isEmpty()) {
            layout.erase(crossed);
        }
    }

    /** True when a point of the path, or of a segment between two of them, lies in the box. */
    static boolean crosses(CoreValues.Path path, CoreValues.Box box) {
        List<CoreValues.Point> pts = path.points;
        for (int i = 0; i < pts.size(); i++) {
            CoreValues.Point a = pts.get(i), b = pts.get(Math.min(i + 1, pts.size() - 1));
            int steps = (int) Math.ceil(Math.hypot(b.x - a.x, b.y - a.y));
            for (int k = 0; k <= steps; k++) {
                float t = steps == 0 ? 0 : (float) k / steps;
                if (box.contains(a.x + t * (b.x - a.x), a.y + t * (b.y - a.y))) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean surrounds(CoreValues.Path polygon, float x, float y) {
        boolean inside = false;
        List<CoreValues.Point> pts = polygon.points;
        for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
            CoreValues.Point a = pts.get(i), b = pts.get(j);
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x) {
                inside = !inside;
            }
        }
        return inside;
    }
}
