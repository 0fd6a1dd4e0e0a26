/*
 * Tests InkWidget under Robolectric with a 200 by 100 widget that setUp lays out. The stroke-draw
 * listener installed there writes begin, end and cancel into events and each reported coordinate
 * pair into points. Each test dispatches synthetic touch sequences, usually through drawStroke. It
 * then checks those lists, the widget's stroke points, frame and path, the pixels it renders, or a
 * stroker's dirty rect. Tests that try several strokers or renderers call clear at the end of each
 * pass, so the next pass starts with no stroke.
 */
package com.evtatec.atk.inw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.inw.factory.RendererFactory;
import com.evtatec.atk.inw.factory.StrokerFactory;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.Stroker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The native graphics mode makes Bitmap, Canvas and Path compute real pixels and bounds, and the
 * pixel and bounds assertions below depend on that.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InkWidgetTest {

    private InkWidget widget;
    /**
     * JUnit builds a new test instance for each test method, so both lists start empty in every
     * test.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each entry is the {x, y} pair the listener received. Under a transform these are ink
     * coordinates, so the view point (180, 80) arrives as (90, 40) at a scale of 0.5.
     */
    private final List<float[]> points = new ArrayList<>();

    @Before
    public void setUp() {
        widget = new InkWidget(RuntimeEnvironment.getApplication());
        // Exact measure specs and a matching layout give the widget real 200 by 100 bounds. Every
        // touch coordinate the tests use lies inside that box.
        widget.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 200, 100);
        widget.setOnStrokeDrawListener(new InkWidget.OnStrokeDrawListener() {
            @Override
            public boolean shouldBeginDraw(InkWidget w, float x, float y, int pointerId, long eventTime, boolean stylus) {
                // Accepting every start lets each ACTION_DOWN begin a stroke, unless a drag
                // listener has claimed the gesture first.
                return true;
            }

            @Override
            public void onStrokeDrawBegin(InkWidget w) {
                events.add("begin");
            }

            @Override
            public void onStrokeDrawEnd(InkWidget w) {
                events.add("end");
            }

            @Override
            public void onStrokeDrawCancel(InkWidget w) {
                events.add("cancel");
            }

            @Override
            public void onStrokeDraw(InkWidget w, float x, float y) {
                points.add(new float[]{x, y});
            }
        });
    }

    /** A stroke from (20, 20) to (180, 80) through (100, 50). */
    private void drawStroke(int action3) {
        // All three events share downTime 0 and carry event times 0, 10 and 20. Only the last
        // action is a parameter, so the same path can end in either ACTION_UP or ACTION_CANCEL.
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 20, action3, 180, 80, 0));
    }

    /** A marker cap: a small solid bitmap. */
    private static Bitmap cap() {
        // The caps are a 4 by 8 solid bitmap, which gives marker strokers a cap image to use in
        // every test that sets caps.
        Bitmap cap = Bitmap.createBitmap(4, 8, Bitmap.Config.ARGB_8888);
        cap.eraseColor(Color.BLUE);
        return cap;
    }

    @Test
    public void touchCapturesAStrokeForTheListener() {
        drawStroke(MotionEvent.ACTION_UP);

        assertEquals(List.of("begin", "end"), events);
        // Three reported points match the down, move and up events, and the third is the up point
        // at x = 180.
        assertEquals(3, points.size());
        assertEquals(180f, points.get(2)[0], 0f);
        InkPoint[] stroke = widget.getStrokePoints();
        // The assertion asks only for at least one point per event, so the widget may store more
        // points than it received.
        assertTrue(stroke.length >= 3);
        RectF frame = widget.getStrokeFrame();
        // The frame must contain both endpoints, (20, 20) and (180, 80). It is checked with
        // inclusive bounds, so the stroke's width may widen it.
        assertTrue(frame.left <= 20 && frame.right >= 180 && frame.top <= 20 && frame.bottom >= 80);
    }

    @Test
    public void cancelDiscardsTheStroke() {
        drawStroke(MotionEvent.ACTION_CANCEL);

        assertEquals(List.of("begin", "cancel"), events);
        // A cancelled gesture still reports begin, but it leaves no outline behind.
        assertTrue(widget.getStrokePath().isEmpty());
    }

    @Test
    public void dragListenerTakesTheGestureFromTheDrawer() {
        final List<String> drags = new ArrayList<>();
        widget.setOnPointerDragListener(new InkWidget.OnPointerDragListener() {
            @Override
            public boolean shouldBeginDrag(InkWidget w, float x, float y) {
                // The down at x = 20 is left of 50, so the drag listener takes the whole gesture
                // and the stroke listener gets no callbacks at all.
                return x < 50;
            }

            @Override
            public void onPointerDragBegin(InkWidget w) {
                drags.add("begin");
            }

            @Override
            public void onPointerDragEnd(InkWidget w) {
                drags.add("end");
            }

            @Override
            public void onPointerDrag(InkWidget w, float x, float y) {
                drags.add("drag");
            }
        });

        drawStroke(MotionEvent.ACTION_UP);

        // The two drag entries come from the down and the move. The transform test below shows
        // that the up point is not reported as a drag.
        assertEquals(List.of("begin", "drag", "drag", "end"), drags);
        assertTrue(events.isEmpty());
        // The stroke points are checked as well, so a drag gesture must leave no ink behind, not
        // just no callbacks.
        assertEquals(0, widget.getStrokePoints().length);
    }

    @Test
    public void everyStrokerBuildsAnOutline() {
        // This loop covers every StrokerType value, including the straight stroker, which the
        // renderer test does not pair.
        for (Stroker.StrokerType type : Stroker.StrokerType.values()) {
            Stroker stroker = StrokerFactory.createStroker(type);
            widget.setStroker(stroker);
            // The caps are set again after each setStroker, because every pass installs a new
            // stroker.
            widget.setStrokeCaps(cap(), cap());
            drawStroke(MotionEvent.ACTION_UP);

            RectF bounds = new RectF();
            widget.getStrokePath().computeBounds(bounds, true);
            assertEquals(type, stroker.strokerType());
            // One pixel of slack is allowed against the endpoints x = 20, x = 180 and y = 80, and
            // the top is not checked. The failure message names the stroker type and its bounds.
            assertTrue(type + " " + bounds, bounds.left <= 21 && bounds.right >= 179 && bounds.bottom >= 79);
            // Clearing here keeps the previous type's outline out of the next type's bounds.
            widget.clear();
        }
    }

    @Test
    public void everyRendererPaintsTheStroke() {
        // This array and renderers are parallel, so index i pairs each renderer with its matching
        // stroker.
        Stroker.StrokerType[] strokers = {Stroker.StrokerType.StrokerTypeSimple,
                Stroker.StrokerType.StrokerTypePressure, Stroker.StrokerType.StrokerTypeEraser,
                Stroker.StrokerType.StrokerTypeMarker};
        Renderer.RendererType[] renderers = {Renderer.RendererType.RendererTypeSimple,
                Renderer.RendererType.RendererTypePressure, Renderer.RendererType.RendererTypeEraser,
                Renderer.RendererType.RendererTypeMarker};
        for (int i = 0; i < renderers.length; i++) {
            widget.setStroker(StrokerFactory.createStroker(strokers[i]));
            widget.setRenderer(RendererFactory.createRenderer(renderers[i]));
            widget.setStrokeCaps(cap(), cap());
            widget.setStrokeColor(Color.BLUE);
            widget.setStrokeWidth(6);
            // The middle sample of the stroke lands on (100, 50), which is the pixel sampled
            // below.
            drawStroke(MotionEvent.ACTION_UP);

            Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            widget.draw(new Canvas(bitmap));
            // the eraser renderer paints nothing of its own; the others paint the stroke
            boolean eraser = renderers[i] == Renderer.RendererType.RendererTypeEraser;
            // The expected value is the eraser flag. The stroke's midpoint must stay white for the
            // eraser renderer and must be painted for every other renderer.
            assertEquals(renderers[i].toString(), eraser, bitmap.getPixel(100, 50) == Color.WHITE);
            // The pixel (20, 90) lies ten pixels below the lowest sample, which is more than the
            // width of 6. It must stay white for every renderer, so none of them paints the whole
            // view.
            assertEquals(Color.WHITE, bitmap.getPixel(20, 90));
            widget.clear();
        }
    }

    @Test
    public void transformMapsViewPointsIntoInk() {
        Matrix toInk = new Matrix();
        // The matrix maps view coordinates into ink coordinates. The up point (180, 80) becomes
        // (90, 40).
        toInk.setScale(0.5f, 0.5f);
        widget.setTransform(toInk);

        drawStroke(MotionEvent.ACTION_UP);

        assertEquals(90f, points.get(2)[0], 0f);
        assertEquals(40f, points.get(2)[1], 0f);
        RectF frame = widget.getStrokeFrame();
        // The frame must reach the ink end point x = 90 but stay below 120. This shows the frame
        // is kept in ink units and not in view units, where the stroke ends at 180.
        assertTrue(frame.toString(), frame.right >= 90 && frame.right < 120);
        assertFalse(frame.isEmpty());
    }

    @Test
    public void dragUnderATransformReportsInkPoints() {
        Matrix toInk = new Matrix();
        toInk.setScale(0.5f, 0.5f);
        // The drag test runs under the same halving scale, so drag coordinates can be checked
        // against the view points.
        widget.setTransform(toInk);
        final List<float[]> drags = new ArrayList<>();
        widget.setOnPointerDragListener(new InkWidget.OnPointerDragListener() {
            @Override
            public boolean shouldBeginDrag(InkWidget w, float x, float y) {
                return true;
            }

            @Override
            public void onPointerDragBegin(InkWidget w) {
            }

            @Override
            public void onPointerDragEnd(InkWidget w) {
            }

            @Override
            public void onPointerDrag(InkWidget w, float x, float y) {
                drags.add(new float[]{x, y});
            }
        });

        drawStroke(MotionEvent.ACTION_UP);

        // The drags are (20, 20) and (100, 50) halved, which gives (10, 10) and (50, 25). There is
        // no third entry for the up point.
        assertEquals(2, drags.size());
        assertEquals(10f, drags.get(0)[0], 0f);
        assertEquals(50f, drags.get(1)[0], 0f);
        assertEquals(25f, drags.get(1)[1], 0f);
    }

    @Test
    public void straightMarkerStrokeCoversItsWidth() {
        // The stroker is kept in a local so the test can drive it directly after the touch
        // gesture.
        Stroker stroker = StrokerFactory.createStroker(Stroker.StrokerType.StrokerTypeMarker);
        widget.setStroker(stroker);
        widget.setStrokeCaps(cap(), cap());
        widget.setStrokeWidth(6);
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 180, 50, 0));
        RectF frame = widget.getStrokeFrame();
        // A horizontal stroke at y = 50 with a width of 6 must span at least y = 47 to 53, and it
        // must reach the last sample at x = 180.
        assertTrue(frame.toString(), frame.top <= 47 && frame.bottom >= 53 && frame.right >= 180);

        // the part to redraw as the stroke goes on
        stroker.startAt(20, 50, 1, 0);
        // This drives the same stroker directly, outside touch handling. After one segment the
        // dirty rect must already cover the full pen width around y = 50.
        stroker.moveTo(100, 50, 1, 10, true);
        RectF dirty = stroker.getDirtyRect();
        assertTrue(dirty.toString(), dirty.top <= 47 && dirty.bottom >= 53);
    }

    @Test
    public void straightStrokeDirtyRectRestartsAtTheLastSample() {
        // The straight stroker gets four samples 40 pixels apart along y = 50, with no ACTION_UP,
        // so the stroke is still in progress when the dirty rect is read.
        widget.setStroker(StrokerFactory.createStroker(Stroker.StrokerType.StrokerTypeStraight));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 100, 50, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 140, 50, 0));

        // after each move the widget resets the dirty rect; the next segment starts at (140, 50)
        RectF dirty = widget.getStroker().getDirtyRect();
        // left > 100 shows that the earlier segments were dropped from the rect, and right >= 140
        // shows that it holds the latest segment.
        assertTrue(dirty.toString(), dirty.left > 100 && dirty.right >= 140);
    }
}
