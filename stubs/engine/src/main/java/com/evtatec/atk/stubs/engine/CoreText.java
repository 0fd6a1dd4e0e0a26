package com.evtatec.atk.stubs.engine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in: a text recognition result over a content field (022's TextRecognitionResult).
 * The field's strokes give characters and words by the text rule (Rules); each character shows
 * one of its candidates (Rules.candidates), the first until a candidate is changed. The label is
 * the words joined by a space; a cursor index counts the label's characters, spaces included.
 */
public final class CoreText {

    /**
     * Candidates of a word or a character: labels, what each label adds to complete its word ("" for
     * none), the one chosen, and where it stands.
     */
    public static final class Candidates {
        public final List<String> labels;
        public final List<String> completions;
        public final int selected;
        public final int start, end, wordIndex;

        Candidates(List<String> labels, int selected, int start, int end, int wordIndex) {
            this(labels, new ArrayList<>(Collections.nCopies(labels.size(), "")), selected, start, end, wordIndex);
        }

        Candidates(List<String> labels, List<String> completions, int selected, int start, int end, int wordIndex) {
            this.labels = labels;
            this.completions = completions;
            this.selected = selected;
            this.start = start;
            this.end = end;
            this.wordIndex = wordIndex;
        }
    }

    public final String fieldName;
    public final CoreContent content;
    /** The words: their items, and per character the rule's label and the candidate chosen. */
    private final List<List<CoreItem>> words = new ArrayList<>();
    private final List<String> base = new ArrayList<>();
    private final List<int[]> chosen = new ArrayList<>();

    public CoreText(String fieldName, CoreContent content) {
        this.fieldName = fieldName;
        this.content = content;
        CoreContent.Field field = content.fields.get(fieldName);
        List<CoreItem> live = content.page != null ? content.page.layout.items() : null;
        Map<Rules.Stroke, CoreItem> items = new IdentityHashMap<>();
        List<Rules.Stroke> strokes = new ArrayList<>();
        if (field != null) {
            for (CoreItem item : field.items) {
                if (item.kind == CoreItem.Kind.STROKE && (live == null || live.contains(item))) {
                    Rules.Stroke s = item.path.stroke();
                    items.put(s, item);
                    strokes.add(s);
                }
            }
        }
        for (List<Rules.Stroke> word : Rules.words(strokes)) {
            List<CoreItem> wordItems = new ArrayList<>();
            for (Rules.Stroke s : word) {
                wordItems.add(items.get(s));
            }
            words.add(wordItems);
            base.add(Rules.label(word));
            chosen.add(new int[word.size()]);
        }
    }

    private static String pick(String label, int candidate) {
        return Rules.candidates(label).get(candidate);
    }

    public int wordCount() {
        return words.size();
    }

    public String word(int w) {
        StringBuilder label = new StringBuilder();
        for (int c = 0; c < base.get(w).length(); c++) {
            label.append(pick(base.get(w).substring(c, c + 1), chosen.get(w)[c]));
        }
        return label.toString();
    }

    public String label() {
        StringBuilder label = new StringBuilder();
        for (int w = 0; w < words.size(); w++) {
            label.append(w > 0 ? " " : "").append(word(w));
        }
        return label.toString();
    }

    public int charCount() {
        return label().length();
    }

    /** The cursor index where a word starts. */
    private int wordStart(int w) {
        int start = 0;
        for (int i = 0; i < w; i++) {
            start += base.get(i).length() + 1;
        }
        return start;
    }

    /** The word a cursor index falls in (or just after), or -1. */
    public int wordAt(int cursor) {
        for (int w = words.size() - 1; w >= 0; w--) {
            if (cursor >= wordStart(w)) {
                return w;
            }
        }
        return -1;
    }

    public Candidates wordCandidates(int w) {
        if (w < 0 || w >= words.size()) {
            return new Candidates(new ArrayList<String>(), -1, 0, 0, w);
        }
        int[] c = chosen.get(w);
        int selected = c[0];
        for (int i : c) {
            selected = i == selected ? selected : -1;
        }
        List<String> labels = new ArrayList<>();
        for (int k = 0; k < Rules.candidates(base.get(w)).size(); k++) {
            StringBuilder label = new StringBuilder();
            for (int i = 0; i < c.length; i++) {
                label.append(pick(base.get(w).substring(i, i + 1), k));
            }
            labels.add(label.toString());
        }
        int start = wordStart(w);
        return new Candidates(labels, Math.max(selected, 0), start, start + c.length, w);
    }

    /** Candidates of the character at a cursor index (a space has none). */
    public Candidates charCandidates(int cursor) {
        int w = wordAt(cursor);
        int c = w < 0 ? -1 : cursor - wordStart(w);
        if (w < 0 || c >= chosen.get(w).length) {
            return new Candidates(new ArrayList<String>(), -1, cursor, cursor, w);
        }
        return new Candidates(Rules.candidates(base.get(w).substring(c, c + 1)), chosen.get(w)[c], cursor,
                cursor + 1, w);
    }

    /** A word's items, left to right. */
    public List<CoreItem> items(int w) {
        return words.get(w);
    }

    /** Chooses a candidate of a word; returns the word's items. */
    public List<CoreItem> changeWord(int w, int candidate) {
        if (w < 0 || w >= words.size()) {
            return new ArrayList<>();
        }
        java.util.Arrays.fill(chosen.get(w), candidate);
        return words.get(w);
    }

    /** Chooses a candidate of the character at a cursor index; returns its item. */
    public List<CoreItem> changeChar(int cursor, int candidate) {
        List<CoreItem> changed = new ArrayList<>();
        int w = wordAt(cursor);
        int c = w < 0 ? -1 : cursor - wordStart(w);
        if (w >= 0 && c < chosen.get(w).length) {
            chosen.get(w)[c] = candidate;
            changed.add(words.get(w).get(c));
        }
        return changed;
    }
}
