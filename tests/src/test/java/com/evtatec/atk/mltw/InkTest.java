/*
 * Checks what the widget draws: raw ink on screen, paths loaded into a target rectangle, the
 * exported image, word highlighting and clearing. Native graphics mode makes Bitmap pixels real,
 * so snapshots from Mltw.screen can be compared by counting changed pixels.
 */
package com.evtatec.atk.mltw;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InkTest {

    @Test
    public void inkShowsWhereDrawn() {
        // no licence needed to write: the ink is the widget's own
        MultiLineTextWidget widget = Mltw.widget();
        Bitmap before = Mltw.screen(widget);
        Mltw.draw(widget, 100, 100, 200, 110, 300, 100);
        Bitmap after = Mltw.screen(widget);
        // Over 50 pixels must change, and the pixel at (200, 107) lies near the stroke's middle
        // point (200, 110).
        assertTrue(Mltw.changed(before, after) > 50);
        assertNotEquals(before.getPixel(200, 107), after.getPixel(200, 107));
    }

    @Test
    public void pathsLoadIntoTheBoundsAndAreRead() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        Path one = new Path();
        one.moveTo(0, 0);
        one.lineTo(2, 60);
        Path o = new Path();
        o.moveTo(100, 10);
        o.lineTo(140, 10);
        o.lineTo(140, 50);
        o.lineTo(100, 50);
        o.close();
        // Together the paths span 140 by 60, the same size as the target, so the first point (0,
        // 0) of "1" is expected at x 100, within 1.
        widget.load(List.of(one, o), new RectF(100, 80, 240, 140));
        Mltw.idle();
        assertEquals("1 o", widget.getText());
        assertEquals(100, widget.getStrokes().get(0).getPoints()[0].x, 1);
    }

    @Test
    public void exportHighlightAndClear() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        // Red ink while focused, black in every other state.
        widget.setInkColor(new ColorStateList(new int[][] {{android.R.attr.state_focused}, {}},
                new int[] {Color.RED, Color.BLACK}));
        Mltw.write(widget);
        assertEquals(3, widget.getStrokes().size());
        Bitmap image = widget.getImage(false, true);
        // Counts every pixel with any alpha; over 50 must carry ink.
        int ink = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                ink += Color.alpha(image.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        assertTrue(ink > 50);

        Bitmap plain = Mltw.screen(widget);
        widget.highlightWord(widget.getWords().get(1));
        Mltw.idle();
        assertTrue(Mltw.changed(plain, Mltw.screen(widget)) > 20);
        widget.clearHighlightedWords();
        // Clearing the highlights must restore the earlier pixels exactly.
        assertEquals(0, Mltw.changed(plain, Mltw.screen(widget)));

        widget.clear();
        Mltw.idle();
        assertTrue(widget.isEmpty());
        assertEquals("", widget.getText());
        assertEquals(0, widget.getStrokes().size());
    }
}
