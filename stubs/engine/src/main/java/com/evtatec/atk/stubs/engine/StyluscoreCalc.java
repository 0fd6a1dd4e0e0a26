package com.evtatec.atk.stubs.engine;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.stubs.engine.ShadowStyluscoreJNI.PathData;
import com.evtatec.atk.stubs.engine.ShadowStyluscoreJNI.RectData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in for the styluscore calculator input method that 014_maw binds: the ink model
 * (fields, segments, candidates, items, ranges, tags) and the input method, following {@link Rules}.
 * <ul>
 * <li>Each pending stroke becomes one character segment (text rule); characters are read left to
 * right into one top-level segment.</li>
 * <li>Solving evaluates the label by the math rule and appends "=" and the value as a transient
 * result (tag 5).</li>
 * <li>Fontifying replaces each character's ink by a character box (typeset text) at its place.</li>
 * <li>With the erase gesture enabled, a stroke that erases a written character (gesture rule) is
 * reported as an erase gesture.</li>
 * <li>Results reach the input method's listener on the main looper: flowSync for the flow marker
 * the field carried, then update.</li>
 * </ul>
 */
public final class StyluscoreCalc {

    private StyluscoreCalc() {
    }

    // ---- item types, as the calculator tests them

    public static final int FLOW_MARKER = 0;
    public static final int CHAR_BOX = 2;
    public static final int STRING_HOLDER = 3;
    public static final int STROKE = 4;

    /** Segment type of a character; the top-level segment is of type 4. */
    public static final int CHARACTER = 5;
    /** Tag of the transient range (solver results, typed transient symbols). */
    public static final int TRANSIENT_TAG = 5;
    /** Baseline and midline shift of a segment that has none. */
    public static final float UNDEFINED = -1.0E9f;

    /** The input method's erase gesture bit, as the calculator enables it. */
    private static final int ERASE_GESTURE = 64;

    private static final int ARCHIVE_VERSION = 1;

    // ---- time

    /** A time stamp in milliseconds. */
    public static final class Stamp {
        public final long ms;

        public Stamp(long ms) {
            this.ms = ms;
        }
    }

    // ---- ink model

    /** An ink item: a stroke, a character box, a string holder or a flow marker. Kept by identity. */
    public static final class Item {
        public int type;
        public int marker;
        public PathData path = new PathData();
        public RectData box;
        public long time;
        public int userParams = -1;

        public Item(int type) {
            this.type = type;
        }

        public Item(Item o) {
            type = o.type;
            marker = o.marker;
            path = new PathData(o.path);
            box = o.box == null ? null : new RectData(o.box);
            time = o.time;
            userParams = o.userParams;
        }

        public RectData bounds() {
            if (box != null) {
                return box;
            }
            return path.bounds();
        }
    }

    /** A range of ink: the items it covers. */
    public static final class Range {
        public final List<Item> items = new ArrayList<>();

        public Range() {
        }

        public Range(Range o) {
            items.addAll(o.items);
        }

        public void append(Range o) {
            for (Item i : o.items) {
                if (!has(i)) {
                    items.add(i);
                }
            }
        }

        public boolean has(Item item) {
            for (Item i : items) {
                if (i == item) {
                    return true;
                }
            }
            return false;
        }

        public boolean contains(Range o) {
            for (Item i : o.items) {
                if (!has(i)) {
                    return false;
                }
            }
            return true;
        }

        public boolean intersects(Range o) {
            for (Item i : o.items) {
                if (has(i)) {
                    return true;
                }
            }
            return false;
        }

        public boolean is(int type) {
            for (Item i : items) {
                if (i.type == type) {
                    return true;
                }
            }
            return false;
        }

        public RectData bounds() {
            RectData r = new RectData(0, 0, 0, 0);
            for (Item i : items) {
                if (i.type != FLOW_MARKER && i.type != STRING_HOLDER) {
                    r = r.united(i.bounds());
                }
            }
            return r;
        }

        public long time() {
            long t = Long.MAX_VALUE;
            for (Item i : items) {
                t = Math.min(t, i.time);
            }
            return items.isEmpty() ? 0 : t;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Range && contains((Range) o) && ((Range) o).contains(this);
        }

        @Override
        public int hashCode() {
            return items.size();
        }
    }

    public static final class Cand {
        public String label = "";
        public int type;
        public int flags;
        public final List<Seg> segments = new ArrayList<>();

        public Cand() {
        }

        public Cand(int type, String label) {
            this.type = type;
            this.label = label;
        }

