package com.evtatec.atk.stubs.engine;

import android.os.Handler;
import android.os.Looper;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.text.common.controller.TextController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in for com.evtatec.atk.text.common.controller.TextController, the text widgets'
 * base controller. The handle of a controller maps (in {@link Handles}) to the Java controller, as
 * the subclasses' native_create would register it after a successful licence check; the engine
 * state behind it is made on first use. The engine calls back the controller's on*Callback
 * methods: ink as core Paths, text by the plain text rule, gestures, configuration, pen events.
 * Subclass controllers' shadows add their own behaviour through {@link Extension}.
 */
@Implements(value = TextController.class, isInAndroidSdk = false)
public class ShadowTextController {

    /** Gesture bits, as the text widgets' APIs number them. */
    public static final int GESTURE_SINGLE_TAP = 1;
    public static final int GESTURE_LONG_PRESS = 1 << 1;
    public static final int GESTURE_RETURN = 1 << 3;
    public static final int GESTURE_ERASE = 1 << 5;
    public static final int GESTURE_SELECT = 1 << 6;
    public static final int GESTURE_UNDERLINE = 1 << 7;

    public static final int NO_ERROR = 0;
    public static final int ERROR_CANNOT_LOAD_RESOURCE = 3;

    /** Fade-out of a gesture stroke's ink: to alpha 0, no delay, over this many ms. */
    public static final int GESTURE_FADE_OUT_MS = 200;

    /** What a subclass controller's engine adds to the base one. */
    public interface Extension {
        /** A tap, or a long press, at (x, y); returns true when the extension reported it. */
        boolean tap(Engine engine, float x, float y, boolean longPress);

        /** The text changed, from ink (true) or from an edit through the API (false). */
        void textChanged(Engine engine, boolean fromInk);

        /** The text was replaced as a whole (set or cleared). */
        void reset(Engine engine);

        /**
         * An erase stroke that crossed no ink: erases the base text's items it crosses and returns
         * their range, or null.
         */
        int[] erase(Engine engine, Rules.Stroke stroke);

        /** Where the base text ends on the writing area, or NaN where it has no place there. */
        float textEnd(Engine engine);

        /** The index a return stroke reports: where the new line goes. */
        int returnAt(Engine engine, Rules.Stroke stroke);

        /** The range of the whole words the stroke underlines (or else encloses), or null. */
        int[] mark(Engine engine, Rules.Stroke stroke, boolean underline);
    }

    /** An ink stroke the engine keeps: its id and its points (x, y, f, t), as given. */
    public static final class Ink {
        public final int id;
        public final List<float[]> points;
        public final Rules.Stroke stroke;

        Ink(int id, List<float[]> points) {
            this.id = id;
            this.points = points;
            float[] x = new float[points.size()];
            float[] y = new float[points.size()];
            for (int i = 0; i < x.length; i++) {
                x[i] = points.get(i)[0];
                y[i] = points.get(i)[1];
            }
            this.stroke = new Rules.Stroke(x, y);
        }

        /** The stroke as a new core Path, built through the Path proxy. */
        public Path path() {
            Path path = new Path();
            for (float[] p : points) {
                CaptureInfo point = capture(p);
                if (path.empty()) {
                    path.startAt(point);
                } else {
                    path.lineTo(point);
                }
                point.delete();
            }
            return path;
        }
    }

    static CaptureInfo capture(float[] p) {
        CaptureInfo point = new CaptureInfo();
        point.setX(p[0]);
        point.setY(p[1]);
        point.setF(p[2]);
        point.setT((long) p[3]);
        return point;
    }

    /** The engine behind one controller. */
    public static class Engine {
        public final TextController controller;
        public final Handler handler = new Handler(Looper.getMainLooper());
        public Extension extension;

        public float resolutionX, resolutionY;
        public int viewportWidth, viewportHeight;
        public int wordCandidateListSize = 5;
        public int characterCandidateListSize = 5;
        /** Completion and prediction list sizes; the text rule gives no predictions to bound. */
        public int wordCompletionCandidateListSize, wordPredictionCandidateListSize;
        public int speedQualityCompromise = 50;
        /** How long a tap is held before it is a long press (the widget's delay), in ms. */
        public int longPressDelay = (int) Rules.LONG_PRESS_MS;
        public List<String> userLexicon = new ArrayList<>();
        /** Enabled gesture bits; all of them at start. */
        public int gestures = -1;
        /**
         * The erase stroke's gesture bit, and whether it is reported as a backspace (index, length)
         * rather than an erase (begin, end): the single-char widget's name for it.
         */
        public int eraseGesture = GESTURE_ERASE;
        public boolean eraseIsBackspace;
        public final List<String> searchDirs = new ArrayList<>();
        public int errorCode = NO_ERROR;
        public String errorString = "";

