/*
 * Robolectric tests that drive a SingleLineWidget from end to end. Strokes go in as dispatched
 * touch events or through the pen and stroke API. The main looper is then idled, advanced or
 * stepped so that posted recognition, typesetting, gesture and scroll tasks run. Results are read
 * back through the widget's getters, its listeners, the writing view's glyph, ink and cursor
 * views, and pixel counts on a native-graphics render. Before each test, setUp wires a controller
 * into a fresh widget laid out at W by H, and the shared events list collects listener calls in
 * the order they fire.
 */
package com.evtatec.atk.sltw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.sltw.controller.SingleLineController;
import com.evtatec.atk.sltw.test.ReplayTask;
import com.evtatec.atk.stubs.engine.Handles;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.text.common.view.CursorView;
import com.evtatec.atk.text.common.view.GlyphView;
import com.evtatec.atk.text.common.view.WritingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleLineWidgetTest {

    /**
     * The widget's fixed size in pixels, used by both measure specs, the content-view params and
     * the render bitmap, so pixel counts and scroll offsets share one unit.
     */
    private static final int W = 400, H = 150;
    /**
     * The colour count() looks for when finding ink; cursorAndSelection also expects it as the
     * foreground of a selected word's span.
     */
    private static final int INK = 0xFF33B5E5;

    private Activity activity;
    private SingleLineWidget widget;
    private WritingView writing;
    /**
     * Listener calls recorded as strings such as "text:1 -" or "erase:1-2"; tests add listeners
     * and clear the list before the part they check.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Behind the licence check: the controller a successful registerCertificate would have made
     * (native_create registers it under its handle), handed to the widget, which then initializes
     * it as registerCertificate does.
     */
    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new SingleLineWidget(activity);
        // allocateInstance makes the controller without running a constructor, so the fields the
        // widget relies on here are set by reflection before initController runs.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        SingleLineController controller = (SingleLineController) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, SingleLineController.class);
        // A handler on the main looper means the controller's posted work runs only when a test
        // idles or steps the shadow looper.
        ReflectionHelpers.setField(controller, "mHandler", new Handler(Looper.getMainLooper()));
        // The handle returned by Handles.put for this controller is stored in cptr.
        ReflectionHelpers.setField(controller, "cptr", Handles.put(controller));
        ReflectionHelpers.setField(widget, "mController", controller);
        // Must follow the mController assignment, since it initializes that controller;
        // mWritingView is read only after this.
        ReflectionHelpers.callInstanceMethod(widget, "initController");
        writing = ReflectionHelpers.getField(widget, "mWritingView");
        // layout() is called directly afterwards so the widget has its W by H bounds before any
        // test touches it.
        activity.setContentView(widget, new ViewGroup.LayoutParams(W, H));
        layout();
        // Each change is logged as "text:" plus the whole text; the third lambda argument is
        // ignored.
        widget.setOnTextChangedListener((w, text, user) -> events.add("text:" + text));
    }

    /**
     * Measures with EXACTLY specs and places the widget at the origin; tests call it again after
     * changes such as setScrollbar so new parts get placed.
     */
    private void layout() {
        widget.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, W, H);
    }

    /**
     * Runs the tasks due now without moving the clock, so delayed work such as auto typeset waits
     * for idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms and runs each task that falls due, e.g. the auto
     * typeset delay.
     */
    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Runs the main looper's tasks one at a time, 10 ms apart, as a running clock would: a smooth
     * scroll reposts its next step at once, which an idle loop would run forever.
     */
    private static void animate() {
        // 100 steps of 10 ms give one simulated second, with at most one task run per step.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            looper.runOneTask();
        }
    }

    /**
     * A fresh bitmap cleared to white, so count and dark measure only what the widget drew.
     */
    private Bitmap render() {
        layout();
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        widget.draw(canvas);
        return bitmap;
    }

    /** Pixels of about the given colour. */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // Alpha is ignored and each channel must lie within 39 of the target; for INK, red
                // 0x33 = 51, so red from 12 to 90 matches.
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Dark pixels (text), darker than the grey baseline. */
    private static int dark(Bitmap bitmap) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // All three channels must be under 110.
                if (Color.red(p) < 110 && Color.green(p) < 110 && Color.blue(p) < 110) {
                    n++;
                }
            }
        }
        return n;
    }

    private static MotionEvent event(int action, float x, float y, long t) {
        // Down time 0, event time t and meta state 0, so strokes are timed only by t.
        return MotionEvent.obtain(0, t, action, x, y, 0);
    }

    /** A stroke by touch through the widget, from (x0, y0) to (x1, y1). */
    private void touch(float x0, float y0, float x1, float y1) {
        // Sends three points over 20 ms; touch(60, 40, 60, 100) gives down at (60, 40) at 0 ms,
        // move at (60, 70) at 10 ms and up at (60, 100) at 20 ms.
        write(20, x0, y0, (x0 + x1) / 2, (y0 + y1) / 2, x1, y1);
    }

    /** A stroke by touch through the widget, through the points (x, y, x, y, ...), over ms. */
    private void write(long ms, float... xy) {
        // Index of the last point; point i is sent at ms * i / last, so write(600, a, b, a, b)
        // sends down at 0 and up at 600 ms at the same spot, a stationary hold.
        int last = xy.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            widget.dispatchTouchEvent(event(action, xy[2 * i], xy[2 * i + 1], ms * i / last));
        }
        // Lets the tasks posted by the stroke run before the caller asserts.
        idle();
    }

    private static CaptureInfo point(float x, float y) {
        CaptureInfo p = new CaptureInfo();
        p.setX(x);
        p.setY(y);
        return p;
    }

    /** A tall stroke ("1") at x and a wide one ("-") well to its right. */
    private void writeOneMinus(float x) {
        // The "1" comes in by touch and the "-" through addStroke, so both input paths reach
        // recognition; with x = 60 the minus spans 210 to 290 near y 80, and tests expect the text
        // "1 -".
        touch(x, 40, x, 100);
        widget.addStroke(Arrays.asList(point(x + 150, 80), point(x + 190, 80), point(x + 230, 82)));
        idle();
    }

    private static List<String> labels(CandidateInfo candidates) {
        List<String> labels = new ArrayList<>();
        // Copied into a List so assertEquals can compare it with Arrays.asList.
        for (String label : candidates.getLabels()) {
            labels.add(label);
        }
        return labels;
    }

    private GlyphView glyphs() {
        return writing.getGlyphView();
    }

    @Test
    public void registerCertificateIsRefused() {
        // A separate widget on the application context, so the certificate path runs; a refused
        // certificate leaves it disposed, and getText then throws IllegalStateException.
        SingleLineWidget fresh = new SingleLineWidget(RuntimeEnvironment.getApplication());
        assertFalse(fresh.registerCertificate(new byte[] {1, 2, 3}));
        assertTrue(fresh.isDisposed());
        try {
            fresh.getText();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void configureReportsThroughListenerAndErrorCode() throws Exception {
        // The empty en_US.conf lets configure("en_US") succeed; no fr_FR file exists, so the
        // second call fails with ERROR_CANNOT_LOAD_RESOURCE and an error string naming the locale.
        File dir = Files.createTempDirectory("sltw").toFile();
        new File(dir, "en_US.conf").createNewFile();
        widget.setOnConfiguredListener((w, success) -> events.add("configured:" + success));
        widget.addSearchDir(dir.getPath());
        widget.configure("en_US", "text");
        idle();
        assertEquals(SingleLineWidgetApi.NO_ERROR, widget.getErrorCode());
        widget.configure("fr_FR", "text");
        idle();
        // Only configured entries appear because no text changed.
        assertEquals(Arrays.asList("configured:true", "configured:false"), events);
        assertEquals(SingleLineWidgetApi.ERROR_CANNOT_LOAD_RESOURCE, widget.getErrorCode());
        assertTrue(widget.getErrorString().contains("fr_FR"));
    }

    @Test
    public void inkByTouchAndByPenCallsShows() {
        // Nothing matches INK before input, so later counts come from ink.
        assertEquals(0, count(render(), INK));
        touch(60, 40, 60, 100);
        int touched = count(render(), INK);
        assertTrue(touched > 50);
        widget.penDown(point(200, 60));
        widget.penMove(point(240, 70));
        widget.penUp(point(280, 80));
        idle();
        // One ink child per stroke: the touched one and the pen one.
        assertEquals(2, writing.getInkView().getChildCount());
        assertTrue(count(render(), INK) > touched + 50);
    }

    @Test
    public void recognizedTextReachesListenerAndEdits() {
        writeOneMinus(60);
        assertEquals("1 -", widget.getText());
        // The listener fires once per recognized stroke with the whole text.
        assertEquals(Arrays.asList("text:1", "text:1 -"), events);
        widget.setText("abc def");
        // Replaces "def" in "abc def"; the range 4 to 9 runs past length 7, is refused and leaves
        // the text unchanged.
        assertTrue(widget.replaceCharacters(4, 7, "xyz"));
        assertFalse(widget.replaceCharacters(4, 9, "q"));
        assertEquals("abc xyz", widget.getText());
        widget.clear();
        idle();
        assertEquals("", widget.getText());
        // clear reports the empty text and removes the ink children.
        assertEquals("text:", events.get(events.size() - 1));
        assertEquals(0, writing.getInkView().getChildCount());
    }

    @Test
    public void candidatesFollowTheRule() {
        // In "1o -", index 1 lies in the word spanning 0 to 2, index 3 is the "-", and index 2 is
        // the space, which has no word candidates.
        widget.setText("1o -");
        CandidateInfo word = widget.getWordCandidates(1);
        assertEquals(0, word.getStart());
        assertEquals(2, word.getEnd());
        assertEquals(Arrays.asList("1o", "l0"), labels(word));
        CandidateInfo character = widget.getCharacterCandidates(3);
        assertEquals("-", character.getSelectedLabel());
        assertEquals(Arrays.asList("-", "_"), labels(character));
        assertNull(widget.getWordCandidates(2));
    }

    @Test
    public void typesetDrawsMeasuredGlyphsInPlaceOfInk() {
        writeOneMinus(60);
        // Glyphs stay empty until the nearly-empty auto typeset delay has passed.
        assertEquals("", glyphs().getText().toString());
        idleFor(widget.getAutoTypesetDelayWhenNearlyEmpty());
        assertEquals("1 -", glyphs().getText().toString());
        assertEquals(0, writing.getInkView().getChildCount());
        // After typesetting the cursor stands at 3, the length of "1 -".
        assertEquals(3, widget.getCursorIndex());
        Bitmap bitmap = render();
        assertEquals(0, count(bitmap, INK));
        assertTrue(dark(bitmap) > 20);
        // The cursor stands after the last measured glyph.
        CursorView cursor = writing.getCursorView();
        // The cursor's expected x is the text margin plus the measured width of "1 -", checked
        // against its leftMargin within 3 pixels.
        float textEnd = widget.getTextMargin() + glyphs().getPaint().measureText("1 -");
        assertEquals(textEnd, ((FrameLayout.LayoutParams) cursor.getLayoutParams()).leftMargin, 3);
        assertEquals(View.VISIBLE, cursor.getVisibility());
    }

    @Test
    public void inkPastTheGapAfterTheTextStartsANewWord() {
        touch(60, 40, 60, 100);
        // After the first "1" is typeset, a stroke at x 300 lies far past the glyphs and becomes a
        // second word, "1 1"; after "ab", a stroke 20 pixels past the end joins it as "ab1".
        idleFor(widget.getAutoTypesetDelayWhenNearlyEmpty());
        touch(300, 40, 300, 100);
        assertEquals("1 1", widget.getText());
        widget.setText("ab");
        idle();
        float end = widget.getTextMargin() + glyphs().getPaint().measureText("ab");
        touch(end + 20, 40, end + 20, 100);
        assertEquals("ab1", widget.getText());
    }

    @Test
    public void tapAndEraseGesturesReachListeners() {
        widget.setOnSingleTapGestureListener((w, index) -> events.add("tap:" + index));
        widget.setOnEraseGestureListener((w, begin, end) -> events.add("erase:" + begin + "-" + end));
        widget.setText("abc");
        idle();
        events.clear();
        // The boundary between "a" and "b"; a stroke that moves 1 pixel there is a tap reporting
        // index 1.
        float afterA = widget.getTextMargin() + glyphs().getPaint().measureText("a");
        touch(afterA, 80, afterA + 1, 81);
        assertEquals(Arrays.asList("tap:1"), events);
        // A stroke across the typeset "b", then one across written ink.
        float afterB = widget.getTextMargin() + glyphs().getPaint().measureText("ab");
        // A near-horizontal stroke from the a|b boundary to the b|c boundary erases "b", reported
        // as 1-2 and leaving "ac"; it is events.get(1) because the tap is entry 0.
        touch(afterA, 90, afterB, 92);
        assertEquals("erase:1-2", events.get(1));
        assertEquals("ac", glyphs().getText().toString());
        widget.setText("abc");
        idle();
        writeOneMinus(60);
        events.clear();
        // Crosses the minus drawn at 210 to 290 near y 80; the erase report comes before the text
        // change, and only the "1" keeps ink.
        touch(180, 79, 300, 83);
        assertEquals(Arrays.asList("erase:5-6", "text:abc1"), events);
        assertEquals("abc1", widget.getText());
        // The erased character's ink is gone, and the gesture's own ink has faded out and gone.
        assertEquals(1, writing.getInkView().getChildCount());
    }

    @Test
    public void longPressReturnSelectAndUnderlineByTouch() {
        widget.setOnLongPressGestureListener((w, index) -> events.add("long:" + index));
        widget.setOnReturnGestureListener((w, index) -> events.add("return:" + index));
        widget.setOnSelectGestureListener((w, begin, end) -> events.add("select:" + begin + "-" + end));
        widget.setOnUnderlineGestureListener((w, begin, end) -> events.add("underline:" + begin + "-" + end));
        widget.setText("ab cd");
        idle();
        events.clear();
        // Gesture points are placed from the text margin, the baseline and measured glyph widths.
        float left = widget.getTextMargin(), y = widget.getBaselinePosition();
        float afterA = left + glyphs().getPaint().measureText("a"), afterB = left + glyphs().getPaint().measureText("ab");
        float c = left + glyphs().getPaint().measureText("ab "), end = left + glyphs().getPaint().measureText("ab cd");
        // Held still 600 ms just above the baseline at the a|b boundary: a long press at index 1.
        write(600, afterA, y - 5, afterA, y - 5);
        // Down then left along the baseline at the end of "ab": a return at index 2.
        write(20, afterB, y - 40, afterB, y, afterB - 50, y);
        // A closed loop around "ab", above and below the baseline: a selection of 0 to 2.
        write(40, left - 5, y - 50, afterB + 5, y - 50, afterB + 5, y + 10, left - 5, y + 10, left - 5, y - 48);
        // A line just below the baseline under "cd": an underline of 3 to 5.
        write(20, c - 2, y + 3, end + 2, y + 3);
        assertEquals(Arrays.asList("long:1", "return:2", "select:0-2", "underline:3-5"), events);
        // Disabled, a return stroke is ink.
        widget.disableGesture(SingleLineWidgetApi.GESTURE_RETURN);
        write(20, afterB, y - 40, afterB, y, afterB - 50, y);
        // With return disabled the same hook is recognized as ink and appended as "o".
        assertEquals("ab cdo", widget.getText());
    }

    @Test
    public void longPressLastsTheSetDelay() {
        widget.setOnSingleTapGestureListener((w, index) -> events.add("tap"));
        widget.setOnLongPressGestureListener((w, index) -> events.add("long"));
        // With a 300 ms delay, the 200 ms hold is a tap and the 400 ms hold a long press.
        widget.setLongPressDelay(300);
        write(200, 50, 80, 50, 80);
        write(400, 50, 80, 50, 80);
        assertEquals(Arrays.asList("tap", "long"), events);
    }

    @Test
    public void cursorAndSelection() {
        widget.setText("ab cd");
        idle();
        assertEquals(0, widget.getCursorIndex());
        widget.setCursorIndex(2);
        idle();
        assertEquals(2, widget.getCursorIndex());
        // Selecting the word at 4 colours "cd" (3 to 5) with INK, leaves "ab" plain and moves the
        // cursor to 5.
        widget.selectWord(4);
        idle();
        Spanned text = (Spanned) glyphs().getText();
        assertEquals(0, text.getSpans(0, 2, ForegroundColorSpan.class).length);
        ForegroundColorSpan[] spans = text.getSpans(3, 5, ForegroundColorSpan.class);
        assertTrue(spans.length > 0);
        assertEquals(INK, spans[0].getForegroundColor());
        assertEquals(5, widget.getCursorIndex());
        widget.selectCharacter(3);
        idle();
        assertEquals(4, widget.getSelectionIndex());
        widget.clearSelection();
        idle();
        text = (Spanned) glyphs().getText();
        assertEquals(0, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void scrollingByApiScrollbarAndArrows() {
        StringBuilder text = new StringBuilder();
        // Twelve copies of "scroll " make 84 characters, far wider than W, so there is room to
        // scroll.
        for (int i = 0; i < 12; i++) {
            text.append("scroll ");
        }
        widget.setText(text.toString());
        idle();
        widget.scrollTo(60);
        idle();
        int x = widget.getWritingAreaScrollX();
        // scrollTo(60) moves the view more than a widget's width; centerTo(0) brings it back to 0.
        assertTrue(x > W);
        widget.centerTo(0);
        idle();
        assertEquals(0, widget.getWritingAreaScrollX());

        // A 20 by 20 scrollbar and a 30 by 20 right arrow; layout() re-runs so they get placed.
        GradientDrawable bar = new GradientDrawable();
        bar.setSize(20, 20);
        widget.setScrollbar(bar);
        GradientDrawable arrow = new GradientDrawable();
        arrow.setSize(30, 20);
        widget.setRightScrollArrow(arrow);
        layout();
        widget.setOnUserScrollBeginListener(w -> events.add("begin"));
        widget.setOnUserScrollEndListener(w -> events.add("end"));
        // A tap at the bottom centre reaches the scrollbar and raises begin and end; containsAll
        // allows other entries.
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, W / 2f, H - 10, 0));
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_UP, W / 2f, H - 10, 10));
        idle();
        assertTrue(events.containsAll(Arrays.asList("begin", "end")));
        // A tap 5 pixels from the right edge triggers the arrow; animate steps the smooth scroll,
        // which ends at W / 2 = 200.
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, W - 5, H - 10, 20));
        widget.dispatchTouchEvent(event(MotionEvent.ACTION_UP, W - 5, H - 10, 30));
        animate();
        assertEquals(W / 2, widget.getWritingAreaScrollX());
    }

    @Test
    public void settingsReachTheEngine() {
        // A list size of 1 keeps only the first of the two word candidates seen for "1o".
        widget.setWordCandidateListSize(1);
        widget.setText("1o");
        assertEquals(Arrays.asList("1o"), labels(widget.getWordCandidates(0)));
        widget.setSpeedQualityCompromise(80);
        widget.setUserLexicon(Arrays.asList("hello"));
        assertEquals(80, widget.getSpeedQualityCompromise());
        assertEquals(Arrays.asList("hello"), widget.getUserLexicon());

        widget.setText("");
        // With auto typeset off and erase disabled, the stroke across the minus stays ink and
        // becomes another "-", and glyphs stay empty even after 5000 ms.
        widget.setAutoTypesetEnabled(false);
        widget.disableGesture(SingleLineWidgetApi.GESTURE_ERASE);
        writeOneMinus(60);
        touch(180, 79, 300, 83);
        idleFor(5000);
        assertEquals("1 --", widget.getText());
        assertEquals("", glyphs().getText().toString());

        widget.setInkColor(Color.RED);
        assertTrue(count(render(), Color.RED) > 50);
        widget.dispose();
        assertTrue(widget.isDisposed());
    }

    @Test
    public void autoScrollFollowsInkNearTheEnd() {
        // Auto typeset is off so the ink stays; a stroke 20 pixels from the right edge with 100 ms
        // delays lets one animated second start an auto scroll.
        widget.setAutoTypesetEnabled(false);
        widget.setAutoScrollDelays(100, 100);
        touch(W - 20, 40, W - 20, 100);
        animate();
        assertTrue(widget.getWritingAreaScrollX() > 0);
    }

    @Test
    public void replayTaskWritesAnItfAsset() throws Exception {
        // A speed factor of 100 shortens the replay; get() waits for the task and idle() runs the
        // strokes it posted.
        ReplayTask task = new ReplayTask(activity, widget).setSpeedScaleFactor(100);
        task.replay("sltw/replay.itf");
        task.get();
        idle();
        assertEquals("1 -", widget.getText());
    }
}
