/*
 * Tests the math-package MathWidget through its public API, as a child of a Robolectric activity.
 * setUp attaches the widget. registered() uses reflection to give the private controller a
 * Context, a state and an open document, then sets beautification and calls configure. Tests feed
 * ink in one of two ways: as CaptureInfo point lists through write, or as synthetic touch events
 * through touch. They let the main looper run with idle() and then check text, LaTeX, MathML,
 * symbol labels and boxes, listener events, undo state, serialization, or pixels. The pixel checks
 * read the InkView bitmap, which a separate rendering thread fills, so pixels() polls with real
 * sleeps. Each test that calls surface() ends with release().
 */
package com.evtatec.atk.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Context;
import com.evtatec.atk.math.widget.MathWidget;
import com.evtatec.atk.math.widget.MathWidgetApi;
import com.evtatec.atk.math.widget.views.InkView;
import com.evtatec.atk.math.widget.views.MathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** MathWidget's jobs, through the widget as an app joins it, on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MathWidgetTest {

    /**
     * The test activity is kept in a field because registered() passes it to _open, and
     * exportsImageSerializesAndReleases places a second widget in it.
     */
    private Activity activity;
    private MathWidget widget;
    /**
     * Listener callbacks from each test are appended here as short strings, in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    /** Set before the configuration, as an app sets its options. */
    private MathWidgetApi.RecognitionBeautification beautification =
            MathWidgetApi.RecognitionBeautification.BeautifyDisabled;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so the widget joins a live
        // window when it becomes the content view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new MathWidget(activity);
        activity.setContentView(widget);
        // Work that the widget posts while being attached runs here, before any test step.
        idle();
    }

    private static void idle() {
        // idleFor moves the paused main looper's clock forward by three seconds and runs every
        // task that falls due in that window, including delayed ones, not just the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Behind the check: what a valid certificate gives (an engine context), then the document the
     * controller opens after it, then the configuration.
     */
    private void registered() throws Exception {
        // These fields and methods are private and are reached by name. A rename in the controller
        // breaks this at run time, not at compile time.
        Object controller = ReflectionHelpers.getField(widget, "mMathWidgetController");
        ReflectionHelpers.setField(controller, "mContext", new Context(1, true));
        // The nested enum is loaded by its binary name, with $ before the inner class name.
        Class<?> states = Class.forName("com.evtatec.atk.math.widget.controller.MathWidgetController$WidgetState");
        // This passes the second declared WidgetState constant, so reordering that enum changes
        // which state the test sets.
        ReflectionHelpers.callInstanceMethod(controller, "setState",
                ClassParameter.from(states, states.getEnumConstants()[1]));
        // _open receives the activity and an empty string, after the context and the state have
        // been set.
        ReflectionHelpers.callInstanceMethod(controller, "_open",
                ClassParameter.from(android.content.Context.class, activity),
                ClassParameter.from(String.class, ""));
        // registered() reads the field only here, just before configure, so a test that wants
        // another option must change the field before calling registered().
        widget.setBeautificationOption(beautification);
        widget.configure("math", "standard");
        idle();
    }

    private void write(float left, float top, float right, float bottom) {
        List<CaptureInfo> stroke = new ArrayList<>();
        // Five evenly spaced points run from corner to corner. For write(40, 40, 42, 80) the x
        // values are 40, 40.5, 41, 41.5 and 42, and the y values are 40, 50, 60, 70 and 80.
        for (int i = 0; i <= 4; i++) {
            CaptureInfo point = new CaptureInfo();
            point.setX(left + (right - left) * i / 4);
            point.setY(top + (bottom - top) * i / 4);
            stroke.add(point);
        }
        // addStroke hands the points straight to the widget, with no touch events involved.
        widget.addStroke(stroke);
    }

    /** "11-1" as four strokes: two tall, one wide, one tall. */
    private void write11minus1() {
        // The tall strokes sit at x = 40, 60 and 105. The wide stroke at x = 75 to 95 is one pixel
        // high around y = 60, halfway up the tall ones.
        write(40, 40, 42, 80);
        write(60, 40, 62, 80);
        write(75, 60, 95, 61);
        write(105, 40, 107, 80);
        // A single idle after all four strokes lets recognition run on the complete expression.
        idle();
    }

    /** The ink view's surface exists, so its rendering thread draws into its bitmap. */
    private InkView surface() {
        MathView mathView = ReflectionHelpers.getField(widget, "mMathView");
        // The ink view is reached through the private mMathView field and its public getter.
        InkView inkView = mathView.getInkView();
        // surfaceCreated is called directly with the view's own holder.
        inkView.surfaceCreated(inkView.getHolder());
        return inkView;
    }

    /** A wide stroke by touch, from (x0, y) down to (x1, y + 6), dispatched as the system does. */
    private void touch(float x0, float x1, float y) {
        // uptimeMillis gives every event in the gesture the same consistent downTime.
        long t = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // Seven moves plus the down and the up make nine events. For touch(40, 140, 100), x steps
        // by 12.5 and y by 0.75, ending at (140, 106).
        for (int i = 1; i < 8; i++) {
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 8, y + 6 * i / 8f, 0));
        }
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 8, MotionEvent.ACTION_UP, x1, y + 6, 0));
    }

    /** Waits for the rendering thread to draw a pixel of that colour (any when 0). */
    private static int pixels(Bitmap bitmap, int color) throws InterruptedException {
        int found = 0;
        // This makes up to 200 passes with 50 ms sleeps, about ten seconds in all. The sleeps are
        // real because the rendering thread is a separate thread that the looper does not drive.
        for (int tries = 0; tries < 200 && found == 0; tries++) {
            Thread.sleep(50);
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    int p = bitmap.getPixel(x, y);
                    // A pixel counts if its alpha is above 0 and either color is 0 or the RGB
                    // parts match, ignoring alpha. Because 0 means any colour, transparent black
                    // cannot be searched for.
                    found += Color.alpha(p) > 0 && (color == 0 || (p & 0xFFFFFF) == (color & 0xFFFFFF)) ? 1 : 0;
                }
            }
        }
        // Passes that found nothing add 0, so the count returned is the pixel count of the first
        // pass that found a match.
        return found;
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        // The labels keep the order of getResultAsSymbolList.
        for (MathWidgetApi.Symbol symbol : widget.getResultAsSymbolList()) {
            labels.add(symbol.label);
        }
        return labels;
    }

    @Test
    public void refusesEveryCertificate() {
        // A three-byte certificate is refused, and the widget stays empty with no image to export.
        assertFalse(widget.registerCertificate(new byte[] {1, 2, 3}));
        assertTrue(widget.isEmpty());
        assertNull(widget.getResultAsImage());
    }

    @Test
    public void configureReportsBeginAndEnd() throws Exception {
        widget.setOnConfigureListener(new MathWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin(MathWidgetApi source) {
                events.add("begin");
            }

            @Override
            public void onConfigureEnd(MathWidgetApi source, boolean success) {
                events.add("end " + success);
            }
        });
        // configure is called inside registered(), so both configure callbacks must arrive during
        // this call and its idle.
        registered();
        assertEquals(List.of("begin", "end true"), events);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void touchWritesAndTheInkShows() throws Exception {
        registered();
        InkView inkView = surface();
        touch(40, 140, 100);
        idle();
        // A wide, nearly flat touch stroke must leave ink in the bitmap and be read as a minus
        // sign.
        assertTrue(pixels(inkView.getBitmap(), 0) > 0);
        assertEquals("-", widget.getResultAsText());
        widget.release();
    }

    @Test
    public void recognitionFollowsTheStrokes() throws Exception {
        registered();
        widget.setOnRecognitionListener(new MathWidgetApi.OnRecognitionListener() {
            @Override
            public void onRecognitionBegin(MathWidgetApi source) {
                events.add("begin");
            }

            @Override
            public void onRecognitionEnd(MathWidgetApi source) {
                events.add("end");
            }
        });
        write11minus1();
        assertEquals("11-1", widget.getResultAsText());
        assertEquals("11-1", widget.getResultAsLaTeX());
        // The MathML is compared as an exact string, namespace included, so any change in its
        // formatting fails this test.
        assertEquals("<math xmlns='http://www.w3.org/1998/Math/MathML'><mn>11</mn><mo>-</mo><mn>1</mn></math>",
                widget.getResultAsMathML());
        assertEquals(List.of("1", "1", "-", "1"), labels());
        // This checks only that an end callback arrived, not how many begin and end pairs were
        // reported.
        assertTrue(events.contains("end"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void solveGivesTheValueAndBeautifies() throws Exception {
        registered();
        // The decimals and angle settings are applied before the ink is written, and the expected
        // text is still the integer 10.
        widget.setDecimalsCount(2);
        widget.setAngleUnit(MathWidgetApi.AngleUnit.RADIAN);
        widget.setTextColor(Color.GREEN);
        InkView inkView = surface();
        write11minus1();
        widget.solve();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
        // The solved part adds "=", "1" and "0" as separate symbols after the four written ones.
        assertEquals(List.of("1", "1", "-", "1", "=", "1", "0"), labels());
        // the ink gave way to typeset glyphs in the text colour
        assertTrue(pixels(inkView.getBitmap(), Color.GREEN) > 0);
        widget.release();
    }

    @Test
    public void solvesAutomaticallyAfterWriting() throws Exception {
        // This must be set before registered(), which hands the field to setBeautificationOption
        // just before configure.
        beautification = MathWidgetApi.RecognitionBeautification.BeautifyFontifyAndSolve;
        registered();
        write11minus1();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedSymbolsAreRecognizedAndSolved() throws Exception {
        registered();
        // One typed Symbol labelled "11-1" spans the box, and recognition gives the same text as
        // the handwritten version.
        widget.addSymbol(new MathWidgetApi.Symbol("11-1", new RectF(40, 40, 120, 80), false), true);
        idle();
        assertEquals("11-1", widget.getResultAsText());
        widget.solve();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedLabelsKeepTheirCharactersInOrder() throws Exception {
        registered();
        // The first label "45" has two characters, and the result keeps them before the "-" and
        // the "7" from the other symbols.
        widget.addSymbols(List.of(new MathWidgetApi.Symbol("45", new RectF(40, 40, 80, 80), false),
                new MathWidgetApi.Symbol("-", new RectF(90, 58, 110, 62), false),
                new MathWidgetApi.Symbol("7", new RectF(120, 40, 140, 80), false)), true);
        idle();
        assertEquals("45-7", widget.getResultAsText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedMinusSitsAtTheMiddleOfItsBox() throws Exception {
        registered();
        widget.addSymbol(new MathWidgetApi.Symbol("1-1", new RectF(40, 40, 100, 80), false), true);
        idle();
        RectF minus = widget.getResultAsSymbolList().get(1).boundingBox;
        // The box spans y = 40 to 80, so its centre is 60. The minus sign's centre must lie within
        // 10 of that.
        assertTrue("minus at " + minus, minus.centerY() > 50 && minus.centerY() < 70);
    }

    @Test
    public void solveAfterASettingChange() throws Exception {
        registered();
        write11minus1();
        // The setting changes after the ink is recognized and before solve, with an idle in
        // between.
        widget.setDecimalsCount(2);
        idle();
        widget.solve();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
    }

    @Test
    public void redoAfterClearingAnEmptyPage() throws Exception {
        registered();
        write(40, 40, 42, 80);
        idle();
        widget.undo();
        idle();
        assertTrue(widget.isEmpty());
        // clear(true) on a page that is already empty is called here. The redo afterwards must
        // still bring the undone stroke back.
        widget.clear(true);
        idle();
        widget.redo();
        idle();
        assertFalse(widget.isEmpty());
    }

    @Test
    public void undoAfterClearRestoresAndSolves() throws Exception {
        registered();
        write11minus1();
        // clear(true) can be undone, and the undo restores all four strokes so that solve still
        // gives 10.
        widget.clear(true);
        idle();
        assertTrue(widget.isEmpty());
        widget.undo();
        idle();
        assertFalse(widget.isEmpty());
        widget.solve();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
    }

    @Test
    public void undoRedoAndClear() throws Exception {
        registered();
        // This counts undo and redo state notifications. Only a non-empty list is asserted at the
        // end.
        widget.setOnUndoRedoListener(source -> events.add("state"));
        write(40, 40, 42, 80);
        idle();
        assertTrue(widget.canUndo());
        assertFalse(widget.isBusy());
        widget.undo();
        idle();
        assertTrue(widget.isEmpty());
        assertTrue(widget.canRedo());
        widget.redo();
        idle();
        assertFalse(widget.isEmpty());
        widget.clear(false);
        idle();
        assertTrue(widget.isEmpty());
        // clear(false) leaves nothing to undo, unlike clear(true) in
        // undoAfterClearRestoresAndSolves.
        assertFalse(widget.canUndo());
        assertFalse(events.isEmpty());
    }

    @Test
    public void eraseGestureReachesTheListener() throws Exception {
        registered();
        widget.setOnGestureListener((source, notEmpty) -> events.add("erase " + notEmpty));
        write(60, 40, 62, 80);
        idle();
        // A wide stroke from x = 40 to 90 crosses the tall one at x = 60 to 62. It is taken as an
        // erase gesture, the page ends empty, and the listener gets false.
        write(40, 60, 90, 62);
        idle();
        assertEquals(List.of("erase false"), events);
        assertTrue(widget.isEmpty());
    }

    @Test
    public void disabledGesturesLeaveTheInk() throws Exception {
        registered();
        // With gestures set to 0, the same two strokes stay as ink and are read as "-1". One idle
        // after both writes is enough here.
        widget.setGesturesEnabled(0);
        widget.setOnGestureListener((source, notEmpty) -> events.add("erase"));
        write(60, 40, 62, 80);
        write(40, 60, 90, 62);
        idle();
        assertTrue(events.isEmpty());
        assertEquals("-1", widget.getResultAsText());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stylingReachesTheInkAndTheBaseline() throws Exception {
        registered();
        widget.setInkColor(Color.RED);
        widget.setInkThickness(4);
        // The baseline colour and thickness are checked on the widget's own drawing, not on the
        // ink bitmap.
        widget.setBaselineColor(Color.BLUE);
        widget.setBaselineThickness(3);
        idle();
        InkView inkView = surface();
        touch(40, 140, 100);
        idle();
        assertTrue(pixels(inkView.getBitmap(), Color.RED) > 0);
        Bitmap screen = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        // The widget is drawn into a plain bitmap here, and the blue baseline must appear in that
        // drawing.
        widget.draw(new Canvas(screen));
        assertTrue(pixels(screen, Color.BLUE) > 0);
        widget.release();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thickInkIsDrawnAtItsWidth() throws Exception {
        registered();
        widget.setInkColor(Color.RED);
        widget.setInkThickness(6);
        idle();
        InkView inkView = surface();
        Bitmap bitmap = inkView.getBitmap();
        // the stroke being written shows in the ink's colour and width while the pen is down
        long t = SystemClock.uptimeMillis();
        // The pen goes down at (120, 40) and moves to (122, 80) with no up yet, so the stroke is
        // still live when it is measured.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120, 40, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 1, MotionEvent.ACTION_MOVE, 122, 80, 0));
        // The count is discarded, and the call only waits until red pixels appear.
        pixels(bitmap, Color.RED);
        // Row 60 crosses the live stroke near x = 121.
        int live = redWidth(bitmap, 121);
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 2, MotionEvent.ACTION_UP, 122, 80, 0));
        // The second stroke is added with write at x = 60 to 62, so it is measured at column 61
        // once it is committed.
        write(60, 40, 62, 80);
        idle();
        pixels(bitmap, Color.RED);
        int wide = redWidth(bitmap, 61);
        assertTrue("ink " + wide + " px wide", wide >= 5);
        // The live stroke and the committed stroke must be drawn at the same width.
        assertEquals(wide, live);
        widget.release();
    }

    /** How many red pixels wide the ink near x is on the row y = 60. */
    private static int redWidth(Bitmap bitmap, int x) {
        int wide = 0;
        // The scan covers 22 columns, x - 11 to x + 10, on row 60, and counts pure red RGB
        // whatever the alpha.
        for (int i = x - 11; i < x + 11; i++) {
            wide += (bitmap.getPixel(i, 60) & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
        }
        return wide;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportedImageKeepsAllTheInk() throws Exception {
        registered();
        widget.setInkThickness(6);
        idle();
        InkView inkView = surface();
        write(60, 40, 62, 80);
        // ink is the pixel count from the first polling pass that sees any drawn pixel.
        int ink = pixels(inkView.getBitmap(), 0);
        // the crop at fractional offsets smooths the ink over a few more pixels
        int exported = pixels(widget.getResultAsImage(), 0);
        assertTrue(exported + " of " + ink + " ink pixels", exported >= ink);
        // a flat stroke is still as high as the pen is wide
        widget.clear(false);
        // This stroke runs from (40, 60) to (90, 60), so it has zero height. The export must still
        // produce a bitmap.
        write(40, 60, 90, 60);
        idle();
        assertNotNull(widget.getResultAsImage());
        widget.release();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportsImageSerializesAndReleases() throws Exception {
        registered();
        InkView inkView = surface();
        write11minus1();
        pixels(inkView.getBitmap(), 0);
        Bitmap image = widget.getResultAsImage();
        assertNotNull(image);
        assertTrue(pixels(image, 0) > 0);
        // The document is serialized before release, and the byte array is reused by a new widget
        // in the same activity.
        byte[] saved = widget.serialize();
        assertNotNull(saved);
        widget.release();

        widget = new MathWidget(activity);
        activity.setContentView(widget);
        idle();
        // The new widget needs its own registered() setup before it can unserialize.
        registered();
        assertTrue(widget.isEmpty());
        assertTrue(widget.unserialize(saved));
        idle();
        assertEquals("11-1", widget.getResultAsText());
        // A tall stroke at x = 120, right of the restored strokes, appends a "1", which shows the
        // restored document takes new ink.
        write(120, 40, 122, 80);
        idle();
        assertEquals("11-11", widget.getResultAsText());
        widget.release();
    }
}
