package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.styluscore.InkLocation;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in for the single-line text widget (019): the ink field the styluscore input methods
 * keep (items, segments with their candidates, pending items, layout and tags), and the input
 * method that recognizes its strokes by {@link Rules#text} and reports to its listener. Item types
 * follow InkItem.Type.
 */
public final class StyluscoreTextField {

    public static final int FLOW_MARKER = 0;
    public static final int GUIDE_BOX = 1;
    public static final int CHAR_BOX = 2;
    public static final int STRING_HOLDER = 3;
    public static final int STROKE = 4;

    /** InputMethod.Gesture bits and InputMethod.GestureType values the rules give. */
    public static final int RETURN_GESTURE = 4;
    public static final int SINGLE_TAP_GESTURE = 8;
    public static final int INSERT_GESTURE = 16;
    public static final int JOIN_GESTURE = 32;
    public static final int ERASE_GESTURE = 64;
    public static final int SELECTION_GESTURE = 128;
    public static final int UNDERLINE_GESTURE = 1 << 10;
    public static final int TYPE_SCRATCH_OUT = 2;
    public static final int TYPE_VERTICAL_CUT = 4;
    public static final int TYPE_SINGLE_TAP = 8;
    public static final int TYPE_JOIN_LINK = 16;
    public static final int TYPE_SELECTION = 32;
    public static final int TYPE_RETURN = 1024;
    public static final int TYPE_UNDERLINE = 2048;

    /** InputMethod error codes for a refused configuration: no certificate, invalid certificate. */
    public static final int MISSING_CERTIFICATE = 3;
    public static final int INVALID_CERTIFICATE = 10;

    public static final float BASELINE_UNDEFINED = StyluscoreCalc.UNDEFINED;

    /** The tag of frozen (separated) ink, and the engine's default freeze delay. */
    public static final int FROZEN_TAG = 1;
    public static final int FREEZE_TIMEOUT_MS = 650;

    private StyluscoreTextField() {
    }

    /** An ink item: a stroke's points, or a box (guide, char) with its rectangle. */
    public static final class Item {
        public int type;
        public float x, y, w, h;
        public float[] xs = new float[0];
        public float[] ys = new float[0];
        public long time;
        public long duration;
        public int marker;
        public long length;

        public Item(int type) {
            this.type = type;
        }

        /** x, y, width, height: the box, or the bounding box of the stroke's points. */
        public float[] rect() {
            if (type != STROKE) {
                return new float[] {x, y, w, h};
            }
            if (xs.length == 0) {
                return new float[4];
            }
            Rules.Stroke s = new Rules.Stroke(xs, ys);
            return new float[] {s.left(), s.top(), s.width(), s.height()};
        }

        public Item translated(float dx, float dy) {
            Item c = new Item(type);
            c.x = x + dx;
            c.y = y + dy;
            c.w = w;
            c.h = h;
            c.xs = xs.clone();
            c.ys = ys.clone();
            for (int i = 0; i < c.xs.length; i++) {
                c.xs[i] += dx;
                c.ys[i] += dy;
            }
            c.time = time;
            c.duration = duration;
            c.marker = marker;
            c.length = length;
            return c;
        }
    }

    /** A range of ink: the items it covers. */
    public static final class Range {
        public final List<Item> items = new ArrayList<>();

        public Range() {
        }

        public Range(List<Item> items) {
            this.items.addAll(items);
        }

        public boolean contains(Item item) {
            for (Item i : items) {
                if (i == item) {
                    return true;
                }
            }
            return false;
        }

        public float[] boundingRect() {
            return union(items);
        }
    }

    /** A location in the ink: the beginning or the end of an item. */
    public static final class Loc {
        public final Item item;
        public final boolean end;

        public Loc(Item item, boolean end) {
            this.item = item;
            this.end = end;
        }
    }

    /** A recognition candidate: its label and the segments (one per character) it reads. */
    public static final class Cand {
        public String label = "";
        public final List<Seg> segments = new ArrayList<>();
        public int flags;
        public int type;
        public float recognitionScore;
        public float resemblanceScore;

        public Cand copy() {
            Cand c = new Cand();
            c.label = label;
            for (Seg s : segments) {
                c.segments.add(s.copy());
            }
            c.flags = flags;
            c.type = type;
            c.recognitionScore = recognitionScore;
            c.resemblanceScore = resemblanceScore;
            return c;
        }
    }

    /** A segment: the items it covers and its candidates, one of them selected. */
    public static final class Seg {
        public final List<Item> items = new ArrayList<>();
        public final List<Cand> candidates = new ArrayList<>();
        public int selected;
        public float baseline = BASELINE_UNDEFINED;
        public float baselineSkew;
        public float midlineShift;
        public long time;

        public Seg copy() {
            Seg s = new Seg();
            s.items.addAll(items);
            for (Cand c : candidates) {
                s.candidates.add(c.copy());
            }
            s.selected = selected;
            s.baseline = baseline;
            s.baselineSkew = baselineSkew;
            s.midlineShift = midlineShift;
            s.time = time;
            return s;
        }

        public Cand selectedCandidate() {
            return selected < candidates.size() ? candidates.get(selected) : new Cand();
        }

        public String label() {
            return selectedCandidate().label;
        }

        /** Equal segments cover the same items and read the same selected label. */
        public boolean sameAs(Seg other) {
            return sameItems(items, other.items) && label().equals(other.label());
        }

        public boolean hasStrokes() {
            for (Item i : items) {
                if (i.type == STROKE) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The layout of a field. */
    public static final class Layout {
        public float guidelines = BASELINE_UNDEFINED;
        public float midlineShift;
        public int modifiers;

        public Layout copy() {
            Layout l = new Layout();
            l.guidelines = guidelines;
            l.midlineShift = midlineShift;
            l.modifiers = modifiers;
            return l;
        }
    }

    /** A tag: a name and the range it marks. */
    public static final class Tag {
        public int name;
        public Range range = new Range();
    }

    /** An ink field: items, top-level segments, pending items, layout and tags. */
    public static final class Field {
        public final List<Item> items = new ArrayList<>();
        public final List<Seg> segments = new ArrayList<>();
        public final List<Item> pending = new ArrayList<>();
        public Layout layout = new Layout();
        public final Map<Integer, Range> tags = new HashMap<>();

        public Field copy() {
            Field f = new Field();
            f.items.addAll(items);
            for (Seg s : segments) {
                f.segments.add(s.copy());
            }
            f.pending.addAll(pending);
            f.layout = layout.copy();
            for (Map.Entry<Integer, Range> e : tags.entrySet()) {
                f.tags.put(e.getKey(), new Range(e.getValue().items));
            }
            return f;
        }

        public String selectedLabel() {
            StringBuilder b = new StringBuilder();
            for (Seg s : segments) {
                b.append(s.label());
            }
            return b.toString();
        }

        /** The segment over the whole field: its items, read as its segments one after another. */
        public Seg topLevelSegment() {
            Seg top = new Seg();
            top.items.addAll(items);
            Cand c = new Cand();
            for (Seg s : segments) {
                c.segments.add(s.copy());
            }
            c.label = selectedLabel();
            top.candidates.add(c);
            return top;
        }
    }

    /** An input method: its configuration answer, listener, gestures and field. */
    public static final class Method extends ShadowStyluscoreJNI.EngineInputMethod {
        public final boolean isolated;
        public InputMethod proxy;
        public Object config;
        public boolean failed;
        public int errorCode;
        public String error = "";
        public int gestures;
        public Field field = new Field();
        public final List<Item> gestureStrokes = new ArrayList<>();
        public int gestureType;
        public int freezeTimeout = FREEZE_TIMEOUT_MS;
        private android.os.Handler handler;
        private final Runnable freezeAll = () -> {
            freeze(field, 0);
            if (listener != null) {
                listener.update(proxy);
            }
        };

        public Method(boolean isolated) {
            this.isolated = isolated;
        }

        /** Licence: the certificate is refused, so the method fails with the refusal's code. */
        public void configure(Object config, byte[] certificate) {
            this.config = config;
            if (Rules.acceptsCertificate(certificate)) {
                failed = false;
                errorCode = 0;
                error = "";
            } else {
                failed = true;
                errorCode = certificate == null ? MISSING_CERTIFICATE : INVALID_CERTIFICATE;
                error = certificate == null ? "Missing certificate" : "Invalid certificate";
            }
        }

        /** A new stroke: a gesture when the rules make it one, else ink recognized into the field. */
        public void addStroke(Item stroke) {
            if (failed || stroke.xs.length > 0 && gesture(stroke)) {
                return;
            }
            field.items.add(stroke);
            recognize(field);
            freeze(field, 1);
            if (listener != null) {
                listener.update(proxy);
            }
            scheduleFreeze();
        }

        /**
         * Reports the stroke as the first enabled gesture the rules make it (underline before
         * erase), with the character location or the word range it gives; false when it is ink.
         */
        private boolean gesture(Item stroke) {
            Rules.Stroke s = new Rules.Stroke(stroke.xs, stroke.ys);
            if (Rules.isTap(s) && on(SINGLE_TAP_GESTURE)) {
                return report(stroke, TYPE_SINGLE_TAP, l -> l.singleTapGesture(proxy, null));
            }
            if (Rules.isReturn(s) && on(RETURN_GESTURE)) {
                return report(stroke, TYPE_RETURN, l -> l.returnGesture(proxy, null));
            }
            List<Seg> words = new ArrayList<>();
            for (Seg seg : field.segments) {
                if (!isSpace(seg) && !seg.label().isEmpty()) {
                    words.add(seg);
                }
            }
            float at = Rules.at(s);
            for (int w = 0; w < words.size() && Rules.isInsertOrJoin(s); w++) {
                float[] r = union(words.get(w).items);
                if (at >= r[0] && at <= r[0] + r[2] && on(INSERT_GESTURE)) {
                    InkLocation loc = location(nearest(words.get(w), at));
                    return report(stroke, TYPE_VERTICAL_CUT, l -> l.insertGesture(proxy, loc));
                }
                List<Item> left = words.get(w).items;
                if (w + 1 < words.size() && at > r[0] + r[2] && at < union(words.get(w + 1).items)[0] && on(JOIN_GESTURE)) {
                    InkLocation loc = location(new Loc(left.get(left.size() - 1), true));
                    return report(stroke, TYPE_JOIN_LINK, l -> l.joinGesture(proxy, loc));
                }
            }
            for (Seg word : words) {
                float[] r = union(word.items);
                if (on(UNDERLINE_GESTURE) && Rules.underlines(s, r[0], r[1], r[0] + r[2], r[1] + r[3])) {
                    return report(stroke, TYPE_UNDERLINE, l -> l.underlineGesture(proxy, rangeProxy(word.items)));
                }
            }
            for (Seg seg : field.segments) {
                float[] r = union(seg.items);
                if (on(ERASE_GESTURE) && seg.hasStrokes() && Rules.erases(s, r[0], r[1], r[0] + r[2], r[1] + r[3])) {
                    return report(stroke, TYPE_SCRATCH_OUT, l -> l.eraseGesture(proxy, rangeProxy(seg.items)));
                }
            }
            List<Item> enclosed = new ArrayList<>();
            for (Seg word : words) {
                float[] r = union(word.items);
                if (Rules.encloses(s, r[0], r[1], r[0] + r[2], r[1] + r[3])) {
                    enclosed.addAll(word.items);
                }
            }
            if (!enclosed.isEmpty() && on(SELECTION_GESTURE)) {
                return report(stroke, TYPE_SELECTION, l -> l.selectionGesture(proxy, rangeProxy(enclosed)));
            }
            return false;
        }

        private boolean on(int gesture) {
            return (gestures & gesture) != 0;
        }

        /** The stroke is the gesture: the listener hears its callback, then update. */
        private boolean report(Item stroke, int type, java.util.function.Consumer<InputMethodListener> callback) {
            startGesture(stroke, type);
            if (listener != null) {
                callback.accept(listener);
                listener.update(proxy);
            }
            return true;
        }

        /** Once no stroke came for the freeze delay, every ink word is frozen. */
        private void scheduleFreeze() {
            if (handler == null) {
                handler = new android.os.Handler(android.os.Looper.getMainLooper());
            }
            handler.removeCallbacks(freezeAll);
            handler.postDelayed(freezeAll, freezeTimeout);
        }

        private void startGesture(Item stroke, int type) {
            gestureStrokes.clear();
            gestureStrokes.add(stroke);
            gestureType = type;
        }

        /** A field handed in: its pending strokes are recognized, its flow markers reported. */
        public void setField(Field given) {
            field = given.copy();
            if (failed) {
                return;
            }
            List<Integer> markers = new ArrayList<>();
            for (Item i : field.pending) {
                if (i.type == FLOW_MARKER) {
                    markers.add(i.marker);
                } else if (i.type == STROKE && !contains(field.items, i)) {
                    field.items.add(i);
                }
            }
            field.pending.clear();
            recognize(field);
            freeze(field, 1);
            if (listener != null) {
                for (int marker : markers) {
                    listener.flowSync(proxy, marker);
                }
                listener.update(proxy);
            }
            scheduleFreeze();
        }
    }

    // ---- text

    /** Freezes the ink words but the last {@code open} ones: their ink joins the frozen tag. */
    public static void freeze(Field field, int open) {
        List<Seg> ink = new ArrayList<>();
        for (Seg s : field.segments) {
            if (s.hasStrokes()) {
                ink.add(s);
            }
        }
        Range frozen = field.tags.computeIfAbsent(FROZEN_TAG, k -> new Range());
        for (int i = 0; i < ink.size() - open; i++) {
            for (Item item : ink.get(i).items) {
                if (!frozen.contains(item)) {
                    frozen.items.add(item);
                }
            }
        }
    }

    /**
     * Recognizes the field's strokes by the text rule: ink words are rebuilt from all strokes (a
     * word whose strokes are unchanged keeps its segment and selection), typeset words are kept,
     * and a space segment stands between each two words (in isolated mode, with guide boxes, one
     * for each empty guide box between them).
     */
    public static void recognize(Field field) {
        Range frozen = field.tags.getOrDefault(FROZEN_TAG, new Range());
        List<Seg> units = new ArrayList<>();
        List<Item> kept = new ArrayList<>();
        for (Seg s : field.segments) {
            boolean typeset = !s.hasStrokes() && !s.label().equals(" ") && !s.label().isEmpty();
            boolean frozenInk = s.hasStrokes() && s.items.stream().allMatch(frozen::contains);
            if (typeset || frozenInk) {
                units.add(s);
                kept.addAll(s.items);
            }
        }
        List<Item> strokes = new ArrayList<>();
        for (Item i : field.items) {
            if (i.type == STROKE && !contains(kept, i)) {
                strokes.add(i);
            }
        }
        List<Item> others = new ArrayList<>();
        for (Item i : field.items) {
            if (i.type == GUIDE_BOX) {
                others.add(i);
            }
        }
        Map<Rules.Stroke, Item> byStroke = new IdentityHashMap<>();
        List<Rules.Stroke> ruleStrokes = new ArrayList<>();
        for (Item i : strokes) {
            Rules.Stroke s = new Rules.Stroke(i.xs, i.ys);
            byStroke.put(s, i);
            ruleStrokes.add(s);
        }
        for (List<Rules.Stroke> word : Rules.words(ruleStrokes)) {
            List<Item> wordItems = new ArrayList<>();
            for (Rules.Stroke s : word) {
                wordItems.add(byStroke.get(s));
            }
            Seg same = null;
            for (Seg s : field.segments) {
                if (s.hasStrokes() && sameItems(s.items, wordItems)) {
                    same = s;
                }
            }
            units.add(same != null ? same : inkWord(word, wordItems, others));
        }
        units.sort((a, b) -> Float.compare(union(a.items)[0], union(b.items)[0]));
        List<Item> empty = new ArrayList<>(others);
        for (Seg unit : units) {
            for (Seg child : unit.selectedCandidate().segments) {
                empty.removeIf(b -> contains(child.items, b));
            }
        }

        field.segments.clear();
        field.items.clear();
        field.items.addAll(others);
        for (int u = 0; u < units.size(); u++) {
            if (u > 0) {
                float[] prev = union(units.get(u - 1).items);
                float[] next = union(units.get(u).items);
                Item box = new Item(CHAR_BOX);
                box.x = (prev[0] + prev[2] + next[0]) / 2;
                box.y = prev[1];
                box.h = prev[3];
                for (Item space : others.isEmpty() ? List.of(box) : boxesBetween(empty, prev[0] + prev[2], next[0])) {
                    field.segments.add(textSegment(" ", List.of(space)));
                    if (space == box) {
                        field.items.add(box);
                    }
                }
            }
            field.segments.add(units.get(u));
            field.items.addAll(units.get(u).items);
        }
    }

    /** The boxes lying wholly between the two x positions. */
    private static List<Item> boxesBetween(List<Item> boxes, float from, float to) {
        List<Item> between = new ArrayList<>();
        for (Item b : boxes) {
            if (b.x >= from && b.x + b.w <= to) {
                between.add(b);
            }
        }
        return between;
    }

    /** The guide box nearest to the middle of the item. */
    private static Item boxAt(Item item, List<Item> boxes) {
        float x = item.rect()[0] + item.rect()[2] / 2;
        Item nearest = boxes.get(0);
        for (Item b : boxes) {
            if (Math.abs(b.x + b.w / 2 - x) < Math.abs(nearest.x + nearest.w / 2 - x)) {
                nearest = b;
            }
        }
        return nearest;
    }

    /**
     * The field with exactly the given number of space segments before each location at the
     * beginning of an item (after it, for a location at an item's end).
     */
    public static Field withSpaces(Field field, List<Loc> locations, List<Integer> counts) {
        Field f = field.copy();
        for (int k = 0; k < locations.size() && k < counts.size(); k++) {
            Loc loc = locations.get(k);
            int index = -1;
            for (int i = 0; i < f.segments.size(); i++) {
                if (loc.item != null && contains(f.segments.get(i).items, loc.item)) {
                    index = i;
                }
            }
            if (index < 0 || isSpace(f.segments.get(index))) {
                continue;
            }
            int from = loc.end ? index + 1 : index;
            int to = from;
            if (loc.end) {
                while (to < f.segments.size() && isSpace(f.segments.get(to))) {
                    to++;
                }
            } else {
                while (from > 0 && isSpace(f.segments.get(from - 1))) {
                    from--;
                }
            }
            f.segments.subList(from, to).clear();
            float[] at = union(f.segments.get(loc.end ? index : from).items);
            for (int n = 0; n < counts.get(k); n++) {
                Item box = new Item(CHAR_BOX);
                box.x = loc.end ? at[0] + at[2] : at[0];
                box.y = at[1];
                box.h = at[3];
                List<Item> one = new ArrayList<>();
                one.add(box);
                f.segments.add(from, textSegment(" ", one));
            }
        }
        List<Item> items = new ArrayList<>();
        for (Item i : f.items) {
            if (i.type == GUIDE_BOX) {
                items.add(i);
            }
        }
        for (Seg s : f.segments) {
            items.addAll(s.items);
        }
        f.items.clear();
        f.items.addAll(items);
        return f;
    }

    private static boolean isSpace(Seg s) {
        return s.label().equals(" ");
    }

    /**
     * A recognized ink word: its label and look-alike as candidates, one child segment a stroke
     * (in isolated mode with the guide box it was written in).
     */
    private static Seg inkWord(List<Rules.Stroke> word, List<Item> items, List<Item> boxes) {
        Seg seg = new Seg();
        seg.items.addAll(items);
        seg.time = items.get(0).time;
        for (String label : Rules.candidates(Rules.label(word))) {
            Cand c = new Cand();
            c.label = label;
            for (int i = 0; i < items.size(); i++) {
                Seg child = new Seg();
                child.items.add(items.get(i));
                if (!boxes.isEmpty()) {
                    child.items.add(boxAt(items.get(i), boxes));
                }
                for (String ch : Rules.candidates(label.substring(i, i + 1))) {
                    Cand cc = new Cand();
                    cc.label = ch;
                    child.candidates.add(cc);
                }
                c.segments.add(child);
            }
            seg.candidates.add(c);
        }
        return seg;
    }

    /** A typeset segment: one candidate, the label, one child segment per character. */
    public static Seg textSegment(String label, List<Item> charItems) {
        Seg seg = new Seg();
        seg.items.addAll(charItems);
        Cand c = new Cand();
        c.label = label;
        for (int i = 0; i < label.length(); i++) {
            Seg child = new Seg();
            if (charItems.size() == label.length()) {
                child.items.add(charItems.get(i));
            } else {
                child.items.addAll(charItems);
            }
            Cand cc = new Cand();
            cc.label = label.substring(i, i + 1);
            child.candidates.add(cc);
            c.segments.add(child);
        }
        seg.candidates.add(c);
        return seg;
    }

    /** A field of items read as the label: words and single spaces, one item a character. */
    public static Field fromItems(List<Item> items, String label) {
        Field f = new Field();
        f.items.addAll(items);
        if (label == null || label.isEmpty()) {
            return f;
        }
        boolean perChar = items.size() == label.length();
        int start = 0;
        while (start < label.length()) {
            int end = start + 1;
            if (label.charAt(start) != ' ') {
                while (end < label.length() && label.charAt(end) != ' ') {
                    end++;
                }
            }
            List<Item> segItems = perChar ? new ArrayList<>(items.subList(start, end)) : new ArrayList<>(items);
            f.segments.add(textSegment(label.substring(start, end), segItems));
            start = end;
        }
        return f;
    }

    /** The fields one after another. */
    public static Field grafted(List<Field> fields) {
        Field g = new Field();
        for (Field f : fields) {
            Field c = f.copy();
            g.items.addAll(c.items);
            g.segments.addAll(c.segments);
            g.pending.addAll(c.pending);
            for (Map.Entry<Integer, Range> e : c.tags.entrySet()) {
                g.tags.computeIfAbsent(e.getKey(), k -> new Range()).items.addAll(e.getValue().items);
            }
        }
        if (!fields.isEmpty()) {
            g.layout = fields.get(0).layout.copy();
        }
        return g;
    }

    /** The field without the items of the range, and without the segments that covered them. */
    public static Field without(Field field, Range range) {
        Field f = field.copy();
        f.items.removeIf(range::contains);
        f.segments.removeIf(s -> {
            for (Item i : s.items) {
                if (range.contains(i)) {
                    return true;
                }
            }
            return false;
        });
        recognize(f);
        return f;
    }

    // ---- helpers

    /** Whether the object belongs to this model. */
    public static boolean owns(Object object) {
        return object != null && object.getClass().getEnclosingClass() == StyluscoreTextField.class;
    }

    private static final Map<Object, Object> ADOPTED = new IdentityHashMap<>();

    /**
     * The object in this model: the calculator model's objects (StyluscoreCalc; the constructors
     * the two widgets share make those) become this model's, each always the same one; others
     * are returned as they are.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T adopt(Object object) {
        if (!(object != null && object.getClass().getEnclosingClass() == StyluscoreCalc.class)
                || object instanceof StyluscoreCalc.Stamp) {
            return (T) object;
        }
        Object adopted = ADOPTED.get(object);
        if (adopted == null) {
            adopted = convert(object);
            ADOPTED.put(object, adopted);
        }
        return (T) adopted;
    }

    private static Object convert(Object object) {
        if (object instanceof StyluscoreCalc.Item) {
            StyluscoreCalc.Item o = (StyluscoreCalc.Item) object;
            Item i = new Item(o.type);
            i.marker = o.marker;
            i.time = o.time;
            if (o.box != null) {
                i.x = o.box.x;
                i.y = o.box.y;
                i.w = o.box.w;
                i.h = o.box.h;
            }
            i.xs = new float[o.path.count()];
            i.ys = new float[o.path.count()];
            for (int k = 0; k < i.xs.length; k++) {
                i.xs[k] = o.path.xy.get(2 * k);
                i.ys[k] = o.path.xy.get(2 * k + 1);
            }
            return i;
        }
        if (object instanceof StyluscoreCalc.Range) {
            return new Range(items(((StyluscoreCalc.Range) object).items));
        }
        if (object instanceof StyluscoreCalc.Cand) {
            StyluscoreCalc.Cand o = (StyluscoreCalc.Cand) object;
            Cand c = new Cand();
            c.label = o.label;
            c.type = o.type;
            c.flags = o.flags;
            for (StyluscoreCalc.Seg s : o.segments) {
                c.segments.add(adopt(s));
            }
            return c;
        }
        if (object instanceof StyluscoreCalc.Seg) {
            StyluscoreCalc.Seg o = (StyluscoreCalc.Seg) object;
            Seg s = new Seg();
            s.items.addAll(items(o.range.items));
            for (StyluscoreCalc.Cand c : o.candidates) {
                s.candidates.add(adopt(c));
            }
            s.selected = Math.max(o.selected, 0);
            s.baseline = o.baseline;
            s.midlineShift = o.midline == StyluscoreCalc.UNDEFINED ? 0 : o.midline;
            return s;
        }
        if (object instanceof StyluscoreCalc.Tag) {
            StyluscoreCalc.Tag o = (StyluscoreCalc.Tag) object;
            Tag t = new Tag();
            t.name = o.name;
            t.range = adopt(o.range);
            return t;
        }
        if (object instanceof StyluscoreCalc.Layout) {
            Layout l = new Layout();
            l.modifiers = ((StyluscoreCalc.Layout) object).modifiers;
            return l;
        }
        if (object instanceof StyluscoreCalc.Field) {
            StyluscoreCalc.Field o = (StyluscoreCalc.Field) object;
            Field f = new Field();
            f.items.addAll(items(o.items()));
            f.pending.addAll(items(o.pending));
            for (StyluscoreCalc.Tag t : o.tags) {
                f.tags.put(t.name, adopt(t.range));
            }
            f.layout = adopt(o.layout);
            return f;
        }
        return object;
    }

    private static List<Item> items(List<StyluscoreCalc.Item> items) {
        List<Item> adopted = new ArrayList<>();
        for (StyluscoreCalc.Item i : items) {
            adopted.add(adopt(i));
        }
        return adopted;
    }

    /** The location before or after the word's character (one child segment) nearest to x. */
    private static Loc nearest(Seg word, float x) {
        Loc nearest = null;
        float distance = Float.POSITIVE_INFINITY;
        for (Seg c : word.selectedCandidate().segments) {
            float[] r = union(c.items);
            float middle = r[0] + r[2] / 2;
            if (!c.items.isEmpty() && Math.abs(x - middle) < distance) {
                distance = Math.abs(x - middle);
                nearest = x > middle ? new Loc(c.items.get(c.items.size() - 1), true) : new Loc(c.items.get(0), false);
            }
        }
        return nearest;
    }

    /** An InkLocation proxy over the location. */
    private static InkLocation location(Loc loc) {
        return ShadowStyluscoreJNI.wrap(InkLocation.class, Handles.put(loc));
    }

    /** An InkRange proxy over the items. */
    public static com.evtatec.atk.styluscore.InkRange rangeProxy(List<Item> items) {
        com.evtatec.atk.styluscore.InkRange proxy = new com.evtatec.atk.styluscore.InkRange();
        ShadowStyluscoreJNI.<Range>take(handleOf(proxy)).items.addAll(items);
        return proxy;
    }

    /** The native handle a proxy wraps. */
    public static long handleOf(Object proxy) {
        try {
            java.lang.reflect.Field f = proxy.getClass().getDeclaredField("swigCPtr");
            f.setAccessible(true);
            return f.getLong(proxy);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean contains(List<Item> items, Item item) {
        for (Item i : items) {
            if (i == item) {
                return true;
            }
        }
        return false;
    }

    public static boolean sameItems(List<Item> a, List<Item> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (Item i : a) {
            if (!contains(b, i)) {
                return false;
            }
        }
        return true;
    }

    /** x, y, width, height of the items together; zeros when there are none. */
    public static float[] union(List<Item> items) {
        float l = Float.POSITIVE_INFINITY, t = Float.POSITIVE_INFINITY;
        float r = Float.NEGATIVE_INFINITY, b = Float.NEGATIVE_INFINITY;
        for (Item i : items) {
            if (i.type == FLOW_MARKER || i.type == STRING_HOLDER) {
                continue;
            }
            float[] rect = i.rect();
            l = Math.min(l, rect[0]);
            t = Math.min(t, rect[1]);
            r = Math.max(r, rect[0] + rect[2]);
            b = Math.max(b, rect[1] + rect[3]);
        }
        if (l == Float.POSITIVE_INFINITY) {
            return new float[4];
        }
        return new float[] {l, t, r - l, b - t};
    }
}
