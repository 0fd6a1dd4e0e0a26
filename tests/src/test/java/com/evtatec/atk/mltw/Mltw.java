package com.evtatec.atk.mltw;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.stubs.engine.Handles;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: a laid-out widget in an Activity, strokes drawn on it by touch. */
final class Mltw {

    static final int WIDTH = 1000;
    static final int HEIGHT = 800;

    private Mltw() {
    }

    static MultiLineTextWidget widget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiLineTextWidget widget = new MultiLineTextWidget(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(widget, new FrameLayout.LayoutParams(WIDTH, HEIGHT));
        activity.setContentView(root);
        layout(widget);
        idle();
        return widget;
    }

    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, WIDTH, HEIGHT);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the widget's delayed work and its scroll animation run, frame by frame for two seconds:
     * an animation frame posts the next one at once, which the looper's idle() would run forever.
     */
    static void later() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int frame = 0; frame < 200; frame++) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(10));
            for (int task = 0; task < 20 && !looper.isIdle(); task++) {
                looper.runOneTask();
            }
        }
    }

    /** A configured widget showing "11 o" on its first line. */
    static MultiLineTextWidget written() throws Exception {
        return write(configured(widget()));
    }

    static MultiLineTextWidget write(MultiLineTextWidget widget) {
        one(widget, 100, 80, 140);
        one(widget, 115, 80, 140);
        o(widget, 300, 100, 40);
        return widget;
    }

    /** The number of pixels that differ between two bitmaps of the same size. */
    static int changed(android.graphics.Bitmap a, android.graphics.Bitmap b) {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The widget as drawn on screen. */
    static android.graphics.Bitmap screen(View widget) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(widget.getWidth(), widget.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        widget.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /**
     * Behind the licence check: marks the widget's native interpreter as one whose configure
     * succeeded, as no certificate here can make it.
     */
    static MultiLineTextWidget configured(MultiLineTextWidget widget) throws Exception {
        Object controller = field(widget, "mPageController");
        Object interpreter = field(controller, "mPageInterpreter");
        long handle = (Long) field(interpreter, "swigCPtr");
        Object engineInterpreter = Handles.get(handle);
        Field configured = engineInterpreter.getClass().getDeclaredField("configured");
        configured.setAccessible(true);
        configured.setBoolean(engineInterpreter, true);
        return widget;
    }

    static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** A stroke drawn by touch through points x0,y0,x1,y1,... on the widget. */
    static void draw(View widget, float... xy) {
        long t = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 5, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + n * 5, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
        idle();
    }

    /** A tall stroke ("1") at x between y0 and y1. */
    static void one(View widget, float x, float y0, float y1) {
        draw(widget, x, y0, x + 2, (y0 + y1) / 2, x + 4, y1);
    }

    /** A round stroke ("o") of the given size from its top left corner. */
    static void o(View widget, float x, float y, float size) {
        draw(widget, x, y, x + size, y, x + size, y + size, x, y + size, x, y + 1);
    }

    /** A wide stroke ("-") from x0 to x1 at y. */
    static void dash(View widget, float x0, float x1, float y) {
        draw(widget, x0, y, (x0 + x1) / 2, y + 2, x1, y + 4);
    }
}
