/*
 * Hosts GeometryWidget in a Robolectric activity and checks its jobs: building from code and XML,
 * styling, configuration, recognition, drawing, editing, undo/redo, selection and export. setUp
 * makes async tasks run inline, so configure finishes inside the call. place() sets the widget as
 * the content view; configured() adds a configure call and then, by reflection, invokes the
 * recognizer's component listener to reach the configured state. Strokes are sent as MotionEvents
 * by draw(), drawWave() and drawLoop(), and ink is measured by rendering the view and counting
 * pixels of one exact colour. Each helper that posts work drains the main looper before it
 * returns.
 */
package com.evtatec.atk.gew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtatec.atk.gew.GeometryWidgetApi.PrimitiveType;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWBoolParameter;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWBrushParameter;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraint;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWConstraintBehavior;
import com.evtatec.atk.gew.GeometryWidgetApiDefines.GWFloatParameter;
import com.evtatec.atk.gew.recognition.RecognizerCore;
import com.evtatec.atk.gew.styleable.GeometryWidgetStyleable;
import com.evtatec.atk.gew.styleable.R;
import com.evtatec.atk.gew.view.LayersView;
import com.evtatec.atk.gew.view.controller.GeometryViewController;
import com.evtatec.atk.gew.view.layer.CaptureLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** GeometryWidget's jobs, through the widget as an app joins it, on the styluscore stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GeometryWidgetTest {

    private Activity activity;
    /**
     * Callback log shared by the listeners; configured() empties it, so each test sees only its
     * own events.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity to resumed, so a view set as content is measured and laid out
        // on the next looper pass.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the configuration task runs at once, as a free background thread would
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The widget fills the activity's window (320 wide). */
    private GeometryWidget place(GeometryWidget widget) {
        // Replaces any earlier content view, so the activity holds only the widget being tested.
        activity.setContentView(widget);
        idle();
        return widget;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A configured widget: configure is refused by the stand-in, so the test then gives the
     * component listener the answer a valid certificate gets.
     */
    private GeometryWidget configured(GeometryWidget widget) {
        place(widget);
        widget.setOnConfigureListener(new GeometryWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin() {
            }

            @Override
            public void onConfigurationEnd(boolean success) {
                events.add("configured " + success);
            }
        });
        // Runs the configuration task inline, then idle() delivers its callbacks before the
        // listener is driven by hand.
        widget.configure(activity, new String[] {"geometry.res"}, new byte[] {1, 2, 3});
        idle();
        // Reads the private field "viewController" by name; renaming that field breaks every
        // configured test.
        GeometryViewController controller = ReflectionHelpers.getField(widget, "viewController");
        RecognizerCore recognizer = controller.getRecognizer(activity);
        com.evtatec.atk.styluscore.ComponentListener listener = ReflectionHelpers.getField(recognizer, "componentListener");
        // Called only after configure's own result has been delivered, so this later success is
        // the state the test continues from.
        listener.configured(recognizer.getComponent(), 0);
        idle();
        // Drops the "configured" entries so tests can compare exact event lists.
        events.clear();
        return widget;
    }

    private GeometryWidget configured() {
        return configured(new GeometryWidget(activity));
    }

    /** Dispatches one finger stroke through the given points (widget coordinates). */
    private static void draw(View widget, float... xy) {
        // All events share down time t, as a single gesture does.
        long t = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        // Array index i is point i / 2, sent at t + 5i, so points are 10 ms apart; the first point
        // was already sent as DOWN.
        for (int i = 2; i < xy.length; i += 2) {
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 5L * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        // UP repeats the last point after its MOVE, at t + 5n; a five-point stroke (n = 10) sends
        // moves at t+10 to t+40 and UP at t+50.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 5L * n, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
        idle();
    }

    /** A wavy stroke from (40, 100) to (280, 100): the line rule keeps only its ends. */
    private static void drawWave(View widget) {
        float[] xy = new float[42];
        for (int i = 0; i <= 20; i++) {
            // 21 points from x = 40 to x = 280 in steps of 12.
            xy[2 * i] = 40 + 12 * i;
            // The angle runs from 0 to 4π, two full waves of height ±40, so the first point and,
            // up to float rounding, the last both sit at y = 100.
            xy[2 * i + 1] = 100 + (float) (40 * Math.sin(i * Math.PI / 5));
        }
        draw(widget, xy);
    }

    /** A closed loop around (160, 200), 160 x 80: an ellipse by the shape rule. */
    private static void drawLoop(View widget) {
        float[] xy = new float[66];
        for (int i = 0; i <= 32; i++) {
            // 33 points in steps of π/16 cover 0 to 2π, so the last point repeats the first at
            // (240, 200) and closes the loop.
            double a = i * Math.PI / 16;
            // Radii 80 and 40 give a 160 x 80 outline.
            xy[2 * i] = 160 + (float) (80 * Math.cos(a));
            xy[2 * i + 1] = 200 + (float) (40 * Math.sin(a));
        }
        draw(widget, xy);
    }

    private static int inkPixels(View view, int color) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Only exact colour matches count, so anti-aliased edge pixels are excluded and
                // counts stay low but stable.
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    // ---- jobs

    @Test
    public void buildsFromCodeAndFromXml() {
        GeometryWidget fromCode = place(new GeometryWidget(activity));
        // The capture view is looked up by its tag, so it is present even without configure.
        assertTrue(fromCode.findViewWithTag("captureView") instanceof LayersView);

        // Only inkThickness is given, so all other attributes take their defaults.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.inkThickness, "4").build();
        GeometryWidget fromXml = place(new GeometryWidgetStyleable(activity, attrs));
        assertTrue(fromXml.findViewWithTag("geometryFrameView") != null);
        // the default background is the millimetre paper
        assertTrue(fromXml.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void stylesInkBackgroundAndPalmRejection() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.inkColor, "#FFFF0000")
                .addAttribute(R.attr.inkThickness, "6")
                .addAttribute(R.attr.inkDashed, "true")
                .addAttribute(R.attr.palmRejectionHandType, "left")
                .addAttribute(R.attr.backgroundDrawable, "@drawable/button_shape")
                .build();
        // Configured first so the brush and capture layer hold the XML values.
        GeometryWidget widget = configured(new GeometryWidgetStyleable(activity, attrs));

        GWBrush ink = widget.getBrushForParameter(GWBrushParameter.GWBrushParameterCurrentBrush);
        assertEquals(Color.RED, ink.getInkColorARGB());
        assertEquals(6f, ink.getInkWidth(), 0f);
        assertTrue(ink.getInkDashed());
        CaptureLayer capture = ((LayersView) widget.findViewWithTag("captureView")).getCaptureLayer();
        // palmRejectionHandType "left" both turns palm rejection on and selects the left hand.
        assertTrue(capture.isPalmRejectionEnabled() && capture.isPalmRejectionLeftHanded());

        widget.setBackgroundColor(Color.YELLOW);
        widget.setBackgroundDrawable(null);
        // Passing null after a colour must keep the colour as the background.
        assertEquals(Color.YELLOW, ((ColorDrawable) widget.getBackground()).getColor());
        // the app puts the XML background back
        ((GeometryWidgetStyleable) widget).setBackgroundDrawable();
        // button_shape inflates as a StateListDrawable, which replaces the yellow colour.
        assertTrue(widget.getBackground() instanceof StateListDrawable);
    }

    @Test
    public void configureRefusesEveryCertificate() {
        // Only placed, not configured, so the refusal comes straight from configure.
        GeometryWidget widget = place(new GeometryWidget(activity));
        widget.setOnConfigureListener(new GeometryWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigurationBegin() {
                events.add("begin");
            }

            @Override
            public void onConfigurationEnd(boolean success) {
                events.add("end " + success);
            }
        });
        widget.configure(activity, new String[] {"geometry.res"}, "certificate".getBytes());
        idle();

        assertEquals(List.of("begin", "end false"), events);
        assertFalse(widget.getErrorString().isEmpty());
        // After a refused configure the capture view is hidden, so no stroke can be written.
        assertEquals(View.GONE, widget.findViewWithTag("captureView").getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recognizesStrokesAsShapesAndDrawsThem() {
        GeometryWidget widget = configured();
        widget.setInkColor(Color.BLUE);
        widget.setOnWritingListener(new GeometryWidgetApi.OnWritingListener() {
            @Override
            public void onWritingBegin() {
                events.add("writing");
            }

            @Override
            public void onWritingEnd() {
                events.add("written");
            }
        });
        widget.setOnRecognitionListener(new GeometryWidgetApi.OnRecognitionListener() {
            @Override
            public void onRecognitionBegin() {
                events.add("recognizing");
            }

            @Override
            public void onRecognitionEnd() {
                events.add("recognized");
            }

            @Override
            public void onRecognitionItemsUpdated() {
                events.add("items");
            }
        });
        // Blue pixels before any stroke, so later counts measure only the new ink.
        int blank = inkPixels(widget, Color.BLUE);

        drawWave(widget);
        drawLoop(widget);

        // Only the first five events are compared, because the second stroke adds more after them.
        assertEquals(List.of("writing", "written", "recognizing", "items", "recognized"), events.subList(0, 5));
        // Items are numbered from 1 in drawing order: the wave is 1 and the loop is 2.
        RectF line = widget.boundingBoxForItem(1);
        // The line keeps the wave's ends (40 to 280) and is flat, so the ±40 wave is gone.
        assertEquals(40, line.left, 3);
        assertEquals(280, line.right, 3);
        assertEquals(0, line.height(), 5);
        RectF ellipse = widget.boundingBoxForItem(2);
        // Width 160 and height 80 are twice the loop's radii of 80 and 40.
        assertEquals(160, ellipse.width(), 5);
        assertEquals(80, ellipse.height(), 5);
        // At least 300 more exact-blue pixels than the blank widget.
        assertTrue(inkPixels(widget, Color.BLUE) > blank + 300);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void drawsAStrokeWhereItWasWrittenAfterTheWidgetIsResized() {
        GeometryWidget widget = configured();
        widget.setInkColor(Color.BLUE);
        // Half the laid-out size; with the 320-wide window the new width is 160.
        int width = widget.getWidth() / 2;
        int height = widget.getHeight() / 2;
        widget.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        idle();

        // Five points wobbling up to 10 px around y = 50, with ends at x = 20 and x = 140.
        draw(widget, 20, 50, 40, 60, 60, 40, 80, 55, 140, 50);

        // the line rule keeps the ends: ink along y = 50 from x = 20 to 140
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(bitmap));
        int alongTheStroke = 0;
        // The box is x 20 to 139 by y 45 to 55, 1320 pixels, of which at least 100 must be exact
        // blue, which also holds if the widget draws the ink at a scaled or shifted position after
        // resizing.
        for (int x = 20; x < 140; x++) {
            for (int y = 45; y <= 55; y++) {
                alongTheStroke += bitmap.getPixel(x, y) == Color.BLUE ? 1 : 0;
            }
        }
        assertTrue("ink along the stroke: " + alongTheStroke, alongTheStroke >= 100);
    }

    @Test
    public void undoesRedoesAndClears() {
        GeometryWidget widget = configured();
        // Registered after configure, so the configure step adds nothing to the count.
        widget.setOnUndoRedoListener(() -> events.add("undo/redo"));
        drawWave(widget);
        assertTrue(widget.canUndo());
        // The stroke has already been recognized by the time draw() returns.
        assertFalse(widget.isBusy());

        widget.undo();
        idle();
        // An undone item reads back an empty bounding box instead of failing.
        assertTrue(widget.boundingBoxForItem(1).isEmpty());
        assertTrue(widget.canRedo());
        widget.redo();
        idle();
        assertFalse(widget.boundingBoxForItem(1).isEmpty());

        widget.clear(false);
        idle();
        assertTrue(widget.boundingBoxForItem(1).isEmpty());
        // Four undo/redo callbacks in all for the stroke, undo, redo and clear together.
        assertEquals(4, events.size());
    }

    @Test
    public void selectsAndDeselectsAnItem() {
        GeometryWidget widget = configured();
        drawWave(widget);
        widget.setOnSelectionListener(new GeometryWidgetApi.OnSelectionListener() {
            @Override
            public void onItemSelected(long itemID, PointF pt, PrimitiveType primitiveType) {
                events.add("selected " + itemID + " " + primitiveType + " at " + pt.x);
            }

            @Override
            public void onItemDeselected(long itemID, PrimitiveType primitiveType) {
                events.add("deselected " + itemID + " " + primitiveType);
            }
        });

        widget.select(1);
        idle();
        widget.deselect();
        idle();

        // The selection point is the line's middle, (40 + 280) / 2 = 160.
        assertEquals(List.of("selected 1 Line at 160.0", "deselected 1 Line"), events);
    }

    @Test
    public void keepsItemInfoLengthsAndAnnotations() {
        GeometryWidget widget = configured();
        drawWave(widget);

        assertTrue(widget.setTitleForItem("AB", 1));
        assertEquals("AB", widget.titleForItem(1));
        // An unknown item id gives a null title.
        assertNull(widget.titleForItem(7));
        widget.setDisplayValueForItem(true, 1);
        assertTrue(widget.displayValueForItem(1));

        // 240 px at 150 points per inch
        assertEquals(240 * 25.4f / 150, widget.valueForItem(1), 0.01f);
        // 27.1 mm is 27.1 * 150 / 25.4 ≈ 160 px, so with the left end kept at 40 the right end
        // moves to 200; the current value is 240 * 25.4 / 150 ≈ 40.64 mm.
        assertTrue(widget.setValue(27.1f, 1));
        assertEquals(27.1f, widget.valueForItem(1), 0.01f);
        idle();
        assertEquals(40 + 160, widget.boundingBoxForItem(1).right, 3);

        TextView label = new TextView(activity);
        label.setText("AB");
        widget.setAnnotationView(label, 1);
        assertSame(label, widget.annotationViewForItem(1));
    }

    @Test
    public void keepsTheTitleWhenTheValueDisplayIsEnabled() {
        GeometryWidget widget = configured();
        drawWave(widget);

        // Title first, then value display, the order in which the title must survive.
        widget.setTitleForItem("AB", 1);
        widget.setDisplayValueForItem(true, 1);

        assertEquals("AB", widget.titleForItem(1));
        assertTrue(widget.displayValueForItem(1));
    }

    @Test
    public void setsAndReadsConstraintsAndParameters() {
        GeometryWidget widget = configured();
        int flags = GWConstraint.GWConstraintHorizontal.getValue() | GWConstraint.GWConstraintVertical.getValue();
        widget.setEnabledConstraints(true, flags, GWConstraintBehavior.GWConstraintBehaviorExplicitDisplay);
        widget.setEnabledConstraints(false, GWConstraint.GWConstraintVertical.getValue(), GWConstraintBehavior.GWConstraintBehaviorExplicitDisplay);
        // Disabling Vertical clears only that bit and leaves Horizontal set.
        assertEquals(GWConstraint.GWConstraintHorizontal.getValue(),
                widget.getEnabledConstraints(GWConstraintBehavior.GWConstraintBehaviorExplicitDisplay));
        // Here implicit detection reads 0 after configure.
        assertEquals(0, widget.getEnabledConstraints(GWConstraintBehavior.GWConstraintBehaviorImplicitDetection));

        widget.setBooleanValueForParameter(GWBoolParameter.GWBoolParameterDotRecognition, true);
        assertTrue(widget.getBooleanValueForParameter(GWBoolParameter.GWBoolParameterDotRecognition));
        widget.setFloatValueForParameter(GWFloatParameter.GWFloatParameterPointDiameter, 1.5f);
        assertEquals(1.5f, widget.getFloatValueForParameter(GWFloatParameter.GWFloatParameterPointDiameter), 0f);
        // The GWBrush arguments are colour, width and dashed.
        widget.setBrushForParameter(GWBrushParameter.GWBrushParameterImplicitBrush, new GWBrush(Color.GREEN, 3, true));
        GWBrush brush = widget.getBrushForParameter(GWBrushParameter.GWBrushParameterImplicitBrush);
        assertEquals(Color.GREEN, brush.getInkColorARGB());
        assertTrue(brush.getInkDashed());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportsTheDrawingOnTheBackgroundColourFromXml() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.backgroundColor, "#FF00FF00").build();
        GeometryWidget widget = configured(new GeometryWidgetStyleable(activity, attrs));
        // The XML backgroundColor becomes a ColorDrawable of that colour.
        assertEquals(Color.GREEN, ((ColorDrawable) widget.getBackground()).getColor());
        drawLoop(widget);

        // A null second argument still yields an image that includes padding.
        Bitmap image = widget.getResultAsImage(activity, null);
        // the padding around the drawing shows the widget's background
        assertEquals(Color.GREEN, image.getPixel(2, 2));
    }

    // ---- rules the jobs rest on

    @Test
    public void tapsForeignStatesAndUnknownItemsChangeNothing() {
        GeometryWidget widget = configured();
        widget.setOnSelectionListener(new GeometryWidgetApi.OnSelectionListener() {
            @Override
            public void onItemSelected(long itemID, PointF pt, PrimitiveType primitiveType) {
                events.add("selected");
            }

            @Override
            public void onItemDeselected(long itemID, PrimitiveType primitiveType) {
                events.add("deselected");
            }
        });
        // Three points within 2 px of each other make no item and no undo step.
        draw(widget, 100, 100, 101, 102, 102, 101);
        assertTrue(widget.boundingBoxForItem(1).isEmpty());
        assertFalse(widget.canUndo());

        drawWave(widget);
        // Bytes that are not a saved drawing leave the current items in place.
        widget.unserialize("not a drawing".getBytes());
        idle();
        assertFalse(widget.boundingBoxForItem(1).isEmpty());
        // Selecting an unknown id fires neither listener callback.
        widget.select(5);
        idle();
        assertTrue(events.isEmpty());
        assertFalse(widget.setValue(10, 5));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportsSavesLoadsAndReleases() {
        GeometryWidget widget = configured();
        drawLoop(widget);

        Bitmap image = widget.getResultAsImage(activity, null);
        assertNotNull(image);
        byte[] saved = widget.serialize();
        widget.clear(false);
        idle();
        // After clear(false) item 1 reads back an empty box.
        assertTrue(widget.boundingBoxForItem(1).isEmpty());
        assertTrue(widget.unserialize(saved));
        idle();
        // After loading, item 1 is the loop again, its 160 px width restored.
        assertEquals(160, widget.boundingBoxForItem(1).width(), 5);

        widget.release(activity);
        // After release there is no drawing left to serialize, so the result is null.
        assertNull(widget.serialize());
    }
}
