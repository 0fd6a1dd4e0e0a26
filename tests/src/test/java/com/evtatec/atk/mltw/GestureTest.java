/*
 * Checks that gestures drawn by touch reach OnGestureDetectedListener, and that the widget treats
 * a stroke across a word as an erase. The listener records each callback as text in a shared list.
 * When the editing field is set, it also applies the matching edit through the widget, so a test
 * can see how a drawn return, insert or join changes the text and the selection. Coordinates are
 * chosen against the layout that Mltw.written produces.
 */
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

    /**
     * One entry per callback, in call order, as kind, word and offset, or kind and word texts.
     */
    private final List<String> gestures = new ArrayList<>();

    /** When set, the listener edits it where a return, insert or join is drawn, as an app does. */
    private MultiLineTextWidget editing;

    /**
     * Tap, selection and underline are only recorded; return, insert and join also edit the widget
     * when editing is set.
     */
    private final OnGestureDetectedListener listener = new OnGestureDetectedListener() {
        @Override
        public void onSingleTapGesture(Word word, int offset) {
            gestures.add("tap " + word.getText() + " " + offset);
        }

        @Override
        public void onReturnGesture(Word word, int offset) {
            gestures.add("return " + word.getText() + " " + offset);
            if (editing != null) {
                editing.insertLineBreak(word, offset);
            }
        }

        @Override
        public void onInsertGesture(Word word, int offset) {
            gestures.add("insert " + word.getText() + " " + offset);
            if (editing != null) {
                editing.insertSpace(word, offset);
            }
        }

        @Override
        public void onJoinGesture(Word word, int offset) {
            gestures.add("join " + word.getText() + " " + offset);
            if (editing != null) {
                editing.removeSpace(word, offset);
            }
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

    /**
     * Joins word texts with spaces, so words "11" and "o" give "11 o".
     */
    private static String texts(List<Word> words) {
        return words.stream().map(Word::getText).collect(Collectors.joining(" "));
    }

    @Test
    public void tapReachesTheListenerWhileEnabled() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        widget.addOnGestureDetectedListener(listener);

        // A nearly still stroke inside "11" counts as a tap at offset 1 and leaves the text
        // unchanged.
        Mltw.draw(widget, 116, 110, 117, 111);
        assertEquals(List.of("tap 11 1"), gestures);
        assertEquals("11 o", widget.getText());

        // Idle follows the change, so the setting is expected to hold before the next tap, which
        // must then go unreported.
        widget.setGestureEnabled(Gesture.SINGLE_TAP, false);
        Mltw.idle();
        assertFalse(widget.isGestureEnabled(Gesture.SINGLE_TAP));
        Mltw.draw(widget, 316, 110, 317, 111);
        assertEquals(1, gestures.size());
    }

    @Test
    public void strokeAcrossAWordErasesIt() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        // A flat stroke through "o" removes that word; only the two strokes of "11" remain.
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
        // None of the five gesture strokes is kept as ink; only the three written strokes remain.
        assertEquals(3, widget.getStrokes().size());

        widget.setGestureEnabled(Gesture.UNDERLINE, false);
        Mltw.idle();
        // With underline disabled, the same flat stroke is no longer a gesture; it adds no entry
        // and stays as a fourth ink stroke.
        Mltw.draw(widget, 295, 150, 320, 151, 345, 152);
        assertEquals(5, gestures.size());
        assertEquals(4, widget.getStrokes().size());
    }

    /** Where an app edits at a drawn insert, join or return, the edited word is selected, not the last written. */
    @Test
    public void gestureEditSelectsTheEditedWord() throws Exception {
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        Mltw.one(widget, 100, 80, 140);
        Mltw.one(widget, 115, 90, 140);
        Mltw.o(widget, 300, 100, 40);
        widget.addOnGestureDetectedListener(listener);
        editing = widget;
        List<String> selected = new ArrayList<>();
        // Records each selected word's text and start, one entry per selection change.
        widget.addOnSelectionChangedListener(word -> selected.add(word.getText() + " " + word.getStart()));

        // bottom to top inside "11", then between its halves; down then left just right of the first
        Mltw.draw(widget, 110, 140, 111, 110, 112, 80);
        Mltw.draw(widget, 114, 140, 115, 110, 116, 80);
        Mltw.draw(widget, 106, 90, 106, 105, 106, 120, 106, 135, 101, 135, 96, 135, 91, 135);
        // Each callback reports the word as it stands after the earlier edits, so the split made
        // by the insert shows in the join and return entries.
        assertEquals(List.of("insert 11 1", "join 1 0", "return 1 1"), gestures);
        assertEquals("1\n1 o", widget.getText());
        // All three edits select a word "1" starting at index 2, not "o", the last word written.
        assertEquals(List.of("1 2", "1 2", "1 2"), selected);
    }
}
