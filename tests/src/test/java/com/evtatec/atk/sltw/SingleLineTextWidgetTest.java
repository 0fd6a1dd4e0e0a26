package com.evtatec.atk.sltw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.sltw.f.caret.TextLineModel;
import com.evtatec.atk.sltw.field.FieldBuilder;
import com.evtatec.atk.sltw.recognizer.HandwritingRecognizer;
import com.evtatec.atk.sltw.recognizer.RecognizerPool;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.styluscore.InputMethod;
import com.evtatec.atk.styluscore.InputMethodListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleLineTextWidgetTest {

    private Activity activity;
    private SingleLineTextWidget widget;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        place(new SingleLineTextWidget(activity));
    }

    /** Places the widget, 600 x 200 px, in the activity. */
    private void place(SingleLineTextWidget w) {
        widget = w;
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(widget, new FrameLayout.LayoutParams(600, 200));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        widget.releaseEngine();
    }

    /** Runs the main looper until the condition holds (the configuration runs on a worker). */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Field field(Object owner, String name) throws Exception {
        Class<?> type = owner instanceof SingleLineTextWidget ? SingleLineTextWidget.class : owner.getClass();
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(Object owner, String name) throws Exception {
        return field(owner, name).get(owner);
    }

    private static void set(Object owner, String name, Object value) throws Exception {
        field(owner, name).set(owner, value);
    }

    /**
     * Behind the licence check: the widget is configured (and refused), then its recognizer gets
     * what an accepted configuration leaves: a started input method with the recognizer's listener.
     */
    private void startBehindCheck() throws Exception {
        startBehindCheck("en_US-ak-cur.res");
    }

    /**
     * The same with the given engine resource; with an ak-iso one (boxing mode) the recognizer then
     * hands the engine the field with the guide boxes, as an accepted configuration ends.
     */
    private void startBehindCheck(String resource) throws Exception {
        boolean iso = resource.contains("ak-iso");
        widget.setOnConfigureListener(new SingleLineTextWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
            }

            @Override
            public void onConfigureEnd(boolean success) {
                events.add("configured");
            }
        });
        widget.configure("en_US", new String[] {resource}, null, new byte[0]);
        idleUntil(() -> events.contains("configured"));
        events.clear();
        HandwritingRecognizer recognizer = (HandwritingRecognizer) get(widget, "recognizer");
        Object boxes = get(recognizer, "field");
        recognizer.release();
        RecognizerPool pool = RecognizerPool.getInstance();
        InputMethod method = pool.getRecognizer(widget.getId(), iso);
        Constructor<?> c = Class.forName(HandwritingRecognizer.class.getName() + "$EngineListener")
                .getDeclaredConstructor(HandwritingRecognizer.class, boolean.class);
        c.setAccessible(true);
        InputMethodListener listener = (InputMethodListener) c.newInstance(recognizer, iso);
        pool.setListener(widget.getId(), listener, iso);
        method.enableGestures(iso ? 4 : 1532);
        set(recognizer, "inputMethod", method);
        set(recognizer, "listener", listener);
        set(recognizer, "field", iso ? boxes : FieldBuilder.createField(0f, null));
        set(recognizer, "pendingItems", new ArrayList<>());
        set(recognizer, "started", true);
        if (iso) {
            java.lang.reflect.Method configured = HandwritingRecognizer.class.getDeclaredMethod("onConfigured", boolean.class);
            configured.setAccessible(true);
            configured.invoke(recognizer, true);
            settle();
        }
    }

    /** A touch stroke on the widget through the given points (x, y pairs). */
    private void stroke(float... xy) {
        long t = SystemClock.uptimeMillis();
        int last = xy.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, action, xy[2 * i], xy[2 * i + 1], 0);
            widget.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A vertical stroke ("1") from top to bottom at x. */
    private void one(float x) {
        stroke(x, 40, x, 70, x + 1, 100, x + 1, 130);
    }

    /**
     * Lets the posted results and the typeset, layout and scroll timers run. Scroll animations
     * repost themselves until their time is up, so the clock moves 4 ms between rounds of tasks.
     */
    private static void settle() {
        settle(Duration.ofSeconds(10));
    }

    private static void settle(Duration duration) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long ms = 0; ms < duration.toMillis(); ms += 4) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(4));
            for (int task = 0; task < 50 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
        }
    }

    private Bitmap render() {
        Bitmap b = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(b));
        return b;
    }

    private static int differing(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    private void listenToText(List<String> texts) {
        widget.setOnTextChangedListener((text, uncomplete) -> texts.add(text));
    }

    @Test
    public void writingByTouchShowsInk() throws Exception {
        startBehindCheck();
        Bitmap before = render();
        one(100);
        settle();
        assertTrue(differing(before, render()) > 50);
    }

    @Test
    public void aFlatStrokeShowsItsInk() throws Exception {
        startBehindCheck();
        Bitmap before = render();
        stroke(100, 110, 103, 111, 160, 112);
        settle(Duration.ofMillis(100));
        assertTrue(differing(before, render()) > 50);
        assertEquals("-", leftText().getText());
    }

    @Test
    public void recognitionResultReachesTheListeners() throws Exception {
        startBehindCheck();
        List<String> texts = new ArrayList<>();
        listenToText(texts);
        widget.setOnRecognitionListener(new SingleLineTextWidgetApi.OnRecognitionListener() {
            @Override
            public void onRecognitionBegin() {
                events.add("begin");
            }

            @Override
            public void onRecognitionEnd() {
                events.add("end");
            }
        });
        one(100);
        one(130);
        settle();
        assertEquals(List.of("begin", "end"), events);
        assertEquals("11", texts.get(texts.size() - 1));
    }

    @Test
    public void aStrokeFileEndingWithoutAnotherAddStrokeLoadsItsLastStroke() throws Exception {
        startBehindCheck();
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "one.itf").toPath(),
                List.of("AddStroke", "100 40", "100 70", "101 100", "101 130"));
        widget._readItf("one.itf");
        settle();
        assertEquals(1, leftText().getStrokeTotal());
    }

    private TextLineModel leftText() throws Exception {
        return (TextLineModel) get(widget, "leftText");
    }

    private int scrollX() {
        return widget.getChildAt(0).getScrollX();
    }

    @Test
    public void writingIsTypesetLaidOutAndScrolledTo() throws Exception {
        startBehindCheck();
        for (int i = 0; i < 4; i++) {
            one(480 + 30 * i);
        }
        assertEquals(0, scrollX());
        settle();
        Word word = leftText().getElement(0);
        assertEquals("1111", word.getLabel());
        assertFalse(word.hasStrokes());
        assertTrue(word.isSeparator());
        assertNotEquals(0, scrollX());
    }

    @Test
    public void setTextAndReplaceCharacters() throws Exception {
        startBehindCheck();
        List<String> texts = new ArrayList<>();
        listenToText(texts);
        widget.setText("abc def");
        settle();
        assertEquals("abc def", texts.get(texts.size() - 1));
        widget.replaceCharacters(4, 7, "xy");
        settle();
        assertEquals("abc xy", texts.get(texts.size() - 1));
    }

    @Test
    public void charactersInsideAWordAreDeletedAndReplaced() throws Exception {
        startBehindCheck();
        List<String> texts = new ArrayList<>();
        listenToText(texts);
        widget.setText("abcdef ghi");
        settle();
        widget.replaceCharacters(2, 4, "");
        settle();
        assertEquals("abef ghi", texts.get(texts.size() - 1));
        widget.replaceCharacters(1, 2, "x");
        settle();
        assertEquals("axef ghi", texts.get(texts.size() - 1));
    }

    @Test
    public void writingInBoxingModeFillsTheBoxes() throws Exception {
        widget.releaseEngine();
        place(new SingleLineTextWidgetStyleable(activity));
        startBehindCheck("en_US-ak-iso.res");
        List<String> texts = new ArrayList<>();
        listenToText(texts);
        one(100);
        settle();
        one(100);
        settle();
        assertEquals("11", texts.get(texts.size() - 1));
    }

    @Test
    public void aTextOfTenWordsSettles() throws Exception {
        startBehindCheck();
        List<String> texts = new ArrayList<>();
        listenToText(texts);
        String ten = "one two three four five six seven eight nine ten";
        widget.setText(ten);
        settle(Duration.ofMillis(500));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertEquals(ten, texts.get(texts.size() - 1));
    }

    @Test
    public void candidatesReachTheSelectionListenerAndOneCanBeChosen() throws Exception {
        startBehindCheck();
        List<String> texts = new ArrayList<>();
        listenToText(texts);
        List<String> selections = new ArrayList<>();
        widget.setOnSelectionChangedListener((start, end, candidates, cursorIndex) ->
                selections.add(start + "-" + end + " " + (candidates == null ? null : List.of(candidates))));
        one(100);
        one(130);
        settle();
        widget.setCursorIndex(1);
        settle();
        assertTrue(selections.toString(), selections.contains("0-2 [11, ll]"));
        widget.replaceCharacters(0, 2, "ll");
        settle();
        assertEquals("ll", texts.get(texts.size() - 1));
    }

    @Test
    public void insertionAndCorrectionModes() throws Exception {
        startBehindCheck();
        List<String> closed = new ArrayList<>();
        widget.setOnInsertionWindowListener(() -> closed.add("closed"));
        widget.setText("abc def");
        settle();
        assertTrue(widget.setInsertionMode(3));
        settle();
        assertTrue(widget.isInsertionMode());
        assertEquals(3, widget.getInsertIndex());
        widget.setCorrectionMode();
        settle();
        assertFalse(widget.isInsertionMode());
        assertEquals(List.of("closed"), closed);
    }

    @Test
    public void cursorAndScrolling() throws Exception {
        startBehindCheck();
        widget.setText("abcdefghij klmnopqrst uvwxyz abcdefghij klmnopqrst uvwxyz");
        settle();
        widget.setCorrectionMode();
        widget.setCursorIndex(5);
        assertEquals(5, widget.getCursorIndex());
        widget.scrollTo(0);
        settle();
        int start = scrollX();
        widget.centerTo(50);
        settle();
        assertTrue(scrollX() > start);
        widget.scrollTo(0);
        settle();
        assertEquals(start, scrollX());
    }

    /** A touch at the centre of one of the widget's own views (arrows, handles). */
    private void touch(View view, float dx) {
        float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
        stroke(x, y, x + dx / 2, y, x + dx, y);
    }

    private final SingleLineTextWidgetApi.OnUserScrollListener userScroll = new SingleLineTextWidgetApi.OnUserScrollListener() {
        public void onUserScrollBegin() { events.add("scroll begin"); }
        public void onUserScroll() { }
        public void onUserScrollEnd(boolean userFinished) { events.add("scroll end"); }
    };

    /** The styleable widget in correction mode over a line longer than the view, scrolled to 60, scrolls heard. */
    private void showLongLineScrolledTo60() throws Exception {
        widget.releaseEngine();
        place(new SingleLineTextWidgetStyleable(activity));
        startBehindCheck();
        widget.setText("abcdefghij klmnopqrst uvwxyz abcdefghij klmnopqrst uvwxyz abcdefghij");
        settle();
        widget.setCorrectionMode();
        widget.scrollTo(60);
        settle();
        widget.setOnUserScrollListener(userScroll);
    }

    @Test
    public void scrollbarAndArrowsScrollTheLine() throws Exception {
        showLongLineScrolledTo60();
        int end = scrollX();
        touch(widget.getChildAt(1), 0);
        settle();
        assertTrue(scrollX() < end);
        assertEquals(List.of("scroll begin", "scroll end"), events);

        events.clear();
        int before = scrollX();
        stroke(300, 195, 250, 195, 200, 195, 150, 195);
        settle();
        assertNotEquals(before, scrollX());
        assertEquals(List.of("scroll begin", "scroll end"), events);
    }

    /** A touch on the widget that moves by (dx, dy) and is then cancelled (a parent takes it). */
    private void cancelledTouch(float x, float y, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL};
        for (int i = 0; i < actions.length; i++) {
            float f = Math.min(i, 2) / 2f;
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, actions[i], x + f * dx, y + f * dy, 0);
            widget.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void cancelledTouchesEndCleanlyAndTheArrowsStillScroll() throws Exception {
        showLongLineScrolledTo60();
        View arrow = widget.getChildAt(1);

        // a stroke cancelled while it is drawn leaves input open: the arrow still scrolls
        cancelledTouch(300, 60, 0, 40);
        settle();
        int end = scrollX();
        touch(arrow, 0);
        settle();
        assertTrue(scrollX() < end);
        assertEquals(List.of("scroll begin", "scroll end"), events);

        // a press on the arrow that is cancelled ends the scroll and stops repeating
        events.clear();
        cancelledTouch(arrow.getLeft() + arrow.getWidth() / 2f, arrow.getTop() + arrow.getHeight() / 2f, 0, 0);
        settle();
        assertEquals(List.of("scroll begin", "scroll end"), events);
        assertFalse(arrow.isPressed());
    }

    /** The styleable widget in correction mode over "abc def ghi", its cursor handle shown at index 1. */
    private void showCursorHandleAtIndexOne() throws Exception {
        widget.releaseEngine();
        place(new SingleLineTextWidgetStyleable(activity));
        startBehindCheck();
        widget.setText("abc def ghi");
        settle();
        widget.setCorrectionMode();
        widget.scrollTo(0);
        settle();
        widget.setCursorIndex(1);
        settle(Duration.ofMillis(500));
    }

    @Test
    public void cursorHandleDragReportsTheIndexUnderIt() throws Exception {
        showCursorHandleAtIndexOne();
        widget.setOnCursorHandleDragListener(new SingleLineTextWidgetApi.OnCursorHandleDragListener() {
            public void onCursorHandleDragBegin() { events.add("begin"); }
            public void onCursorHandleDrag(int cursorIndex) { events.add("drag " + cursorIndex); }
            public void onCursorHandleDragEnd(boolean userFinished) { events.add("end"); }
        });
        touch(widget.getChildAt(4), 120);
        settle();
        assertEquals(List.of("begin", "drag 2", "end"), events);
    }

    @Test
    public void aCancelledCursorHandleDragEnds() throws Exception {
        showCursorHandleAtIndexOne();
        widget.setOnCursorHandleDragListener(new SingleLineTextWidgetApi.OnCursorHandleDragListener() {
            public void onCursorHandleDragBegin() { events.add("begin"); }
            public void onCursorHandleDrag(int cursorIndex) { }
            public void onCursorHandleDragEnd(boolean userFinished) { events.add("end"); }
        });
        View handle = widget.getChildAt(4);
        cancelledTouch(handle.getLeft() + handle.getWidth() / 2f, handle.getTop() + handle.getHeight() / 2f, 120, 0);
        settle();
        assertEquals(List.of("begin", "end"), events);
        assertFalse(handle.isPressed());
    }

    @Test
    public void gesturesWrittenByTouchReachTheGestureListener() throws Exception {
        startBehindCheck();
        widget.setText("abc def");
        settle();
        widget.scrollTo(0);
        settle();
        List<String> gestures = new ArrayList<>();
        widget.setOnGestureListener(new SingleLineTextWidgetApi.OnGestureListener() {
            public void onSingleTapGesture(int cursorIndex) { gestures.add("tap " + cursorIndex); }
            public void onInsertGesture(int cursorIndex) { gestures.add("insert " + cursorIndex); }
            public void onJoinGesture(int cursorIndex) { gestures.add("join " + cursorIndex); }
            public void onReturnGesture(int cursorIndex) { gestures.add("return " + cursorIndex); }
            public void onSelectionGesture(int firstIndex, int lastIndex) { gestures.add("select " + firstIndex + "-" + lastIndex); }
            public void onUnderlineGesture(int firstIndex, int lastIndex) { gestures.add("underline " + firstIndex + "-" + lastIndex); }
            public void onPinchGesture() { }
        });
        // "abc" is typeset over x 4-129, "def" over 174-286, both over y 44-106
        for (float[] xy : new float[][] {
                {95, 110, 95, 40},                            // up, in "abc" nearest b|c
                {140, 110, 140, 40},                          // up, between the words
                {240, 60, 240, 110, 190, 110},                // down, then left (in "e")
                {0, 75, 65, 30, 135, 75, 65, 120, 1, 76},     // around "abc"
                {180, 115, 280, 115},                         // under "def", left to right
                {190, 80, 191, 81}}) {                        // tap in "d"
            stroke(xy);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("insert 2", "join 3", "return 5", "select 0-3", "underline 4-7", "tap 4"), gestures);
    }

    @Test
    public void arabicWordsAreShapedEachOnItsOwn() {
        com.evtatec.atk.sltw.util.ArabicShaper shaper = com.evtatec.atk.sltw.util.ArabicShaper.getInstance();
        // BEH alone is isolated, BEH BEH is initial + final, whatever the other word holds
        assertEquals("\uFE8F \uFE8F", new String(shaper.shape("\u0628 \u0628")));
        assertEquals("\uFE91\uFE90 \uFE8F", new String(shaper.shape("\u0628\u0628 \u0628")));
        assertEquals("\uFE8F \uFE91\uFE90", new String(shaper.shape("\u0628 \u0628\u0628")));
    }

    @Test
    public void appearanceSettersChangeWhatIsDrawn() throws Exception {
        startBehindCheck();
        widget.setText("abc def");
        settle();
        Bitmap before = render();
        widget.setTextColor(Color.RED);
        widget.setWritingAreaBackgroundColor(Color.rgb(255, 255, 200));
        widget.setBaselineColor(Color.BLUE);
        widget.setBaselineThickness(4);
        widget.setTextSize(40);
        settle();
        assertTrue(differing(before, render()) > 1000);
    }

    @Test
    public void boxingModeDrawsGuideBoxesAndSurvivesSavedState() throws Exception {
        widget.releaseEngine();
        place(new SingleLineTextWidgetStyleable(activity));
        Bitmap continuous = render();
        widget.configure("en_US", new String[] {"en_US-ak-iso.res"}, null, new byte[0]);
        settle();
        assertTrue(differing(continuous, render()) > 1000);

        android.os.Parcelable state = widget.onSaveInstanceState();
        widget.releaseEngine();
        place(new SingleLineTextWidget(activity));
        assertEquals(false, get(widget, "boxingMode"));
        widget.onRestoreInstanceState(state);
        assertEquals(true, get(widget, "boxingMode"));
    }

    @Test
    public void styleableReadsItsAttributes() throws Exception {
        widget.releaseEngine();
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.evtatec.atk.sltw.styleable.R.attr.sltw_inkColor, "#FFFF0000")
                .addAttribute(com.evtatec.atk.sltw.styleable.R.attr.sltw_inkWidth, "6px")
                .build();
        place(new SingleLineTextWidgetStyleable(activity, attrs));
        com.evtatec.atk.inw.InkWidget ink = ((com.evtatec.atk.sltw.view.InkScrollView) widget.getChildAt(0)).getInkWidget();
        assertEquals(Color.RED, ink.getStrokeColor());
        assertEquals(6f, ink.getStrokeWidth(), 0.01f);
    }

    @Test
    public void styleableTakesDrawablesFromTheLayout() throws Exception {
        widget.releaseEngine();
        place(new SingleLineTextWidgetStyleable(activity));
        Bitmap plain = render();
        widget.releaseEngine();
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.evtatec.atk.sltw.styleable.R.attr.sltw_writingAreaBackground, "@drawable/sltw_scrollbar_xml")
                .build();
        place(new SingleLineTextWidgetStyleable(activity, attrs));
        assertTrue(differing(plain, render()) > 1000);
    }

    @Test
    public void configureWithoutCertificateIsRefusedAsMissing() throws Exception {
        widget.setOnConfigureListener(new SingleLineTextWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
            }

            @Override
            public void onConfigureEnd(boolean success) {
                events.add("end " + success);
            }
        });
        widget.configure("en_US", new String[] {"en_US-ak-cur.res"}, null, null);
        idleUntil(() -> events.contains("end false"));
        assertEquals(SingleLineTextWidgetApi.ERROR_MISSING_CERTIFICATE, widget.getErrorCode());
    }

    @Test
    public void configureRefusesEveryCertificate() throws Exception {
        widget.setOnConfigureListener(new SingleLineTextWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
                events.add("begin");
            }

            @Override
            public void onConfigureEnd(boolean success) {
                events.add("end " + success);
            }
        });
        widget.configure("en_US", new String[] {"en_US-ak-cur.res"}, null, new byte[] {1, 2, 3});
        idleUntil(() -> events.contains("end false"));

        assertEquals(List.of("begin", "end false"), events);
        assertEquals(SingleLineTextWidgetApi.ERROR_INVALID_CERTIFICATE, widget.getErrorCode());
        assertEquals("Invalid certificate", widget.getErrorString());
    }
}
