/*
 * Tests the maw-package MathWidget at 600 by 300 inside a Robolectric activity. Only
 * configureRefusesTheCertificate goes through configure(), and it expects a refusal. Every other
 * test calls configured(), which uses reflection to build what an accepted configuration would: a
 * CalculatorViewController wired back to the widget, a StylusListener built through its private
 * constructor, resources loaded with a gesture mode, and configurationEnd(true). The controller is
 * then stored in the widget and the widget's settings are applied to it. Tests draw with stroke(),
 * run the main looper with idle(), and check results, listener events, settings, or pixel
 * differences between draw() snapshots. field, get and set search the class hierarchy to reach
 * private fields.
 */
package com.evtatec.atk.maw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.maw.recognition.RecognizerCore;
import com.evtatec.atk.maw.recognition.StylusListener;
import com.evtatec.atk.maw.view.base.CalculatorViewController;
import com.evtatec.atk.styluscore.CalcInputMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The jobs of the styluscore MathWidget, through the widget as an app uses it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MathWidgetTest {

    /**
     * This size is shared by place, layout, draw and changed, so the snapshots always match the
     * widget's bounds.
     */
    private static final int W = 600, H = 300;

    private Activity activity;
    /**
     * Callbacks from each test are appended here as short strings, in arrival order.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void configureRefusesTheCertificate() throws Exception {
        MathWidget widget = place(new MathWidget(activity));
        widget.setOnConfigureListener(new MathWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin() {
                events.add("begin");
            }

            @Override
            public void onConfigurationEnd(boolean success) {
                events.add("end " + success);
            }
        });
        // The certificate is a three-byte array, and the gesture mode is 0.
        widget.configure(activity, new String[] {"math.res"}, new byte[] {1, 2, 3}, 0);
        // This waits up to about five seconds, 500 rounds of 10 ms, for the refusal to be
        // reported, running posted main-thread work between sleeps.
        for (int i = 0; i < 500 && !events.contains("end false"); i++) {
            Thread.sleep(10);
            idle();
        }
        // The whole list is compared through its string form, so any extra callback fails the
        // test.
        assertEquals("[begin, end false]", events.toString());
        assertTrue(widget.getErrorString().length() > 0);
    }

    // ---- the widget behind the licence check

    private MathWidget configured(MathWidget widget) throws Exception {
        // Gesture mode 0 is the default for tests that do not care about gestures.
        return configured(widget, 0);
    }

    /** Builds what configure() with this gesture mode builds once the engine has accepted the configuration. */
    private MathWidget configured(MathWidget widget, int mode) throws Exception {
        place(widget);
        widget.setOnRecognitionListener(new MathWidgetApi.OnRecognitionListener() {
            @Override
            public void onRecognitionBegin() {
                events.add("recognition begin");
            }

            @Override
            public void onRecognitionEnd() {
                events.add("recognition end");
            }
        });
        // The frame is found by the tag "equationFrameView". If the widget's layout lacks that
        // tag, findViewWithTag returns null and the controller gets no frame.
        FrameLayout frame = widget.findViewWithTag("equationFrameView");
        CalculatorViewController cvc = new CalculatorViewController(activity, frame, null);
        // The widget itself serves as listener, flag listener, observer and each callback the
        // controller takes. All of them are set before initialize().
        cvc.setListener(widget);
        cvc.setFlagListener(widget);
        cvc.setResultCallback(widget);
        cvc.setInputCallback(widget);
        cvc.setReadyCallback(widget);
        cvc.setResultObserver(widget);
        cvc.setSolverObserver(widget);
        cvc.initialize();
        // The recognizer is read after initialize(), from the controller's private field.
        RecognizerCore recognizer = get(cvc, "recognizer");
        // StylusListener's constructor is not public, so it is opened with setAccessible before
        // use.
        Constructor<StylusListener> c = StylusListener.class.getDeclaredConstructor(RecognizerCore.class);
        c.setAccessible(true);
        StylusListener listener = c.newInstance(recognizer);
        set(recognizer, "listener", listener);
        // the gesture mode reaches the engine as configure hands it on; the refusal finds no listener yet
        recognizer.loadResources("", new String[0], new byte[0], mode);
        // The input method is read from the recognizer after loadResources and is given the same
        // listener.
        CalcInputMethod im = get(recognizer, "calcInputMethod");
        im.setListener(listener);
        // configurationEnd(true) is invoked by reflection to report a successful configuration.
        Method end = RecognizerCore.class.getDeclaredMethod("configurationEnd", boolean.class);
        end.setAccessible(true);
        end.invoke(recognizer, true);
        set(widget, "calculatorView", cvc);
        // The settings are applied only after the controller is stored, so options set on the
        // widget before configured() still reach it, as the palm rejection test needs.
        cvc.applySettings(get(widget, "settings"));
        // The widget is laid out again so that children added while configuring get real sizes.
        layout(widget);
        idle();
        return widget;
    }

    @Test
    public void writingShowsInkAndReportsIt() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget.setOnWritingListener(new MathWidgetApi.OnWritingListener() {
            @Override
            public void onWritingBegin() {
                events.add("writing begin");
            }

            @Override
            public void onWritingEnd() {
                events.add("writing end");
            }
        });
        Bitmap before = draw(widget);
        stroke(widget, 100, 100, 100, 200);
        idle();
        assertTrue(events.contains("writing begin"));
        assertTrue(events.contains("writing end"));
        // changed samples every second pixel on both axes, 300 by 150 or 45,000 points, and more
        // than 100 of them must differ after the stroke.
        assertTrue(changed(before, draw(widget)) > 100);
    }

    @Test
    public void recognitionFollowsTheStrokes() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        write11minus1(widget);
        assertEquals("11-1", widget.getResultAsText());
        assertEquals("11-1", widget.getResultAsLaTeX());
        // In this package the MathML result is the same plain "11-1" text.
        assertEquals("11-1", widget.getResultAsMathML());
        List<?> symbols = widget.getResultAsSymbolList();
        assertEquals(4, symbols.size());
        // The third of the four symbols must be the minus sign.
        assertEquals("-", ((MathWidgetApi.Symbol) symbols.get(2)).label);
        assertTrue(events.contains("recognition end"));
    }


    @Test
    public void solveKeepsItsSettingsAndTakesACustomSolver() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        write11minus1(widget);
        // The three solver settings change after the ink is in. The getters must return them after
        // solve.
        widget.setDecimalsCount(2);
        widget.setAngleUnit(MathWidgetApi.AngleUnit.RADIAN);
        widget.setRoundingMode(MathWidgetApi.RoundingMode.TRUNCATION);
        idle();
        widget.solve();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
        assertEquals(MathWidgetApi.AngleUnit.RADIAN, widget.getAngleUnit());
        assertEquals(MathWidgetApi.RoundingMode.TRUNCATION, widget.getRoundingMode());
        List<?> symbols = widget.getResultAsSymbolList();
        // The last symbol belongs to the solved part, which is marked transitory.
        assertTrue(((MathWidgetApi.Symbol) symbols.get(symbols.size() - 1)).transitory);

        MathWidget custom = configured(new MathWidget(activity));
        // The custom solver receives the recognized string, records what hasString() gives, and
        // appends "=" and "7". The result is "11-1=7" whatever the arithmetic says.
        custom._setCustomSolver(new com.evtatec.atk.maw.solver.CustomSolver() {
            @Override
            public com.evtatec.atk.maw.solver.InterpretedString solve(com.evtatec.atk.maw.solver.InterpretedString in) {
                events.add("solver got " + in.hasString());
                in.append(new com.evtatec.atk.maw.solver.InterpretedCharacter("=", null));
                in.append(new com.evtatec.atk.maw.solver.InterpretedCharacter("7", null));
                return in;
            }
        });
        // solve() is never called on this widget, yet the solver runs while the strokes are
        // written.
        write11minus1(custom);
        assertTrue(events.contains("solver got 11-1"));
        assertEquals("11-1=7", custom.getResultAsText());
    }

    @Test
    public void changingTheBeautificationRefreshesTheResult() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        write11minus1(widget);
        assertEquals("11-1", widget.getResultAsText());
        // Switching to FontifyAndSolve after the ink is recognized must add the value to the
        // existing result.
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontifyAndSolve);
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
    }

    @Test
    public void anExpressionWithoutValueGetsNoResult() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        stroke(widget, 60, 80, 62, 200);
        idle();
        // With the default beautification, one tall stroke gives "1=1".
        assertEquals("1=1", widget.getResultAsText());
        stroke(widget, 150, 140, 210, 142);
        idle();
        widget.solve();
        idle();
        // Adding a flat stroke makes "1-", which has no value, so solve adds no "=" and leaves no
        // transitory symbol.
        assertEquals("1-", widget.getResultAsText());
        for (Object symbol : widget.getResultAsSymbolList()) {
            assertFalse(((MathWidgetApi.Symbol) symbol).transitory);
        }
    }

    @Test
    public void typedSymbolsAreRecognized() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        List<MathWidgetApi.Symbol> symbols = new ArrayList<>();
        symbols.add(new MathWidgetApi.Symbol("7", new android.graphics.RectF(40, 80, 80, 200), false));
        // The second symbol's label "-2" has two characters.
        symbols.add(new MathWidgetApi.Symbol("-2", new android.graphics.RectF(100, 80, 180, 200), false));
        widget.addSymbols(symbols, false);
        idle();
        assertEquals("7-2=5", widget.getResultAsText());
        widget.addSymbol(new MathWidgetApi.Symbol("1", new android.graphics.RectF(300, 80, 320, 200), false), false);
        idle();
        // The "1" at x = 300 joins the "2" to make 21, so 7 - 21 gives -14.
        assertEquals("7-21=-14", widget.getResultAsText());
    }

    @Test
    public void undoRedoAndClear() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        widget.setOnUndoRedoListener(() -> events.add("undo redo"));
        stroke(widget, 60, 80, 62, 200);
        idle();
        stroke(widget, 150, 140, 210, 142);
        idle();
        // A tall stroke followed by a flat stroke reads as "1-".
        assertEquals("1-", widget.getResultAsText());
        assertTrue(widget.canUndo());
        assertFalse(widget.canRedo());
        widget.undo();
        idle();
        assertEquals("1", widget.getResultAsText());
        assertTrue(widget.canRedo());
        widget.redo();
        idle();
        assertEquals("1-", widget.getResultAsText());
        widget.clear(true);
        idle();
        // clear(true) leaves an empty result string and an empty widget.
        assertEquals("", widget.getResultAsText());
        assertTrue(widget.isEmpty());
        assertTrue(events.contains("undo redo"));
    }

    @Test
    public void inkSurvivesSerializing() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        write11minus1(widget);
        byte[] ink = widget.serialize();
        assertTrue(ink.length > 0);
        MathWidget other = configured(new MathWidget(activity));
        other.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        // The bytes are restored into a second configured widget with the same beautification
        // option.
        assertTrue(other.unserialize(ink, false));
        idle();
        assertEquals("11-1", other.getResultAsText());
        // A four-byte array is rejected, and unserialize returns false.
        assertFalse(other.unserialize(new byte[] {0, 0, 0, 9}, false));
    }

    @Test
    public void eraseGestureAndTimeoutReachTheirListeners() throws Exception {
        // This widget is configured with gesture mode 1, unlike the default 0.
        MathWidget widget = configured(new MathWidget(activity), 1);
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        widget.setOnGestureListener(notEmpty -> events.add("erase " + notEmpty));
        widget.setOnTimeoutListener(() -> events.add("timeout"));
        widget.setRecognitionTimeout(100);
        stroke(widget, 60, 80, 62, 200);
        idle();
        // The second tall stroke at x = 250 is far from the first at x = 60, so the text is "11".
        stroke(widget, 250, 80, 252, 200);
        idle();
        assertTrue(events.contains("timeout"));
        assertEquals("11", widget.getResultAsText());
        // a wide stroke across the second "1" erases it
        android.graphics.RectF box = ((MathWidgetApi.Symbol) widget.getResultAsSymbolList().get(1)).boundingBox;
        // This stroke runs from 10 px left of the second symbol's box to 10 px right of it, rising
        // 5 px from the box centre.
        stroke(widget, box.left - 10, box.centerY(), box.right + 10, box.centerY() + 5);
        idle();
        assertEquals("1", widget.getResultAsText());
        assertTrue(events.contains("erase true"));
    }

    @Test
    public void withGestureMode0AFlatStrokeIsInk() throws Exception {
        // Gesture mode 0 gets the same strokes, and the flat stroke is read as a minus, giving
        // "1-1" and no erase callback.
        MathWidget widget = configured(new MathWidget(activity), 0);
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        widget.setOnGestureListener(notEmpty -> events.add("erase " + notEmpty));
        stroke(widget, 60, 80, 62, 200);
        idle();
        stroke(widget, 250, 80, 252, 200);
        idle();
        android.graphics.RectF box = ((MathWidgetApi.Symbol) widget.getResultAsSymbolList().get(1)).boundingBox;
        stroke(widget, box.left - 10, box.centerY(), box.right + 10, box.centerY() + 5);
        idle();
        assertEquals("1-1", widget.getResultAsText());
        assertFalse(events.toString().contains("erase"));
    }

    @Test
    public void theDevGridIsPainted() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        widget._setDevOptionEnabled(false, true);
        // grid lines are rgb(200,200,200) every 25 px, antialiased: x = 300 is half covered, y = 110 clear of labels
        int p = draw(widget).getPixel(300, 110);
        // The pixel must be grey, with red equal to blue, at 200 or above, and not pure white.
        assertTrue(Integer.toHexString(p), p != Color.WHITE && Color.red(p) == Color.blue(p) && Color.red(p) >= 200);
    }

    @Test
    public void palmRejectionTurnedOffStaysOffWhenTheHandIsSet() throws Exception {
        MathWidget widget = new MathWidget(activity);
        // Both palm options are set before configured(), which later applies the widget's settings
        // to the controller.
        widget.setPalmRejectionEnabled(false);
        widget.setPalmRejectionLeftHanded(true);
        configured(widget);
        // left-handed palm rejection would ignore a pen coming down left of the resting palm
        assertTrue("set before configure", penBesideRestingPalm(widget) > 500);
        // Here the same options are set on a widget that is already configured.
        widget = configured(new MathWidget(activity));
        widget.setPalmRejectionEnabled(false);
        widget.setPalmRejectionLeftHanded(true);
        assertTrue("set after configure", penBesideRestingPalm(widget) > 500);
    }

    @Test
    public void aLetterIsSetInTheSuppliedItalicTypeface() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        // The typeface is loaded from the test assets.
        Typeface italic = Typeface.createFromAsset(activity.getAssets(), "fonts/STIX-Italic.ttf");
        widget.setItalicTypeface(italic);
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyFontify);
        // A diagonal stroke from (100, 100) to (180, 180) is read as the letter "o".
        stroke(widget, 100, 100, 180, 180);
        idle();
        assertEquals("o", widget.getResultAsText());
        Paint paint = new Paint();
        paint.setTypeface(italic);
        paint.setTextSize(100);
        Rect glyph = new Rect();
        paint.getTextBounds("o", 0, 1, glyph);
        // the typeset box takes the shape of this typeface's "o" (a serif italic "o" is narrower)
        android.graphics.RectF box = ((MathWidgetApi.Symbol) widget.getResultAsSymbolList().get(0)).boundingBox;
        // The typeset box and the glyph bounds at size 100 must have the same width-to-height
        // ratio, to within 0.01.
        assertEquals((float) glyph.width() / glyph.height(), box.width() / box.height(), 0.01f);
    }

    @Test
    public void exportsAnImageAndReleases() throws Exception {
        MathWidget widget = configured(new MathWidget(activity));
        write11minus1(widget);
        // The image is exported over the background drawable passed in here.
        Bitmap image = widget.getResultAsImage(activity, com.evtatec.atk.maw.styleable.R.drawable.millimeter_background);
        int drawn = 0;
        for (int y = 0; y < image.getHeight(); y += 2) {
            for (int x = 0; x < image.getWidth(); x += 2) {
                // Every second pixel on both axes is compared with the top-left corner, which is
                // taken as the background colour.
                drawn += image.getPixel(x, y) != image.getPixel(0, 0) ? 1 : 0;
            }
        }
        assertTrue(drawn > 50);
        widget.release(activity);
        // After release the widget reports an empty result.
        assertEquals("", widget.getResultAsText());
    }


    @Test
    public void styleableReadsItsAttributes() throws Exception {
        // The attribute values are given as strings: "2", "2" and "4".
        android.util.AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.evtatec.atk.maw.styleable.R.attr.angleUnit, "2")
                .addAttribute(com.evtatec.atk.maw.styleable.R.attr.beautificationOption, "2")
                .addAttribute(com.evtatec.atk.maw.styleable.R.attr.decimalsCount, "4")
                .build();
        MathWidget widget = configured(new com.evtatec.atk.maw.styleable.MathWidgetStyleable(activity, attrs));
        // The styleable subclass must give the widget a bitmap background.
        assertTrue(widget.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        assertEquals(MathWidgetApi.AngleUnit.RADIAN, widget.getAngleUnit());
        // The decimalsCount attribute of 4 must arrive in the private settings as a precision of
        // 4.
        assertEquals(Integer.valueOf(4), ((MathWidgetSettings) get(widget, "settings")).getPrecision());
        write11minus1(widget);
        // fontify only: no result until solve()
        assertEquals("11-1", widget.getResultAsText());
    }

    // ---- helpers

    /** "11-1": two tall strokes, a wide one, a tall one, left to right. */
    private void write11minus1(MathWidget widget) {
        // The tall strokes sit at x = 60, 140 and 340. The wide stroke from x = 230 to 290 sits
        // around y = 140, halfway up them. Each stroke is recognized before the next is drawn.
        stroke(widget, 60, 80, 62, 200);
        idle();
        stroke(widget, 140, 80, 142, 200);
        idle();
        stroke(widget, 230, 140, 290, 142);
        idle();
        stroke(widget, 340, 80, 342, 200);
        idle();
    }

    private MathWidget place(MathWidget widget) {
        // LayoutParams of W by H are set, and layout is then run by hand, because the tests
        // measure nothing through a real frame.
        activity.setContentView(widget, new android.view.ViewGroup.LayoutParams(W, H));
        layout(widget);
        return widget;
    }

    private static void layout(View view) {
        // Exact specs force the view to exactly W by H.
        view.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, W, H);
    }

    private static void idle() {
        // Unlike idleFor, idle() runs only the tasks due now and does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A straight stroke as a finger draws it, dispatched to the widget. */
    static void stroke(View widget, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten moves come 15 ms apart, and the up follows at 200 ms. For stroke(60, 80, 62, 200), x
        // steps by 0.2 and y by 12.
        for (int i = 1; i <= 10; i++) {
            float x = x0 + (x1 - x0) * i / 10f, y = y0 + (y1 - y0) * i / 10f;
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 15, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A palm rests at the bottom right; a pen comes down left of it and lifts 120 px lower. Returns the pixels changed. */
    private static int penBesideRestingPalm(View widget) {
        Bitmap before = draw(widget);
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[2];
        for (int k = 0; k < 2; k++) {
            pp[k] = new MotionEvent.PointerProperties();
            pp[k].id = k;
            pc[k] = new MotionEvent.PointerCoords();
            // Pointer 0 is the palm at (560, 260), and pointer 1 is the pen at (100, 80).
            pc[k].x = k == 0 ? 560 : 100;
            pc[k].y = k == 0 ? 260 : 80;
        }
        // This puts pointer index 1 into the action's index bits, so the pointer down and pointer
        // up below refer to the pen.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // With a pointer count of 1, only the first entry, the palm, is sent on the down.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_POINTER_DOWN | second, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        // The pen moves to y = 200, 120 px lower, before it lifts, so accepted ink would change
        // many pixels.
        pc[1].y = 200;
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_POINTER_UP | second, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 1, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
        idle();
        return changed(before, draw(widget));
    }

    private static Bitmap draw(View view) {
        Bitmap b = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        // The white fill comes first so the area the widget does not paint compares equal between
        // snapshots.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return b;
    }

    private static int changed(Bitmap a, Bitmap b) {
        int n = 0;
        // Only every second pixel on both axes is compared, which keeps the count cheap and the
        // thresholds small.
        for (int y = 0; y < H; y += 2) {
            for (int x = 0; x < W; x += 2) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        // getDeclaredField sees only one class, so the search climbs to the superclasses. This
        // lets subclasses such as MathWidgetStyleable work, and the most derived match wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // The exception is thrown after the search passes Object without finding the name.
        throw new NoSuchFieldException(name);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object o, String name) throws Exception {
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException where the caller
        // uses the result.
        return (T) field(o, name).get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o, name).set(o, value);
    }
}