        public Cand(Cand o) {
            label = o.label;
            type = o.type;
            flags = o.flags;
            for (Seg s : o.segments) {
                segments.add(new Seg(s));
            }
        }
    }

    public static final class Seg {
        public Range range = new Range();
        public final List<Cand> candidates = new ArrayList<>();
        public int selected = -1;
        public float baseline = UNDEFINED;
        public float midline = UNDEFINED;

        public Seg() {
        }

        public Seg(Seg o) {
            range = new Range(o.range);
            for (Cand c : o.candidates) {
                candidates.add(new Cand(c));
            }
            selected = o.selected;
            baseline = o.baseline;
            midline = o.midline;
        }

        public Cand selectedCandidate() {
            return selected >= 0 && selected < candidates.size() ? candidates.get(selected) : new Cand();
        }

        public boolean isEmpty() {
            return candidates.isEmpty() && range.items.isEmpty();
        }

        /** The character segments under this one, left to right as stored. */
        public List<Seg> characters() {
            List<Seg> chars = new ArrayList<>();
            Cand c = selectedCandidate();
            if (c.type == CHARACTER) {
                chars.add(this);
            } else {
                for (Seg s : c.segments) {
                    chars.addAll(s.characters());
                }
            }
            return chars;
        }

        /** The label of the selected candidates. */
        public String label() {
            Cand c = selectedCandidate();
            if (c.type == CHARACTER || c.segments.isEmpty()) {
                return c.label;
            }
            StringBuilder b = new StringBuilder();
            for (Seg s : c.segments) {
                b.append(s.label());
            }
            return b.toString();
        }
    }

    public static final class Tag {
        public int name;
        public Range range = new Range();

        public Tag(int name, Range range) {
            this.name = name;
            this.range = range;
        }
    }

    /** A layout: the modifiers the calculator sets to ask for a new layout. */
    public static final class Layout {
        public int modifiers;
        public float midline;

        public Layout() {
        }

        public Layout(Layout o) {
            modifiers = o.modifiers;
            midline = o.midline;
        }
    }

    public static final class Field {
        public Seg top = new Seg();
        public final List<Item> pending = new ArrayList<>();
        public final List<Tag> tags = new ArrayList<>();
        public Layout layout = new Layout();

        public Field() {
        }

        /** A copy: the segment tree is new, the items are shared. */
        public Field(Field o) {
            top = new Seg(o.top);
            pending.addAll(o.pending);
            for (Tag t : o.tags) {
                tags.add(new Tag(t.name, new Range(t.range)));
            }
            layout = new Layout(o.layout);
        }

        public List<Item> items() {
            List<Item> items = new ArrayList<>();
            for (Seg s : top.characters()) {
                items.addAll(s.range.items);
            }
            for (Item i : top.range.items) {
                if (!items.contains(i)) {
                    items.add(i);
                }
            }
            items.addAll(pending);
            return items;
        }

        public Range tagRange(int name) {
            Range r = new Range();
            if (name == 1) {
                // the recognized ink: all of it, once the pending strokes are read
                r.append(top.range);
                return r;
            }
            for (Tag t : tags) {
                if (t.name == name) {
                    r.append(t.range);
                }
            }
            return r;
        }
    }

    // ---- building fields

    /** A top-level segment over the given characters. */
    public static Seg top(List<Seg> chars, Seg previous) {
        Seg top = new Seg();
        Cand c = new Cand(STROKE, "");
        StringBuilder label = new StringBuilder();
        for (Seg s : chars) {
            c.segments.add(s);
            label.append(s.label());
            top.range.append(s.range);
        }
        c.label = label.toString();
        top.candidates.add(c);
        top.selected = 0;
        RectData box = top.range.bounds();
        top.baseline = previous != null && previous.baseline != UNDEFINED ? previous.baseline : box.bottom();
        top.midline = previous != null && previous.midline != UNDEFINED ? previous.midline : box.h / 2;
        return top;
    }

    /** A field holding one segment (a character becomes the only character of the top level). */
    public static Field fromSegment(Seg segment) {
        Field f = new Field();
        Seg s = new Seg(segment);
        if (s.selectedCandidate().type == CHARACTER) {
            List<Seg> chars = new ArrayList<>();
            chars.add(s);
            f.top = top(chars, s);
        } else {
            f.top = s;
        }
        return f;
    }

