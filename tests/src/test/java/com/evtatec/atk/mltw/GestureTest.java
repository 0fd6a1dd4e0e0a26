package com.evtatec.atk.mltw;

import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.model.listeners.OnGestureDetectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class GestureTest {

    private final List<String> gestures = new ArrayList<>();

    private final OnGestureDetectedListener listener = new OnGestureDetectedListener() {
        @Override
        public void onSingleTapGesture(Word word, int offset) {
            gestures.add("tap " + word.getText() + " " + offset);
        }

        @Override
        public void onReturnGesture(Word word, int offset) {
            gestures.add("return " + word.getText() + " " + offset);
        }

        @Override
        public void onInsertGesture(Word word, int offset) {
            gestures.add("insert " + word.getText() + " " + offset);
        }

        @Override
        public void onJoinGesture(Word word, int offset) {
            gestures.add("join " + word.getText() + " " + offset);
        }

        @Override
        public void onSelectionGesture(List<Word> words) {
            gestures.add("selection " + texts(words));
        }

        @Override
        public void onUnderlineGesture(List<Word> words) {
            gestures.add("underline " + texts(words));
        }
    };

    private static String texts(List<Word> words) {
        return words.stream().map(Word::getText).collect(Collectors.joining(" "));
    }

    @Test
    public void tapReachesTheListenerWhileEnabled() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        widget.addOnGestureDetectedListener(listener);

        Mltw.draw(widget, 116, 110, 117, 111);
        assertEquals(List.of("tap 11 1"), gestures);
        assertEquals("11 o", widget.getText());

        widget.setGestureEnabled(Gesture.SINGLE_TAP, false);
        Mltw.idle();
        assertFalse(widget.isGestureEnabled(Gesture.SINGLE_TAP));
        Mltw.draw(widget, 316, 110, 317, 111);
        assertEquals(1, gestures.size());
    }

    @Test
    public void strokeAcrossAWordErasesIt() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        Mltw.dash(widget, 290, 350, 118);
        assertEquals("11", widget.getText());
        assertEquals(2, widget.getStrokes().size());
    }

    /** Return, insert, join, underline and select written by touch reach the listener. */
    @Test
    public void writtenGesturesReachTheListener() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        widget.addOnGestureDetectedListener(listener);

        // "11" lies at x 100-119, "o" at 300-340: down then left from inside "o", bottom to top in
        // "11" and between the words, flat under "o", a loop around "11"
        Mltw.draw(widget, 330, 90, 330, 105, 330, 120, 330, 135, 320, 135, 310, 135, 300, 135);
        Mltw.draw(widget, 110, 140, 111, 110, 112, 80);
        Mltw.draw(widget, 200, 140, 201, 110, 202, 80);
        Mltw.draw(widget, 295, 150, 320, 151, 345, 152);
        Mltw.draw(widget, 90, 70, 130, 70, 130, 150, 90, 150, 90, 72);
        assertEquals(List.of("return o 1", "insert 11 1", "join 11 2", "underline o", "selection 11"), gestures);
        assertEquals(3, widget.getStrokes().size());

        widget.setGestureEnabled(Gesture.UNDERLINE, false);
        Mltw.idle();
        Mltw.draw(widget, 295, 150, 320, 151, 345, 152);
        assertEquals(5, gestures.size());
        assertEquals(4, widget.getStrokes().size());
    }
}
