/*
 * Draws three short strokes with a Pen, then checks that a Selector lasso picks and erases only
 * the stroke inside it, and that an Eraser drag removes only the stroke it crosses.
 */
package com.evtatec.atk.core;

import static com.evtatec.atk.core.DocumentTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void selectorErasesWhatItSurroundsAndEraserWhatItCrosses() {
        Layout layout = new Document().addPage().getLayout();
        Pen pen = new Pen(layout);
        draw(pen, 10, 10, 20, 40);
        draw(pen, 100, 10, 110, 40);
        draw(pen, 200, 10, 210, 40);

        Selector selector = new Selector(layout);
        // The lasso runs round the square 0..60 and ends at (0,1), next to its start, so only the
        // stroke at x 10..20 falls inside.
        draw(selector, 0, 0, 60, 0, 60, 60, 0, 60, 0, 1);
        assertEquals(1, selector.selection().getInkItemsCount());
        selector.eraseSelection();
        assertEquals(2, layout.getAllSelection().getInkItemsCount());

        draw(new Eraser(layout), 90, 25, 130, 25);
        Extent left = layout.getAllSelection().getExtent();
        assertEquals(1, layout.getAllSelection().getInkItemsCount());
        assertEquals(199, left.getXMin(), 0);

        selector.selectAll();
        assertTrue(selector.selection().getInkItemsCount() == 1);
    }
}
