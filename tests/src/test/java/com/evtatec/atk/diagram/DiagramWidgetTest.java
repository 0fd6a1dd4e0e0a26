/*
 * Drives DiagramWidget through its public API and simulated touches under Robolectric. The tests
 * cover licence refusal, configuration, capture, recognition and beautification, erasing,
 * selection, undo and redo, smart guide actions, exports, serialization, style sheets and release.
 * Setup skips the certificate check by setting the private engine context and registration flag
 * through reflection and invoking the private open method, then calls the ink view's surface
 * callbacks itself. Many checks read the result back by counting tags in exportAsSVG or
 * exportAsGraphML. The touch helpers run the paused main looper after each event, so posted work
 * and listener callbacks happen before the assertions.
 */
package com.evtatec.atk.diagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Context;
import com.evtatec.atk.core.Document;
import com.evtatec.atk.core.ui.DocumentRenderingView;
import com.evtatec.atk.diagram.widget.DiagramWidget;
import com.evtatec.atk.diagram.widget.DiagramWidgetApi;
import com.evtatec.atk.diagram.widget.views.DiagramView;
import com.evtatec.atk.ui.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiagramWidgetTest {

    private static final int SIZE = 300;

    private Activity activity;
    private DiagramWidget widget;
    private final List<String> events = new ArrayList<>();

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Places a widget, opened as registerCertificate opens it once the certificate is accepted. */
    @Before
    public void openBehindTheLicenceCheck() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new DiagramWidget(activity);
        activity.setContentView(widget);
        widget.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, SIZE, SIZE);
        Field context = DiagramWidget.class.getDeclaredField("mEngineContext");
        context.setAccessible(true);
        context.set(widget, new Context(1, true));
        Field registered = DiagramWidget.class.getDeclaredField("mCertificateRegistered");
        registered.setAccessible(true);
        registered.set(widget, true);
        widget.addSearchDir(activity.getFilesDir().getAbsolutePath() + "/conf/");
        Method open = DiagramWidget.class.getDeclaredMethod("open", File.class);
        open.setAccessible(true);
        // The cast makes null a single argument; passed bare, invoke would take it as the whole
        // argument array. open must report success for the tests to start from an opened widget.
        assertTrue((Boolean) open.invoke(widget, (Object) null));
        // the system's surface callbacks
        DocumentRenderingView rendering = view().getInkView();
        rendering.surfaceCreated(rendering.getHolder());
        rendering.surfaceChanged(rendering.getHolder(), PixelFormat.RGBA_8888, SIZE, SIZE);
    }

    @After
    public void release() throws Exception {
        // releaseClosesTheDocument releases the widget itself and leaves mDocument null, so
        // teardown releases only while a document is still open.
        if (field(widget, "mDocument") != null) {
            widget.release();
        }
    }

    private DiagramView view() {
        return (DiagramView) widget.getChildAt(0);
    }

    private static CaptureInfo at(float x, float y) {
        CaptureInfo c = new CaptureInfo();
        c.setX(x);
        c.setY(y);
        return c;
    }

    /**
     * Consecutive values pair up as x and y; an odd count throws on the missing y.
     */
    private static List<CaptureInfo> stroke(float... xy) {
        List<CaptureInfo> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(at(xy[i], xy[i + 1]));
        }
        return points;
    }

    /**
     * Eight points round a closed loop whose box spans x 60..140 and y 40..135. The ellipse
     * asserted after beautifying, centre (100, 87.5) with radii 40 and 47.5, is exactly that box's
     * middle and half-spans.
     */
    private static final float[] CIRCLE = {100, 40, 130, 60, 140, 100, 120, 135, 80, 135, 60, 100, 70, 60, 98, 42};

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        widget.dispatchTouchEvent(event);
        event.recycle();
        // Idling after every event lets work the widget posts to the main looper run before the
        // next event is sent.
        idle();
    }

    /**
     * The first pair is sent as a down, the last as an up and every pair between as a move. With
     * just two pairs there is no move, and with one pair the down and up share a point.
     */
    private void draw(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int i = 2; i < xy.length - 2; i += 2) {
            touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private static int count(String text, String of) {
        // With limit -1 trailing empty pieces are kept, so the piece count minus one counts every
        // occurrence, including one at the very end. For example, "a<lineb<line" splits into three
        // pieces and gives 2. Pattern.quote makes the search text literal.
        return text.split(Pattern.quote(of), -1).length - 1;
    }

    private static int inkPixels(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // White pixels count as empty too, since exported images are drawn on white, as
                // the export test's corner check shows.
                n += Color.alpha(bitmap.getPixel(x, y)) > 0 && bitmap.getPixel(x, y) != Color.WHITE ? 1 : 0;
            }
        }
        return n;
    }

    private void listen() {
        widget.setDiagramListener(new DiagramWidgetApi.DiagramListener() {
            @Override
            public void onSessionStart(DiagramWidgetApi widget) {
                events.add("start");
            }

            @Override
            public void onSessionEnd(DiagramWidgetApi widget) {
                events.add("end");
            }

            @Override
            public void onSelectionModified(DiagramWidgetApi widget) {
                events.add("selection");
            }

            @Override
            public void onError(DiagramWidgetApi widget, String message) {
                events.add("error " + message);
            }
        });
    }

    private void idle() {
        // Runs every task already due on the main looper, which Robolectric holds paused until
        // told to run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- 1. licence

    @Test
    public void registerCertificateIsRefusedAndTheWidgetStaysClosed() {
        DiagramWidget refused = new DiagramWidget(activity);
        // Both a three-byte array and an empty one are refused; the refused widget then has no
        // configuration and reports itself empty.
        assertFalse(refused.registerCertificate(new byte[] {1, 2, 3}));
        assertFalse(refused.registerCertificate(new byte[0]));
        assertNull(refused.configuration());
        assertTrue(refused.isEmpty());
    }

    // ---- 2. configuration

    @Test
    public void configurationReachesTheRecognizer() {
        assertTrue(widget.configure("diagram", "standard"));
        DiagramConfiguration configuration = widget.configuration();
        // Automatic recognition starts off. The setters change the same configuration the widget
        // hands out again, as the later reads show.
        assertFalse(configuration.recognitionAuto());
        configuration.setRecognitionAuto(true);
        configuration.setBeautificationAuto(true);
        configuration.setDynamicGuide(2);
        assertTrue(widget.configuration().recognitionAuto());
        assertEquals(2, widget.configuration().dynamicGuide());

        // With automatic recognition and beautification on, adding a stroke alone turns it into a
        // straight line from its first point (20,20) to its last (120,40), and no polyline
        // remains.
        widget.addStroke(stroke(20, 20, 60, 30, 120, 40));
        String svg = widget.exportAsSVG();
        assertTrue(svg, svg.contains("<line") && svg.contains("x1=\"20.0\" y1=\"20.0\" x2=\"120.0\" y2=\"40.0\""));
        assertEquals(0, count(svg, "<polyline"));
    }

    // ---- 3. capture and ink

    private List<String> listenToThePen() {
        // Records down and up events with the x cut to an int, and records aborts; moves are
        // ignored so the expected list stays short.
        final List<String> pen = new ArrayList<>();
        widget.setOnPenListener(new DiagramWidgetApi.OnPenListener() {
            @Override
            public void onPenDown(DiagramWidgetApi widget, CaptureInfo info) {
                pen.add("down " + (int) info.getX());
            }

            @Override
            public void onPenUp(DiagramWidgetApi widget, CaptureInfo info) {
                pen.add("up " + (int) info.getX());
            }

            @Override
            public void onPenMove(DiagramWidgetApi widget, CaptureInfo info) {
            }

            @Override
            public void onPenAbort(DiagramWidgetApi widget) {
                pen.add("abort");
            }
        });
        return pen;
    }

    @Test
    public void touchAndProgrammaticStrokesAreCapturedAndShown() throws Exception {
        List<String> pen = listenToThePen();
        draw(30, 150, 100, 160, 200, 170);
        idle();
        assertEquals("[down 30, up 200]", pen.toString());

        // The programmatic pen calls and addStroke each add a polyline to the touch stroke's,
        // three in all.
        widget.penDown(at(30, 250));
        widget.penMove(at(90, 255));
        widget.penUp(at(150, 260));
        widget.addStroke(stroke(200, 20, 210, 80, 220, 140));
        assertEquals(3, count(widget.exportAsSVG(), "<polyline"));

        Bitmap bitmap = view().getInkView().getBitmap();
        // Ink reaches the view's bitmap asynchronously, so the bitmap is polled every 20 ms for up
        // to 10 seconds. (100,160) is a point of the touch stroke, and (280,280) lies far from all
        // three strokes.
        long end = System.currentTimeMillis() + 10000;
        while (inkPixels(bitmap) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            bitmap = view().getInkView().getBitmap();
        }
        assertTrue(Color.alpha(bitmap.getPixel(100, 160)) > 0);
        assertEquals(0, Color.alpha(bitmap.getPixel(280, 280)));
    }

    // ---- 4. recognize and beautify

    @Test
    public void beautifyTurnsStrokesIntoLinesAndEllipsesInOneSession() {
        listen();
        widget.addStroke(stroke(20, 200, 80, 210, 150, 220));
        widget.addStroke(stroke(CIRCLE));
        // recognize alone leaves both strokes as polylines; the events are then cleared so only
        // beautify's callbacks are checked.
        widget.recognize();
        assertEquals(2, count(widget.exportAsSVG(), "<polyline"));
        idle();
        events.clear();

        // Beautify makes the straight stroke a line and the loop an ellipse, reporting one session
        // start and one end for both.
        widget.beautify();
        idle();
        String svg = widget.exportAsSVG();
        assertEquals(svg, 1, count(svg, "<line"));
        assertEquals(svg, 1, count(svg, "<ellipse"));
        assertTrue(svg, svg.contains("cx=\"100.0\" cy=\"87.5\" rx=\"40.0\" ry=\"47.5\""));
        assertEquals("[start, end]", events.toString());
    }

    // ---- 5. eraser

    @Test
    public void theEraserToolErasesWhatItCrosses() {
        // Two flat strokes, at y 100 and y 250; the eraser's vertical drag at x 100 from y 80 to
        // 120 crosses only the first.
        widget.addStroke(stroke(50, 100, 100, 100, 150, 100));
        widget.addStroke(stroke(50, 250, 100, 250, 150, 250));
        widget.setTool(DiagramWidgetApi.DiagramTool.ERASER);
        assertEquals(DiagramWidgetApi.DiagramTool.ERASER, widget.getTool());
        draw(100, 80, 100, 100, 100, 120);
        assertEquals(1, count(widget.exportAsSVG(), "<polyline"));
        widget.setTool(DiagramWidgetApi.DiagramTool.SMART_PEN);
        // Back on SMART_PEN, a touch draws ink again, so the count rises to two.
        draw(10, 10, 40, 40, 80, 60);
        assertEquals(2, count(widget.exportAsSVG(), "<polyline"));
    }

    // ---- 6. selection and state

    @Test
    public void aTapSelectsAndClearEmpties() {
        listen();
        assertTrue(widget.isEmpty());
        widget.addStroke(stroke(50, 100, 100, 100, 150, 100));
        assertFalse(widget.isEmpty());
        assertFalse(widget.hasSelection());
        // A tap one unit below the stroke's middle selects it, and beautifySelection then turns
        // that stroke into a line.
        widget.penDown(at(100, 101));
        widget.penUp(at(101, 101));
        assertTrue(widget.hasSelection());
        widget.beautifySelection();
        assertEquals(1, count(widget.exportAsSVG(), "<line"));
        widget.clearSelection();
        assertFalse(widget.hasSelection());
        widget.clear();
        assertTrue(widget.isEmpty());
        idle();
        // The looper is idled first so that any posted callback has run; the test checks only that
        // a selection event occurred, not how often.
        assertTrue(events.toString(), events.contains("selection"));
    }

    // ---- 7. undo and redo

    @Test
    public void undoAndRedoTellTheListener() {
        // A one-element array gives the anonymous listener a counter it can change, since captured
        // locals must be effectively final.
        final int[] changes = new int[1];
        widget.setOnUndoRedoListener(new DiagramWidgetApi.OnUndoRedoListener() {
            @Override
            public void onUndoRedoStateChanged(DiagramWidgetApi widget) {
                changes[0]++;
            }
        });
        assertFalse(widget.canUndo());
        widget.addStroke(stroke(CIRCLE));
        widget.beautify();
        assertTrue(widget.canUndo());
        // The first undo takes the ellipse back to the raw polyline and the second empties the
        // widget; two redos restore the ellipse and leave nothing to redo.
        widget.undo();
        assertEquals(1, count(widget.exportAsSVG(), "<polyline"));
        assertTrue(widget.canRedo());
        widget.undo();
        assertTrue(widget.isEmpty());
        widget.redo();
        widget.redo();
        assertEquals(1, count(widget.exportAsSVG(), "<ellipse"));
        assertFalse(widget.canRedo());
        idle();
        assertEquals(12, changes[0]);
    }

    // ---- 8. smart guide actions

    /** Taps More, then the action, in the smart guide shown over the diagram. */
    private void choose(int action) {
        // Lets 100 ms of main looper time pass, then taps More in the latest popup window, then
        // taps the action in whatever popup is latest after that tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowApplication app = shadowOf(activity.getApplication());
        app.getLatestPopupWindow().getContentView().findViewById(R.id.more).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(action).performClick();
    }

    @Test
    public void aStrokeBringsUpTheSmartGuideWhoseTypesetAndDeleteChangeTheDiagram() {
        // A near-vertical stroke that typesetting reads as the text 1.
        draw(40, 20, 42, 60, 44, 100);
        // The exported image height while the stroke is still handwriting, kept for comparison
        // after typesetting.
        int ink = widget.exportAsImage().getHeight();
        choose(R.id.select_typeset);
        String graph = widget.exportAsGraphML();
        assertTrue(graph, graph.contains("<data key=\"shape\">text</data><data key=\"label\">1</data>"));
        // the text stands on the widget's character boxes (a 16 px "1"), not on the handwriting's
        assertTrue(widget.exportAsImage().getHeight() < ink / 3);

        draw(CIRCLE);
        choose(R.id.select_typeset);
        // The loop typesets to an ellipse; deleting it leaves the typeset 1 as the only graph
        // node.
        assertEquals(1, count(widget.exportAsSVG(), "<ellipse"));
        choose(R.id.select_delete);
        assertEquals(0, count(widget.exportAsSVG(), "<ellipse"));
        assertEquals(1, count(widget.exportAsGraphML(), "<node"));

        // a "1" and an open "o" close together: the guide's word is their text, its candidates the rule's
        draw(40, 150, 42, 190, 44, 230);
        draw(60, 190, 80, 185, 95, 205, 85, 230, 65, 230, 58, 215);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowApplication app = shadowOf(activity.getApplication());
        ViewGroup words = app.getLatestPopupWindow().getContentView().findViewById(R.id.text_linear_horizontal_layout);
        assertEquals("1o", ((TextView) words.getChildAt(0)).getText().toString());
        // Tapping the word opens its candidate list of two entries; choosing the second relabels
        // the text node l0.
        words.getChildAt(0).performClick();
        ViewGroup candidates = app.getLatestPopupWindow().getContentView().findViewById(R.id.text_menu_linear_layout);
        assertEquals(2, candidates.getChildCount());
        assertEquals("l0", ((TextView) candidates.getChildAt(1)).getText().toString());
        candidates.getChildAt(1).performClick();
        graph = widget.exportAsGraphML();
        assertTrue(graph, graph.contains("<data key=\"shape\">text</data><data key=\"label\">l0</data>"));
    }

    // ---- 9. exports

    @Test
    public void exportsDescribeTheItemsAndTheImageShowsThem() {
        assertNull(widget.exportAsImage());
        widget.addStroke(stroke(20, 20, 80, 50, 140, 80));
        widget.addStroke(stroke(CIRCLE));
        widget.beautify();
        String graph = widget.exportAsGraphML();
        assertTrue(graph, graph.startsWith("<?xml") && graph.contains("<graphml"));
        assertEquals(1, count(graph, "<data key=\"shape\">line</data>"));
        assertEquals(1, count(graph, "<data key=\"shape\">ellipse</data>"));
        String svg = widget.exportAsSVG();
        assertTrue(svg, svg.startsWith("<svg") && svg.contains("x1=\"20.0\" y1=\"20.0\" x2=\"140.0\" y2=\"80.0\""));

        Bitmap image = widget.exportAsImage();
        assertNotNull(image);
        // More than 50 non-white pixels show the items, while a pixel near the top-right corner
        // stays white background.
        assertTrue(inkPixels(image) > 50);
        assertEquals(Color.WHITE, image.getPixel(image.getWidth() - 2, 1));
    }

    @Test
    public void theImageTakesInTheWholePenWidth() throws Exception {
        File css = new File(activity.getCacheDir(), "thick.css");
        try (FileOutputStream out = new FileOutputStream(css)) {
            out.write(".thick { width: 6; }".getBytes("UTF-8"));
        }
        widget.setStyleSheet(css.getAbsolutePath());
        widget.setWritingStyle("thick");
        draw(20, 150, 80, 150, 140, 150);
        assertNotNull(widget.exportAsImage()); // a flat stroke is as high as the pen is wide
        draw(60, 40, 61, 60, 62, 80);
        // The exported image's drawn pixels are counted, and the on-screen ink bitmap is polled
        // for up to 10 seconds until it matches. Equal counts mean the export holds the stroke's
        // full width, as the screen does.
        int image = inkPixels(widget.exportAsImage());
        long end = System.currentTimeMillis() + 10000;
        while (inkPixels(view().getInkView().getBitmap()) != image && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(inkPixels(view().getInkView().getBitmap()), image);
    }

    // ---- 10. serialize

    @Test
    public void unserializeBringsTheSameItemsBack() {
        widget.addStroke(stroke(20, 20, 80, 50, 140, 80));
        widget.addStroke(stroke(CIRCLE));
        widget.beautify();
        widget.addStroke(stroke(200, 200, 210, 250, 220, 290));
        // Element ids are stripped from both exports, so the comparison ignores them and covers
        // the rest of the markup.
        String before = widget.exportAsSVG().replaceAll("id=\"\\d+\"", "");
        byte[] bytes = widget.serialize();
        assertTrue(bytes.length > 0);
        widget.clear();
        assertTrue(widget.isEmpty());

        assertTrue(widget.unserialize(bytes));
        assertEquals(before, widget.exportAsSVG().replaceAll("id=\"\\d+\"", ""));
    }

    @Test
    public void thePenListenerHearsStrokesAfterALoad() {
        List<String> pen = listenToThePen();
        // Round-tripping the widget's own state reloads it; the pen listener set before the load
        // must still hear the next touch stroke.
        assertTrue(widget.unserialize(widget.serialize()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        draw(30, 150, 100, 160, 200, 170);
        assertEquals("[down 30, up 200]", pen.toString());
    }

    // ---- 11. styles

    @Test
    public void styleSheetAndWritingStyleGiveTheInkItsStyle() throws Exception {
        File css = new File(activity.getCacheDir(), "red.css");
        try (FileOutputStream out = new FileOutputStream(css)) {
            out.write(".red { color: #ff0000; width: 3; }".getBytes("UTF-8"));
        }
        widget.addStroke(stroke(20, 20, 80, 50, 140, 80));
        // Before any style sheet is set, a stroke gets colour #1a237e and width 2.0.
        assertTrue(widget.exportAsSVG().contains("stroke=\"#1a237e\" stroke-width=\"2.0\""));

        widget.setStyleSheet(css.getAbsolutePath());
        widget.setWritingStyle("red");
        assertEquals("red", widget.getWritingStyle());
        draw(20, 200, 80, 220, 140, 240);
        assertTrue(widget.exportAsSVG().contains("stroke=\"#ff0000\" stroke-width=\"3.0\""));

        // A missing file throws FileNotFoundException, and afterwards getStylesheet returns null
        // even though red.css was set before.
        assertThrows(FileNotFoundException.class, () -> widget.setStyleSheet(new File(activity.getCacheDir(), "none.css").getPath()));
        assertNull(widget.getStylesheet());
    }

    // ---- 12. release

    @Test
    public void releaseClosesTheDocument() throws Exception {
        Document document = (Document) field(widget, "mDocument");
        File file = document.getFile();
        document.save();
        assertTrue(file.exists());

        widget.release();
        assertFalse(file.exists());
        assertNull(field(widget, "mDocument"));
        assertNull(widget.configuration());
        assertNull(widget.getTool());
    }

    @Test
    public void aWidgetWhoseCertificateWasRefusedReleasesAndReleasesAgain() {
        DiagramWidget refused = new DiagramWidget(activity);
        assertFalse(refused.registerCertificate(new byte[] {1, 2, 3}));
        refused.release();
        // Releasing twice in a row after a refused certificate does not throw, and the widget
        // still reports empty.
        refused.release();
        assertTrue(refused.isEmpty());
    }
}