        /** The text before the ink strokes below (set, edited or committed text). */
        public String base = "";
        /** Ink strokes read into the text after the base, by the plain text rule. */
        public final List<Ink> ink = new ArrayList<>();
        private int nextStrokeId = 1;
        private List<float[]> pen;

        Engine(TextController controller) {
            this.controller = controller;
        }

        /** The current text: the base, then what the ink strokes give. */
        public String text() {
            List<Rules.Stroke> strokes = new ArrayList<>();
            for (Ink i : ink) {
                strokes.add(i.stroke);
            }
            return base + space(strokes) + Rules.text(strokes);
        }

        /**
         * A space between the base and the ink when, by the text rule, the gap from the end of the
         * text to the first ink stroke starts a new word; else nothing.
         */
        private String space(List<Rules.Stroke> strokes) {
            if (strokes.isEmpty() || base.isEmpty() || base.endsWith(" ") || extension == null) {
                return "";
            }
            float left = Float.POSITIVE_INFINITY;
            for (Rules.Stroke s : strokes) {
                left = Math.min(left, s.left());
            }
            return left - extension.textEnd(this) > Rules.meanHeight(strokes) ? " " : "";
        }

        /** The index in the text of each ink stroke's character. */
        public Map<Ink, Integer> charIndexes() {
            Map<Rules.Stroke, Ink> byStroke = new HashMap<>();
            List<Rules.Stroke> strokes = new ArrayList<>();
            for (Ink i : ink) {
                byStroke.put(i.stroke, i);
                strokes.add(i.stroke);
            }
            Map<Ink, Integer> indexes = new HashMap<>();
            int start = base.length() + space(strokes).length(), index = start;
            for (List<Rules.Stroke> word : Rules.words(strokes)) {
                if (index > start) {
                    index++;
                }
                for (Rules.Stroke s : word) {
                    indexes.put(byStroke.get(s), index++);
                }
            }
            return indexes;
        }

        public boolean gestureEnabled(int gesture) {
            return (gestures & gesture) == gesture;
        }

