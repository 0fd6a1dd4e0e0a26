/*
 * Checks that TextRecognitionResult, built from a page's "text" content field, reports a label,
 * words, and word and character candidates. It also checks that changing a character candidate or
 * a word candidate rewrites the label. Three drawn strokes are recognized as two words.
 */
package com.evtatec.atk.text;

import static com.evtatec.atk.core.DocumentTest.draw;
import static org.junit.Assert.assertEquals;

import com.evtatec.atk.core.Content;
import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Pen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextRecognitionTest {

    @Test
    public void resultGivesLabelAndCandidatesAndFollowsAChangedCandidate() {
        Page page = new Document().addPage();
        Layout layout = page.getLayout();
        Pen pen = new Pen(layout);
        draw(pen, 10, 10, 12, 40);             // tall: "1"
        draw(pen, 20, 25, 40, 26);             // wide: "-"
        draw(pen, 100, 10, 130, 20, 110, 40);  // after a gap: "o"
        Content content = page.getContent();
        content.addContentField("text", ContentFieldType.TEXT);
        // All three strokes go into the "text" field, so the result below covers every stroke on
        // the page.
        content.addItems("text", layout.getAllSelection());

        TextRecognitionResult result = new TextRecognitionResult("text", content);
        // The label joins the two words with a space, so it is four characters long.
        assertEquals("1- o", result.getLabel());
        assertEquals(2, result.getWordCount());
        CandidateInfo word = result.getWordCandidates(0);
        assertEquals(List.of("1-", "l_"), word.getLabels());
        assertEquals("1-", word.getSelectedLabel());
        // Index 3 of "1- o" counts '1', '-', the space, then 'o', so these are the candidates of
        // the last stroke.
        CandidateInfo character = result.characterCandidates(3);
        assertEquals(List.of("o", "0"), character.getLabels());
        // Cursor index 3 falls in the second word, index 1.
        assertEquals(1, result.wordIndexForCursorIndex(3));

        // Picking candidate 1 ("0") for character 3 returns a selection of just the one stroke
        // behind that character.
        assertEquals(1, result.changeCharacterCandidate(3, 1).getInkItemsCount());
        assertEquals("1- 0", result.getLabel());
        // Changing word 0 keeps the earlier character change, and its selection holds the two
        // strokes of "1-".
        assertEquals(2, result.changeWordCandidate(0, 1).getInkItemsCount());
        assertEquals("l_ 0", result.getLabel());
        assertEquals(1, result.getWordCandidates(0).getSelectedIndex());
    }
}
