/*
 * Writes two "1" strokes and an "o" on the first guideline line and a "1" on the second. It then
 * checks the widget's text and the last text-changed notification. It also checks the begin and
 * end recognition callbacks and the word list with its candidates and start offsets.
 */
package com.evtatec.atk.mltw;

import android.text.Editable;

import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.model.listeners.OnRecognitionListener;
import com.evtatec.atk.mltw.model.listeners.OnTextChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {

    @Test
    public void textFollowsTheStrokes() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        final List<String> texts = new ArrayList<>();
        final List<String> recognition = new ArrayList<>();
        widget.addOnTextChangedListener(new OnTextChangedListener() {
            @Override
            public void onTextChanged(Editable editable) {
                texts.add(editable.toString());
            }
        });
        widget.addOnRecognitionListener(new OnRecognitionListener() {
            @Override
            public void onRecognitionBegin() {
                recognition.add("begin");
            }

            @Override
            public void onRecognitionEnd() {
                recognition.add("end");
            }
        });

        Mltw.one(widget, 100, 80, 140);
        Mltw.one(widget, 115, 80, 140);
        Mltw.o(widget, 300, 100, 40);
        // a word on the second guideline's line
        Mltw.one(widget, 100, 180, 240);

        assertEquals("11 o 1", widget.getText());
        assertEquals("11 o 1", texts.get(texts.size() - 1));
        // Four strokes were drawn and eight callbacks are expected, so each stroke accounts for
        // one begin and one end, and the last one is an end.
        assertEquals(8, recognition.size());
        assertEquals("end", recognition.get(7));
        List<Word> words = widget.getWords();
        assertEquals(3, words.size());
        // The first word keeps the look-alike "ll" as its second candidate after "11".
        assertEquals(List.of("11", "ll"), words.get(0).getCandidates());
        // The second word starts at offset 3 because "11" takes offsets 0 and 1 and the separating
        // space takes offset 2.
        assertEquals(3, words.get(1).getStart());
    }
}