        /** Calls one of the controller's callbacks (of its class or a superclass, even private). */
        public Object callback(String name, Object... args) {
            for (Class<?> c = controller.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                        try {
                            m.setAccessible(true);
                            return m.invoke(controller, args);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        } catch (InvocationTargetException e) {
                            throw new IllegalStateException(e.getCause());
                        }
                    }
                }
            }
            throw new IllegalArgumentException(name);
        }

        /** Drops the ink strokes' points into the base: the text stays, the ink is gone. */
        public void commitInk() {
            base = text();
            ink.clear();
        }

        void textChanged(boolean fromInk) {
            callback("onTextChangedCallback", text(), fromInk);
            if (extension != null) {
                extension.textChanged(this, fromInk);
            }
        }

        void removeInk() {
            for (Ink i : ink) {
                callback("onStrokeRemovedCallback", i.id);
            }
            ink.clear();
        }

        /** A finished stroke: a gesture, or ink read into the text. */
        void strokeFinished(List<float[]> points) {
            if (points.isEmpty()) {
                return;
            }
            Ink stroke = new Ink(nextStrokeId++, points);
            long held = (long) (points.get(points.size() - 1)[3] - points.get(0)[3]);
            boolean longPress = Rules.isLongPress(stroke.stroke, held, longPressDelay);
            if (gestureEnabled(longPress ? GESTURE_LONG_PRESS : GESTURE_SINGLE_TAP) && Rules.isTap(stroke.stroke)) {
                float x = points.get(0)[0], y = points.get(0)[1];
                if (extension == null || !extension.tap(this, x, y, longPress)) {
                    callback(longPress ? "onLongPressGestureCallback" : "onSingleTapGestureCallback", x, y);
                }
                return;
            }
            if (mark(stroke, GESTURE_UNDERLINE, "onUnderlineGestureCallback")
                    || mark(stroke, GESTURE_SELECT, "onSelectGestureCallback")
                    || gestureEnabled(eraseGesture) && erase(stroke)) {
                return;
            }
            if (gestureEnabled(GESTURE_RETURN) && Rules.isReturn(stroke.stroke)) {
                fade(stroke);
                callback("onReturnGestureCallback", extension == null ? text().length() : extension.returnAt(this, stroke.stroke));
                return;
            }
            ink.add(stroke);
            callback("onStrokeAddedCallback", stroke.id, stroke.path());
            textChanged(true);
        }

        /**
         * Erases the ink characters the stroke crosses, or else what the extension erases; false
         * when it crosses nothing.
         */
        private boolean erase(Ink gesture) {
            Map<Ink, Integer> indexes = charIndexes();
            List<Ink> erased = new ArrayList<>();
            int[] range = {Integer.MAX_VALUE, -1};
            for (Ink i : ink) {
                Rules.Stroke s = i.stroke;
                if (Rules.erases(gesture.stroke, s.left(), s.top(), s.right(), s.bottom())) {
                    erased.add(i);
                    range[0] = Math.min(range[0], indexes.get(i));
                    range[1] = Math.max(range[1], indexes.get(i) + 1);
                }
            }
            if (erased.isEmpty()) {
                range = extension == null ? null : extension.erase(this, gesture.stroke);
                if (range == null) {
                    return false;
                }
            }
            fade(gesture);
            for (Ink i : erased) {
                ink.remove(i);
                callback("onStrokeRemovedCallback", i.id);
            }
            if (eraseIsBackspace) {
                callback("onBackspaceGestureCallback", range[0], range[1] - range[0]);
            } else {
                callback("onEraseGestureCallback", range[0], range[1]);
            }
            textChanged(!erased.isEmpty());
            return true;
        }

        /** Underlines or selects, by the gesture bit, the words the extension finds; false for none. */
        private boolean mark(Ink gesture, int bit, String callback) {
            int[] range = gestureEnabled(bit) && extension != null
                    ? extension.mark(this, gesture.stroke, bit == GESTURE_UNDERLINE) : null;
            if (range == null) {
                return false;
            }
            fade(gesture);
            callback(callback, range[0], range[1]);
            return true;
        }

        /** A gesture's own ink shows, then fades out and goes. */
        private void fade(Ink gesture) {
            callback("onStrokeAddedCallback", gesture.id, gesture.path());
            callback("onStrokeFadeOutCallback", gesture.id, 0f, 0, GESTURE_FADE_OUT_MS);
            callback("onStrokeRemovedCallback", gesture.id);
        }

        /** The word (a run of non-space characters) around index, or null. */
        int[] word(int index) {
            String text = text();
            if (index < 0 || index >= text.length() || text.charAt(index) == ' ') {
                return null;
            }
            int start = index, end = index;
            while (start > 0 && text.charAt(start - 1) != ' ') {
                start--;
            }
            while (end < text.length() && text.charAt(end) != ' ') {
                end++;
            }
            return new int[] {start, end};
        }

        /**
         * A candidate record for the range: the rule's candidates of its label, the first chosen;
         * when completing the text's last word, then the user lexicon's words that begin with the
         * label, up to the completion list size, as the label with the rest of the word as its completion.
         */
        CandidateInfo candidates(int start, int end, int size, boolean complete) {
            String text = text(), label = text.substring(start, end);
            List<String> labels = new ArrayList<>(new LinkedHashSet<>(Rules.candidates(label)));
            List<String> completions = new ArrayList<>(Collections.nCopies(labels.size(), ""));
            int left = complete && end == text.length() ? wordCompletionCandidateListSize : 0;
            for (String word : userLexicon) {
                if (left > 0 && word.startsWith(label) && word.length() > label.length()) {
                    labels.add(label);
                    completions.add(word.substring(label.length()));
                    left--;
                }
            }
            if (size > 0 && labels.size() > size) {
                labels = new ArrayList<>(labels.subList(0, size));
                completions = new ArrayList<>(completions.subList(0, size));
            }
            int wordIndex = text.substring(0, start).trim().isEmpty() ? 0 : text.substring(0, start).trim().split(" +").length;
            return new CandidateInfo(Handles.put(new CoreText.Candidates(labels, completions, 0, start, end, wordIndex)), true);
        }

        private CaptureInfo echo(float x, float y, float f, float t) {
            return capture(new float[] {x, y, f, t});
        }

        /** A pen point; the widgets give its time stamp (ms) in the last argument of the pen calls. */
        private void penPoint(float x, float y, float f, float t) {
            pen.add(new float[] {x, y, f, t});
        }
    }

    private static final Map<Long, Engine> ENGINES = new HashMap<>();

    /** The engine behind a controller handle, made on first use; null for the 0 handle. */
    public static synchronized Engine engine(long ptr) {
        if (ptr == 0) {
            return null;
        }
        Engine engine = ENGINES.get(ptr);
        if (engine == null) {
            engine = new Engine((TextController) Handles.get(ptr));
            engine.extension = extensionFor(engine);
            ENGINES.put(ptr, engine);
        }
        return engine;
    }

    /**
     * The extension a subclass controller's shadow (Shadow&lt;Class&gt; in this package) attaches to a
     * new engine through its static extension(Engine), or null.
     */
    private static Extension extensionFor(Engine engine) {
        if (engine.controller == null) {
            return null;
        }
        try {
            Class<?> shadow = Class.forName(ShadowTextController.class.getPackage().getName() + ".Shadow"
                    + engine.controller.getClass().getSimpleName());
            Method extension = shadow.getDeclaredMethod("extension", Engine.class);
            extension.setAccessible(true);
            return (Extension) extension.invoke(null, engine);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Implementation
    protected static void native_destroy(long ptr) {
        Engine engine;
        synchronized (ShadowTextController.class) {
            engine = ENGINES.remove(ptr);
        }
        if (engine != null) {
            engine.handler.removeCallbacksAndMessages(null);
        }
        Handles.remove(ptr);
    }

    @Implementation
    protected static void native_setResolution(long ptr, float xdpi, float ydpi) {
        engine(ptr).resolutionX = xdpi;
        engine(ptr).resolutionY = ydpi;
    }

    @Implementation
    protected static float native_resolutionX(long ptr) {
        return engine(ptr).resolutionX;
    }

    @Implementation
    protected static float native_resolutionY(long ptr) {
        return engine(ptr).resolutionY;
    }

    @Implementation
    protected static void native_setViewportSize(long ptr, int width, int height) {
        engine(ptr).viewportWidth = width;
        engine(ptr).viewportHeight = height;
    }

    @Implementation
    protected static int native_viewportWidth(long ptr) {
        return engine(ptr).viewportWidth;
    }

    @Implementation
    protected static int native_viewportHeight(long ptr) {
        return engine(ptr).viewportHeight;
    }

    @Implementation
    protected static void native_setWordCandidateListSize(long ptr, int size) {
        engine(ptr).wordCandidateListSize = size;
    }

    @Implementation
    protected static int native_wordCandidateListSize(long ptr) {
        return engine(ptr).wordCandidateListSize;
    }

    @Implementation
    protected static void native_setWordCompletionCandidateListSize(long ptr, int size) {
        engine(ptr).wordCompletionCandidateListSize = size;
    }

    @Implementation
    protected static int native_wordCompletionCandidateListSize(long ptr) {
        return engine(ptr).wordCompletionCandidateListSize;
    }

    @Implementation
    protected static void native_setWordPredictionCandidateListSize(long ptr, int size) {
        engine(ptr).wordPredictionCandidateListSize = size;
    }

    @Implementation
    protected static int native_wordPredictionCandidateListSize(long ptr) {
        return engine(ptr).wordPredictionCandidateListSize;
    }

    @Implementation
    protected static void native_setCharacterCandidateListSize(long ptr, int size) {
        engine(ptr).characterCandidateListSize = size;
    }

    @Implementation
    protected static int native_characterCandidateListSize(long ptr) {
        return engine(ptr).characterCandidateListSize;
    }

    @Implementation
    protected static void native_setSpeedQualityCompromise(long ptr, int value) {
        engine(ptr).speedQualityCompromise = value;
    }

    @Implementation
    protected static int native_speedQualityCompromise(long ptr) {
        return engine(ptr).speedQualityCompromise;
    }

    @Implementation
    protected static void native_setUserLexicon(long ptr, List<String> wordList) {
        engine(ptr).userLexicon = new ArrayList<>(wordList);
    }

    @Implementation
    protected static List<String> native_userLexicon(long ptr) {
        return new ArrayList<>(engine(ptr).userLexicon);
    }

    @Implementation
    protected static void native_enableGesture(long ptr, int gesture) {
        engine(ptr).gestures |= gesture;
    }

    @Implementation
    protected static void native_disableGesture(long ptr, int gesture) {
        engine(ptr).gestures &= ~gesture;
    }

    @Implementation
    protected static boolean native_gestureEnabled(long ptr, int gesture) {
        return engine(ptr).gestureEnabled(gesture);
    }

    @Implementation
    protected static void native_clearSearchPath(long ptr) {
        engine(ptr).searchDirs.clear();
    }

    @Implementation
    protected static void native_addSearchDir(long ptr, String directory) {
        engine(ptr).searchDirs.add(directory);
    }

    /**
     * Configuration succeeds when one of the search directories holds the engine configuration,
     * as a file named engineConf or engineConf.conf; otherwise the resource cannot be loaded.
     */
    @Implementation
    protected static void native_configure(long ptr, String engineConf, String languageConf) {
        Engine engine = engine(ptr);
        boolean found = false;
        for (String dir : engine.searchDirs) {
            found |= new File(dir, engineConf).isFile() || new File(dir, engineConf + ".conf").isFile();
        }
        engine.errorCode = found ? NO_ERROR : ERROR_CANNOT_LOAD_RESOURCE;
        engine.errorString = found ? "" : "cannot load resource " + engineConf;
        engine.callback("onConfiguredCallback", found);
    }

    @Implementation
    protected static int native_errorCode(long ptr) {
        return engine(ptr).errorCode;
    }

    @Implementation
    protected static String native_errorString(long ptr) {
        return engine(ptr).errorString;
    }

    @Implementation
    protected static void native_penDown(long ptr, float x, float y, float f, float timestamp, long nanotime) {
        Engine engine = engine(ptr);
        engine.pen = new ArrayList<>();
        engine.penPoint(x, y, f, nanotime);
        engine.callback("onPenDownCallback", engine.echo(x, y, f, timestamp));
    }

    @Implementation
    protected static void native_penMove(long ptr, float x, float y, float f, float timestamp, long nanotime) {
        Engine engine = engine(ptr);
        if (engine.pen != null) {
            engine.penPoint(x, y, f, nanotime);
            engine.callback("onPenMoveCallback", engine.echo(x, y, f, timestamp));
        }
    }

    @Implementation
    protected static void native_penUp(long ptr, float x, float y, float f, float timestamp, long nanotime) {
        Engine engine = engine(ptr);
        if (engine.pen != null) {
            engine.penPoint(x, y, f, nanotime);
            List<float[]> points = engine.pen;
            engine.pen = null;
            engine.callback("onPenUpCallback", engine.echo(x, y, f, timestamp));
            engine.strokeFinished(points);
        }
    }

    @Implementation
    protected static void native_penAbort(long ptr) {
        Engine engine = engine(ptr);
        if (engine.pen != null) {
            engine.pen = null;
            engine.callback("onPenAbortCallback");
        }
    }

    @Implementation
    protected static void native_addStroke(long ptr, List<CaptureInfo> capture) {
        List<float[]> points = new ArrayList<>();
        for (CaptureInfo c : capture) {
            points.add(new float[] {c.getX(), c.getY(), c.getF(), c.getT()});
        }
        engine(ptr).strokeFinished(points);
    }

    @Implementation
    protected static void native_clear(long ptr) {
        Engine engine = engine(ptr);
        engine.removeInk();
        engine.base = "";
        engine.searchDirs.clear();
        if (engine.extension != null) {
            engine.extension.reset(engine);
        }
        engine.textChanged(false);
    }

    @Implementation
    protected static void native_setText(long ptr, String text) {
        Engine engine = engine(ptr);
        engine.removeInk();
        engine.base = text;
        if (engine.extension != null) {
            engine.extension.reset(engine);
        }
        engine.textChanged(false);
    }

    @Implementation
    protected static String native_text(long ptr) {
        return engine(ptr).text();
    }

    @Implementation
    protected static CandidateInfo native_getWordCandidateInfo(long ptr, int index) {
        Engine engine = engine(ptr);
        int[] word = engine.word(index);
        return word == null ? null : engine.candidates(word[0], word[1], engine.wordCandidateListSize, true);
    }

    @Implementation
    protected static CandidateInfo native_getCharacterCandidateInfo(long ptr, int index) {
        Engine engine = engine(ptr);
        if (engine.word(index) == null) {
            return null;
        }
        return engine.candidates(index, index + 1, engine.characterCandidateListSize, false);
    }

    /** Replaces length characters from start; false when the range is out of the text or nothing changes. */
    @Implementation
    protected static boolean native_replaceCharacters(long ptr, int start, int length, String replacement) {
        Engine engine = engine(ptr);
        String text = engine.text();
        if (start < 0 || length < 0 || start + length > text.length()) {
            return false;
        }
        String replaced = text.substring(0, start) + replacement + text.substring(start + length);
        if (replaced.equals(text)) {
            return false;
        }
        engine.removeInk();
        engine.base = replaced;
        engine.textChanged(false);
        return true;
    }
}
