package com.evtatec.atk.stubs.engine;

import android.content.Context;

import com.evtatec.atk.scw.controller.SingleCharController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Engine stand-in for com.evtatec.atk.scw.controller.SingleCharController (017): the single-char
 * engine on top of {@link ShadowTextController}'s. Characters are written one after the other in
 * the same area: the ink read so far (by the text rule) is frozen into the text at the insertion
 * index after the auto-freeze delay (onFreezeCallback), so the next strokes start new characters;
 * after the auto-commit delay, or on commit, it is committed and its ink cleared
 * (onCommitCallback). Ink fades out by the fade-out settings. A stroke across a character's ink
 * erases the character, reported as a backspace gesture (index, length); a tap is a single tap, a
 * long press a long press, and a return stroke is a return at the insertion index.
 */
@Implements(value = SingleCharController.class, isInAndroidSdk = false)
public class ShadowSingleCharController {

    /** Gesture bit of the backspace gesture, as SingleCharWidgetApi numbers it. */
    private static final int GESTURE_BACKSPACE = 4;

    /** Fade-out modes, as SingleCharWidgetApi numbers them. */
    private static final int FADE_AUTO = 0, FADE_AFTER_DELAY = 2, FADE_ON_PEN_UP = 3;

    /** The single-char part of one engine. */
    public static final class Chars implements ShadowTextController.Extension {
        public int fadeOutEffect = FADE_AUTO;
        public int fadeOutDelay = 1000, fadeOutDuration = 500;
        public float fadeOutTo = 0f, fadeOutStep = 0.1f;
        public boolean autoCommitEnabled = true;
        public int autoCommitDelay = 2000, autoFreezeDelay = 1000;
        public float baselineRatio = 0.5f;
        public boolean autoSpaceEnabled, transliterationEnabled;
        public int recognitionMode;
        /** Where frozen characters and inserted strings go in the text. */
        public int insertIndex;
        /** Frozen ink still shown, with the index of its character in the text. */
        public final Map<ShadowTextController.Ink, Integer> frozen = new LinkedHashMap<>();
        private boolean erasing;
        /** Whether text was frozen since the last commit. */
        private boolean uncommitted;
        private final Runnable autoFreeze, autoCommit;

        Chars(final ShadowTextController.Engine engine) {
            engine.eraseGesture = GESTURE_BACKSPACE;
            engine.eraseIsBackspace = true;
            autoFreeze = new Runnable() {
                @Override
                public void run() {
                    if (freeze(engine)) {
                        engine.callback("onFreezeCallback", true);
                    }
                }
            };
            autoCommit = new Runnable() {
                @Override
                public void run() {
                    commit(engine, true);
                }
            };
        }

        /** A tap or a long press is left to the base engine's gesture. */
        @Override
        public boolean tap(ShadowTextController.Engine engine, float x, float y, boolean longPress) {
            return false;
        }

        /** New ink fades by the fade-out mode and restarts the freeze and commit delays. */
        @Override
        public void textChanged(ShadowTextController.Engine engine, boolean fromInk) {
            if (!fromInk) {
                if (!erasing) {
                    // An edit through the API: frozen ink no longer stands for the text.
                    removeFrozen(engine);
                }
                erasing = false;
                insertIndex = Math.min(insertIndex, engine.base.length());
                return;
            }
            engine.handler.removeCallbacks(autoFreeze);
            engine.handler.removeCallbacks(autoCommit);
            if (!engine.ink.isEmpty()) {
                ShadowTextController.Ink last = engine.ink.get(engine.ink.size() - 1);
                if (fadeOutEffect == FADE_ON_PEN_UP) {
                    engine.callback("onStrokeFadeOutCallback", last.id, fadeOutTo, 0, fadeOutDuration);
                } else if (fadeOutEffect == FADE_AFTER_DELAY) {
                    engine.callback("onStrokeFadeOutCallback", last.id, fadeOutTo, fadeOutDelay, fadeOutDuration);
                }
                engine.handler.postDelayed(autoFreeze, autoFreezeDelay);
            }
            if (autoCommitEnabled) {
                engine.handler.postDelayed(autoCommit, autoCommitDelay);
            }
        }

        /** Set or cleared text: no ink is left, and input goes on at its end. */
        @Override
        public void reset(ShadowTextController.Engine engine) {
            engine.handler.removeCallbacks(autoFreeze);
            engine.handler.removeCallbacks(autoCommit);
            removeFrozen(engine);
            uncommitted = false;
            insertIndex = engine.base.length();
        }

        /** Characters are written over each other: the text has no place to end. */
        @Override
        public float textEnd(ShadowTextController.Engine engine) {
            return Float.NaN;
        }

