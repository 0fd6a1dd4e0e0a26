/*
 * Checks two ways of carrying a widget's content to a fresh configured widget: model bytes from
 * save() passed to load(byte[]), and view hierarchy state saved and restored under a shared id. It
 * also checks that a stroke list taken from one widget and loaded into another is recognized again
 * to the same text.
 */
package com.evtatec.atk.mltw;

import android.os.Parcelable;
import android.util.SparseArray;

import com.evtatec.atk.mltw.model.Stroke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    @Test
    public void modelAndInstanceStateRoundTrip() throws Exception {
        MultiLineTextWidget widget = Mltw.written();
        // Re-read from the same strokes, the ink gives "11 o", as the second test shows. A loaded
        // "ll o" therefore shows that the replaced word travelled with the saved model.
        widget.replaceWord(widget.getWords().get(0), "ll");
        Mltw.idle();
        byte[] model = widget.save();

        MultiLineTextWidget loaded = Mltw.configured(Mltw.widget());
        loaded.load(model);
        Mltw.idle();
        assertEquals("ll o", loaded.getText());
        assertFalse(loaded.isEmpty());

        // Android matches saved view state by id, so both widgets get id 7. Without it
        // restoreHierarchyState would find no entry for the restored widget.
        widget.setId(7);
        SparseArray<Parcelable> state = new SparseArray<>();
        widget.saveHierarchyState(state);
        MultiLineTextWidget restored = Mltw.configured(Mltw.widget());
        restored.setId(7);
        restored.restoreHierarchyState(state);
        Mltw.idle();
        assertEquals("ll o", restored.getText());
    }

    @Test
    public void strokesLoadAndAreRead() throws Exception {
        List<Stroke> strokes = Mltw.written().getStrokes();
        MultiLineTextWidget widget = Mltw.configured(Mltw.widget());
        widget.load(strokes);
        Mltw.idle();
        assertEquals("11 o", widget.getText());
        // Three strokes come back: two "1"s and one "o".
        assertEquals(3, widget.getStrokes().size());
    }
}
