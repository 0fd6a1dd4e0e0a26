/*
 * One Robolectric test feeds strokes to a SmartPen on a page whose GestureProcessor calls a
 * listener that logs taps and erase gestures, passing erases on to TextEraseGesturePolicy. Two
 * plain ink strokes are drawn first as targets, then three pen strokes are checked against the log
 * and the layout's remaining ink.
 */
package com.evtatec.atk.text;

import static com.evtatec.atk.core.DocumentTest.draw;
import static org.junit.Assert.assertEquals;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.GestureGeometry;
import com.evtatec.atk.core.GestureProcessor;
import com.evtatec.atk.core.GestureType;
import com.evtatec.atk.core.IGestureListener;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Pen;
import com.evtatec.atk.core.PendingStroke;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.core.SmartPen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextGestureTest {

    @Test
    public void tapIsReportedAndStrikeThroughIsAppliedByTheErasePolicy() {
        Page page = new Document().addPage();
        final Layout layout = page.getLayout();
        Content content = page.getContent();
        // Plain Pen strokes, spanning x 10 to 50 and 100 to 140, are the ink the gestures act on.
        draw(new Pen(layout), 10, 10, 50, 12, 30, 40);
        draw(new Pen(layout), 100, 10, 140, 12, 120, 40);
        final List<String> gestures = new ArrayList<>();
        // Applies erase gestures to this layout; the listener only logs and delegates.
        final TextEraseGesturePolicy erasePolicy = new TextEraseGesturePolicy(layout);
        GestureProcessor processor = new GestureProcessor(layout);
        processor.addListener(new IGestureListener() {
            // Every kind other than erase and tap returns false.
            public boolean addStrokesGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
                return false;
            }

            public boolean eraseGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
                gestures.add(type + " " + selection.getInkItemsCount());
                return erasePolicy.eraseGesture(type, geometry, strokes, selection, actionId);
            }

            public boolean selectGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
                return false;
            }

            public boolean decorateGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection selection, String actionId) {
                return false;
            }

            public boolean joinGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection start, Selection end, String actionId) {
                return false;
            }

            public boolean insertGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, Selection start, Selection end, String actionId) {
                return false;
            }

            public boolean tapGesture(GestureType type, GestureGeometry geometry, List<PendingStroke> strokes, float x, float y, String actionId) {
                // Logs the tap with its coordinates and returns true.
                gestures.add(type + " " + x + "," + y);
                return true;
            }
        });
        SmartPen pen = new SmartPen(layout, content, processor);

        // A dot at (70, 70) is a tap; a line across the first stroke near y 26 is a strike-through
        // on one ink item; the vertical stroke at x 200 is kept as ink.
        draw(pen, 70, 70, 71, 71);
        draw(pen, 5, 25, 30, 27, 55, 26);
        draw(pen, 200, 10, 201, 40);

        assertEquals(List.of("TAP 70.0,70.0", "STRIKE_THROUGH 1"), gestures);
        // Two ink items remain and the extent starts at 99, to the right of the struck stroke.
        assertEquals(2, layout.getAllSelection().getInkItemsCount());
        assertEquals(99, layout.getAllSelection().getExtent().getXMin(), 0);
    }
}
