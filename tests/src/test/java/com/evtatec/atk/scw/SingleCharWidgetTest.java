package com.evtatec.atk.scw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.scw.controller.SingleCharController;
import com.evtatec.atk.scw.test.RecordTask;
import com.evtatec.atk.scw.test.ReplayTask;
import com.evtatec.atk.stubs.engine.Handles;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.text.common.view.WritingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleCharWidgetTest {

    private static final int W = 200, H = 200;
    private static final int INK = 0xFF33B5E5;

    private Activity activity;
    private SingleCharWidget widget;
    private WritingView writing;
    private final List<String> events = new ArrayList<>();

    /**
     * Behind the licence check: the controller a successful registerCertificate would have made
     * (native_create registers it under its handle), handed to the widget, which then initializes
     * it as registerCertificate does.
     */
    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new SingleCharWidget(activity);
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        SingleCharController controller = (SingleCharController) unsafe.getClass()
                .getMethod("allocateInstance", Class.class).invoke(unsafe, SingleCharController.class);
        ReflectionHelpers.setField(controller, "mHandler", new Handler(Looper.getMainLooper()));
        ReflectionHelpers.setField(controller, "cptr", Handles.put(controller));
        ReflectionHelpers.setField(widget, "mController", controller);
        ReflectionHelpers.callInstanceMethod(widget, "initController");
        writing = ReflectionHelpers.getField(widget, "mWritingView");
        activity.setContentView(widget, new ViewGroup.LayoutParams(W, H));
        layout();
        widget.setOnTextChangedListener(new SingleCharWidgetApi.OnTextChangedListener() {
            @Override
            public void onTextChanged(SingleCharWidgetApi w, String text, boolean userInteraction) {
                events.add("text:" + text);
            }

            @Override
            public void onTextChanged(String text, boolean snapshot) {
                events.add("text2:" + text);
            }
        });
    }

    private void layout() {
        widget.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, W, H);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Bitmap render() {
        layout();
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        widget.draw(canvas);
        return bitmap;
    }

    /** Pixels of about the given colour. */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(color)) < 40 && Math.abs(Color.green(p) - Color.green(color)) < 40
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 40) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A stroke by touch through the widget, through the points (x, y, x, y, ...). */
    private void touch(float... xy) {
        int last = xy.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            widget.dispatchTouchEvent(MotionEvent.obtain(0, 10 * i, action, xy[2 * i], xy[2 * i + 1], 0));
        }
        idle();
    }

    /** A tall stroke: "1". */
    private void writeOne(float x) {
        touch(x, 40, x, 100, x, 160);
    }

    /** A round stroke over (x0, y0) .. (x0 + 80, y0 + 80): "o". */
    private void writeO(float x0, float y0) {
        touch(x0, y0, x0 + 80, y0, x0 + 80, y0 + 80, x0, y0 + 80, x0, y0 + 2);
    }

    private static CaptureInfo point(float x, float y) {
        CaptureInfo p = new CaptureInfo();
        p.setX(x);
        p.setY(y);
        return p;
    }

    private static List<String> labels(CandidateInfo candidates) {
        List<String> labels = new ArrayList<>();
        for (String label : candidates.getLabels()) {
            labels.add(label);
        }
        return labels;
    }

    @Test
    public void registerCertificateIsRefused() {
        SingleCharWidget fresh = new SingleCharWidget(RuntimeEnvironment.getApplication());
        assertFalse(fresh.registerCertificate(new byte[] {1, 2, 3}));
        assertTrue(fresh.isDisposed());
        try {
            fresh.getText();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void configureReportsThroughListenerAndErrorCode() throws Exception {
        File dir = Files.createTempDirectory("scw").toFile();
        new File(dir, "en_US.conf").createNewFile();
        widget.setOnConfiguredListener((w, first) -> events.add("configured:" + first));
        widget.addSearchDir(dir.getPath());
        widget.configure("en_US", "text");
        idle();
        assertEquals(SingleCharWidgetApi.NO_ERROR, widget.getErrorCode());
        widget.configure("fr_FR", "text");
        idle();
        assertEquals(Arrays.asList("configured:true", "configured:false"), events);
        assertEquals(SingleCharWidgetApi.ERROR_CANNOT_LOAD_RESOURCE, widget.getErrorCode());
    }

    @Test
    public void inkByTouchAndPenCallsShowsAndPenListenersHear() {
        widget.setOnPenDownListener((w, p) -> events.add("down:" + p.getX()));
        widget.setOnPenMoveListener((w, p) -> events.add("move:" + p.getX()));
        widget.setOnPenUpListener((w, p) -> events.add("up:" + p.getX()));
        widget.setOnPenAbortListener(w -> events.add("abort"));
        assertEquals(0, count(render(), INK));
        writeOne(40);
        int touched = count(render(), INK);
        assertTrue(touched > 50);
        events.clear();
        widget.penDown(point(120, 60));
        widget.penMove(point(150, 100));
        widget.penUp(point(180, 140));
        widget.penDown(point(10, 10));
        widget.penAbort();
        idle();
        assertEquals(Arrays.asList("down:120.0", "move:150.0", "up:180.0", "text:1o", "down:10.0", "abort"), events);
        assertEquals(2, writing.getInkView().getChildCount());
        assertTrue(count(render(), INK) > touched + 50);

        // A finger, then a stylus as second pointer takes over, then the gesture is cancelled: the
        // stylus stroke is aborted, and a finger writes again.
        events.clear();
        widget.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 60));
        widget.dispatchTouchEvent(pointers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 120));
        widget.dispatchTouchEvent(pointers(MotionEvent.ACTION_CANCEL, 60, 120));
        idle();
        assertEquals(Arrays.asList("down:60.0", "abort", "down:120.0", "abort"), events);
        events.clear();
        widget.dispatchTouchEvent(pointers(MotionEvent.ACTION_DOWN, 150));
        idle();
        assertEquals(Arrays.asList("down:150.0"), events);
    }

    /** An event of a finger (pointer 0) at x, and a stylus (pointer 1) at the next x if given, at y 60. */
    private static MotionEvent pointers(int action, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = i == 0 ? MotionEvent.TOOL_TYPE_FINGER : MotionEvent.TOOL_TYPE_STYLUS;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 60;
        }
        return MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void recognizedTextReachesListenerAndEdits() {
        widget.setInkFadeOutEffect(SingleCharWidgetApi.INK_FADE_OUT_NONE);
        writeOne(100);
        writeO(60, 60);
        // Written over each other, the two strokes read as one word, left to right.
        assertEquals("o1", widget.getText());
        assertEquals(Arrays.asList("text:1", "text:o1"), events);
        widget.commit(true);
        idle();
        assertEquals(0, writing.getInkView().getChildCount());
        assertEquals("o1", widget.getText());
        widget.setInsertIndex(1);
        widget.insertString("-");
        assertEquals("o-1", widget.getText());
        assertEquals(2, widget.getInsertIndex());
        assertTrue(widget.replaceCharacters(0, 1, "l"));
        assertFalse(widget.replaceCharacters(2, 5, "q"));
        assertEquals("l-1", widget.getText());
        widget.setText("abc");
        widget.clear();
        idle();
        assertEquals("", widget.getText());
        assertEquals("text:", events.get(events.size() - 1));
    }

    @Test
    public void candidatesFollowTheRule() {
        widget.setText("1o -");
        CandidateInfo word = widget.getWordCandidates(1);
        assertEquals(0, word.getStart());
        assertEquals(2, word.getEnd());
        assertEquals(Arrays.asList("1o", "l0"), labels(word));
        CandidateInfo character = widget.getCharacterCandidates(1);
        assertEquals("o", character.getSelectedLabel());
        assertEquals(Arrays.asList("o", "0"), labels(character));
    }

    @Test
    public void userLexiconCompletesTheLastWord() {
        widget.setUserLexicon(Arrays.asList("1oo", "1-"));
        widget.setWordCompletionCandidateListSize(3);
        writeOne(100);
        CandidateInfo word = widget.getWordCandidates(0);
        assertEquals(Arrays.asList("1", "l", "1", "1"), labels(word));
        List<String> completions = new ArrayList<>();
        for (String completion : word.getCompletions()) {
            completions.add(completion);
        }
        assertEquals(Arrays.asList("", "", "oo", "-"), completions);
        assertEquals("", word.getSelectedCompletion());
    }

    @Test
    public void gesturesReachListeners() {
        widget.setInkFadeOutEffect(SingleCharWidgetApi.INK_FADE_OUT_NONE);
        widget.setOnSingleTapGestureListener((w, x, y) -> events.add("tap:" + x + "," + y));
        widget.setOnBackspaceGestureListener((w, index, count) -> events.add("backspace:" + index + "," + count));
        widget.setOnLongPressGestureListener((w, x, y) -> events.add("long:" + x + "," + y));
        widget.setOnReturnGestureListener((w, index) -> events.add("return:" + index));
        touch(50, 50, 51, 51);
        assertEquals(Arrays.asList("tap:50.0,50.0"), events);
        // A wide stroke across the frozen "1", then one across the "o" still being written.
        writeOne(100);
        idleFor(widget.getAutoFreezeDelay());
        writeO(110, 60);
        events.clear();
        touch(90, 100, 112, 102);
        assertEquals(Arrays.asList("backspace:0,1", "text:o"), events);
        touch(100, 120, 200, 122);
        assertEquals("backspace:0,1", events.get(2));
        assertEquals("", widget.getText());
        assertEquals(0, writing.getInkView().getChildCount());
        // A dot held 600 ms is a long press; a stroke down, then left, a return after the ink.
        events.clear();
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10, 20, 0));
        writeOne(100);
        touch(150, 40, 150, 120, 60, 120);
        assertEquals(Arrays.asList("long:10.0,20.0", "text:1", "return:1"), events);
    }

    @Test
    public void longPressLastsTheSetDelay() {
        widget.setOnSingleTapGestureListener((w, x, y) -> events.add("tap"));
        widget.setOnLongPressGestureListener((w, x, y) -> events.add("long"));
        widget.setLongPressDelay(1000);
        for (int held : new int[] {600, 1000}) {
            widget.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
            widget.dispatchTouchEvent(MotionEvent.obtain(0, held, MotionEvent.ACTION_UP, 10, 20, 0));
        }
        idle();
        assertEquals(Arrays.asList("tap", "long"), events);
    }

    @Test
    public void settingsReachTheEngine() {
        // Fade-out on pen up: the stroke fades to nothing and goes.
        widget.setInkFadeOutEffect(SingleCharWidgetApi.INK_FADE_OUT_ON_PEN_UP);
        widget.setInkFadeOutDuration(100);
        writeOne(100);
        assertEquals("1", widget.getText());
        assertEquals(0, writing.getInkView().getChildCount());
        assertEquals(0, count(render(), INK));

        // Auto-freeze: each character is fixed before the next is written over it; auto-commit
        // clears the ink after its delay, with a space after the word.
        widget.setInkFadeOutEffect(SingleCharWidgetApi.INK_FADE_OUT_NONE);
        widget.setText("");
        widget.setAutoFreezeDelay(300);
        widget.setAutoCommitDelay(1000);
        widget.setAutoSpaceEnabled(true);
        writeOne(100);
        idleFor(300);
        writeO(60, 60);
        assertEquals("1o", widget.getText());
        assertEquals(2, writing.getInkView().getChildCount());
        idleFor(1000);
        assertEquals("1o ", widget.getText());
        assertEquals(0, writing.getInkView().getChildCount());
        widget.setAutoCommitEnabled(false);
        writeOne(100);
        idleFor(5000);
        assertEquals(1, writing.getInkView().getChildCount());

        // Backspace off: the wide stroke is a "-"; list sizes, speed/quality and lexicon.
        widget.setText("");
        widget.disableGesture(SingleCharWidgetApi.GESTURE_BACKSPACE);
        writeOne(100);
        touch(90, 100, 112, 102);
        assertEquals("-1", widget.getText());
        widget.setCharacterCandidateListSize(1);
        assertEquals(Arrays.asList("-"), labels(widget.getCharacterCandidates(0)));
        widget.setWordCompletionCandidateListSize(3);
        widget.setWordPredictionCandidateListSize(4);
        assertEquals(3, widget.getWordCompletionCandidateListSize());
        assertEquals(4, widget.getWordPredictionCandidateListSize());
        widget.setSpeedQualityCompromise(80);
        widget.setUserLexicon(Arrays.asList("hello"));
        widget.setLongPressDelay(900);
        assertEquals(80, widget.getSpeedQualityCompromise());
        assertEquals(Arrays.asList("hello"), widget.getUserLexicon());
        assertEquals(900, widget.getLongPressDelay());

        widget.dispose();
        assertTrue(widget.isDisposed());
    }

    @Test
    public void recordTaskWritesItfAndReplayTaskReplaysOne() throws Exception {
        RecordTask record = new RecordTask(activity, widget);
        // The task opens its file under /sdcard/, which the host lacks: it writes here instead.
        File itf = File.createTempFile("scw", ".itf");
        ReflectionHelpers.setField(record, "mWriter", new FileWriter(itf));
        writeOne(40);
        List<String> lines = Files.readAllLines(itf.toPath());
        assertEquals("AddStroke", lines.get(0));
        // The pen-down point, the moves and the pen-up point are written.
        assertEquals(4, lines.size());
        assertTrue(lines.get(1).startsWith("40.000000 40.000000 "));
        assertTrue(lines.get(3).startsWith("40.000000 160.000000 "));

        widget.clear();
        ReplayTask replay = new ReplayTask(activity, widget);
        replay.setSpeedScaleFactor(100);
        replay.replay("scw/replay.itf");
        replay.get();
        idle();
        assertEquals("1o", widget.getText());
    }
}