        /** A return goes after the ink being written, at the insertion index. */
        @Override
        public int returnAt(ShadowTextController.Engine engine, Rules.Stroke stroke) {
            return Math.min(insertIndex, engine.base.length()) + engine.text().length() - engine.base.length();
        }

        /** No words to underline or select: characters are written over each other. */
        @Override
        public int[] mark(ShadowTextController.Engine engine, Rules.Stroke stroke, boolean underline) {
            return null;
        }

        /** Erases the frozen characters whose ink the stroke crosses. */
        @Override
        public int[] erase(ShadowTextController.Engine engine, Rules.Stroke stroke) {
            List<ShadowTextController.Ink> erased = new ArrayList<>();
            int begin = Integer.MAX_VALUE, end = -1;
            for (Map.Entry<ShadowTextController.Ink, Integer> e : frozen.entrySet()) {
                Rules.Stroke s = e.getKey().stroke;
                if (Rules.erases(stroke, s.left(), s.top(), s.right(), s.bottom())) {
                    erased.add(e.getKey());
                    begin = Math.min(begin, e.getValue());
                    end = Math.max(end, e.getValue() + 1);
                }
            }
            if (erased.isEmpty()) {
                return null;
            }
            for (ShadowTextController.Ink i : erased) {
                frozen.remove(i);
                engine.callback("onStrokeRemovedCallback", i.id);
            }
            engine.base = engine.base.substring(0, begin) + engine.base.substring(end);
            shift(begin, begin - end);
            erasing = true;
            return new int[] {begin, end};
        }

        /** Frozen characters at or after index move by delta. */
        private void shift(int index, int delta) {
            for (Map.Entry<ShadowTextController.Ink, Integer> e : frozen.entrySet()) {
                if (e.getValue() >= index) {
                    e.setValue(e.getValue() + delta);
                }
            }
            if (insertIndex >= index) {
                insertIndex = Math.max(index, insertIndex + delta);
            }
        }

        private void removeFrozen(ShadowTextController.Engine engine) {
            for (ShadowTextController.Ink i : frozen.keySet()) {
                engine.callback("onStrokeRemovedCallback", i.id);
            }
            frozen.clear();
        }

        /** Inserts a string at the insertion index, which moves after it. */
        void insert(ShadowTextController.Engine engine, String string) {
            int at = Math.min(insertIndex, engine.base.length());
            engine.base = engine.base.substring(0, at) + string + engine.base.substring(at);
            shift(at, string.length());
            insertIndex = at + string.length();
        }

        /** The ink read so far goes into the text at the insertion index; false without ink. */
        boolean freeze(ShadowTextController.Engine engine) {
            engine.handler.removeCallbacks(autoFreeze);
            if (engine.ink.isEmpty()) {
                return false;
            }
            Map<ShadowTextController.Ink, Integer> indexes = engine.charIndexes();
            String chars = engine.text().substring(engine.base.length());
            int at = Math.min(insertIndex, engine.base.length());
            boolean moved = at != engine.base.length();
            int offset = at - engine.base.length();
            insert(engine, chars);
            for (ShadowTextController.Ink i : engine.ink) {
                frozen.put(i, indexes.get(i) + offset);
                if (fadeOutEffect == FADE_AUTO) {
                    engine.callback("onStrokeFadeOutCallback", i.id, fadeOutTo, 0, fadeOutDuration);
                }
            }
            engine.ink.clear();
            uncommitted = true;
            if (moved) {
                engine.callback("onTextChangedCallback", engine.text(), false);
            }
            return true;
        }

        /** Freezes the ink, adds the automatic space, clears the ink when asked and reports the commit. */
        void commit(ShadowTextController.Engine engine, boolean clearInk) {
            engine.handler.removeCallbacks(autoCommit);
            freeze(engine);
            boolean advanced = uncommitted;
            uncommitted = false;
            if (advanced && autoSpaceEnabled) {
                insert(engine, " ");
                engine.callback("onTextChangedCallback", engine.text(), false);
            }
            if (clearInk) {
                removeFrozen(engine);
            }
            engine.callback("onCommitCallback", advanced);
        }
    }

    /** Attached by {@link ShadowTextController} to the engine of a new single-char controller. */
    static Chars extension(ShadowTextController.Engine engine) {
        return new Chars(engine);
    }

    private static ShadowTextController.Engine engine(long cptr) {
        return ShadowTextController.engine(cptr);
    }

    private static Chars chars(long cptr) {
        return (Chars) engine(cptr).extension;
    }

    /** Licence: every certificate is refused (0 handle); an accepted one would register the controller. */
    @Implementation
    protected static long native_create(SingleCharController self, byte[] certificate, Context context) {
        return Rules.acceptsCertificate(certificate) ? Handles.put(self) : 0;
    }

