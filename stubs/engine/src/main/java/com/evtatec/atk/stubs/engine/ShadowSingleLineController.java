package com.evtatec.atk.stubs.engine;

import android.content.Context;

import com.evtatec.atk.sltw.controller.SingleLineController;
import com.evtatec.atk.text.common.util.TypesetInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Engine stand-in for com.evtatec.atk.sltw.controller.SingleLineController (018): the single-line
 * engine on top of {@link ShadowTextController}'s. After ink, and after the auto-typeset delay, it
 * requests a typeset (onTypesetReqCallback); the acknowledged request is measured on the Java side
 * (onTypesetCallback) and applied (onApplyTypesetCallback) with the scroll bounds, the scroll
 * offset that keeps the cursor in view and the baseline spaces; then the cursor is placed. Taps and
 * long presses are reported as the character index under them, a return at the index where it is
 * drawn, underline and select as the range of the typeset words, and an erase stroke across typeset
 * characters erases them; cursor, selection and scrolling follow the text's measured glyphs.
 */
@Implements(value = SingleLineController.class, isInAndroidSdk = false)
public class ShadowSingleLineController {

    /** Glyph states, as GlyphView numbers them. */
    private static final int GLYPH_DEFAULT = 0, GLYPH_SELECTED = 1;

    /** The single-line part of one engine. */
    public static final class Line implements ShadowTextController.Extension {
        public float baselinePosition;
        public float[] textSizes = new float[0];
        public float[] xHeights = new float[0];
        public float textMargin;
        public boolean transientSpaceEnabled;
        public float transientSpaceWidth;
        public boolean autoScrollEnabled = true;
        public int autoScrollDelay1 = 1000, autoScrollDelay2 = 300;
        public boolean autoTypesetEnabled = true;
        public int autoTypesetDelay1 = 2000, autoTypesetDelay2 = 500;
        public int scrollContentWidth, scrollContentHeight;
        public float scrollMargin;
        public float scrollOffsetX, scrollOffsetY;
        public boolean userScrolling;
        public int cursorIndex;
        /** The selected range, or null. */
        public int[] selection;
        /** The last applied typeset record, or 0. */
        public long typeset;
        private int token;
        private float inkHeight;
        private final Runnable autoTypeset;
        private final Runnable autoScroll;

        Line(final ShadowTextController.Engine engine) {
            autoTypeset = new Runnable() {
                @Override
                public void run() {
                    requestTypeset(engine);
                }
            };
            autoScroll = new Runnable() {
                @Override
                public void run() {
                    float right = 0;
                    for (ShadowTextController.Ink i : engine.ink) {
                        right = Math.max(right, i.stroke.right());
                    }
                    engine.callback("onSetScrollBoundsCallback", 0f, rightBound(engine));
                    scrollTo(engine, right - engine.viewportWidth / 2f, true);
                }
            };
        }

        @Override
        public boolean tap(ShadowTextController.Engine engine, float x, float y, boolean longPress) {
            engine.callback(longPress ? "onLongPressAtCallback" : "onSingleTapAtCallback", indexAt(engine, x));
            return true;
        }

        /** A return goes at the character index nearest the top of its down stroke. */
        @Override
        public int returnAt(ShadowTextController.Engine engine, Rules.Stroke stroke) {
            return indexAt(engine, stroke.x[0]);
        }

        /** The typeset words the stroke underlines (or encloses), from the first to the last. */
        @Override
        public int[] mark(ShadowTextController.Engine engine, Rules.Stroke stroke, boolean underline) {
            ShadowTypesetInfo.Info info = info();
            if (info == null || !info.text.equals(engine.base)) {
                return null;
            }
            int begin = -1, end = -1, start = 0;
            float[] box = null;
            for (int i = 0; i <= info.text.length(); i++) {
                if (i < info.text.length() && info.text.charAt(i) != ' ') {
                    float[] g = info.geometry[i];
                    start = box == null ? i : start;
                    box = box == null ? g.clone() : new float[] {Math.min(box[0], g[0]), Math.min(box[1], g[1]),
                            Math.max(box[2], g[2]), Math.max(box[3], g[3])};
                    continue;
                }
                if (box != null && (underline ? Rules.underlines(stroke, box[0], box[1], box[2], box[3])
                        : Rules.encloses(stroke, box[0], box[1], box[2], box[3]))) {
                    begin = begin < 0 ? start : begin;
                    end = i;
                }
                box = null;
            }
            return begin < 0 ? null : new int[] {begin, end};
        }

