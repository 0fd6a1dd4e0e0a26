/*
 * Checks how the widget reports configuration through its configure listener. Each callback
 * appends a string to a shared event list. Each test configures a fresh widget, waits with
 * Mltw.idle, then compares the whole list in order. One test shows that a refused certificate
 * still leaves drawn ink in place but unread; the other shows a locale rejected with no begin
 * event.
 */
package com.evtatec.atk.mltw;

import com.evtatec.atk.mltw.model.listeners.OnConfigureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConfigureTest {

    /**
     * Filled by the listener below in call order; JUnit makes a new instance per test, so each
     * test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final OnConfigureListener listener = new OnConfigureListener() {
        @Override
        public void onConfigureBegin() {
            events.add("begin");
        }

        @Override
        public void onConfigureEnd() {
            events.add("end");
        }

        @Override
        public void onConfigureFailed(int errorCode) {
            events.add("failed " + errorCode);
        }
    };

    @Test
    public void everyCertificateIsRefused() {
        MultiLineTextWidget widget = Mltw.widget();
        widget.addOnConfigureListener(listener);
        widget.configure("en_US", Collections.singletonList("en_US-ak-cur.res"), Collections.<String>emptyList(),
                "any certificate".getBytes());
        Mltw.idle();
        // Begin comes before the failure, so the certificate is refused only after configuration
        // has started.
        assertEquals(List.of("begin", "failed " + ErrorCode.MISSING_CERTIFICATE), events);
        // ink is kept, but nothing is read without a configured recognizer
        Mltw.write(widget);
        assertEquals("", widget.getText());
        assertEquals(3, widget.getStrokes().size());
    }

    @Test
    public void unsupportedLocaleFailsBeforeTheEngine() {
        MultiLineTextWidget widget = Mltw.widget();
        widget.addOnConfigureListener(listener);
        widget.configure("he_IL", Collections.<String>emptyList(), Collections.<String>emptyList(), new byte[0]);
        Mltw.idle();
        // Only the failure is expected here, with the literal code 6 and no begin before it.
        assertEquals(List.of("failed 6"), events);
    }
}
