package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.styluscore.ArcPrimitive;
import com.evtatec.atk.styluscore.Color;
import com.evtatec.atk.styluscore.GeometryComponent;
import com.evtatec.atk.styluscore.GeometryComponentListener;
import com.evtatec.atk.styluscore.IRendererDelegate;
import com.evtatec.atk.styluscore.LinePrimitive;
import com.evtatec.atk.styluscore.ParameterizedBrush;
import com.evtatec.atk.styluscore.Point;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in: the geometry component's model. Each stroke becomes one item by the shape rule
 * (an ellipse fitted to its box, or the line from its first to its last point; a tap gives
 * nothing), drawn with the current brush. After every change the whole model is rendered through
 * the renderer delegate the code handed over. Undo/redo keep whole states; a state is the byte
 * form {@link #state()} writes.
 */
public final class StyluscoreGeometry extends ShadowStyluscoreJNI.EngineComponent {

    /** GeometryComponent.GeometryItemType: Line and Arc. */
    static final int LINE = 0;
    static final int ARC = 1;
    /** GeometryComponent.BrushParameter.CurrentBrush: the brush new items are drawn with. */
    static final int CURRENT_BRUSH = 0;
    /** Brush.Style.Dash. */
    static final int DASH = 5;
    private static final int STATE_VERSION = 1;
    private static final int ARC_POINTS = 64;

    /** Label, display flag and validity of an item, as ItemInfo carries them. */
    public record Info(String label, boolean displayValue, boolean valid) {
    }

    /** One item: line (x1, y1, x2, y2) or arc (cx, cy, rx, ry), its brush and its info. */
    static final class Item {
        long id;
        int type;
        float[] g;
        ShadowStyluscoreJNI.BrushParams brush;
        String label = "";
        boolean displayValue;
    }

    final Map<Integer, Boolean> booleans = new HashMap<>();
    final Map<Integer, Float> floats = new HashMap<>();
    final Map<Integer, ShadowStyluscoreJNI.BrushParams> brushes = new HashMap<>();
    /** Implicit detection, explicit detection, implicit display, explicit display masks. */
    final int[] constraints = new int[4];
    /** Points per inch of the input, from the configuration: lengths are given in millimetres. */
    float coordinateResolution = 150;

    private final List<Item> items = new ArrayList<>();
    private final List<float[]> stroke = new ArrayList<>();
    private final Deque<byte[]> undo = new ArrayDeque<>();
    private final Deque<byte[]> redo = new ArrayDeque<>();
    private long nextId = 1;
    private Item selected;

    ShadowStyluscoreJNI.BrushParams brush(int param) {
        return brushes.computeIfAbsent(param, p -> new ShadowStyluscoreJNI.BrushParams());
    }

    // ---- ink

    @Override
    public void penDown(float x, float y) {
        stroke.clear();
        stroke.add(new float[] {x, y});
    }

    @Override
    public void penMove(float x, float y) {
        stroke.add(new float[] {x, y});
    }

    /** Ends the stroke, turns it into an item by the shape rule and renders the model. */
    void penUp(float x, float y) {
        stroke.add(new float[] {x, y});
        float[] xs = new float[stroke.size()];
        float[] ys = new float[stroke.size()];
        for (int i = 0; i < xs.length; i++) {
            xs[i] = stroke.get(i)[0];
            ys[i] = stroke.get(i)[1];
        }
        stroke.clear();
        Rules.Stroke s = new Rules.Stroke(xs, ys);
        if (xs.length > 1 && !Rules.isTap(s)) {
            commit();
            Item item = new Item();
            item.id = nextId++;
            item.brush = brush(CURRENT_BRUSH).copy();
            if (Rules.isEllipse(s)) {
                item.type = ARC;
                item.g = new float[] {(s.left() + s.right()) / 2, (s.top() + s.bottom()) / 2, s.width() / 2, s.height() / 2};
            } else {
                item.type = LINE;
                item.g = new float[] {xs[0], ys[0], xs[xs.length - 1], ys[ys.length - 1]};
            }
            items.add(item);
        }
        render();
    }

    /** Draws every item through the delegate, between beginModelDrawUpdate and endModelDrawUpdate. */
    void render() {
        IRendererDelegate d = delegate;
        if (d == null) {
            return;
        }
        d.beginModelDrawUpdate();
        for (Item item : items) {
            ParameterizedBrush brush = new ParameterizedBrush();
            brush.setBrushColor(new Color(item.brush.rgba));
            brush.setWidth(item.brush.width);
            brush.brush().setStyle(item.brush.brush.style);
            d.setBrush(brush);
            float[] g = item.g;
            if (item.type == LINE) {
                d.drawLine(new LinePrimitive(g[0], g[1], false, g[2], g[3], false), item.id);
            } else {
                d.drawArc(new ArcPrimitive(g[0], g[1], g[2], g[3], 0, 0, (float) (2 * Math.PI)), item.id);
            }
        }
        d.endModelDrawUpdate();
    }

    void clear() {
        commit();
        items.clear();
        selected = null;
        render();
    }

    // ---- undo / redo and states

    private void commit() {
        undo.push(state());
        redo.clear();
    }

    boolean canUndo() {
        return !undo.isEmpty();
    }

    boolean canRedo() {
        return !redo.isEmpty();
    }

    boolean undo() {
        return step(undo, redo);
    }

    boolean redo() {
        return step(redo, undo);
    }

    private boolean step(Deque<byte[]> from, Deque<byte[]> to) {
        if (from.isEmpty()) {
            return false;
        }
        to.push(state());
        restore(from.pop());
        render();
        return true;
    }

    void clearUndoRedo() {
        undo.clear();
        redo.clear();
    }

    /** Restores a state written by {@link #state()}; other bytes leave the model as it is. */
    void setState(byte[] bytes) {
        byte[] current = state();
        if (restore(bytes)) {
            undo.push(current);
            redo.clear();
        }
        render();
    }

    /** The model as bytes: version, next id, then each item. */
    byte[] state() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(STATE_VERSION);
            out.writeLong(nextId);
            out.writeInt(items.size());
            for (Item item : items) {
                out.writeLong(item.id);
                out.writeInt(item.type);
                for (float v : item.g) {
                    out.writeFloat(v);
                }
                out.writeLong(item.brush.rgba);
                out.writeFloat(item.brush.width);
                out.writeInt(item.brush.brush.style);
                out.writeUTF(item.label);
                out.writeBoolean(item.displayValue);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private boolean restore(byte[] bytes) {
        List<Item> read = new ArrayList<>();
        long next;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            if (in.readInt() != STATE_VERSION) {
                return false;
            }
            next = in.readLong();
            for (int n = in.readInt(); n > 0; n--) {
                Item item = new Item();
                item.id = in.readLong();
                item.type = in.readInt();
                item.g = new float[4];
                for (int i = 0; i < 4; i++) {
                    item.g[i] = in.readFloat();
                }
                item.brush = new ShadowStyluscoreJNI.BrushParams();
                item.brush.rgba = in.readLong();
                item.brush.width = in.readFloat();
                item.brush.brush.style = in.readInt();
                item.label = in.readUTF();
                item.displayValue = in.readBoolean();
                read.add(item);
            }
        } catch (IOException e) {
            return false;
        }
        items.clear();
        items.addAll(read);
        nextId = next;
        selected = null;
        return true;
    }

    // ---- items

    private Item find(long id) {
        for (Item item : items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** The point an item is reported at: a line's middle, an arc's centre. */
    private static float[] anchor(Item item) {
        float[] g = item.g;
        return item.type == LINE ? new float[] {(g[0] + g[2]) / 2, (g[1] + g[3]) / 2} : new float[] {g[0], g[1]};
    }

    boolean select(GeometryComponent component, long id) {
        Item item = find(id);
        if (item == null) {
            return false;
        }
        deselect(component);
        selected = item;
        if (listener instanceof GeometryComponentListener) {
            float[] a = anchor(item);
            ((GeometryComponentListener) listener).selected(component, new Point(a[0], a[1]), item.id, item.type);
        }
        return true;
    }

    void deselect(GeometryComponent component) {
        Item item = selected;
        selected = null;
        if (item != null && listener instanceof GeometryComponentListener) {
            ((GeometryComponentListener) listener).deselected(component, item.id, item.type);
        }
    }

    Info info(long id) {
        Item item = find(id);
        return item == null ? new Info("", false, false) : new Info(item.label, item.displayValue, true);
    }

    boolean setInfo(long id, Info info) {
        Item item = find(id);
        if (item == null) {
            return false;
        }
        item.label = info.label();
        item.displayValue = info.displayValue();
        return true;
    }

    private float millimetres(float units) {
        return units * 25.4f / coordinateResolution;
    }

    /** A line's length, an arc's larger radius, in millimetres; 0 for no item. */
    float length(long id) {
        Item item = find(id);
        if (item == null) {
            return 0;
        }
        float[] g = item.g;
        float units = item.type == LINE ? (float) Math.hypot(g[2] - g[0], g[3] - g[1]) : Math.max(g[2], g[3]);
        return millimetres(units);
    }

    /** Scales the item from its first point (a line) or its centre (an arc) to the given length. */
    boolean setLength(long id, float millimetres) {
        float current = length(id);
        if (current <= 0 || millimetres <= 0) {
            return false;
        }
        commit();
        Item item = find(id);
        float k = millimetres / current;
        float[] g = item.g;
        if (item.type == LINE) {
            g[2] = g[0] + (g[2] - g[0]) * k;
            g[3] = g[1] + (g[3] - g[1]) * k;
        } else {
            g[2] *= k;
            g[3] *= k;
        }
        render();
        return true;
    }

    /** A width x height box centred above the item's anchor; at the origin for no item. */
    ShadowStyluscoreJNI.RectData infoRect(long id, float width, float height) {
        Item item = find(id);
        if (item == null) {
            return new ShadowStyluscoreJNI.RectData(0, 0, width, height);
        }
        float[] a = anchor(item);
        float top = item.type == LINE ? a[1] - height : a[1] - item.g[3] - height;
        return new ShadowStyluscoreJNI.RectData(a[0] - width / 2, top, width, height);
    }

    // ---- primitives' paths

    static ShadowStyluscoreJNI.PathData linePath(float[] line) {
        ShadowStyluscoreJNI.PathData path = new ShadowStyluscoreJNI.PathData();
        path.add(line[0], line[1]);
        path.add(line[2], line[3]);
        return path;
    }

    /** cx, cy, rx, ry, orientation, start angle, sweep angle, sampled. */
    static ShadowStyluscoreJNI.PathData arcPath(float[] arc) {
        ShadowStyluscoreJNI.PathData path = new ShadowStyluscoreJNI.PathData();
        double cos = Math.cos(arc[4]), sin = Math.sin(arc[4]);
        for (int i = 0; i <= ARC_POINTS; i++) {
            double t = arc[5] + arc[6] * i / ARC_POINTS;
            double x = arc[2] * Math.cos(t), y = arc[3] * Math.sin(t);
            path.add((float) (arc[0] + x * cos - y * sin), (float) (arc[1] + x * sin + y * cos));
        }
        return path;
    }
}