    /** The characters of the fields joined, their tags and pending strokes kept. */
    public static Field grafted(List<Field> fields) {
        Field r = new Field();
        List<Seg> chars = new ArrayList<>();
        Seg first = null;
        for (Field f : fields) {
            Field c = new Field(f);
            chars.addAll(c.top.characters());
            r.pending.addAll(c.pending);
            r.tags.addAll(c.tags);
            if (first == null && !c.top.isEmpty()) {
                first = c.top;
            }
        }
        r.top = top(chars, first);
        return r;
    }

    /** A field of the items with one label, as one character segment. */
    public static Field fromItems(List<Item> items, String label, float baseline, int type) {
        Seg s = new Seg();
        s.candidates.add(new Cand(type, label));
        s.selected = 0;
        s.baseline = baseline;
        for (Item i : items) {
            s.range.items.add(i);
        }
        return fromSegment(s);
    }

    // ---- recognition

    /** One character segment per stroke, by the text rule. */
    static Seg character(Item stroke) {
        Seg s = new Seg();
        for (String label : Rules.candidates(Rules.label(stroke.path.stroke()))) {
            s.candidates.add(new Cand(CHARACTER, label));
        }
        s.selected = 0;
        s.range.items.add(stroke);
        return s;
    }

    /**
     * Reads the pending strokes into characters; returns the flow marker the field carried, or null.
     * New ink (strokes, or characters the previous field did not hold) ends the transient result.
     */
    static Integer recognize(Field f, Field previous) {
        Integer marker = null;
        List<Item> strokes = new ArrayList<>();
        for (Item i : f.pending) {
            if (i.type == FLOW_MARKER) {
                marker = i.marker;
            } else if (i.type == STROKE) {
                strokes.add(i);
            }
        }
        List<Seg> chars = f.top.characters();
        if (!strokes.isEmpty() || hasNewCharacters(f, chars, previous)) {
            dropTransient(f, chars);
        }
        for (Item s : strokes) {
            chars.add(character(s));
        }
        chars.sort(Comparator.comparingDouble(StyluscoreCalc::left));
        // new strokes set the line again; otherwise it stays where it was
        f.top = top(chars, strokes.isEmpty() && !f.top.isEmpty() ? f.top : null);
        f.pending.clear();
        f.layout.modifiers = 0;
        return marker;
    }

    /** True when a character outside the transient range was written after all ink the previous field held. */
    private static boolean hasNewCharacters(Field f, List<Seg> chars, Field previous) {
        Range transientRange = f.tagRange(TRANSIENT_TAG);
        long last = Long.MIN_VALUE;
        for (Item i : previous.items()) {
            last = Math.max(last, i.time);
        }
        for (Seg s : chars) {
            if (!s.range.items.isEmpty() && !transientRange.contains(s.range) && s.range.time() > last) {
                return true;
            }
        }
        return false;
    }

    private static double left(Seg s) {
        RectData r = s.range.bounds();
        return r.isNull() && !s.range.is(CHAR_BOX) && !s.range.is(STROKE) ? Double.MAX_VALUE : r.x;
    }

    private static void dropTransient(Field f, List<Seg> chars) {
        Range transientRange = f.tagRange(TRANSIENT_TAG);
        chars.removeIf(s -> !s.range.items.isEmpty() && transientRange.contains(s.range));
        f.tags.removeIf(t -> t.name == TRANSIENT_TAG);
    }

    /** The math rule on the characters outside the transient range; "=" and the value appended. */
    public static Field solve(Field field) {
        Field r = new Field(field);
        List<Seg> chars = r.top.characters();
        dropTransient(r, chars);
        StringBuilder expression = new StringBuilder();
        for (Seg s : chars) {
            expression.append(s.label());
        }
        Long value = Rules.solve(expression.toString());
        if (value != null) {
            Range result = new Range();
            for (char c : ("=" + value).toCharArray()) {
                Seg s = new Seg();
                s.candidates.add(new Cand(CHARACTER, String.valueOf(c)));
                s.selected = 0;
                Item holder = new Item(STRING_HOLDER);
                s.range.items.add(holder);
                result.items.add(holder);
                chars.add(s);
            }
            r.tags.add(new Tag(TRANSIENT_TAG, result));
        }
        r.top = top(chars, r.top);
        return r;
    }

