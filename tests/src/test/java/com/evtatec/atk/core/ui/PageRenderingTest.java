/*
 * Tests the Android drawing side under Robolectric's native graphics. Touches on a
 * TouchCaptureView become ink in a DocumentRenderingView's bitmap, and a Renderer draws page ink
 * into a plain bitmap canvas. It also checks that a brush name picks a stroking, that a surface
 * resize waits on the rendering loop's holder lock, and that a lifted second finger under palm
 * rejection leaves a pen stroke whole. No real surface exists, so the tests call surfaceCreated
 * and surfaceChanged themselves. The helpers build one- and multi-pointer MotionEvents, dispatch
 * them, and count pixels that are not fully transparent.
 */
package com.evtatec.atk.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Pen;
import com.evtatec.atk.core.Renderer;
import com.evtatec.atk.core.ViewTransform;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageRenderingTest {

    private static final int SIZE = 200;

    /**
     * Counts pixels with non-zero alpha, which assumes a transparent background; a single drawn
     * pixel makes the count positive.
     */
    static int inkPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A touch of several fingers, pointer i at xy[2i], xy[2i+1]. */
    private static void touches(View view, int action, float... xy) {
        // Each pair of values is one pointer; an odd trailing value is dropped by the integer
        // division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        // After the coordinates come meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void inkCapturedOnTheCaptureViewShowsInThePageBitmap() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DocumentRenderingView rendering = new DocumentRenderingView(activity, null);
        TouchCaptureView capture = new TouchCaptureView(activity);
        FrameLayout frame = new FrameLayout(activity);
        // The capture view is added last, so it lies on top of the rendering view and receives the
        // touches first.
        frame.addView(rendering);
        frame.addView(capture);
        activity.setContentView(frame);
        frame.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, SIZE, SIZE);
        // the system's surface callbacks
        rendering.surfaceCreated(rendering.getHolder());
        rendering.surfaceChanged(rendering.getHolder(), PixelFormat.RGBA_8888, SIZE, SIZE);

        Page page = new Document().addPage();
        Layout layout = page.getLayout();
        ViewTransform transform = new ViewTransform(160, 160);
        Renderer renderer = new Renderer(layout);
        rendering.setPage(page, transform, renderer);
        capture.setPage(page, new Pen(layout, transform, renderer));

        // One stroke from (20,20) through (90,100) to (160,170); the check below expects ink at
        // (90,100) and none at (150,30), which lies off that path.
        touch(capture, MotionEvent.ACTION_DOWN, 20, 20);
        touch(capture, MotionEvent.ACTION_MOVE, 90, 100);
        touch(capture, MotionEvent.ACTION_UP, 160, 170);

        assertEquals(1, layout.getAllSelection().getInkItemsCount());
        // Ink reaches the bitmap asynchronously, so the bitmap is polled every 20 ms for up to 10
        // seconds until any pixel is drawn. The loop ends on timeout without failing, leaving the
        // assertions below to report it.
        long end = System.currentTimeMillis() + 10000;
        while (inkPixels(rendering.getBitmap()) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Bitmap bitmap = rendering.getBitmap();
        assertTrue(Color.alpha(bitmap.getPixel(90, 100)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(150, 30)));
        rendering.release();
    }

    @Test
    public void rendererDrawsThePageInkIntoABitmapCanvas() {
        Page page = new Document().addPage();
        Layout layout = page.getLayout();
        com.evtatec.atk.core.DocumentTest.draw(new Pen(layout), 10, 50, 60, 55, 110, 50);
        Renderer renderer = new Renderer(layout);
        renderer.setView(new PageView(null));

        Bitmap bitmap = Bitmap.createBitmap(120, 100, Bitmap.Config.ARGB_8888);
        // The context names the canvas to paint on and the page extent to draw, here the whole 120
        // by 100 bitmap.
        CustomContext context = new CustomContext();
        context.canvas = new Canvas(bitmap);
        context.extent = new Extent(0, 0, 120, 100);
        renderer.commitDraw(renderer.draw(context.extent, context));

        assertTrue(inkPixels(bitmap) > 100);
        // (60,54) lies on the stroke drawn through (10,50), (60,55) and (110,50), while (60,90) is
        // far below it.
        assertTrue(Color.alpha(bitmap.getPixel(60, 54)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(60, 90)));
    }

    @Test
    public void theSquareBrushNameSelectsTheSquareStroking() {
        AndroidStroker stroker = new AndroidStroker(2, IStroker.Stroking.FELT_PEN);
        // FELT_PEN, as given to the constructor, is what an unknown brush name falls back to.
        assertEquals(IStroker.Stroking.SQUARE, stroker.getStroking("Square"));
        assertEquals(IStroker.Stroking.FELT_PEN, stroker.getStroking("Unknown"));
    }

    @Test
    public void aSurfaceResizeWaitsForTheDrawingPassInProgress() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DocumentRenderingView rendering = new DocumentRenderingView(activity, null);
        rendering.surfaceCreated(rendering.getHolder());
        rendering.surfaceChanged(rendering.getHolder(), PixelFormat.RGBA_8888, SIZE, SIZE);
        Field loop = DocumentRenderingView.class.getDeclaredField("mRenderingLoop");
        loop.setAccessible(true);
        Field lock = RenderingThread.class.getDeclaredField("mHolderLock");
        lock.setAccessible(true);
        Bitmap drawn = rendering.getBitmap();
        Thread resize = new Thread(() -> rendering.surfaceChanged(rendering.getHolder(), PixelFormat.RGBA_8888, SIZE, SIZE));
        // updateBitmap holds mHolderLock while it draws into the canvases
        synchronized (lock.get(loop.get(rendering))) {
            // While the test holds the lock, the resize gets 300 ms. The bitmap must still be the
            // same, unrecycled one, showing the resize is blocked on the lock rather than swapping
            // buffers during a drawing pass.
            resize.start();
            resize.join(300);
            assertSame(drawn, rendering.getBitmap());
            assertFalse(drawn.isRecycled());
        }
        resize.join();
        assertNotSame(drawn, rendering.getBitmap());
        rendering.release();
    }

    @Test
    public void aRejectedPalmLiftedMidStrokeLeavesTheStrokeGoing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TouchCaptureView capture = new TouchCaptureView(activity);
        capture.layout(0, 0, SIZE, SIZE);
        capture.setPalmRejectionEnabled(true);
        Page page = new Document().addPage();
        Layout layout = page.getLayout();
        capture.setPage(page, new Pen(layout));
        // Pointer index 1 is shifted into the action's index bits, so POINTER_DOWN and POINTER_UP
        // apply to the second finger at (180,150).
        int palm = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        // The pen goes down at (20,20) and a second finger lands at (180,150). The pen moves to
        // (60,60) with both down, the finger lifts, and the pen carries on to (80,80) and lifts at
        // (100,100).
        touches(capture, MotionEvent.ACTION_DOWN, 20, 20);
        touches(capture, MotionEvent.ACTION_POINTER_DOWN | palm, 20, 20, 180, 150);
        touches(capture, MotionEvent.ACTION_MOVE, 60, 60, 180, 150);
        touches(capture, MotionEvent.ACTION_POINTER_UP | palm, 60, 60, 180, 150);
        touches(capture, MotionEvent.ACTION_MOVE, 80, 80);
        touches(capture, MotionEvent.ACTION_UP, 100, 100);

        // one stroke from the pen's first point to where the pen lifted, none of it at the palm
        assertEquals(1, layout.getAllSelection().getInkItemsCount());
        Extent extent = layout.getAllSelection().getExtent();
        assertTrue(extent.getXMin() < 25 && extent.getXMax() > 95);
        assertTrue(extent.getXMax() < 150 && extent.getYMax() < 140);
    }
}
