/*
 * Checks, under Robolectric, two paths through a page's Content. One configures a TEXT field,
 * gives it the page's single stroke and processes it, then checks the listener calls and their
 * order. The other stores a horizontal line guide under a name, attaches it to the field, and
 * reads its values back. Strokes come from DocumentTest.draw, so the ink goes through a Pen as a
 * capture view would give it.
 */
package com.evtatec.atk.core;

import static com.evtatec.atk.core.DocumentTest.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /** Records the calls a content listener gets. */
    public static class Recorder implements IContentListener {
        /**
         * Filled in call order, so the test can compare the whole sequence at once; only the
         * String-typed callbacks and onError add entries.
         */
        public final List<String> calls = new ArrayList<>();

        public void configurationStart(Content object, String recognizerType) {
            calls.add("configurationStart " + recognizerType);
        }

        public void configurationEnd(Content object, String recognizerType) {
            calls.add("configurationEnd " + recognizerType);
        }

        public void recognitionStart(Content object, String recognizerType) {
            calls.add("recognitionStart " + recognizerType);
        }

        /**
         * Records the update's field type rather than the recognizer type, which is why the
         * expected list holds "recognitionUpdate TEXT".
         */
        public void recognitionUpdate(Content object, String recognizerType, ContentFieldType update) {
            calls.add("recognitionUpdate " + update);
        }

        public void recognitionEnd(Content object, String recognizerType) {
            calls.add("recognitionEnd " + recognizerType);
        }

        /**
         * The ActiveArea and Page overloads are left empty, so any such calls never appear in the
         * recorded list.
         */
        public void recognitionStart(Content object, ActiveArea activearea) {
        }

        public void recognitionEnd(Content object, ActiveArea activearea) {
        }

        public void recognitionStart(Content object, Page page) {
        }

        public void recognitionEnd(Content object, Page page) {
        }

        public void onError(Content object, String recognizerType, int errorCode) {
            calls.add("error " + errorCode);
        }
    }

    @Test
    public void configuredFieldIsRecognizedOverItsItems() {
        Page page = new Document().addPage();
        Layout layout = page.getLayout();
        // One straight stroke from (10,10) to (12,40): a pen down and a pen up with no moves
        // between.
        draw(new Pen(layout), 10, 10, 12, 40);
        Content content = page.getContent();
        Recorder recorder = new Recorder();
        // The listener goes on before configure and process, so it sees every event those calls
        // raise.
        content.addListener(recorder);

        content.addContentField("text", ContentFieldType.TEXT);
        content.configure("text", "en_US", "text", "en_US.conf");
        // The selection holds every ink item of the layout, here the one stroke, and the field
        // accepts it.
        assertTrue(content.addItems("text", layout.getAllSelection()));
        content.process("text");

        // Configuration events must both come before recognition starts, and exactly one update,
        // of type TEXT, falls between recognition start and end.
        assertEquals(List.of("configurationStart text", "configurationEnd text", "recognitionStart text",
                "recognitionUpdate TEXT", "recognitionEnd text"), recorder.calls);
        // One stroke was drawn, so the field's input holds one ink item.
        assertEquals(1, content.getFieldInput("text").getInkItemsCount());
        // Index 0 picks the first field of type TEXT, the only one added.
        assertEquals("text", content.getFieldName(ContentFieldType.TEXT, 0));
    }

    @Test
    public void guideAddedToTheContentIsReadBack() {
        Content content = new Document().addPage().getContent();
        content.addContentField("text", ContentFieldType.TEXT);
        // The asserts below read this set back as y0 100, dy 50, count 3 and x2 400.
        content.addGuide("lines", "text", new GuideData(new HorizontalLineSet(100, 50, 3, 0, 0, 400)));
        assertTrue(content.addGuide("text", "lines"));
        // The two-argument form fails for a guide name that was never added.
        assertFalse(content.addGuide("text", "none"));

        assertTrue(content.hasGuide("lines"));
        GuideData guide = content.getGuide("lines");
        assertEquals(GuideType.HORIZONTAL_LINE_SET, guide.getType());
        HorizontalLineSet lines = guide.getHorizontalLineSet();
        // A delta of 0 makes these float comparisons exact.
        assertEquals(100, lines.getY0(), 0);
        assertEquals(50, lines.getDy(), 0);
        assertEquals(3, lines.getCount());
        assertEquals(400, lines.getX2(), 0);
    }
}
