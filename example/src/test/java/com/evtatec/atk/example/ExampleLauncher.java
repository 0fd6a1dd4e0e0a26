/*
 * A Robolectric test with native graphics that starts the example activity and lays out its whole
 * scroll column at 720 px wide. It then finds the first InkWidget by depth-first search, sends it
 * a synthetic touch stroke, and prints every status line. Last, it renders the laid-out view tree
 * to a bitmap and saves it as a PNG. Layout must happen before the stroke, because drawStroke
 * takes its coordinates from the widget's measured width and height.
 */
package com.evtatec.atk.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the example under Robolectric with native graphics: draws one stroke on the InkWidget,
 * prints each status line and writes the screen to a PNG whose path it prints.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-xhdpi")
public class ExampleLauncher {

    @Test
    public void launch() throws Exception {
        // widgets that configure in an AsyncTask do so at once, so their status lines are final
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup runs the activity through its lifecycle to visible, so onCreate has placed every
        // widget before the view is measured.
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        ExampleActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // the whole column, as tall as its widgets need
        int width = 720;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = root.getMeasuredHeight();
        // Without this layout the widgets would have zero size and the stroke would collapse onto
        // one point.
        root.layout(0, 0, width, height);

        // The search reaches the ink widget added first in onCreate, before any later widget that
        // may hold its own ink view.
        drawStroke(firstInkWidget(root));

        System.out.println("== example status lines");
        for (String line : activity.getStatusLines()) {
            System.out.println(line);
        }
        // The bitmap matches the measured size, so the whole column fits, not just one screen.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        // The relative path resolves against the working directory and is made absolute so the
        // printed path can be opened directly.
        File png = new File("target/example-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png);
    }

    /**
     * Searches depth-first, children in order, and returns the first match or null.
     */
    private static View firstInkWidget(View view) {
        if (view instanceof com.evtatec.atk.inw.InkWidget) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstInkWidget(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A wave across the widget, as a finger would draw it. */
    private static void drawStroke(View widget) {
        // Every event shares t as its down time, which marks them as one gesture.
        long t = SystemClock.uptimeMillis();
        float w = widget.getWidth(), h = widget.getHeight();
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.5f, 0));
        for (int i = 1; i <= 40; i++) {
            // i runs from 1 to 40, so x moves in steps of 2% of the width up to 90%. y follows one
            // full sine period: it is 0.8h at i = 10, 0.2h at i = 30 and back to 0.5h at i = 40.
            // Events are 10 ms apart.
            float x = w * (0.1f + 0.8f * i / 40f);
            float y = h * (0.5f + 0.3f * (float) Math.sin(i / 40f * 2 * Math.PI));
            widget.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The pointer lifts 20 ms after the last move, at t + 400, and at that move's point, since
        // sin(2π) brings y back to half the height.
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, w * 0.9f, h * 0.5f, 0));
    }
}