    /** No certificate is ever accepted, so no instance is registered. */
    @Implementation
    protected static boolean native_isRegistered() {
        return false;
    }

    @Implementation
    protected static void native_setFadeOutEffect(long cptr, int mode) {
        chars(cptr).fadeOutEffect = mode;
    }

    @Implementation
    protected static int native_fadeOutEffect(long cptr) {
        return chars(cptr).fadeOutEffect;
    }

    @Implementation
    protected static void native_setFadeOutDelay(long cptr, int delay) {
        chars(cptr).fadeOutDelay = delay;
    }

    @Implementation
    protected static int native_fadeOutDelay(long cptr) {
        return chars(cptr).fadeOutDelay;
    }

    @Implementation
    protected static void native_setFadeOutDuration(long cptr, int duration) {
        chars(cptr).fadeOutDuration = duration;
    }

    @Implementation
    protected static int native_fadeOutDuration(long cptr) {
        return chars(cptr).fadeOutDuration;
    }

    @Implementation
    protected static void native_setFadeOutTo(long cptr, float alpha) {
        chars(cptr).fadeOutTo = alpha;
    }

    @Implementation
    protected static float native_fadeOutTo(long cptr) {
        return chars(cptr).fadeOutTo;
    }

    @Implementation
    protected static void native_setFadeOutStep(long cptr, float amount) {
        chars(cptr).fadeOutStep = amount;
    }

    @Implementation
    protected static float native_fadeOutStep(long cptr) {
        return chars(cptr).fadeOutStep;
    }

    @Implementation
    protected static void native_setAutoCommitEnabled(long cptr, boolean enable) {
        chars(cptr).autoCommitEnabled = enable;
    }

    @Implementation
    protected static boolean native_autoCommitEnabled(long cptr) {
        return chars(cptr).autoCommitEnabled;
    }

    @Implementation
    protected static void native_setAutoCommitDelay(long cptr, int delay) {
        chars(cptr).autoCommitDelay = delay;
    }

    @Implementation
    protected static int native_autoCommitDelay(long cptr) {
        return chars(cptr).autoCommitDelay;
    }

    @Implementation
    protected static void native_setAutoFreezeDelay(long cptr, int delay) {
        chars(cptr).autoFreezeDelay = delay;
    }

    @Implementation
    protected static int native_autoFreezeDelay(long cptr) {
        return chars(cptr).autoFreezeDelay;
    }

    @Implementation
    protected static void native_setLongPressDelay(long cptr, int delay) {
        engine(cptr).longPressDelay = delay;
    }

    @Implementation
    protected static int native_longPressDelay(long cptr) {
        return engine(cptr).longPressDelay;
    }

    @Implementation
    protected static void native_setBaselineRatio(long cptr, float ratio) {
        chars(cptr).baselineRatio = ratio;
    }

    @Implementation
    protected static float native_baselineRatio(long cptr) {
        return chars(cptr).baselineRatio;
    }

    /** The ink being written is frozen where the old index was; then input goes on at the new one. */
    @Implementation
    protected static void native_setInsertIndex(long cptr, int index) {
        ShadowTextController.Engine engine = engine(cptr);
        chars(cptr).freeze(engine);
        chars(cptr).insertIndex = Math.max(0, Math.min(index, engine.base.length()));
    }

    @Implementation
    protected static int native_insertIndex(long cptr) {
        return chars(cptr).insertIndex;
    }

    @Implementation
    protected static void native_insertString(long cptr, String s) {
        ShadowTextController.Engine engine = engine(cptr);
        chars(cptr).freeze(engine);
        chars(cptr).insert(engine, s);
        engine.callback("onTextChangedCallback", engine.text(), false);
    }

    @Implementation
    protected static void native_setAutoSpaceEnabled(long cptr, boolean enable) {
        chars(cptr).autoSpaceEnabled = enable;
    }

    @Implementation
    protected static boolean native_autoSpaceEnabled(long cptr) {
        return chars(cptr).autoSpaceEnabled;
    }

    @Implementation
    protected static void native_setTransliterationEnabled(long cptr, boolean enable) {
        chars(cptr).transliterationEnabled = enable;
    }

    @Implementation
    protected static boolean native_transliterationEnabled(long cptr) {
        return chars(cptr).transliterationEnabled;
    }

    @Implementation
    protected static void native_setRecognitionMode(long cptr, int recoMode) {
        chars(cptr).recognitionMode = recoMode;
    }

    @Implementation
    protected static int native_recognitionMode(long cptr) {
        return chars(cptr).recognitionMode;
    }

    @Implementation
    protected static void native_commit(long cptr, boolean clearInk) {
        chars(cptr).commit(engine(cptr), clearInk);
    }
}
