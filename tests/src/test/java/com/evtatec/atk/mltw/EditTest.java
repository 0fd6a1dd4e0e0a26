/*
 * Drives the editing calls of a configured widget (candidate replacement, space insertion and
 * removal, line breaks and reflow) and checks the recognized text after each. Strokes are drawn at
 * chosen coordinates with Mltw helpers, and each edit is followed by Mltw.idle before the text is
 * read, since the assertions expect the edit to be applied by then. Word indexes in getWords
 * follow the text order, so they shift after each edit that splits or joins words.
 */
package com.evtatec.atk.mltw;

import android.graphics.PointF;

import com.evtatec.atk.mltw.model.Word;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EditTest {

    @Test
    public void correctWordWithCandidate() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        Word word = widget.getWords().get(0);
        // Replacing with "ll" keeps the word's candidate list, in which "ll" is expected at index
        // 1.
        widget.replaceWord(word, "ll");
        Mltw.idle();
        assertEquals("ll o", widget.getText());
        assertEquals(1, widget.getWords().get(0).getCandidates().indexOf("ll"));
    }

    @Test
    public void editLayout() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        Mltw.one(widget, 100, 80, 140);
        Mltw.one(widget, 115, 80, 140);
        // close enough to "11" for a join to make one word of them
        Mltw.o(widget, 176, 100, 40);
        assertEquals("11 o", widget.getText());

        // Word 1 is "o"; removing the space at its offset 0 joins it to "11", giving "11o".
        widget.removeSpace(widget.getWords().get(1), 0);
        Mltw.idle();
        assertEquals("11o", widget.getText());

        // Offset 1 of word 0 ("11o") splits it after its first character, giving "1 1o".
        widget.insertSpace(widget.getWords().get(0), 1);
        Mltw.idle();
        assertEquals("1 1o", widget.getText());

        // Word 1 is now "1o"; a break at its offset 0 turns the space before it into a newline.
        widget.insertLineBreak(widget.getWords().get(1), 0);
        Mltw.idle();
        assertEquals("1\n1o", widget.getText());

        // Reflow keeps the explicit line break, so the text is unchanged.
        widget.reflow();
        Mltw.idle();
        assertEquals("1\n1o", widget.getText());
    }

    @Test
    public void removeSpaceAfterALineBreakJoinsOnce() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        Mltw.o(widget, 100, 100, 40);
        Mltw.one(widget, 300, 80, 140);
        Mltw.o(widget, 315, 100, 40);
        Mltw.one(widget, 500, 80, 140);
        Mltw.o(widget, 515, 90, 50); // larger: words of one shape are one word to the widget
        widget.insertLineBreak(widget.getWords().get(1), 0);
        Mltw.idle();
        assertEquals("o\n1o 1o", widget.getText());

        // Word 2 is the second "1o"; removing its leading space joins it to the first "1o" once,
        // and all five drawn strokes remain.
        widget.removeSpace(widget.getWords().get(2), 0);
        Mltw.idle();
        assertEquals("o\n1o1o", widget.getText());
        assertEquals(5, widget.getStrokes().size());
    }

    /** "o", a line break, then "1o 1o": the words after the break start the second line. */
    private static MultiLineTextWidget brokenAfterO() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        Mltw.o(widget, 100, 100, 40);
        Mltw.one(widget, 300, 80, 140);
        Mltw.o(widget, 315, 100, 40);
        Mltw.one(widget, 500, 80, 140);
        Mltw.o(widget, 515, 90, 50);
        widget.insertLineBreak(widget.getWords().get(1), 0);
        Mltw.idle();
        assertEquals("o\n1o 1o", widget.getText());
        return widget;
    }

    @Test
    public void lineBreakInsideAWordAfterALineBreakAddsOneLine() throws Exception {
        MultiLineTextWidget widget = brokenAfterO();

        // Offset 1 of word 1 ("1o") splits it with a new break, so exactly one more line appears.
        widget.insertLineBreak(widget.getWords().get(1), 1);
        Mltw.idle();
        assertEquals("o\n1\no 1o", widget.getText());
    }

    @Test
    public void erasingTheWordAfterALineBreakMovesTheNextToTheLineStart() throws Exception {
        MultiLineTextWidget widget = brokenAfterO();
        // Stroke 1 is the first "1" after the break; its first point marks where the second line
        // starts.
        PointF lineStart = widget.getStrokes().get(1).getPoints()[0];

        Mltw.dash(widget, 12, 72, 198); // across the first "1o"
        Mltw.idle();
        assertEquals("o\n1o", widget.getText());
        // After the erase, stroke 1 is the next word's first stroke, which must take the erased
        // word's place exactly.
        PointF moved = widget.getStrokes().get(1).getPoints()[0];
        assertEquals(lineStart.x, moved.x, 0f);
        assertEquals(lineStart.y, moved.y, 0f);
    }

    @Test
    public void twoLineBreaksAfterAFullLineLeaveAnEmptyLine() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        Mltw.dash(widget, 40, 940, 130); // one "-" filling the first line up to its right margin
        Mltw.o(widget, 100, 200, 40);
        // Word 1 is "o"; the first break moves it to the second line, and the second break adds an
        // empty line before it.
        widget.insertLineBreak(widget.getWords().get(1), 0);
        Mltw.idle();
        widget.insertLineBreak(widget.getWords().get(1), 0);
        Mltw.idle();
        widget.reflow();
        Mltw.idle();
        assertEquals("-\n\no", widget.getText());
        // point 2 is each stroke's bottom: the "o" sits two guideline gaps (100 px) below the "-"
        float dashBottom = widget.getStrokes().get(0).getPoints()[2].y;
        assertEquals(dashBottom + 200, widget.getStrokes().get(1).getPoints()[2].y, 0f);
    }
}
