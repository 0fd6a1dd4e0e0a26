package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.itc.ICharBoxFactory;
import com.evtatec.atk.itc.IPageInterpreterListener;
import com.evtatec.atk.itc.ISmartPageChangeListener;
import com.evtatec.atk.itc.ISmartPageGestureListener;
import com.evtatec.atk.itc.ISmartPageRecognitionListener;
import com.evtatec.atk.itc.IStrokeUserParamsFactory;
import com.evtatec.atk.itc.IUserParams;
import com.evtatec.atk.itc.SmartPage;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.itc.Transform;
import com.evtatec.atk.itc.UserParamsGrefHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in for the interactive text component (011_itc): the objects its handles point at,
 * and the page's recognition by the plain rules. Lines come from the interpreter's guidelines.
 */
final class ItcEngine {

    private ItcEngine() {
    }

    static final int RECOGNITION_STROKE = 1;
    static final int ERROR_MISSING_CERTIFICATE = 3;
    static final int GESTURE_INSERT = 1;
    static final int GESTURE_JOIN = 2;
    static final int GESTURE_ERASE = 3;
    static final int GESTURE_SINGLE_TAP = 5;
    static final int GESTURE_SELECTION = 6;
    static final int GESTURE_UNDERLINE = 7;
    static final int GESTURE_RETURN = 8;

    static final class Interpreter {
        IPageInterpreterListener listener;
        long page;
        /** Set only by a configure whose certificate is accepted; recognition needs it. */
        boolean configured;
        int error;
        float firstLine;
        float gap;
        final boolean[] gestureDisabled = new boolean[9];
    }

    static final class StrokeFactory {
        IStrokeUserParamsFactory userParamsFactory;
    }

    static final class WordFactory {
        long strokeFactory;
        ICharBoxFactory charBoxFactory;
    }

    static final class Stroke {
        float[] x;
        float[] y;
        long start;
        long end;
        int type;
        int upId;

        Rules.Stroke geometry() {
            return new Rules.Stroke(x, y);
        }
    }

    static final class Word {
        final List<Long> strokes = new ArrayList<>();
        final List<String> candidates = new ArrayList<>();
        int selected;
        int spaceBefore;
        /** One box per character: left, top, right, bottom. */
        final List<float[]> boxes = new ArrayList<>();

        String label() {
            return selected >= 0 && selected < candidates.size() ? candidates.get(selected) : "";
        }

        float left() {
            float v = Float.POSITIVE_INFINITY;
            for (float[] b : boxes) {
                v = Math.min(v, b[0]);
            }
            return boxes.isEmpty() ? 0 : v;
        }

        float top() {
            float v = Float.POSITIVE_INFINITY;
            for (float[] b : boxes) {
                v = Math.min(v, b[1]);
            }
            return boxes.isEmpty() ? 0 : v;
        }

        float right() {
            float v = Float.NEGATIVE_INFINITY;
            for (float[] b : boxes) {
                v = Math.max(v, b[2]);
            }
            return boxes.isEmpty() ? 0 : v;
        }

        float bottom() {
            float v = Float.NEGATIVE_INFINITY;
            for (float[] b : boxes) {
                v = Math.max(v, b[3]);
            }
            return boxes.isEmpty() ? 0 : v;
        }

        Word copy() {
            Word w = new Word();
            w.strokes.addAll(strokes);
            w.candidates.addAll(candidates);
            w.selected = selected;
            w.spaceBefore = spaceBefore;
            for (float[] b : boxes) {
                w.boxes.add(b.clone());
            }
            return w;
        }
    }

    static final class WordRange {
        final List<Long> words = new ArrayList<>();
        final List<Integer> begin = new ArrayList<>();
        final List<Integer> end = new ArrayList<>();
    }

    static final class Page {
        long wordFactory;
        long interpreter;
        ISmartPageChangeListener changeListener;
        ISmartPageRecognitionListener recognitionListener;
        ISmartPageGestureListener gestureListener;
        final List<Long> pending = new ArrayList<>();
        final List<Long> words = new ArrayList<>();
        /** Words taken off the page by a replace: sent again, they stay off. */
        final List<Long> retired = new ArrayList<>();
    }

    // ---- proxies handed to the Java side