        @Override
        public void textChanged(ShadowTextController.Engine engine, boolean fromInk) {
            engine.handler.removeCallbacks(autoTypeset);
            engine.handler.removeCallbacks(autoScroll);
            if (!fromInk) {
                cursorIndex = Math.min(cursorIndex, engine.text().length());
                requestTypeset(engine);
                return;
            }
            // Writing goes on at the end of the line.
            cursorIndex = engine.text().length();
            float right = 0, height = 0;
            for (ShadowTextController.Ink i : engine.ink) {
                right = Math.max(right, i.stroke.right());
                height += i.stroke.height();
            }
            inkHeight = engine.ink.isEmpty() ? inkHeight : height / engine.ink.size();
            float fill = engine.viewportWidth <= 0 ? 0 : Math.max(0, Math.min(1, (right - scrollOffsetX) / engine.viewportWidth));
            if (autoTypesetEnabled) {
                engine.handler.postDelayed(autoTypeset, delay(autoTypesetDelay1, autoTypesetDelay2, fill));
            }
            if (autoScrollEnabled && right > scrollOffsetX + engine.viewportWidth - scrollMargin) {
                engine.handler.postDelayed(autoScroll, delay(autoScrollDelay1, autoScrollDelay2, fill));
            }
        }

        /** The cursor goes to offset 0. */
        @Override
        public void reset(ShadowTextController.Engine engine) {
            cursorIndex = 0;
            selection = null;
        }

        /** Erases the typeset characters the stroke crosses (the last typeset shows the base text). */
        @Override
        public int[] erase(ShadowTextController.Engine engine, Rules.Stroke stroke) {
            ShadowTypesetInfo.Info info = info();
            if (info == null || !info.text.equals(engine.base)) {
                return null;
            }
            int begin = -1, end = -1;
            for (int i = 0; i < info.geometry.length; i++) {
                float[] g = info.geometry[i];
                if (info.text.charAt(i) != ' ' && Rules.erases(stroke, g[0], g[1], g[2], g[3])) {
                    begin = begin < 0 ? i : begin;
                    end = i + 1;
                }
            }
            if (begin < 0) {
                return null;
            }
            engine.base = engine.base.substring(0, begin) + engine.base.substring(end);
            cursorIndex = begin;
            return new int[] {begin, end};
        }

        /** After the last typeset character, while the last typeset shows the base text. */
        @Override
        public float textEnd(ShadowTextController.Engine engine) {
            ShadowTypesetInfo.Info info = info();
            return info == null || !info.text.equals(engine.base) ? Float.NaN : info.cursorAt(info.text.length());
        }

        /** From the first delay when the area is nearly empty to the second when nearly full. */
        private static long delay(int whenEmpty, int whenFull, float fill) {
            return Math.round(whenEmpty + (whenFull - whenEmpty) * fill);
        }

        /** The text size whose x-height is nearest half the ink's mean height (the middle one without ink). */
        private float textSize() {
            if (textSizes.length == 0) {
                return 0;
            }
            int best = textSizes.length / 2;
            if (inkHeight > 0 && xHeights != null && xHeights.length == textSizes.length) {
                for (int i = 0; i < textSizes.length; i++) {
                    if (Math.abs(xHeights[i] - inkHeight / 2) < Math.abs(xHeights[best] - inkHeight / 2)) {
                        best = i;
                    }
                }
            }
            return textSizes[best];
        }

