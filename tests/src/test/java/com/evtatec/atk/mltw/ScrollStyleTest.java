/*
 * Runs with native graphics so drawn pixels can be read. One test writes ink near the bottom of a
 * tall input view and checks the expand request and the scroll that follow. It also checks that
 * scrollTo on a word ends the scroll at a given position. The other test checks that the guideline
 * drawable and the two guideline values decide where red rows are painted.
 */
package com.evtatec.atk.mltw;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.evtatec.atk.mltw.model.listeners.OnAutoScrollListener;
import com.evtatec.atk.mltw.model.listeners.OnExpandListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScrollStyleTest {

    @Test
    public void scrollAndExpandFollowTheWriting() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        // A 2400-pixel input view inside the 800-pixel widget leaves room to scroll, and the
        // layout pass makes the new height apply.
        widget.setInputViewHeight(2400);
        Mltw.layout(widget);
        final List<String> events = new ArrayList<>();
        widget.addOnAutoScrollListener(new OnAutoScrollListener() {
            @Override
            public void onAutoScrollStart(int scrollY) {
            }

            @Override
            public void onAutoScroll(int scrollY) {
            }

            @Override
            public void onAutoScrollEnd(int scrollY) {
                events.add("scrolled to " + scrollY);
            }
        });
        widget.setAutoScrollEnabled(true);
        widget.setExpandRatio(0.5f);
        widget.setOnExpandListener(new OnExpandListener() {
            @Override
            public void onExpandNeeded(int height, int gap) {
                events.add("expand " + height + " " + gap);
            }
        });

        Mltw.write(widget);
        // This "o" runs from y 680 to y 740, close to the bottom of the 800-pixel view.
        Mltw.o(widget, 300, 680, 60);
        // later() is used instead of idle() because the scroll animation keeps posting frames.
        // Only a bounded run of clock steps lets it finish and report onAutoScrollEnd.
        Mltw.later();
        // the ink fills the view past the ratios: it scrolls to the last line and asks for room
        assertEquals(List.of("expand 2400 100", "scrolled to 640"), events);

        // Scrolling back to the first word ends at scrollY 40, and the same listener reports it.
        widget.scrollTo(widget.getWords().get(0));
        Mltw.later();
        assertEquals("scrolled to 40", events.get(events.size() - 1));
    }

    @Test
    public void guidelinesTakeTheirStyleAndPlace() {
        MultiLineTextWidget widget = Mltw.widget();
        Bitmap before = Mltw.screen(widget);
        widget.setGuidelineDrawable(new ColorDrawable(Color.RED));
        // With 300 and 200 as arguments, the asserts expect red at y 300 and at y 500, 200 pixels
        // lower.
        widget.setGuidelines(300, 200);
        Mltw.layout(widget);
        Bitmap after = Mltw.screen(widget);
        assertEquals(Color.RED, after.getPixel(500, 300));
        assertEquals(Color.RED, after.getPixel(500, 500));
        // The earlier screenshot has no red at y 300, so the red there comes from the new drawable
        // and place.
        assertTrue(before.getPixel(500, 300) != Color.RED);
    }
}
