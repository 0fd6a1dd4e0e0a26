package com.evtatec.atk.stubs.engine;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Engine stand-in: the plain rules every shadow follows, written once.
 * <ul>
 * <li>Licence: every certificate is refused.</li>
 * <li>Text: each stroke gives one character by its bounding box ("1" tall, "-" wide, else "o");
 * strokes read left to right; a gap wider than the mean stroke height starts a new word.</li>
 * <li>Shapes: a stroke whose ends are closer than a fifth of its box diagonal is an ellipse fitted
 * to the box; any other stroke is the line from its first to its last point.</li>
 * <li>Math: the text read as integers with "-" as minus; anything else has no result.</li>
 * <li>Gestures: a stroke under 4 px both ways is a tap, or a long press when held the widget's
 * long-press delay (500 ms where it gives none) or more;
 * a stroke at least 3 x as wide as high covering 80 % of an item's width erases it (in one box, a
 * flat stroke drawn right to left is backspace); a stroke whose first half goes down and second
 * half goes left is return; a stroke at least 2 x as high as wide drawn bottom to top is insert
 * inside a word, join in the gap between two words; a flat stroke drawn left to right just below
 * a word, covering 80 % of its width, underlines it; a stroke whose ends meet selects the words
 * it encloses. Any other stroke is ink.</li>
 * </ul>
 */
public final class Rules {

    private Rules() {
    }

    /** A stroke as the engine keeps it: its points, as given. */
    public static final class Stroke {
        public final float[] x;
        public final float[] y;

        public Stroke(float[] x, float[] y) {
            this.x = x;
            this.y = y;
        }

        /** A stroke from interleaved x, y coordinates. */
        public static Stroke ofXY(float[] xy) {
            float[] x = new float[xy.length / 2];
            float[] y = new float[xy.length / 2];
            for (int i = 0; i < x.length; i++) {
                x[i] = xy[2 * i];
                y[i] = xy[2 * i + 1];
            }
            return new Stroke(x, y);
        }

        public float left() {
            return min(x);
        }

        public float right() {
            return max(x);
        }

        public float top() {
            return min(y);
        }

        public float bottom() {
            return max(y);
        }

        public float width() {
            return right() - left();
        }

        public float height() {
            return bottom() - top();
        }
    }

    /** Licence: no certificate is accepted. */
    public static boolean acceptsCertificate(Object certificate) {
        return false;
    }

    // ---- text

    /** The character one stroke gives. */
    public static String label(Stroke s) {
        float w = s.width(), h = s.height();
        if (h >= 2 * w) {
            return "1";
        }
        if (w >= 2 * h) {
            return "-";
        }
        return "o";
    }

    /** The strokes grouped into words, left to right. */
    public static List<List<Stroke>> words(List<Stroke> strokes) {
        List<Stroke> sorted = new ArrayList<>(strokes);
        sorted.sort(Comparator.comparingDouble(Stroke::left));
        float meanHeight = meanHeight(sorted);
        List<List<Stroke>> words = new ArrayList<>();
        List<Stroke> word = null;
        float right = 0;
        for (Stroke s : sorted) {
            if (word == null || s.left() - right > meanHeight) {
                word = new ArrayList<>();
                words.add(word);
                right = s.right();
            }
            word.add(s);
            right = Math.max(right, s.right());
        }
        return words;
    }

    /** The mean stroke height (0 without strokes): a horizontal gap wider than it starts a new word. */
    public static float meanHeight(List<Stroke> strokes) {
        float sum = 0;
        for (Stroke s : strokes) {
            sum += s.height();
        }
        return strokes.isEmpty() ? 0 : sum / strokes.size();
    }

    /** The label of a group of strokes, left to right. */
    public static String label(List<Stroke> word) {
        StringBuilder label = new StringBuilder();
        for (Stroke s : word) {
            label.append(label(s));
        }
        return label.toString();
    }

    /** The text the strokes give: their words joined by a space. */
    public static String text(List<Stroke> strokes) {
        StringBuilder text = new StringBuilder();
        for (List<Stroke> word : words(strokes)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(label(word));
        }
        return text.toString();
    }

    /** The candidates of a label: the label, then its look-alike. */
    public static List<String> candidates(String label) {
        List<String> candidates = new ArrayList<>();
        candidates.add(label);
        candidates.add(label.replace('1', 'l').replace('-', '_').replace('o', '0'));
        return candidates;
    }

    // ---- shapes