        private ShadowTypesetInfo.Info info() {
            return typeset == 0 ? null : (ShadowTypesetInfo.Info) Handles.get(typeset);
        }

        /** The caret position before character index, from the last typeset. */
        float cursorX(int index) {
            ShadowTypesetInfo.Info info = info();
            return info == null ? textMargin : info.cursorAt(index);
        }

        /** The character index whose caret position is nearest x. */
        int indexAt(ShadowTextController.Engine engine, float x) {
            int best = 0;
            for (int i = 0; i <= engine.text().length(); i++) {
                if (Math.abs(cursorX(i) - x) < Math.abs(cursorX(best) - x)) {
                    best = i;
                }
            }
            return best;
        }

        /** The end of the text (with the transient space and the margin), or of the ink and half a viewport. */
        float rightBound(ShadowTextController.Engine engine) {
            float end = cursorX(engine.text().length()) + transientSpaceWidth + scrollMargin;
            for (ShadowTextController.Ink i : engine.ink) {
                end = Math.max(end, i.stroke.right() + engine.viewportWidth / 2f);
            }
            return Math.max(engine.viewportWidth, end);
        }

        void scrollTo(ShadowTextController.Engine engine, float x, boolean animated) {
            float max = Math.max(0, rightBound(engine) - engine.viewportWidth);
            x = Math.max(0, Math.min(x, max));
            engine.callback("onScrollToCallback", x, 0f, animated);
        }

        void requestTypeset(ShadowTextController.Engine engine) {
            engine.handler.removeCallbacks(autoTypeset);
            ShadowTypesetInfo.Info info = new ShadowTypesetInfo.Info(engine.text(), textSize(), textMargin,
                    baselinePosition, false, "en_US");
            info.token = ++token;
            engine.callback("onTypesetReqCallback", ShadowTypesetInfo.wrap(Handles.put(info)));
        }

        void typesetAck(ShadowTextController.Engine engine, long handle) {
            ShadowTypesetInfo.Info info = Handles.get(handle);
            if (info == null || info.token != token || !info.text.equals(engine.text())) {
                // A stale request: a newer one follows.
                Handles.remove(handle);
                return;
            }
            engine.callback("onTypesetCallback", ShadowTypesetInfo.wrap(handle));
            if (typeset != 0) {
                Handles.remove(typeset);
            }
            typeset = handle;
            engine.commitInk();
            String text = info.text;
            cursorIndex = Math.min(cursorIndex, text.length());
            float right = rightBound(engine);
            info.leftScrollBound = 0;
            info.rightScrollBound = right;
            float cursor = cursorX(cursorIndex);
            float offset = scrollOffsetX;
            if (cursor > offset + engine.viewportWidth - scrollMargin) {
                offset = cursor - engine.viewportWidth + scrollMargin;
            } else if (cursor < offset + scrollMargin) {
                offset = cursor - scrollMargin;
            }
            info.scrollOffsetX = Math.max(0, Math.min(offset, Math.max(0, right - engine.viewportWidth)));
            info.baselineStart = 0;
            info.baselineEnd = right;
            List<Float> spaces = new ArrayList<>();
            for (int i = 0; i < text.length(); i++) {
                if (text.charAt(i) == ' ') {
                    spaces.add(info.geometry[i][6]);
                    spaces.add(info.geometry[i][7]);
                }
            }
            spaces.add(cursorX(text.length()));
            spaces.add(cursorX(text.length()) + transientSpaceWidth);
            info.baselineSpaces = new float[spaces.size()];
            for (int i = 0; i < spaces.size(); i++) {
                info.baselineSpaces[i] = spaces.get(i);
            }
            engine.callback("onApplyTypesetCallback", ShadowTypesetInfo.wrap(handle), false);
            engine.callback("onSetTransientSpaceVisibleCallback", transientSpaceEnabled);
            if (selection != null) {
                engine.callback("onSetGlyphViewRangeStateCallback", selection[0], selection[1], GLYPH_SELECTED);
            }
            moveCursor(engine);
        }

