package com.evtatec.atk.sltw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleLineTextWidgetTest {

    private SingleLineTextWidget widget;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        widget = new SingleLineTextWidget(RuntimeEnvironment.getApplication());
        widget.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 600, 200);
    }

    @After
    public void tearDown() {
        widget.releaseEngine();
    }

    /** Runs the main looper until the condition holds (the configuration runs on a worker). */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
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
