/*
 * Checks that the widget moves from writing to correction, from correction to insertion and back
 * to writing in the order the calls are made. Each move reaches a mode listener as an old mode and
 * a new mode. Entering correction also reports the chosen word to a selection listener.
 */
package com.evtatec.atk.mltw;

import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.model.listeners.OnModeChangedListener;
import com.evtatec.atk.mltw.model.listeners.OnSelectionChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ModeTest {

    @Test
    public void writingCorrectionInsertion() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        final List<String> modes = new ArrayList<>();
        final List<String> selections = new ArrayList<>();
        widget.addOnModeChangedListener(new OnModeChangedListener() {
            @Override
            public void onModeChanged(int oldMode, int newMode) {
                modes.add(oldMode + ">" + newMode);
            }
        });
        widget.addOnSelectionChangedListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Word word) {
                selections.add(word == null ? null : word.getText());
            }
        });

        // In the written "11 o", word 1 is "o", so choosing it for correction is what puts "o"
        // first in the selections list.
        widget.setCorrectionMode(widget.getWords().get(1));
        // Idling the main looper after each call runs any work the change posted before the next
        // change starts, so the recorded order follows the call order.
        Mltw.idle();
        widget.setInsertionMode(widget.getWords().get(0), 1);
        Mltw.idle();
        widget.setWritingMode();
        Mltw.idle();

        assertEquals(List.of(Mode.WRITING + ">" + Mode.CORRECTION, Mode.CORRECTION + ">" + Mode.INSERTION,
                Mode.INSERTION + ">" + Mode.WRITING), modes);
        assertEquals("o", selections.get(0));
    }
}