    /**
     * Each character shown as typeset text: its ink becomes a character box. With one glyph box per
     * character (in units of the midline shift, y up from the baseline), each is set on the baseline
     * at the left of its ink, after the one before; else each box takes the place of the
     * character's ink. Characters without ink (results) follow the one before; characters already
     * typeset stay.
     */
    public static Field fontify(Field field, List<RectData> glyphs) {
        Field r = new Field(field);
        List<Seg> chars = r.top.characters();
        RectData line = r.top.range.bounds();
        float height = line.h > 0 ? line.h : 40;
        float unit = r.top.midline != UNDEFINED && r.top.midline > 0 ? r.top.midline : height / 2;
        float baseline = r.top.baseline != UNDEFINED ? r.top.baseline : line.bottom();
        float right = line.isNull() ? 0 : line.x;
        boolean typeset = glyphs.size() == chars.size();
        Map<Item, Item> replaced = new IdentityHashMap<>();
        for (int k = 0; k < chars.size(); k++) {
            Seg s = chars.get(k);
            boolean inked = s.range.is(STROKE);
            if (!inked && s.range.is(CHAR_BOX)) {
                // already typeset: it stays
                right = s.range.bounds().right() + 0.3f * unit;
                continue;
            }
            Item box = new Item(CHAR_BOX);
            box.time = s.range.time();
            if (typeset) {
                RectData g = glyphs.get(k);
                float left = !inked ? right : k > 0 ? Math.max(s.range.bounds().x, right) : s.range.bounds().x;
                box.box = new RectData(left + g.x * unit, baseline + g.y * unit, g.w * unit, g.h * unit);
                right = left + (g.x + g.w + 0.3f) * unit;
            } else if (inked) {
                box.box = new RectData(s.range.bounds());
                right = box.box.right();
            } else {
                box.box = new RectData(right + height * 0.1f, line.h > 0 ? line.y : 0, height * 0.6f, height);
                right = box.box.right();
            }
            for (Item i : s.range.items) {
                replaced.put(i, box);
            }
            s.range = new Range();
            s.range.items.add(box);
        }
        for (Tag t : r.tags) {
            Range mapped = new Range();
            for (Item i : t.range.items) {
                Range one = new Range();
                one.items.add(replaced.getOrDefault(i, i));
                mapped.append(one);
            }
            t.range = mapped;
        }
        r.top = top(chars, r.top);
        return r;
    }

    /** The field without the characters the range touches. */
    public static Field erased(Field field, Range range) {
        Field r = new Field(field);
        List<Seg> chars = r.top.characters();
        chars.removeIf(s -> s.range.intersects(range));
        r.top = top(chars, r.top);
        return r;
    }