        void moveCursor(ShadowTextController.Engine engine) {
            engine.callback("onMoveCursorCallback", cursorX(cursorIndex));
            engine.callback("onSetCursorVisibleCallback", true);
            engine.callback("onSetCursorBlinkingCallback", selection == null);
        }

        void select(ShadowTextController.Engine engine, int[] range) {
            if (selection != null) {
                engine.callback("onSetGlyphViewRangeStateCallback", selection[0], selection[1], GLYPH_DEFAULT);
            }
            selection = range;
            if (range != null) {
                engine.callback("onSetGlyphViewRangeStateCallback", range[0], range[1], GLYPH_SELECTED);
            }
            moveCursor(engine);
        }
    }

    /** The single-line part of the engine behind a handle, attached on first use. */
    public static synchronized Line line(long cptr) {
        ShadowTextController.Engine engine = ShadowTextController.engine(cptr);
        if (!(engine.extension instanceof Line)) {
            engine.extension = new Line(engine);
        }
        return (Line) engine.extension;
    }

    private static ShadowTextController.Engine engine(long cptr) {
        line(cptr);
        return ShadowTextController.engine(cptr);
    }

    /** Licence: every certificate is refused (0 handle); an accepted one would register the controller. */
    @Implementation
    protected static long native_create(SingleLineController jniSlt, byte[] certificate, Context systemContext) {
        return Rules.acceptsCertificate(certificate) ? Handles.put(jniSlt) : 0;
    }

    @Implementation
    protected static void native_setBaselinePosition(long cptr, float baselinePosition) {
        line(cptr).baselinePosition = baselinePosition;
    }

    @Implementation
    protected static float native_baselinePosition(long cptr) {
        return line(cptr).baselinePosition;
    }

    @Implementation
    protected static void native_setTextSizes(long cptr, float[] textSizes, float[] xHeights) {
        line(cptr).textSizes = textSizes.clone();
        line(cptr).xHeights = xHeights == null ? null : xHeights.clone();
    }

    @Implementation
    protected static float[] native_textSizes(long cptr) {
        return line(cptr).textSizes.clone();
    }

    @Implementation
    protected static void native_setTextMargin(long cptr, float textMargin) {
        line(cptr).textMargin = textMargin;
    }

    @Implementation
    protected static float native_textMargin(long cptr) {
        return line(cptr).textMargin;
    }

    @Implementation
    protected static void native_setTransientSpaceEnabled(long cptr, boolean enabled) {
        line(cptr).transientSpaceEnabled = enabled;
    }

    @Implementation
    protected static boolean native_transientSpaceEnabled(long cptr) {
        return line(cptr).transientSpaceEnabled;
    }

    @Implementation
    protected static void native_setTransientSpaceWidth(long cptr, float width) {
        line(cptr).transientSpaceWidth = width;
    }

    @Implementation
    protected static float native_transientSpaceWidth(long cptr) {
        return line(cptr).transientSpaceWidth;
    }

    @Implementation
    protected static void native_setAutoScrollEnabled(long cptr, boolean autoScroll) {
        line(cptr).autoScrollEnabled = autoScroll;
    }

    @Implementation
    protected static boolean native_autoScrollEnabled(long cptr) {
        return line(cptr).autoScrollEnabled;
    }

    @Implementation
    protected static void native_setAutoScrollDelays(long cptr, int autoScrollDelay1, int autoScrollDelay2) {
        line(cptr).autoScrollDelay1 = autoScrollDelay1;
        line(cptr).autoScrollDelay2 = autoScrollDelay2;
    }

    @Implementation
    protected static int native_autoScrollDelay1(long cptr) {
        return line(cptr).autoScrollDelay1;
    }

    @Implementation
    protected static int native_autoScrollDelay2(long cptr) {
        return line(cptr).autoScrollDelay2;
    }

    @Implementation
    protected static void native_setAutoTypesetEnabled(long cptr, boolean autoTypeset) {
        line(cptr).autoTypesetEnabled = autoTypeset;
    }

