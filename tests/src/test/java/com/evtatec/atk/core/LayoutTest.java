/*
 * Builds a page layout with a stroke, a straight line and a string made from glyphs, then moves
 * the stroke and erases it, checking item counts and extents at each step. A layout listener
 * records the right edge of every dirty extent passed to its two-argument modified callback, so
 * the test can see which area each change reported.
 */
package com.evtatec.atk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {

    @Test
    public void strokesLinesAndStringsAreAddedTransformedAndErased() {
        Layout layout = new Document().addPage().getLayout();
        final List<Float> dirtyRight = new ArrayList<>();
        layout.addLayoutListener(new ILayoutListener() {
            public void modified(Layout object, Extent dirty, int undoRedoContext) {
            }

            public void modified(Layout object, Extent dirty) {
                dirtyRight.add(dirty.getXMax());
            }
        });
        Selection stroke = layout.addLayoutItem(layout.makeStroke(DocumentTest.path(0, 0, 10, 20), "ink"));
        layout.addLayoutItem(layout.makeLine(new Point(20, 0), new Point(40, 10), "line"));
        Parallelogram box = new Parallelogram();
        box.setX(50);
        box.setY(0);
        box.setUx(30);
        box.setVy(20);
        List<Parallelogram> boxes = new ArrayList<>();
        boxes.add(box);
        // The one 30-wide box at x 50 is split between the two characters, so the second glyph
        // starts at 65, halfway along.
        List<Glyph> glyphs = layout.createGlyphsFromLabel(boxes, "ab");
        assertEquals(2, glyphs.size());
        assertEquals("b", glyphs.get(1).getLabel());
        assertEquals(65, glyphs.get(1).getParallelogram().getX(), 0.01);
        LayoutItemString string = layout.makeString(glyphs.get(0), "text");
        assertEquals("a", string.getLabel());
        layout.addLayoutItem(string);

        Selection all = layout.getAllSelection();
        assertEquals(3, all.getInkItemsCount());
        assertEquals(66, all.getExtent().getXMax(), 0.01); // the items' extents
        assertEquals(List.of(11f, 41f, 66f), dirtyRight); // widened by half the pen width (2)

        // With these arguments the stroke moves 100 along x: its path 0..10 becomes 100..110, and
        // the extent 99..111 keeps the same one-unit margin on each side that gave the first dirty
        // edge of 11.
        layout.transform(stroke, new Transform(1, 1, 100, 0));
        Extent moved = stroke.getExtent();
        assertEquals(99, moved.getXMin(), 0);
        assertEquals(111, moved.getXMax(), 0);
        assertEquals(111, dirtyRight.get(3), 0);

        layout.erase(stroke);
        assertTrue(stroke.isEmpty());
        assertEquals(2, layout.getAllSelection().getInkItemsCount());
        assertEquals(66, layout.getAllSelection().getExtent().getXMax(), 0.01);
    }
}
