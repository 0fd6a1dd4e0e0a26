/*
 * Checks saving and reopening a Document and undo and redo on a Page. Strokes are drawn through a
 * Pen with the shared draw helper, which ContentTest also uses. The save test records document and
 * page listener events into the calls list and compares their order; the undo test checks that
 * strokes made inside a committed Transaction undo and redo as one step.
 */
package com.evtatec.atk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Shared by both inner listener classes, which append one entry per event they record.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Takes x,y pairs: the first pair starts the path and each later pair adds a line to it, so
     * the argument count must be even and at least two.
     */
    static Path path(float... xy) {
        Path path = new Path();
        path.startAt(xy[0], xy[1]);
        for (int i = 2; i < xy.length; i += 2) {
            path.lineTo(xy[i], xy[i + 1]);
        }
        return path;
    }

    /** Draws a stroke with a Pen on the layout, as a capture view would. */
    public static void draw(Tool pen, float... xy) {
        // One CaptureInfo is reused for every point; the first pair goes to penDown, middle pairs
        // to penMove and the last pair to penUp, so draw(pen, 10, 10, 12, 40) gives a down at
        // (10,10) and an up at (12,40). With one pair only penDown is called.
        CaptureInfo info = new CaptureInfo();
        info.setX(xy[0]);
        info.setY(xy[1]);
        pen.penDown(info);
        for (int i = 2; i < xy.length; i += 2) {
            info.setX(xy[i]);
            info.setY(xy[i + 1]);
            // True while at least one more pair follows this one.
            if (i + 2 < xy.length) {
                pen.penMove(info);
            } else {
                pen.penUp(info);
            }
        }
    }

    @Test
    public void documentSavesItsPagesAndOpensThemAgain() {
        File file = new File(folder.getRoot(), "notes.doc");
        Document document = new Document(file);
        // Added before any page, so both addPage calls are recorded.
        document.addListener(new DocumentListener());
        Page first = document.addPage();
        // Only the first page has a listener, so the one stroke drawn on it gives the single "page
        // modified" entry.
        first.addListener(new PageListener());
        document.addPage();
        draw(new Pen(first.getLayout()), 10, 10, 20, 30, 40, 50);
        document.saveAs(file);

        // Two addPage calls give "pages 1" then "pages 2", the stroke gives one modification, and
        // saving gives "saved as" with the file's absolute path.
        assertEquals(List.of("pages 1", "pages 2", "page modified", "saved as " + file.getAbsolutePath()), calls);
        Document opened = new Document(file);
        assertEquals(2, opened.getNumberOfPages());
        Selection ink = opened.getPage(0).getLayout().getAllSelection();
        assertEquals(1, ink.getInkItemsCount());
        Extent extent = ink.getExtent();
        // The drawn points span x 10 to 40 and y 10 to 50; the test expects the extent to reach
        // one unit past them, 9 and 51.
        assertEquals(9, extent.getXMin(), 0);
        assertEquals(51, extent.getYMax(), 0);
        // The second page was never drawn on and must reopen empty.
        assertTrue(opened.getPage(1).getLayout().getAllSelection().isEmpty());
    }

    @Test
    public void undoAndRedoOnAPageTakeATransactionAsOneStep() {
        Page page = new Document().addPage();
        Layout layout = page.getLayout();
        Pen pen = new Pen(layout);
        assertFalse(page.canUndo());

        // Drawn before the transaction, so this stroke is its own undo step.
        draw(pen, 0, 0, 10, 10);
        Transaction transaction = new Transaction(page);
        draw(pen, 20, 0, 30, 10);
        draw(pen, 40, 0, 50, 10);
        transaction.commit();
        assertEquals(3, layout.getAllSelection().getInkItemsCount());

        // One undo removes both strokes of the committed transaction, leaving only the first.
        assertTrue(page.undo());
        assertEquals(1, layout.getAllSelection().getInkItemsCount());
        assertTrue(page.canRedo());
        assertTrue(page.redo());
        assertEquals(3, layout.getAllSelection().getInkItemsCount());

        // The first undo takes back the transaction and the second the first stroke; a third finds
        // nothing left and returns false.
        assertTrue(page.undo());
        assertTrue(page.undo());
        assertFalse(page.undo());
        assertTrue(layout.getAllSelection().isEmpty());
    }

    private class DocumentListener implements IDocumentListener {
        public void documentSavedToTemp(Document document, boolean flag) {
        }

        public void documentSaved(Document document, boolean flag) {
            calls.add("saved " + flag);
        }

        public void documentSavedAs(Document document, String path, boolean flag) {
            // A false flag is recorded as "not saved" instead of the path.
            calls.add(flag ? "saved as " + path : "not saved");
        }

        public void documentPageNumberChanged(Document document, int pageNumber, boolean flag) {
            calls.add("pages " + pageNumber);
        }

        public void documentPageImported(Document document, Page page, boolean flag) {
        }

        public void documentPathChanged(Document document, String path, boolean flag) {
        }

        public void documentError(Document document, String message, int code) {
        }
    }

    private class PageListener implements IPageListener {
        public void modified(Page page, Extent area, List<InkUpdate> changes) {
            calls.add("page modified");
        }

        public void saveToTempCallbackResult(Page page, boolean status) {
        }

        public void saveCallbackResult(Page page, boolean status) {
        }

        public void saveAsCallbackResult(Page page, boolean status) {
        }

        public void discardChangesCallbackResult(Page page, boolean status) {
        }
    }
}