    /** True when the stroke's ends are closer than a fifth of its box diagonal: an ellipse. */
    public static boolean isEllipse(Stroke s) {
        int n = s.x.length - 1;
        double ends = Math.hypot(s.x[n] - s.x[0], s.y[n] - s.y[0]);
        double diagonal = Math.hypot(s.width(), s.height());
        return ends < diagonal / 5;
    }

    // ---- math

    /** The value of an expression of integers and minus signs, or null when it has none. */
    public static Long solve(String expression) {
        String e = expression.replace(" ", "");
        if (!e.matches("-?\\d+(-\\d+)*")) {
            return null;
        }
        boolean negative = e.startsWith("-");
        String[] terms = (negative ? e.substring(1) : e).split("-");
        long value = negative ? -Long.parseLong(terms[0]) : Long.parseLong(terms[0]);
        for (int i = 1; i < terms.length; i++) {
            value -= Long.parseLong(terms[i]);
        }
        return value;
    }

    // ---- gestures

    /** A stroke under 4 px both ways. */
    public static boolean isTap(Stroke s) {
        return s.width() < 4 && s.height() < 4;
    }

    /** How long a tap is held before it is a long press where the widget sets no delay, in milliseconds. */
    public static final long LONG_PRESS_MS = 500;

    /** A tap held for the widget's long-press delay or more (the stroke's last time stamp less its first). */
    public static boolean isLongPress(Stroke s, long heldMs, long delayMs) {
        return isTap(s) && heldMs >= delayMs;
    }

    /** A flat stroke (at least 3 x as wide as high) drawn right to left: backspace in one box. */
    public static boolean isBackspace(Stroke s) {
        return s.width() >= 3 * s.height() && s.x[s.x.length - 1] < s.x[0];
    }

    /** A stroke whose first half goes down and whose second half goes left. */
    public static boolean isReturn(Stroke s) {
        int n = s.x.length - 1, m = n / 2;
        if (n < 2) {
            return false;
        }
        float downY = s.y[m] - s.y[0], downX = Math.abs(s.x[m] - s.x[0]);
        float leftX = s.x[m] - s.x[n], leftY = Math.abs(s.y[n] - s.y[m]);
        return downY > downX && leftX > leftY;
    }

    /** A stroke at least 2 x as high as wide drawn from bottom to top: insert or join. */
    public static boolean isInsertOrJoin(Stroke s) {
        return s.x.length > 1 && s.height() >= 2 * s.width() && s.y[s.y.length - 1] < s.y[0];
    }

    /** The horizontal middle of an insert / join stroke: where it is drawn. */
    public static float at(Stroke s) {
        return (s.left() + s.right()) / 2;
    }

    /**
     * A stroke at least 3 x as wide as high drawn left to right just below the word's box (its
     * middle between the word's lower fifth and half a word height under it), covering 80 % of
     * the word's width.
     */
    public static boolean underlines(Stroke s, float wordLeft, float wordTop, float wordRight, float wordBottom) {
        if (s.width() < 3 * s.height() || s.x[s.x.length - 1] <= s.x[0]) {
            return false;
        }
        float middle = (s.top() + s.bottom()) / 2, height = wordBottom - wordTop;
        float covered = Math.min(s.right(), wordRight) - Math.max(s.left(), wordLeft);
        return middle >= wordBottom - height / 5 && middle <= wordBottom + height / 2
                && covered >= 0.8f * (wordRight - wordLeft);
    }

    /** A stroke whose ends meet (as an ellipse's) and whose box holds the whole word box. */
    public static boolean encloses(Stroke s, float wordLeft, float wordTop, float wordRight, float wordBottom) {
        return s.x.length > 2 && isEllipse(s) && s.left() <= wordLeft && s.top() <= wordTop
                && s.right() >= wordRight && s.bottom() >= wordBottom;
    }

    /** A stroke at least 3 x as wide as high, across 80 % of the item box's width. */
    public static boolean erases(Stroke s, float itemLeft, float itemTop, float itemRight, float itemBottom) {
        if (s.width() < 3 * s.height()) {
            return false;
        }
        float covered = Math.min(s.right(), itemRight) - Math.max(s.left(), itemLeft);
        boolean across = s.bottom() >= itemTop && s.top() <= itemBottom;
        return across && covered >= 0.8f * (itemRight - itemLeft);
    }

    private static float min(float[] values) {
        float m = Float.POSITIVE_INFINITY;
        for (float v : values) {
            m = Math.min(m, v);
        }
        return m;
    }

    private static float max(float[] values) {
        float m = Float.NEGATIVE_INFINITY;
        for (float v : values) {
            m = Math.max(m, v);
        }
        return m;
    }
}