    @Implementation
    protected static boolean native_autoTypesetEnabled(long cptr) {
        return line(cptr).autoTypesetEnabled;
    }

    @Implementation
    protected static void native_setAutoTypesetDelays(long cptr, int autoTypesetDelay1, int autoTypesetDelay2) {
        line(cptr).autoTypesetDelay1 = autoTypesetDelay1;
        line(cptr).autoTypesetDelay2 = autoTypesetDelay2;
    }

    @Implementation
    protected static int native_autoTypesetDelay1(long cptr) {
        return line(cptr).autoTypesetDelay1;
    }

    @Implementation
    protected static int native_autoTypesetDelay2(long cptr) {
        return line(cptr).autoTypesetDelay2;
    }

    @Implementation
    protected static void native_setLongPressDelay(long cptr, int longPressDelay) {
        engine(cptr).longPressDelay = longPressDelay;
    }

    @Implementation
    protected static int native_longPressDelay(long cptr) {
        return engine(cptr).longPressDelay;
    }

    @Implementation
    protected static void native_setScrollContentSize(long cptr, int width, int height) {
        line(cptr).scrollContentWidth = width;
        line(cptr).scrollContentHeight = height;
    }

    @Implementation
    protected static int native_scrollContentWidth(long cptr) {
        return line(cptr).scrollContentWidth;
    }

    @Implementation
    protected static int native_scrollContentHeight(long cptr) {
        return line(cptr).scrollContentHeight;
    }

    @Implementation
    protected static void native_setScrollMargin(long cptr, float margin) {
        line(cptr).scrollMargin = margin;
    }

    @Implementation
    protected static float native_scrollMargin(long cptr) {
        return line(cptr).scrollMargin;
    }

    /** The view's scroll position; while the user drags the scrollbar, each move is a user scroll. */
    @Implementation
    protected static void native_setScrollOffset(long cptr, float xScrollOffset, float yScrollOffset) {
        Line line = line(cptr);
        line.scrollOffsetX = xScrollOffset;
        line.scrollOffsetY = yScrollOffset;
        if (line.userScrolling) {
            engine(cptr).callback("onUserScrollCallback");
        }
    }

    @Implementation
    protected static float native_scrollOffsetX(long cptr) {
        return line(cptr).scrollOffsetX;
    }

    @Implementation
    protected static float native_scrollOffsetY(long cptr) {
        return line(cptr).scrollOffsetY;
    }

    @Implementation
    protected static boolean native_userScrolling(long cptr) {
        return line(cptr).userScrolling;
    }

    @Implementation
    protected static void native_onScrollbarTouchDown(long cptr) {
        line(cptr).userScrolling = true;
        engine(cptr).callback("onUserScrollBeginCallback");
    }

    @Implementation
    protected static void native_onScrollbarTouchUp(long cptr) {
        line(cptr).userScrolling = false;
        engine(cptr).callback("onUserScrollEndCallback");
    }

    /** A scroll arrow moves the line by half the viewport, animated. */
    @Implementation
    protected static void native_onLeftScrollArrowTouchDown(long cptr) {
        ShadowTextController.Engine engine = engine(cptr);
        line(cptr).scrollTo(engine, line(cptr).scrollOffsetX - engine.viewportWidth / 2f, true);
    }

    @Implementation
    protected static void native_onRightScrollArrowTouchDown(long cptr) {
        ShadowTextController.Engine engine = engine(cptr);
        line(cptr).scrollTo(engine, line(cptr).scrollOffsetX + engine.viewportWidth / 2f, true);
    }

    @Implementation
    protected static void native_typeset(long cptr) {
        line(cptr).requestTypeset(engine(cptr));
    }

    @Implementation
    protected static void native_typesetAck(long cptr, TypesetInfo typesetInfo) {
        line(cptr).typesetAck(engine(cptr), ShadowTypesetInfo.handleOf(typesetInfo));
    }