    /** The label in one of the calculator's output formats: 0 text, 2 HTML, 3 LaTeX. */
    public static String format(Field field, int format) {
        String label = field.top.label();
        if (format == 2) {
            return label.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
        return label;
    }

    // ---- the input method

    /** One calculator input method: its field, listener and the stroke being written. */
    public static final class InputMethod extends ShadowStyluscoreJNI.EngineInputMethod {
        public Field field = new Field();
        public PathData stroke;
        public int gestures;
    }

    private static long lastTime;

    /** The engine's clock: milliseconds, each stamp later than the one before. */
    public static synchronized long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    /** The main looper, where the engine's results reach the listener. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The strokes written: erased characters are reported as a gesture (when enabled), other strokes read. */
    public static Range penUp(InputMethod im, int userParams) {
        Item item = new Item(STROKE);
        item.path = im.stroke == null ? new PathData() : im.stroke;
        item.time = now();
        item.userParams = userParams;
        im.stroke = null;
        if (item.path.count() == 0) {
            return null;
        }
        Rules.Stroke s = item.path.stroke();
        Range erased = new Range();
        Range result = im.field.tagRange(TRANSIENT_TAG);
        for (Seg c : im.field.top.characters()) {
            RectData b = c.range.bounds();
            if (result.contains(c.range)) {
                continue;
            }
            if (!b.isNull() && (im.gestures & ERASE_GESTURE) != 0 && Rules.erases(s, b.x, b.y, b.right(), b.bottom())) {
                erased.append(c.range);
            }
        }
        if (!erased.items.isEmpty()) {
            return erased;
        }
        im.field.pending.add(item);
        return null;
    }

    // ---- archive

    /** Writes a field: its items once each, then the segment tree, tags and layout by item index. */
    public static byte[] write(Field f) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            List<Item> items = new ArrayList<>();
            collect(f.top, items);
            for (Item i : f.pending) {
                add(items, i);
            }
            for (Tag t : f.tags) {
                for (Item i : t.range.items) {
                    add(items, i);
                }
            }
            out.writeInt(ARCHIVE_VERSION);
            out.writeInt(items.size());
            for (Item i : items) {
                out.writeInt(i.type);
                out.writeInt(i.marker);
                out.writeLong(i.time);
                out.writeBoolean(i.box != null);
                if (i.box != null) {
                    out.writeFloat(i.box.x);
                    out.writeFloat(i.box.y);
                    out.writeFloat(i.box.w);
                    out.writeFloat(i.box.h);
                }
                out.writeInt(i.path.xy.size());
                for (float v : i.path.xy) {
                    out.writeFloat(v);
                }
            }
            writeSeg(out, f.top, items);
            writeItems(out, f.pending, items);
            out.writeInt(f.tags.size());
            for (Tag t : f.tags) {
                out.writeInt(t.name);
                writeItems(out, t.range.items, items);
            }
            out.writeInt(f.layout.modifiers);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads a field written by {@link #write}; null when the bytes hold none. */
    public static Field read(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            in.readInt();
            int n = in.readInt();
            List<Item> items = new ArrayList<>();
            for (int k = 0; k < n; k++) {
                Item i = new Item(in.readInt());
                i.marker = in.readInt();
                i.time = in.readLong();
                if (in.readBoolean()) {
                    i.box = new RectData(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
                }
                int m = in.readInt();
                for (int j = 0; j < m; j++) {
                    i.path.xy.add(in.readFloat());
                }
                items.add(i);
            }
            Field f = new Field();
            f.top = readSeg(in, items);
            f.pending.addAll(readItems(in, items));
            int tags = in.readInt();
            for (int k = 0; k < tags; k++) {
                int name = in.readInt();
                Range r = new Range();
                r.items.addAll(readItems(in, items));
                f.tags.add(new Tag(name, r));
            }
            f.layout.modifiers = in.readInt();
            return f;
        } catch (IOException e) {
            return null;
        }
    }

    /** The version an archive's bytes give, 0 for none. */
    public static long version(byte[] data) {
        if (data == null || data.length < 4) {
            return 0;
        }
        return ((data[0] & 0xff) << 24) | ((data[1] & 0xff) << 16) | ((data[2] & 0xff) << 8) | (data[3] & 0xff);
    }

    public static long maxVersion() {
        return ARCHIVE_VERSION;
    }

    private static void add(List<Item> items, Item i) {
        for (Item o : items) {
            if (o == i) {
                return;
            }
        }
        items.add(i);
    }

    private static void collect(Seg s, List<Item> items) {
        for (Item i : s.range.items) {
            add(items, i);
        }
        for (Cand c : s.candidates) {
            for (Seg sub : c.segments) {
                collect(sub, items);
            }
        }
    }

    private static int index(List<Item> items, Item i) {
        for (int k = 0; k < items.size(); k++) {
            if (items.get(k) == i) {
                return k;
            }
        }
        return -1;
    }

    private static void writeItems(DataOutputStream out, List<Item> list, List<Item> items) throws IOException {
        out.writeInt(list.size());
        for (Item i : list) {
            out.writeInt(index(items, i));
        }
    }

    private static List<Item> readItems(DataInputStream in, List<Item> items) throws IOException {
        List<Item> list = new ArrayList<>();
        int n = in.readInt();
        for (int k = 0; k < n; k++) {
            list.add(items.get(in.readInt()));
        }
        return list;
    }

    private static void writeSeg(DataOutputStream out, Seg s, List<Item> items) throws IOException {
        writeItems(out, s.range.items, items);
        out.writeInt(s.selected);
        out.writeFloat(s.baseline);
        out.writeFloat(s.midline);
        out.writeInt(s.candidates.size());
        for (Cand c : s.candidates) {
            out.writeUTF(c.label);
            out.writeInt(c.type);
            out.writeInt(c.flags);
            out.writeInt(c.segments.size());
            for (Seg sub : c.segments) {
                writeSeg(out, sub, items);
            }
        }
    }

    private static Seg readSeg(DataInputStream in, List<Item> items) throws IOException {
        Seg s = new Seg();
        s.range.items.addAll(readItems(in, items));
        s.selected = in.readInt();
        s.baseline = in.readFloat();
        s.midline = in.readFloat();
        int n = in.readInt();
        for (int k = 0; k < n; k++) {
            Cand c = new Cand(0, in.readUTF());
            c.type = in.readInt();
            c.flags = in.readInt();
            int m = in.readInt();
            for (int j = 0; j < m; j++) {
                c.segments.add(readSeg(in, items));
            }
            s.candidates.add(c);
        }
        return s;
    }
}
