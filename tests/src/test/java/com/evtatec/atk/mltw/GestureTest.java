package com.evtatec.atk.mltw;

import com.evtatec.atk.itc.SmartPage;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.model.controller.PageController;
import com.evtatec.atk.mltw.model.listeners.OnGestureDetectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
            gestures.add("selection");
        }

        @Override
        public void onUnderlineGesture(List<Word> words) {
            gestures.add("underline");
        }
    };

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

    /** The engine reports return, insert and join through the gesture listener the widget gave it. */
    @Test
    public void returnInsertJoinReachTheListener() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        widget.addOnGestureDetectedListener(listener);
        PageController engineListener = (PageController) Mltw.field(widget, "mPageController");
        SmartPage page = engineListener.getPage();
        SmartWord word = page.getWords().get(1);
        List<SmartStroke> strokes = new ArrayList<>();

        engineListener.returnGesture(page, strokes, 300, word, 0);
        engineListener.insertGesture(page, strokes, 300, word, 1);
        engineListener.joinGesture(page, strokes, 300, word, 0);
        Mltw.idle();

        assertEquals(List.of("return o 0", "insert o 1", "join o 0"), gestures);
    }
}
