/*
 * Exercises GeometryWidget under Robolectric with native graphics on a 400 x 300 view whose
 * private fields are set by reflection to the registered state. setUp configures the view and
 * records every listener callback: names go into events, and edited values or labels go into edits
 * along with their item ids. Strokes are fed either as touch events or through addStroke. After
 * each step the main looper is drained, so queued recognition, callbacks and redraws have finished
 * before any assertion runs. Drawing is checked by rendering the widget into a bitmap and reading
 * pixel alpha.
 */
package com.evtatec.atk.geometry.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.Constraint;
import com.evtatec.atk.geometry.widget.GeometryWidgetApi.ConstraintBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeometryWidgetTest {

    private GeometryWidget widget;
    /**
     * Callback names in arrival order; tests that compare exact lists clear it first so setUp's
     * configuration entries drop out.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each entry is {value or label, item id} from one editing callback, and tests read it by
     * position, so an extra or missing tap shifts every later index.
     */
    private final List<Object[]> edits = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        widget = new GeometryWidget(RuntimeEnvironment.getApplication());
        // behind the licence check: the engine context a successful registerCertificate leaves
        set("mEngineContext", new com.evtatec.atk.core.Context(1, true));
        set("mCertificateRegistered", true);
        // Exact 400 x 300 measure and layout make widget coordinates equal bitmap coordinates in
        // screen(), so touch points and getPixel checks line up one to one.
        widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 400, 300);
        widget.setOnConfigureListener(new GeometryWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin(GeometryWidgetApi w) {
                events.add("configure");
            }

            @Override
            public void onConfigurationEnd(GeometryWidgetApi w, boolean result) {
                events.add("configured " + result);
            }
        });
        widget.addSearchDir(RuntimeEnvironment.getApplication().getFilesDir() + "/conf");
        widget.configure("en_US", "geometry");
        widget.setOnRecognitionListener(new GeometryWidgetApi.OnRecognitionListener() {
            @Override
            public void onRecognitionBegin(GeometryWidgetApi w) {
                events.add("begin");
            }

            @Override
            public void onRecognitionEnd(GeometryWidgetApi w) {
                events.add("end");
            }
        });
        widget.setOnUndoRedoListener(w -> events.add("undoRedo"));
        widget.setOnEditingListener(new GeometryWidgetApi.OnEditingListener() {
            @Override
            public void onEditingLengthValue(GeometryWidgetApi w, float value, PointF position, long id) {
                edits.add(new Object[]{value, id});
            }

            @Override
            public void onEditingAngleValue(GeometryWidgetApi w, float value, PointF position, long id) {
                edits.add(new Object[]{value, id});
            }

            @Override
            public void onEditingLabel(GeometryWidgetApi w, String label, PointF position, long id) {
                edits.add(new Object[]{label, id});
            }
        });
        // Runs the callbacks posted during configure; the configure test expects them to be
        // "configure", "configured true", "undoRedo".
        idle();
    }

    private void set(String name, Object value) throws Exception {
        // getDeclaredField only searches GeometryWidget itself, so a field declared in a
        // superclass or a renamed field throws NoSuchFieldException and fails setUp.
        Field field = GeometryWidget.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(widget, value);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stroke by touch through the given points. */
    private void touch(float... xy) {
        // Pairs of x, y; an odd trailing value is ignored.
        int n = xy.length / 2;
        for (int i = 0; i < n; i++) {
            // The first point is DOWN, the last is UP and the rest are MOVE; two points give DOWN
            // then UP, which the tests use as a tap, while a single point gives only a DOWN, since
            // i == 0 is checked first.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == n - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event has down time 0 and event time 10 ms per point, so a three-point stroke
            // spans 0, 10 and 20 ms.
            widget.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, action, xy[2 * i], xy[2 * i + 1], 0));
        }
        idle();
    }

    /** A stroke handed to addStroke through the given points. */
    private void addStroke(float... xy) {
        List<CaptureInfo> points = new ArrayList<>();
        // An odd-length array throws ArrayIndexOutOfBoundsException at xy[i + 1] instead of
        // dropping the last value.
        for (int i = 0; i < xy.length; i += 2) {
            // Only x and y are set on each CaptureInfo; any other capture fields keep their
            // defaults.
            CaptureInfo point = new CaptureInfo();
            point.setX(xy[i]);
            point.setY(xy[i + 1]);
            points.add(point);
        }
        widget.addStroke(points);
        idle();
    }

    private Bitmap screen() {
        // Same size as the layout, so the whole widget is rendered with no scaling.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean inked(Bitmap b, int x, int y) {
        // Looks at the 3 x 3 block around (x, y), so a stroke that is anti-aliased or one pixel
        // off still counts; x and y must stay at least 1 inside the bitmap or getPixel throws
        // IllegalArgumentException.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                if (Color.alpha(b.getPixel(x + dx, y + dy)) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A closed stroke around the box (150, 150)-(250, 250), through its corners. */
    private static final float[] CLOSED = {150, 150, 250, 150, 250, 250, 150, 250, 152, 155};

    @Test
    public void registerCertificateRefusesEveryCertificate() {
        GeometryWidget fresh = new GeometryWidget(RuntimeEnvironment.getApplication());
        // Both a non-empty and an empty array are refused by a widget that has had no fields set.
        assertFalse(fresh.registerCertificate(new byte[]{1, 2, 3, 4}));
        assertFalse(fresh.registerCertificate(new byte[0]));
    }

    @Test
    public void configureOpensTheDocumentAndReportsBeginAndEnd() {
        // Nothing runs before this assertion, so the list holds only what setUp produced.
        assertEquals(List.of("configure", "configured true", "undoRedo"), events);
        assertEquals("no error", widget.getErrorString());
        assertTrue(widget.isEmpty());
    }

    /** The ink (alpha) summed over the box around the line y = 100 from x = 60 to 340. */
    private int inkAroundLine() {
        Bitmap screen = screen();
        int ink = 0;
        // The box covers x 60 to 339 and y 94 to 106 (280 x 13 pixels), staying clear of the
        // stroke's ends at 50 and 350 so that end caps do not skew the ratio.
        for (int x = 60; x < 340; x++) {
            for (int y = 94; y < 107; y++) {
                ink += Color.alpha(screen.getPixel(x, y));
            }
        }
        return ink;
    }

    @Test
    public void inkStyleReachesTheDrawingAndABadStyleIsRefused() {
        // Malformed style strings must return false, and the assertions that follow show they
        // leave the style usable.
        assertFalse(widget.setInkColor("banana"));
        assertFalse(widget.setInkThickness("width: -1"));
        assertTrue(widget.setInkColor("#ff0000"));
        assertTrue(widget.setInkThickness("width: 1"));
        // A straight three-point stroke along y = 100, drawn in red at width 1.
        touch(50, 100, 200, 100, 350, 100);
        int pixel = screen().getPixel(200, 100);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.alpha(pixel) > 100);
        int solid = inkAroundLine();

        widget.setInkDashed(true);
        idle();
        int dashed = inkAroundLine();
        // Dashing must remove at least a tenth of the solid ink but keep more than three tenths,
        // which separates dashes from both a solid line and an empty one.
        assertTrue("dashed " + dashed + " against solid " + solid, dashed < 0.9 * solid && dashed > 0.3 * solid);

        // At width 1, the pixel at y = 103 lies three rows below the line and is blank; at width 8
        // the line reaches about 4 px either side, so the same pixel gets ink.
        assertEquals(0, Color.alpha(screen().getPixel(200, 103)));
        assertTrue(widget.setInkThickness("width: 8"));
        idle();
        assertTrue("8 px wide", Color.alpha(screen().getPixel(200, 103)) > 0);
    }

    @Test
    public void parametersAndConstraintsAreSetAndReadBack() {
        int defaults = Constraint.AngleAttraction.getValue() | Constraint.AngleEquality.getValue()
                | Constraint.LengthEquality.getValue() | 0x2000; // MidLengthEquality, enabled by the widget
        // Implicit detection starts with exactly these four bits and no others.
        assertEquals(defaults, widget.getEnabledConstraints(ConstraintBehavior.ImplicitDetection));
        widget.setEnabledConstraints(false, Constraint.LengthEquality.getValue(), ConstraintBehavior.ImplicitDetection);
        widget.setEnabledConstraints(true, Constraint.Horizontal.getValue() | Constraint.Vertical.getValue(),
                ConstraintBehavior.ExplicitDisplay);
        assertEquals(defaults & ~Constraint.LengthEquality.getValue(),
                widget.getEnabledConstraints(ConstraintBehavior.ImplicitDetection));
        // After Horizontal and Vertical are enabled, the ExplicitDisplay set must read exactly 24,
        // and the ImplicitDetection change just above must not touch it.
        assertEquals(24, widget.getEnabledConstraints(ConstraintBehavior.ExplicitDisplay));

        assertEquals(200f, widget.getFloatValueForParameter(GeometryWidgetApi.FloatParameter.TapDetectionDelay), 0);
        widget.setFloatValueForParameter(GeometryWidgetApi.FloatParameter.PointDiameter, 4);
        assertEquals(4f, widget.getFloatValueForParameter(GeometryWidgetApi.FloatParameter.PointDiameter), 0);
        assertFalse(widget.getBooleanValueForParameter(GeometryWidgetApi.BooleanParameter.ImplicitDisplayPersistency));
        widget.setBooleanValueForParameter(GeometryWidgetApi.BooleanParameter.ImplicitDisplayPersistency, true);
        idle();
        assertTrue(widget.getBooleanValueForParameter(GeometryWidgetApi.BooleanParameter.ImplicitDisplayPersistency));
    }

    @Test
    public void strokesBecomeALineAndAnEllipseDrawnByTheViews() {
        events.clear();
        // A V-shaped stroke whose middle point dips to y = 80 between two ends at y = 50.
        touch(50, 50, 200, 80, 350, 50);
        // Each recognized stroke reports an undo/redo change before the begin and end of
        // recognition.
        assertEquals(List.of("undoRedo", "begin", "end"), events);
        addStroke(CLOSED);
        assertEquals(List.of("undoRedo", "begin", "end", "undoRedo", "begin", "end"), events);

        Bitmap screen = screen();
        // The line is drawn between the stroke's first and last points, so ink is at (200, 50) but
        // not at the dip (200, 80).
        assertTrue("line from first to last point", inked(screen, 200, 50));
        assertFalse("not the stroke's middle point", inked(screen, 200, 80));
        // The fitted circle has centre (200, 200) and radius 50; (235, 235) is about 49.5 from the
        // centre, so it is on the outline, while the corner (248, 248) is about 67.9 away and must
        // stay blank.
        assertTrue("ellipse fitted to the box", inked(screen, 235, 235));
        assertTrue(inked(screen, 250, 200));
        assertFalse("not the stroke's corner", inked(screen, 248, 248));
        assertFalse("open inside", inked(screen, 200, 200));
    }

    @Test
    public void fewerThanThreePointsAreIgnoredAndAnAbortedStrokeLeavesNothing() {
        events.clear();
        // Only two points, fewer than three, so no stroke is recognized.
        addStroke(10, 10, 100, 100);
        widget.penDown(point(10, 10));
        widget.penMove(point(100, 10));
        // Aborting after a down and a move must leave no item and fire no callback.
        widget.penAbort();
        idle();
        assertTrue(events.isEmpty());
        assertTrue(widget.isEmpty());
    }

    private static CaptureInfo point(float x, float y) {
        CaptureInfo point = new CaptureInfo();
        point.setX(x);
        point.setY(y);
        return point;
    }

    @Test
    public void tapsEditAValueAndALabelThatReachTheItems() {
        // A straight line from (50, 50) to (350, 50), 300 px long.
        touch(50, 50, 350, 50);
        addStroke(CLOSED);
        // Two points one pixel apart make a tap, placed 1 px below the line so that it hits the
        // line.
        touch(200, 51, 201, 51);
        // 300 = 350 - 50, the line's length in pixels.
        assertEquals(300f, (Float) edits.get(0)[0], 0.01f);
        long line = (Long) edits.get(0)[1];
        widget.setValue(line, 12.5f);
        // Tapping the same spot again shows the value set through setValue instead of the measured
        // length.
        touch(200, 51, 201, 51);
        assertEquals(12.5f, (Float) edits.get(1)[0], 0);

        // A tap at the circle's centre edits the ellipse, whose label starts empty.
        touch(200, 200, 201, 201);
        assertEquals("", edits.get(2)[0]);
        long ellipse = (Long) edits.get(2)[1];
        widget.setLabel(ellipse, "C");
        touch(200, 200, 201, 201);
        assertArrayEquals(new Object[]{"C", ellipse}, edits.get(3));

        // a tap on no item is a point (DotRecognition), whose label a tap then edits
        touch(30, 250, 31, 250);
        // The first tap on empty space adds a dot instead of an edit, so the count stays at four.
        assertEquals(4, edits.size());
        assertTrue(inked(screen(), 30, 250));
        touch(30, 250, 31, 250);
        assertEquals("", edits.get(4)[0]);
    }

    @Test
    public void undoRedoClearAndIsEmptyTellTheUndoRedoListener() {
        // The stroke is made before events is cleared, so only callbacks from undo, redo and clear
        // are counted.
        touch(50, 50, 200, 80, 350, 50);
        events.clear();
        assertFalse(widget.isEmpty());
        assertTrue(widget.canUndo());
        widget.undo();
        idle();
        assertTrue(widget.isEmpty());
        assertTrue(widget.canRedo());
        widget.redo();
        idle();
        assertFalse(widget.isEmpty());
        // clear(true) can be undone, which the undo below proves by bringing the line back.
        widget.clear(true);
        idle();
        assertTrue(widget.isEmpty());
        widget.undo();
        idle();
        assertFalse(widget.isEmpty());
        // One callback each for undo, redo, clear(true) and the last undo.
        assertEquals(List.of("undoRedo", "undoRedo", "undoRedo", "undoRedo"), events);
        // clear(false) leaves nothing to undo.
        widget.clear(false);
        assertFalse(widget.canUndo());
    }

    @Test
    public void theResultExportsAsAnImageAndSurvivesSerialize() {
        // An empty widget exports no image.
        assertEquals(null, widget.getResultAsImage());
        touch(50, 50, 200, 80, 350, 50);
        addStroke(CLOSED);
        Bitmap image = widget.getResultAsImage();
        assertNotNull(image);
        // the items' box (50, 50)-(350, 250) with a tenth of its height around it
        assertEquals(340, image.getWidth());
        assertEquals(240, image.getHeight());
        // The image is offset by the 20 px margin, so (170, 20) is document point (200 - 50 + 20,
        // 50 - 50 + 20), which lies on the line at y = 50.
        assertTrue(inked(image, 170, 20));

        byte[] data = widget.serialize();
        assertTrue(data.length > 0);
        widget.clear(false);
        assertTrue(widget.isEmpty());
        // The bytes from serialize restore the items after clear(false), and the same pixels as
        // before are inked again.
        assertTrue(widget.unserialize(data));
        idle();
        assertFalse(widget.isEmpty());
        Bitmap screen = screen();
        assertTrue(inked(screen, 200, 50));
        assertTrue(inked(screen, 235, 235));
    }
}