    static <T> T proxy(Class<T> type, long handle) {
        try {
            Constructor<T> c = type.getDeclaredConstructor(long.class, boolean.class);
            c.setAccessible(true);
            return c.newInstance(handle, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<SmartStroke> strokeProxies(List<Long> handles) {
        List<SmartStroke> list = new ArrayList<>();
        for (long h : handles) {
            list.add(proxy(SmartStroke.class, h));
        }
        return list;
    }

    static List<SmartWord> wordProxies(List<Long> handles) {
        List<SmartWord> list = new ArrayList<>();
        for (long h : handles) {
            list.add(proxy(SmartWord.class, h));
        }
        return list;
    }

    static Stroke stroke(long handle) {
        return Handles.get(handle);
    }

    static Word word(long handle) {
        return Handles.get(handle);
    }

    static float[] box(Stroke s) {
        Rules.Stroke g = s.geometry();
        return new float[] {g.left(), g.top(), g.right(), g.bottom()};
    }

    // ---- lines

    /** The line of a y position: line n lies between the guidelines n - 1 and n. */
    static int line(Interpreter it, float y) {
        if (it == null || it.gap <= 0) {
            return 0;
        }
        return Math.max(0, (int) Math.ceil((y - it.firstLine) / it.gap));
    }

    static int line(Page page, Word w) {
        return line(Handles.<Interpreter>get(page.interpreter), (w.top() + w.bottom()) / 2);
    }

    static List<Long> orderedWords(Page page) {
        List<Long> words = new ArrayList<>(page.words);
        words.sort(Comparator.<Long>comparingInt(h -> line(page, word(h))).thenComparingDouble(h -> word(h).left()));
        return words;
    }

    static List<Long> wordsAtLine(Page page, int line) {
        List<Long> words = new ArrayList<>();
        for (long h : orderedWords(page)) {
            if (line(page, word(h)) == line) {
                words.add(h);
            }
        }
        return words;
    }

    static int lineCount(Page page) {
        int count = 0;
        for (long h : page.words) {
            count = Math.max(count, line(page, word(h)) + 1);
        }
        return count;
    }

    // ---- strokes in, words out

    static void addStroke(long pageHandle, long strokeHandle) {
        Page page = Handles.get(pageHandle);
        Interpreter it = Handles.get(page.interpreter);
        Stroke s = stroke(strokeHandle);
        SmartPage source = proxy(SmartPage.class, pageHandle);
        boolean recognizing = it != null && it.configured && s.type == RECOGNITION_STROKE;
        if (recognizing && !it.gestureDisabled[GESTURE_SINGLE_TAP] && Rules.isTap(s.geometry())) {
            // A tap is a gesture, not ink: the stroke leaves the page.
            if (page.changeListener != null) {
                page.changeListener.inkChange(source, new ArrayList<>(), strokeProxies(List.of(strokeHandle)));
            }
            if (page.gestureListener != null) {
                page.gestureListener.singleTapGesture(source, strokeProxies(List.of(strokeHandle)), s.x[0], s.y[0]);
            }
            return;
        }
        if (recognizing && gesture(pageHandle, strokeHandle)) {
            return;
        }
        if (recognizing && !it.gestureDisabled[GESTURE_ERASE] && erase(pageHandle, strokeHandle)) {
            return;
        }
        page.pending.add(strokeHandle);
        if (page.changeListener != null) {
            page.changeListener.inkChange(source, strokeProxies(List.of(strokeHandle)), new ArrayList<>());
        }
        if (recognizing) {
            recognize(pageHandle);
        }
    }

    /**
     * Return, insert / join, underline and select, each by its rule while enabled: the stroke
     * leaves the page and the gesture goes to the listener. False when the stroke makes none.
     */
    private static boolean gesture(long pageHandle, long strokeHandle) {
        Page page = Handles.get(pageHandle);
        Interpreter it = Handles.get(page.interpreter);
        Rules.Stroke g = stroke(strokeHandle).geometry();
        boolean isReturn = Rules.isReturn(g);
        // a return breaks the line where it starts; insert and join act where they are drawn
        float x = isReturn ? g.x[0] : Rules.at(g);
        int line = line(it, isReturn ? g.y[0] : (g.top() + g.bottom()) / 2);
        long[] at = nearest(page, line, x);
        int type = 0;
        if (at != null && isReturn) {
            type = GESTURE_RETURN;
        } else if (at != null && Rules.isInsertOrJoin(g)) {
            Word w = word(at[0]);
            List<Long> words = wordsAtLine(page, line);
            int i = words.indexOf(at[0]);
            if (x > w.left() && x < w.right()) {
                type = GESTURE_INSERT;
            } else if (x < w.left() ? i > 0 : i < words.size() - 1) {
                type = GESTURE_JOIN;
            }
        }
        WordRange range = null;
        if (type == 0) {
            range = marked(page, g, true);
            type = range.words.isEmpty() ? 0 : GESTURE_UNDERLINE;
        }
        if (type == 0) {
            range = marked(page, g, false);
            type = range.words.isEmpty() ? 0 : GESTURE_SELECTION;
        }
        if (type == 0 || it.gestureDisabled[type]) {
            return false;
        }
        SmartPage source = proxy(SmartPage.class, pageHandle);
        List<SmartStroke> strokes = strokeProxies(List.of(strokeHandle));
        if (page.changeListener != null) {
            page.changeListener.inkChange(source, new ArrayList<>(), strokes);
        }
        ISmartPageGestureListener listener = page.gestureListener;
        if (listener == null) {
            return true;
        }
        SmartWord w = at == null ? null : proxy(SmartWord.class, at[0]);
        com.evtatec.atk.itc.WordRange words = range == null ? null
                : proxy(com.evtatec.atk.itc.WordRange.class, Handles.put(range));
        switch (type) {
            case GESTURE_RETURN:
                listener.returnGesture(source, strokes, x, w, (int) at[1]);
                break;
            case GESTURE_INSERT:
                listener.insertGesture(source, strokes, x, w, (int) at[1]);
                break;
            case GESTURE_JOIN:
                listener.joinGesture(source, strokes, x, w, (int) at[1]);
                break;
            case GESTURE_UNDERLINE:
                listener.underlineGesture(source, strokes, words);
                break;
            default:
                listener.selectionGesture(source, strokes, words);
        }
        return true;
    }

    /** The whole words the stroke underlines (or, when underline is false, encloses). */
    private static WordRange marked(Page page, Rules.Stroke g, boolean underline) {
        WordRange range = new WordRange();
        for (long h : orderedWords(page)) {
            Word w = word(h);
            if (underline ? Rules.underlines(g, w.left(), w.top(), w.right(), w.bottom())
                    : Rules.encloses(g, w.left(), w.top(), w.right(), w.bottom())) {
                range.words.add(h);
                range.begin.add(0);
                range.end.add(w.label().length());
            }
        }
        return range;
    }

    /**
     * The word of the line that x falls in or lies nearest to, and the index of the character
     * boundary nearest x in it: {word, index}, or null when the line has no word.
     */
    private static long[] nearest(Page page, int line, float x) {
        long[] at = null;
        float best = Float.POSITIVE_INFINITY;
        for (long h : wordsAtLine(page, line)) {
            Word w = word(h);
            float distance = Math.max(0, Math.max(w.left() - x, x - w.right()));
            if (distance < best) {
                best = distance;
                int index = 0;
                for (float[] b : w.boxes) {
                    index += (b[0] + b[2]) / 2 < x ? 1 : 0;
                }
                at = new long[] {h, index};
            }
        }
        return at;
    }

    /** An erase gesture across words removes them with the gesture stroke; false when it crosses none. */
    private static boolean erase(long pageHandle, long strokeHandle) {
        Page page = Handles.get(pageHandle);
        Rules.Stroke g = stroke(strokeHandle).geometry();
        WordRange erased = new WordRange();
        List<Long> strokes = new ArrayList<>(List.of(strokeHandle));
        for (long h : page.words) {
            Word w = word(h);
            if (Rules.erases(g, w.left(), w.top(), w.right(), w.bottom())) {
                erased.words.add(h);
                erased.begin.add(0);
                erased.end.add(w.label().length());
                strokes.addAll(w.strokes);
            }
        }
        if (erased.words.isEmpty()) {
            return false;
        }
        page.words.removeAll(erased.words);
        SmartPage source = proxy(SmartPage.class, pageHandle);
        if (page.recognitionListener != null) {
            page.recognitionListener.recognizerBegin(source);
        }
        if (page.changeListener != null) {
            page.changeListener.inkChange(source, new ArrayList<>(), strokeProxies(strokes));
            page.changeListener.textChange(source, new ArrayList<>(), wordProxies(erased.words));
        }
        if (page.gestureListener != null) {
            page.gestureListener.eraseGesture(source, strokeProxies(List.of(strokeHandle)),
                    proxy(com.evtatec.atk.itc.WordRange.class, Handles.put(erased)));
        }
        if (page.recognitionListener != null) {
            page.recognitionListener.recognizerEnd(source);
        }
        return true;
    }

    /** Regroups the page's strokes line by line; words whose strokes stay together are kept. */
    static void recognize(long pageHandle) {
        Page page = Handles.get(pageHandle);
        Interpreter it = Handles.get(page.interpreter);
        SmartPage source = proxy(SmartPage.class, pageHandle);
        if (page.recognitionListener != null) {
            page.recognitionListener.recognizerBegin(source);
        }
        Map<Rules.Stroke, Long> handles = new IdentityHashMap<>();
        Map<Integer, List<Rules.Stroke>> lines = new HashMap<>();
        List<Long> all = new ArrayList<>(page.pending);
        for (long w : page.words) {
            all.addAll(word(w).strokes);
        }
        for (long h : all) {
            Rules.Stroke g = stroke(h).geometry();
            handles.put(g, h);
            lines.computeIfAbsent(line(it, (g.top() + g.bottom()) / 2), k -> new ArrayList<>()).add(g);
        }
        List<Long> kept = new ArrayList<>();
        List<Long> added = new ArrayList<>();
        for (List<Rules.Stroke> lineStrokes : lines.values()) {
            List<List<Rules.Stroke>> groups = Rules.words(lineStrokes);
            for (int i = 0; i < groups.size(); i++) {
                List<Long> group = new ArrayList<>();
                for (Rules.Stroke g : groups.get(i)) {
                    group.add(handles.get(g));
                }
                Long same = null;
                for (long w : page.words) {
                    List<Long> strokes = word(w).strokes;
                    if (strokes.size() == group.size() && strokes.containsAll(group)) {
                        same = w;
                    }
                }
                if (same != null) {
                    kept.add(same);
                    continue;
                }
                Word w = new Word();
                w.strokes.addAll(group);
                w.candidates.addAll(Rules.candidates(Rules.label(groups.get(i))));
                w.spaceBefore = i == 0 ? 0 : 1;
                for (long h : group) {
                    w.boxes.add(box(stroke(h)));
                }
                added.add(Handles.put(w));
            }
        }
        List<Long> removed = new ArrayList<>(page.words);
        removed.removeAll(kept);
        page.words.clear();
        page.words.addAll(kept);
        page.words.addAll(added);
        page.pending.clear();
        if (page.changeListener != null && (!added.isEmpty() || !removed.isEmpty())) {
            page.changeListener.textChange(source, wordProxies(added), wordProxies(removed));
        }
        if (page.recognitionListener != null) {
            page.recognitionListener.recognizerEnd(source);
        }
    }

    /** Replaces words as the app edits them: one recognition pass reporting text and ink. */
    static void replaceWords(long pageHandle, List<Long> oldWords, List<Long> newWords) {
        Page page = Handles.get(pageHandle);
        List<Long> removed = new ArrayList<>();
        for (long w : oldWords) {
            if (page.words.remove(w)) {
                removed.add(w);
            }
        }
        List<Long> added = new ArrayList<>();
        for (long w : newWords) {
            if (!page.words.contains(w) && !page.retired.contains(w)) {
                page.words.add(w);
                added.add(w);
            }
        }
        if (added.isEmpty() && removed.isEmpty()) {
            return;
        }
        while (joinTouchingWords(page, added, removed)) {
            // one pair at a time, until none is left
        }
        page.retired.addAll(removed);
        List<Long> oldStrokes = new ArrayList<>();
        for (long w : removed) {
            oldStrokes.addAll(word(w).strokes);
        }
        List<Long> newStrokes = new ArrayList<>();
        for (long w : page.words) {
            newStrokes.addAll(word(w).strokes);
        }
        List<Long> goneStrokes = new ArrayList<>(oldStrokes);
        goneStrokes.removeAll(newStrokes);
        List<Long> addedStrokes = new ArrayList<>();
        for (long w : added) {
            addedStrokes.addAll(word(w).strokes);
        }
        SmartPage source = proxy(SmartPage.class, pageHandle);
        if (page.recognitionListener != null) {
            page.recognitionListener.recognizerBegin(source);
        }
        if (page.changeListener != null) {
            page.changeListener.inkChange(source, strokeProxies(addedStrokes), strokeProxies(goneStrokes));
            page.changeListener.textChange(source, wordProxies(added), wordProxies(removed));
        }
        if (page.recognitionListener != null) {
            page.recognitionListener.recognizerEnd(source);
        }
    }

    /**
     * A word without a space before it that touches the word on its left is read with it as one
     * word. Returns true when a pair was joined.
     */
    private static boolean joinTouchingWords(Page page, List<Long> added, List<Long> removed) {
        for (int line = 0; line < lineCount(page); line++) {
            List<Long> words = wordsAtLine(page, line);
            for (int i = 1; i < words.size(); i++) {
                Word left = word(words.get(i - 1));
                Word right = word(words.get(i));
                if (right.spaceBefore != 0 || right.left() - left.right() > 1) {
                    continue;
                }
                Word joined = left.copy();
                joined.strokes.addAll(right.strokes);
                for (float[] b : right.boxes) {
                    joined.boxes.add(b.clone());
                }
                joined.candidates.clear();
                joined.candidates.addAll(Rules.candidates(left.label() + right.label()));
                joined.selected = 0;
                for (long h : words.subList(i - 1, i + 1)) {
                    page.words.remove(h);
                    page.retired.add(h);
                    if (!added.remove(h)) {
                        removed.add(h);
                    }
                }
                long handle = Handles.put(joined);
                page.words.add(handle);
                added.add(handle);
                return true;
            }
        }
        return false;
    }

    static void clear(long pageHandle) {
        Page page = Handles.get(pageHandle);
        List<Long> strokes = new ArrayList<>(page.pending);
        for (long w : page.words) {
            strokes.addAll(word(w).strokes);
        }
        List<Long> words = new ArrayList<>(page.words);
        page.pending.clear();
        page.words.clear();
        SmartPage source = proxy(SmartPage.class, pageHandle);
        if (page.changeListener != null && !strokes.isEmpty()) {
            page.changeListener.inkChange(source, new ArrayList<>(), strokeProxies(strokes));
        }
        if (page.changeListener != null && !words.isEmpty()) {
            page.changeListener.textChange(source, new ArrayList<>(), wordProxies(words));
        }
    }

    static WordRange wordRangeAt(long pageHandle, float x, float y) {
        Page page = Handles.get(pageHandle);
        WordRange range = new WordRange();
        for (long h : page.words) {
            Word w = word(h);
            if (x >= w.left() && x <= w.right() && y >= w.top() && y <= w.bottom()) {
                int index = 0;
                for (int i = 0; i < w.boxes.size(); i++) {
                    if (x >= w.boxes.get(i)[0]) {
                        index = i;
                    }
                }
                range.words.add(h);
                range.begin.add(index);
                range.end.add(index + 1);
            }
        }
        return range;
    }

    // ---- new words from words

    static IStrokeUserParamsFactory userParamsFactory(long wordFactory) {
        WordFactory wf = Handles.get(wordFactory);
        StrokeFactory sf = Handles.get(wf.strokeFactory);
        return sf.userParamsFactory;
    }

    static long subWord(long wordHandle, int begin, int end, int spaceBefore) {
        Word w = word(wordHandle);
        Word sub = new Word();
        int from = Math.max(0, begin);
        int to = Math.min(end, w.boxes.size());
        for (int i = from; i < to; i++) {
            sub.boxes.add(w.boxes.get(i).clone());
            if (i < w.strokes.size()) {
                sub.strokes.add(w.strokes.get(i));
            }
        }
        for (String c : w.candidates) {
            sub.candidates.add(c.substring(Math.min(from, c.length()), Math.min(to, c.length())));
        }
        sub.selected = w.selected;
        sub.spaceBefore = spaceBefore;
        return Handles.put(sub);
    }

    static long movedWord(long wordFactory, long wordHandle, float dx, float dy, int spaceBefore) {
        Word moved = word(wordHandle).copy();
        moved.spaceBefore = spaceBefore;
        IStrokeUserParamsFactory upf = userParamsFactory(wordFactory);
        long transform = Handles.put(new float[] {1, 1, dx, dy});
        for (int i = 0; i < moved.strokes.size(); i++) {
            Stroke old = stroke(moved.strokes.get(i));
            Stroke s = new Stroke();
            s.x = old.x.clone();
            s.y = old.y.clone();
            for (int p = 0; p < s.x.length; p++) {
                s.x[p] += dx;
                s.y[p] += dy;
            }
            s.start = old.start;
            s.end = old.end;
            s.type = old.type;
            long handle = Handles.put(s);
            IUserParams params = upf.createUserParamsForTransformedStroke(proxy(SmartStroke.class, handle),
                    proxy(SmartStroke.class, moved.strokes.get(i)), proxy(Transform.class, transform));
            s.upId = UserParamsGrefHelper.addUserParams(params);
            moved.strokes.set(i, handle);
        }
        Handles.remove(transform);
        for (float[] b : moved.boxes) {
            b[0] += dx;
            b[2] += dx;
            b[1] += dy;
            b[3] += dy;
        }
        return Handles.put(moved);
    }

    static long wordWithCandidate(long wordHandle, int index, int spaceBefore) {
        Word w = word(wordHandle).copy();
        w.selected = index;
        w.spaceBefore = spaceBefore;
        return Handles.put(w);
    }

    // ---- the page as bytes

    static byte[] save(long pageHandle) {
        Page page = Handles.get(pageHandle);
        List<Long> strokes = new ArrayList<>(page.pending);
        for (long w : page.words) {
            strokes.addAll(word(w).strokes);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(strokes.size());
            for (long h : strokes) {
                Stroke s = stroke(h);
                out.writeInt(s.x.length);
                for (int i = 0; i < s.x.length; i++) {
                    out.writeFloat(s.x[i]);
                    out.writeFloat(s.y[i]);
                }
                out.writeLong(s.start);
                out.writeLong(s.end);
                out.writeInt(s.type);
                Object params = UserParamsGrefHelper.getUserParams(s.upId);
                byte[] p = params instanceof IUserParams ? ((IUserParams) params).toByteArray() : new byte[0];
                out.writeInt(p.length);
                out.write(p);
            }
            out.writeInt(page.pending.size());
            out.writeInt(page.words.size());
            for (long h : page.words) {
                Word w = word(h);
                out.writeInt(w.strokes.size());
                for (long s : w.strokes) {
                    out.writeInt(strokes.indexOf(s));
                }
                out.writeInt(w.candidates.size());
                for (String c : w.candidates) {
                    out.writeUTF(c);
                }
                out.writeInt(w.selected);
                out.writeInt(w.spaceBefore);
                out.writeInt(w.boxes.size());
                for (float[] b : w.boxes) {
                    for (float v : b) {
                        out.writeFloat(v);
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    static void load(Page page, byte[] data) {
        IStrokeUserParamsFactory upf = userParamsFactory(page.wordFactory);
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            List<Long> strokes = new ArrayList<>();
            int count = in.readInt();
            for (int k = 0; k < count; k++) {
                Stroke s = new Stroke();
                int n = in.readInt();
                s.x = new float[n];
                s.y = new float[n];
                for (int i = 0; i < n; i++) {
                    s.x[i] = in.readFloat();
                    s.y[i] = in.readFloat();
                }
                s.start = in.readLong();
                s.end = in.readLong();
                s.type = in.readInt();
                byte[] p = new byte[in.readInt()];
                in.readFully(p);
                s.upId = UserParamsGrefHelper.addUserParams(upf.readUserParamsFromBytes(p));
                strokes.add(Handles.put(s));
            }
            int pending = in.readInt();
            page.pending.addAll(strokes.subList(0, pending));
            int words = in.readInt();
            for (int k = 0; k < words; k++) {
                Word w = new Word();
                int n = in.readInt();
                for (int i = 0; i < n; i++) {
                    w.strokes.add(strokes.get(in.readInt()));
                }
                n = in.readInt();
                for (int i = 0; i < n; i++) {
                    w.candidates.add(in.readUTF());
                }
                w.selected = in.readInt();
                w.spaceBefore = in.readInt();
                n = in.readInt();
                for (int i = 0; i < n; i++) {
                    w.boxes.add(new float[] {in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat()});
                }
                page.words.add(Handles.put(w));
            }
        } catch (IOException e) {
            // bytes the stand-in did not write leave the page as far as they could be read
        }
    }
}
