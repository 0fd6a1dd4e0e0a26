package com.evtatec.atk.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Context;
import com.evtatec.atk.math.widget.MathWidget;
import com.evtatec.atk.math.widget.MathWidgetApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** MathWidget's jobs, through the widget as an app joins it, on the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MathWidgetTest {

    private Activity activity;
    private MathWidget widget;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new MathWidget(activity);
        activity.setContentView(widget);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Behind the check: what a valid certificate gives (an engine context), then the document the
     * controller opens after it, then the configuration.
     */
    private void registered() throws Exception {
        Object controller = ReflectionHelpers.getField(widget, "mMathWidgetController");
        ReflectionHelpers.setField(controller, "mContext", new Context(1, true));
        Class<?> states = Class.forName("com.evtatec.atk.math.widget.controller.MathWidgetController$WidgetState");
        ReflectionHelpers.callInstanceMethod(controller, "setState",
                ClassParameter.from(states, states.getEnumConstants()[1]));
        ReflectionHelpers.callInstanceMethod(controller, "_open",
                ClassParameter.from(android.content.Context.class, activity),
                ClassParameter.from(String.class, ""));
        widget.configure("math", "standard");
        idle();
    }

    private void write(float left, float top, float right, float bottom) {
        List<CaptureInfo> stroke = new ArrayList<>();
        for (int i = 0; i <= 4; i++) {
            CaptureInfo point = new CaptureInfo();
            point.setX(left + (right - left) * i / 4);
            point.setY(top + (bottom - top) * i / 4);
            stroke.add(point);
        }
        widget.addStroke(stroke);
    }

    /** "11-1" as four strokes: two tall, one wide, one tall. */
    private void write11minus1() {
        write(40, 40, 42, 80);
        write(60, 40, 62, 80);
        write(75, 60, 95, 61);
        write(105, 40, 107, 80);
        idle();
    }

    @Test
    public void refusesEveryCertificate() {
        assertFalse(widget.registerCertificate(new byte[] {1, 2, 3}));
        assertTrue(widget.isEmpty());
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
        registered();
        assertEquals(List.of("begin", "end true"), events);
    }

    @Test
    public void recognizesTheStrokes() throws Exception {
        registered();
        widget.setBeautificationOption(MathWidgetApi.RecognitionBeautification.BeautifyDisabled);
        write11minus1();
        assertEquals("11-1", widget.getResultAsText());
    }

    @Test
    public void solvesElevenMinusOne() throws Exception {
        registered();
        write11minus1();
        idle();
        assertEquals("11-1=10", widget.getResultAsText());
    }
}
