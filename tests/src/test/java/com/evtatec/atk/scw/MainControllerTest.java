/*
 * Places MainController's ink model view and ink widget together in a 400x300 frame and drives
 * them with touch strokes. Configure, text and recognition callbacks go as strings into one events
 * list, which each test compares with an expected order. Local recognition is made ready by
 * installing, through reflection, a recognizer pool on a wrapped engine and then calling
 * configureLocal. Remote recognition is pointed at a web service started on this machine. Because
 * recognition finishes off the main thread, await() advances the main looper until a condition
 * holds. tearDown empties the process-wide pool after each test.
 */
package com.evtatec.atk.scw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.scw.controller.MainController;
import com.evtatec.atk.scw.hwr.RecognizerPool;
import com.evtatec.atk.scw.view.InkModelView;
import com.evtatec.atk.stubs.webservice.RecognitionWebService;
import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** 002's single-char widget: MainController's two views, on the SDK and web service stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainControllerTest {

    /**
     * Size of both views, and also of the bitmap that inked() draws into.
     */
    private static final int W = 400, H = 300;

    private Activity activity;
    private MainController controller;
    private FrameLayout frame;
    /**
     * The listeners set in setUp append here in callback order. Tests clear it after configuring
     * so that later asserts see only the events their own strokes cause.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Path of an empty temp file named "en_US-text…res", handed to configureLocal as the
     * recognition resource.
     */
    private String resource;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new MainController(activity);
        frame = new FrameLayout(activity);
        frame.addView(controller.getInkModelView(), W, H);
        // Added second, the ink widget lies over the model view, and both fill the frame.
        frame.addView(controller.getInkWidget(), W, H);
        activity.setContentView(frame);
        // Laid out before any stroke, so touch coordinates fall inside the views' bounds from the
        // start.
        layout();
        // Set once here, so the same 100 ms auto-commit delay applies to every test's strokes.
        controller.setAutoCommitDelay(100);
        controller.setOnConfigureListener(new SingleCharWidgetApi.OnConfigureListener() {
            @Override
            public void onConfigureBegin() {
                events.add("configure");
            }

            @Override
            public void onConfigureEnd(boolean success) {
                events.add("configured:" + success);
            }
        });
        controller.setOnTextChangedListener(new SingleCharWidgetApi.OnTextChangedListener() {
            @Override
            public void onTextChanged(SingleCharWidgetApi widget, String text, boolean userInteraction) {
                // A call to the three-argument form fails the test, so only the two-argument form
                // adds to events.
                fail("MainController calls the two-argument form");
            }

            @Override
            public void onTextChanged(String text, boolean intermediate) {
                events.add("text:" + text);
            }
        });
        controller.setOnRecognitionListener(new SingleCharWidgetApi.OnRecognitionListener() {
            @Override
            public void onRecognitionBegin() {
                events.add("begin");
            }

            @Override
            public void onRecognitionEnd() {
                events.add("end");
            }
        });
        // createTempFile gives a unique name with this prefix and suffix, and deleteOnExit removes
        // the file when the JVM exits.
        File file = File.createTempFile("en_US-text", ".res");
        file.deleteOnExit();
        resource = file.getPath();
    }

    /**
     * Clearing the static mInstance drops any pool a test installed. The next test then has no
     * ready recognizer unless it configures again.
     */
    @After
    public void tearDown() {
        // the pool is process-wide
        ReflectionHelpers.setStaticField(RecognizerPool.class, "mInstance", null);
    }

    /**
     * Behind the licence check: the pool a successful engine creation would have built, on an
     * engine with a non-zero handle; then configureLocal as the app calls it.
     */
    private void configureBehindCheck() {
        configureBehindCheck(resource);
    }

    private void configureBehindCheck(String resource) {
        Engine engine = EngineWrapper.wrap(1);
        // Built by reflection from the activity as Context and the wrapped engine, then stored as
        // the pool's static mInstance.
        RecognizerPool pool = ReflectionHelpers.callConstructor(RecognizerPool.class,
                ClassParameter.from(Context.class, activity), ClassParameter.from(Engine.class, engine));
        ReflectionHelpers.setStaticField(RecognizerPool.class, "mInstance", pool);
        // An empty certificate is passed. configureLocalRefusesTheCertificate shows that a
        // non-empty one ends in configured:false.
        controller.configureLocal(0, "en_US", new String[] {resource}, new byte[0]);
        // Waits for the successful configure, then clears events so the caller sees only what
        // follows.
        await(() -> events.contains("configured:true"));
        events.clear();
    }

    private void layout() {
        frame.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, W, H);
    }

    /** Runs the main looper until the condition holds (AsyncTasks work on their own threads). */
    private static void await(BooleanSupplier condition) {
        // Gives up after ten seconds of real time. Each pass advances the looper's clock by 10 ms
        // and sleeps 5 ms of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // idleFor moves the looper's clock forward and runs the tasks due in that span,
            // including results that background work posted back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // Advancing the looper's clock does not run other threads, so a short real sleep
                // gives background recognition time to progress.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A stroke by touch on the InkWidget, through the points (x, y, x, y, ...). */
    private void touch(float... xy) {
        // With n points, point 0 is DOWN, point n-1 is UP and every point between is MOVE. Two
        // points give DOWN then UP with no MOVE.
        int last = xy.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event has downTime 0 and its event time is 10 ms after the one before, so
            // point i falls at 10*i ms.
            controller.getInkWidget().dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, action, xy[2 * i], xy[2 * i + 1], 0));
        }
    }

    /** "1" by the text rule: a tall stroke. */
    private void one(float x) {
        // Three points going 80 pixels down with a 2-pixel drift, from (x, 40) to (x+2, 120).
        touch(x, 40, x + 1, 80, x + 2, 120);
    }

    /** Configures again with the resource alone, clears, and writes a "1" until it is recognized. */
    private void reconfigureAndWriteOne() {
        controller.configureLocal(0, "en_US", new String[] {resource}, new byte[0]);
        // configureBehindCheck already cleared its configured:true, so this wait ends only on the
        // new configure.
        await(() -> events.contains("configured:true"));
        controller.clear();
        // Clearing text and events after the configure means the awaited "end" and any later
        // candidates belong to the new "1" alone.
        events.clear();
        one(100);
        await(() -> events.contains("end"));
    }

    /** "o" by the text rule: a square stroke. */
    private void o(float x) {
        // Five points trace a 40-pixel square clockwise from its top-left corner and stop 5 pixels
        // below the start, so the shape is not quite closed.
        touch(x, 40, x + 40, 40, x + 40, 80, x, 80, x, 45);
    }

    /**
     * Draws the view over a white W by H bitmap and counts non-white pixels, so 0 means the view
     * drew nothing.
     */
    private static int inked(View view) {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        int n = 0;
        for (int x = 0; x < W; x++) {
            for (int y = 0; y < H; y++) {
                n += bitmap.getPixel(x, y) != Color.WHITE ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void configureLocalRefusesTheCertificate() {
        // A non-empty certificate makes configuration end with success false and error code 1.
        controller.configureLocal(0, "en_US", new String[] {resource}, "any certificate".getBytes());
        await(() -> events.contains("configured:false"));
        assertEquals("[configure, configured:false]", events.toString());
        assertEquals(1, controller.getErrorCode());
    }

    @Test
    public void strokesShowInTheInkModelView() {
        InkModelView inkView = controller.getInkModelView();
        assertEquals(0, inked(inkView));
        one(100);
        o(200);
        // Laid out again so the stroke views just added are measured and placed before inked()
        // draws them.
        layout();
        // Two strokes give two children.
        assertEquals(2, inkView.getChildCount());
        assertTrue(inked(inkView) > 100);
        // the InkWidget hands each stroke on and keeps none
        assertEquals(0, inked(controller.getInkWidget()));
    }

    /** The gestures MainController reports, as the app's gesture listener hears them. */
    private List<String> listenToGestures() {
        List<String> gestures = new ArrayList<>();
        controller.setOnGestureListener(new SingleCharWidgetApi.OnGestureListener() {
            @Override
            public boolean onSingleTapGesture(float x, float y) {
                gestures.add("tap " + (int) x + "," + (int) y);
                return true;
            }

            @Override
            public boolean onLongPressGesture(float x, float y) {
                gestures.add("long press");
                return true;
            }

            @Override
            public void onBackspaceGesture(int length) {
                gestures.add("backspace " + length);
            }

            @Override
            public void onReturnGesture() {
                gestures.add("return");
            }

            @Override
            public void onPinchGesture(float x, float y) {
                gestures.add("pinch");
            }
        });
        return gestures;
    }

    @Test
    public void tapAndLongPressReachTheGestureListener() {
        List<String> gestures = listenToGestures();
        // Two points 1 pixel apart give a DOWN and an UP, heard as a tap at (50, 50).
        touch(50, 50, 51, 51);
        // a consumed tap leaves no ink
        assertTrue(controller.getInkModelView().isEmpty());
        View ink = controller.getInkWidget();
        // A DOWN with no UP, held while the looper advances 600 ms, brings the long press.
        ink.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("[tap 50,50, long press]", gestures.toString());
        // with gestures off, a tap is ink
        controller.setGesturesEnabled(false);
        touch(50, 50, 51, 51);
        // One child means the two-point touch became ink instead of a tap.
        assertEquals(1, controller.getInkModelView().getChildCount());
    }

    @Test
    public void strokesAreRecognizedIntoText() {
        configureBehindCheck();
        one(100);
        await(() -> events.contains("end"));
        o(200);
        // lastIndexOf("end") exceeds indexOf("end") only once a second "end" has arrived.
        await(() -> events.lastIndexOf("end") > events.indexOf("end"));
        // Each stroke gets its own begin, text and end, and the text after the "o" is the whole
        // text "1o".
        assertEquals("[begin, text:1, end, begin, text:1o, end]", events.toString());
        assertEquals("1o", controller.getText());
    }

    @Test
    public void textIsEdited() {
        configureBehindCheck();
        controller.setText("ab cd");
        assertEquals("ab cd", controller.getText());
        // the caret stays where it was
        assertEquals(0, controller.getInsertIndex());
        controller.setInsertIndex(2);
        assertEquals(2, controller.getInsertIndex());
        // Replaces offsets 0 to 2, "ab", with "xyz". The caret at 2 sat at the end of the replaced
        // span and moves to 3, the end of "xyz".
        controller.replaceCharacters(0, 2, "xyz");
        assertEquals("xyz cd", controller.getText());
        // the caret moves with the text before it
        assertEquals(3, controller.getInsertIndex());
        // setText and replaceCharacters each send one text notification, and clear() comes after
        // this check.
        assertEquals("[text:ab cd, text:xyz cd]", events.toString());
        controller.clear();
        assertEquals("", controller.getText());
    }

    @Test
    public void wordAndCharacterCandidates() {
        configureBehindCheck();
        controller.setText("ab ");
        // The caret at 3 sits after "ab ", so the recognized "1" is inserted there.
        controller.setInsertIndex(3);
        one(100);
        await(() -> events.contains("end"));
        assertEquals("ab 1", controller.getText());
        // Word candidates at index 3 cover offsets 3 to 4, the "1" just written. The labels are
        // "1" then "l", and toString gives the first one.
        CandidateInfo word = controller.getWordCandidates(3);
        assertEquals(3, word.start);
        assertEquals(4, word.end);
        assertArrayEquals(new String[] {"1", "l"}, word.labels);
        assertEquals("1", word.toString());
        CandidateInfo character = controller.getCharacterCandidates(3);
        assertEquals("1", character.toString());
        // a space gets the space candidates first
        assertArrayEquals(new String[] {" ", "-", "_"}, controller.getWordCandidates(2).labels);
    }

    @Test
    public void settingsTakeEffect() {
        // The user lexicon and fade timings are set before configureBehindCheck, so the configure
        // that follows already has them.
        controller.setUserLexicon(new String[] {"10"});
        controller.setFadeOutDelay(0);
        // Fade-out starts with no delay and lasts 100 ms, so the 300 ms idle below is past both.
        controller.setFadeOutDuration(100);
        configureBehindCheck();
        one(100);
        await(() -> events.contains("end"));
        // the written candidates, then the user lexicon's completion
        CandidateInfo word = controller.getWordCandidates(0);
        assertArrayEquals(new String[] {"1", "l", "1"}, word.labels);
        // Completions line up with labels by index. The third entry joins label "1" and completion
        // "0" into the lexicon word "10".
        assertArrayEquals(new String[] {"", "", "0"}, word.completions);
        // the committed ink fades out at the set delay and duration
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(controller.getInkModelView().isEmpty());

        controller.setCompletionEnabled(false);
        controller.setMaxWordCandidatesCount(1);
        controller.setGesturesEnabled(false);
        // These three settings change after configuring, so the helper configures again before the
        // candidate count is checked.
        reconfigureAndWriteOne();
        assertArrayEquals(new String[] {"1"}, controller.getWordCandidates(0).labels);
    }

    /** A subset file is read from its path, and a user lexicon of the same letters split otherwise replaces the first. */
    @Test
    public void subsetFileAndChangedUserLexiconAreLoaded() throws IOException {
        File subset = File.createTempFile("en_US-text", ".sk");
        subset.deleteOnExit();
        // The subset file holds the characters "1", "o" and "-" and is passed as a second resource
        // path.
        Files.write(subset.toPath(), "1o-".getBytes());
        controller.setUserLexicon(new String[] {"10", "x"});
        configureBehindCheck();
        controller.configureLocal(0, "en_US", new String[] {resource, subset.getPath()}, new byte[0]);
        // Exactly two events are expected: begin and end of this second configure.
        await(() -> events.size() == 2);
        assertEquals("[configure, configured:true]", events.toString());
        events.clear();
        one(100);
        await(() -> events.contains("end"));
        // The completion "0" from the lexicon word "10" is still offered with the subset loaded.
        assertArrayEquals(new String[] {"", "", "0"}, controller.getWordCandidates(0).completions);

        controller.setUserLexicon(new String[] {"1", "0x"});
        reconfigureAndWriteOne();
        // "1" is now a whole word: no completion "0"
        assertArrayEquals(new String[] {"1", "l"}, controller.getWordCandidates(0).labels);
    }

    /** A superimposed resource: each stroke is read at once, words apart by auto-space, then frozen. */
    @Test
    public void superimposedInputAutoSpaceAndAutoFreeze() throws IOException {
        // An empty temp file whose name differs from the text resource only in "superimposed".
        File superimposed = File.createTempFile("en_US-superimposed", ".res");
        superimposed.deleteOnExit();
        controller.setAutoSpaceEnabled(true);
        // Auto-freeze is set to 5000 ms, and the idleFor(5000) below reaches it.
        controller.setAutoFreezeDelay(5000);
        configureBehindCheck(superimposed.getPath());
        one(100);
        await(() -> events.contains("end"));
        o(300);
        await(() -> events.lastIndexOf("end") > events.indexOf("end"));
        // Auto-space puts a space between "1" and "o", and each text event carries the whole text.
        assertEquals("[begin, text:1, end, begin, text:1 o, end]", events.toString());
        assertFalse(controller.getInkModelView().isEmpty());
        // the freeze notifies the same text, now without pending ink
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals("text:1 o", events.get(events.size() - 1));
        // Seven events: six from the two strokes and one text notification from the freeze.
        assertEquals(7, events.size());
        assertTrue(controller.getInkModelView().isEmpty());

        controller.setAutoSpaceEnabled(false);
        // Configured again so that auto-space off applies. clear() and events.clear() then start
        // from empty text.
        controller.configureLocal(0, "en_US", new String[] {superimposed.getPath()}, new byte[0]);
        await(() -> events.contains("configured:true"));
        controller.clear();
        events.clear();
        one(100);
        await(() -> events.contains("end"));
        o(300);
        await(() -> events.lastIndexOf("end") > events.indexOf("end"));
        // With auto-space off the same two strokes give "1o" without a space.
        assertEquals("1o", controller.getText());
    }

    /** A flat stroke drawn right to left is backspace, down then left is return; gestures off: ink. */
    @Test
    public void backspaceAndReturnStrokesReachTheGestureListener() {
        List<String> gestures = listenToGestures();
        configureBehindCheck();
        one(100);
        await(() -> events.contains("end"));
        // Three points moving 200 pixels to the left with a 4-pixel drift make a flat
        // right-to-left stroke.
        touch(300, 100, 200, 102, 100, 104);
        await(() -> gestures.size() == 1);
        // 80 pixels down at x 200, then 80 pixels left at y 120.
        touch(200, 40, 200, 120, 120, 120);
        await(() -> gestures.size() == 2);
        assertEquals("[backspace 1, return]", gestures.toString());
        // the gesture strokes leave the text as it was
        assertEquals("1", controller.getText());

        controller.setGesturesEnabled(false);
        // Configured again after turning gestures off, and the text is cleared, so the same flat
        // stroke can be read as "-".
        controller.configureLocal(0, "en_US", new String[] {resource}, new byte[0]);
        await(() -> events.contains("configured:true"));
        controller.clear();
        touch(300, 100, 200, 102, 100, 104);
        await(() -> controller.getText().equals("-"));
        // Still two gestures: the flat stroke drawn with gestures off reached no gesture callback.
        assertEquals(2, gestures.size());
    }

    @Test
    public void inkRoundTripsThroughItf() throws IOException {
        configureBehindCheck();
        one(100);
        await(() -> events.contains("end"));
        o(200);
        await(() -> events.lastIndexOf("end") > events.indexOf("end"));
        ByteArrayOutputStream itf = new ByteArrayOutputStream();
        // Writes the model for the two recognized strokes as ITF into memory.
        controller.writeItf(itf);

        controller.clear();
        assertEquals("", controller.getText());
        // Reading the ITF back recognizes the ink again. The text appears only after background
        // work, hence the await.
        controller.readItf(new BufferedReader(new StringReader(itf.toString())));
        await(() -> controller.getText().equals("1o"));
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        controller.writeItf(again);
        // Writing the model read from the ITF gives the same ITF text, so the round trip kept
        // every stroke.
        assertEquals(itf.toString(), again.toString());
    }

    /** The ITF of an empty model, read while the recognizer is not ready: new ink is still taken. */
    @Test
    public void emptyItfReadTakesNewInk() throws IOException {
        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        controller.writeItf(empty);
        // The controller is not configured here, so this read happens while the recognizer is not
        // ready.
        controller.readItf(new BufferedReader(new StringReader(empty.toString())));
        one(100);
        layout();
        assertEquals(1, controller.getInkModelView().getChildCount());
        // More than 50 inked pixels show the new stroke is drawn and not just added as a child.
        assertTrue(inked(controller.getInkModelView()) > 50);
    }

    /** Points RemoteRecognizer, through its setting, at a server on a free port here. */
    private static void serviceAt(int port) {
        System.setProperty("atk.scw.webservice.url", "http://127.0.0.1:" + port + "/api/hwr/doSimpleRecognition.json");
    }

    @Test
    public void remoteRecognitionIsRefusedByTheService() throws Exception {
        RecognitionWebService service = RecognitionWebService.start();
        try {
            serviceAt(service.getPort());
            controller.configureRemote(0, "en_US", "ISOLATED", "any key");
            // Checked without await, so configureRemote reports both configure callbacks before it
            // returns.
            assertEquals("[configure, configured:true]", events.toString());
            events.clear();
            one(100);
            await(() -> events.contains("end"));
            // The service counts one refusal for the stroke. The controller then holds error code
            // 5 and keeps the text empty.
            assertEquals(1, service.getRefusals());
            assertEquals(5, controller.getErrorCode());
            assertEquals("", controller.getText());
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            service.stop();
        }
    }
}