    private static void scrollToIndex(long cptr, int characterIndex, boolean animated) {
        Line line = line(cptr);
        line.scrollTo(engine(cptr), line.cursorX(characterIndex) - line.scrollMargin, animated);
    }

    /** Centres on the character only when it is out of the visible area. */
    private static void centerToIndex(long cptr, int characterIndex, boolean animated) {
        Line line = line(cptr);
        ShadowTextController.Engine engine = engine(cptr);
        float x = line.cursorX(characterIndex);
        if (x < line.scrollOffsetX || x > line.scrollOffsetX + engine.viewportWidth) {
            line.scrollTo(engine, x - engine.viewportWidth / 2f, animated);
        }
    }

    @Implementation
    protected static void native_smoothScrollToCursor(long cptr) {
        scrollToIndex(cptr, line(cptr).cursorIndex, true);
    }

    @Implementation
    protected static void native_scrollToCursor(long cptr) {
        scrollToIndex(cptr, line(cptr).cursorIndex, false);
    }

    @Implementation
    protected static void native_smoothScrollTo(long cptr, int characterIndex) {
        scrollToIndex(cptr, characterIndex, true);
    }

    @Implementation
    protected static void native_scrollTo(long cptr, int characterIndex) {
        scrollToIndex(cptr, characterIndex, false);
    }

    @Implementation
    protected static void native_smoothCenterTo(long cptr, int characterIndex) {
        centerToIndex(cptr, characterIndex, true);
    }

    @Implementation
    protected static void native_centerTo(long cptr, int characterIndex) {
        centerToIndex(cptr, characterIndex, false);
    }

    @Implementation
    protected static void native_setCursorIndex(long cptr, int caretIndex) {
        Line line = line(cptr);
        ShadowTextController.Engine engine = engine(cptr);
        line.cursorIndex = Math.max(0, Math.min(caretIndex, engine.text().length()));
        line.moveCursor(engine);
    }

    @Implementation
    protected static int native_cursorIndex(long cptr) {
        return line(cptr).cursorIndex;
    }

    /** Moves the cursor into the visible area when it is out of it, to the nearest visible index. */
    @Implementation
    protected static boolean native_moveCursorToVisibleIndex(long cptr) {
        Line line = line(cptr);
        ShadowTextController.Engine engine = engine(cptr);
        float left = line.scrollOffsetX, right = left + engine.viewportWidth;
        float x = line.cursorX(line.cursorIndex);
        if (x >= left && x <= right) {
            return false;
        }
        int index = line.indexAt(engine, x < left ? left : right);
        if (line.cursorX(index) > right && index > 0) {
            index--;
        } else if (line.cursorX(index) < left && index < engine.text().length()) {
            index++;
        }
        line.cursorIndex = index;
        line.moveCursor(engine);
        return true;
    }

    @Implementation
    protected static void native_clearSelection(long cptr) {
        line(cptr).select(engine(cptr), null);
    }

    /** Selects the word around the index; the cursor goes to its end. */
    @Implementation
    protected static void native_selectWord(long cptr, int characterIndex) {
        ShadowTextController.Engine engine = engine(cptr);
        int[] word = engine.word(characterIndex);
        if (word != null) {
            line(cptr).cursorIndex = word[1];
            line(cptr).select(engine, word);
        }
    }

    /** Reduces the word selection to the character at the index (which must be in it). */
    @Implementation
    protected static void native_selectCharacter(long cptr, int characterIndex) {
        Line line = line(cptr);
        if (line.selection != null && characterIndex >= line.selection[0] && characterIndex < line.selection[1]) {
            line.cursorIndex = characterIndex + 1;
            line.select(engine(cptr), new int[] {characterIndex, characterIndex + 1});
        }
    }

    /** The cursor index, plus one when the cursor is on the left of the selection. */
    @Implementation
    protected static int native_selectionIndex(long cptr) {
        Line line = line(cptr);
        boolean left = line.selection != null && line.cursorIndex < line.selection[0];
        return left ? line.cursorIndex + 1 : line.cursorIndex;
    }
}
