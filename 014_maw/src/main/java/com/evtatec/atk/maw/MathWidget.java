/*
 * Wraps a handwriting math recognition controller in an Android layout and exposes it through
 * MathWidgetApi. The constructor builds the content and capture views and the undo stack. Later,
 * configure() loads the native library, creates the CalculatorViewController, registers this
 * widget in each of its listener roles and hands over the stored settings. Setters always record
 * values in settings but forward them only once the controller exists, while most result, ink and
 * action methods use the controller directly and so need configure() first. Controller and stack
 * callbacks become numbered messages on one lazily created CallbackHandler, which also receives
 * the caller's listeners.
 */
package com.evtatec.atk.maw;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.DashPathEffect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.evtatec.atk.maw.conversion.ConversionPair;
import com.evtatec.atk.maw.listener.FlagListener;
import com.evtatec.atk.maw.listener.HistoryListener;
import com.evtatec.atk.maw.listener.Marker;
import com.evtatec.atk.maw.history.UndoRedoStack;
import com.evtatec.atk.maw.debug.BuildFlags;
import com.evtatec.atk.maw.recognition.ItemTracker;
import com.evtatec.atk.maw.recognition.RecognitionBeautifier;
import com.evtatec.atk.maw.recognition.StylusListener;
import com.evtatec.atk.maw.solver.CustomSolver;
import com.evtatec.atk.maw.view.CaptureView;
import com.evtatec.atk.maw.view.ContentView;
import com.evtatec.atk.maw.view.base.CalculatorViewController;
import com.evtatec.atk.styluscore.Candidate;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.InkRange;
import com.evtatec.atk.styluscore.InkTag;
import com.evtatec.atk.styluscore.Segment;
import com.evtatec.atk.styluscore.VoTimeStamp;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the controller, stack, stylus and capture callbacks itself, so the callback methods
 * below run on whatever thread the controller or stack calls them from; many of them only log and
 * send a message code to callbackHandler.
 */
public class MathWidget extends RelativeLayout implements MathWidgetApi, Marker, FlagListener, HistoryListener,
        UndoRedoStack.Listener, StylusListener.ResultCallback, StylusListener.ReadyCallback,
        StylusListener.InputCallback, CaptureView.Listener, CalculatorViewController.ViewListener {

    /**
     * Copied from BuildFlags.enableTracing once, when this class is initialized, so later changes
     * to BuildFlags leave these log calls as they were, including the enableLogging change made by
     * _setDevOptionEnabled().
     */
    private static final boolean debug = BuildFlags.enableTracing;

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget fields

    private final MathWidgetSettings settings = new MathWidgetSettings();
    /**
     * new Handler() binds to the looper of the thread that constructs the widget; the captureView
     * visibility change in onStatusChanged() and the retries of solve() run there.
     */
    private final Handler handler; // UI thread handler

    /**
     * Null until the first set...Listener call creates it through ensureCallbackHandler(); the
     * callback methods below use it directly, so at least one listener must be registered before
     * the controller or stack starts calling back.
     */
    private CallbackHandler callbackHandler; // callback handler
    /**
     * Each listener field is written by its setter and also passed to callbackHandler there; the
     * fields are read only by those setters.
     */
    private MathWidgetApi.OnConfigureListener configureListener;
    private MathWidgetApi.OnRecognitionListener recognitionListener;
    private MathWidgetApi.OnTimeoutListener timeoutListener;
    private MathWidgetApi.OnGestureListener gestureListener;
    private MathWidgetApi.OnWritingListener writingListener;
    private MathWidgetApi.OnSolvingListener solvingListener;
    private MathWidgetApi.OnUndoRedoListener undoRedoListener;

    // defaults to the application files directory, changed via setResourcesPath()
    private String resourcesPath;

    /**
     * Null until configure(). Setters check it and leave stored values for configure() to apply,
     * while the result getters, serialize(), solve(), clear(), isEmpty() and getRoundingMode()
     * call it directly.
     */
    private CalculatorViewController calculatorView;
    /**
     * Taken from the ContentView in the constructor; onCompleted() hides it and only a successful
     * status in onStatusChanged() shows it again.
     */
    private CaptureView captureView;

    /**
     * Last text from onText(), cleared in onCompleted() and returned by getErrorString(); the
     * failure log in onStatusChanged() prints it.
     */
    private String errorMessage;
    /**
     * Last value reported by onFlagChanged(); setAngleUnit() asks for a recompute only while it is
     * true.
     */
    private boolean trigonometricUsed;
    /**
     * Holds the ConversionPair entries pushed by onConversionChanged() and popped by undo() and
     * redo().
     */
    private UndoRedoStack undoRedoStack;

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget constructors

    public MathWidget(final Context context) {
        this(context, null);
    }

    public MathWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathWidget(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // In the layout editor preview the files directory is not read, so resourcesPath stays
        // null until setResourcesPath() is called.
        if (!isInEditMode()) {
            this.resourcesPath = context.getFilesDir().getPath();
        }
        
        this.handler = new Handler();

        // Passing this makes the widget the stack's UndoRedoStack.Listener, whose onStackChanged()
        // is implemented below.
        this.undoRedoStack = new UndoRedoStack(this);

        final ContentView contentView = new ContentView(context);

        // The capture view belongs to the content view; the widget registers itself as its
        // CaptureView.Listener.
        this.captureView = contentView.getCaptureView();
        this.captureView.setListener(this);

        // The content view fills the widget, and configure() later looks up the equationFrameView
        // tag inside it.
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // From ICE_CREAM_SANDWICH on, the widget is drawn in a software layer; 1 is the value of
        // View.LAYER_TYPE_SOFTWARE, written here as a local constant.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int LAYER_TYPE_SOFTWARE = 1;
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (main)

    @Override
    public void setOnConfigureListener(final MathWidgetApi.OnConfigureListener listener) {
        this.configureListener = listener;

        // Creates the shared callback handler on first use; every set...Listener method goes
        // through this, so any one of them is enough for the callback messages to have a handler.
        ensureCallbackHandler();
        this.callbackHandler.setConfigureListener(this.configureListener);
    }

    /**
     * Each call builds a new CalculatorViewController and registers this widget in seven listener
     * roles before initialize(). It then loads engine settings from resourcesPath and the given
     * keys, data and size, and finally hands over the settings object filled by earlier setter
     * calls.
     */
    @Override
    public void configure(final Context context, final String[] configKeys,
            final byte[] configData, final int resourcesSize) {

        if (debug) {
            Log.d("MathWidget", "Configure View controller");
        }

        // Loads StylusCore by library name; setEnginePath() loads it from an explicit file path
        // instead.
        System.loadLibrary("StylusCore");

        // findViewWithTag searches this widget's own hierarchy, so the frame must be inside the
        // ContentView added in the constructor; a tagged view that is not a FrameLayout makes the
        // cast throw ClassCastException.
        final FrameLayout equationFrameView = (FrameLayout) findViewWithTag("equationFrameView");

        calculatorView = new CalculatorViewController(context, equationFrameView, null);

        calculatorView.setListener(this);
        calculatorView.setFlagListener(this);
        calculatorView.setResultCallback(this);
        calculatorView.setInputCallback(this);
        calculatorView.setReadyCallback(this);
        calculatorView.setResultObserver(this);
        calculatorView.setSolverObserver(this);
        // Listeners are set before initialize(), and applySettings() runs after loadSettings(), so
        // values given to setters before configure() reach the new controller.
        calculatorView.initialize();
        calculatorView.loadSettings(this.resourcesPath, configKeys, configData, resourcesSize);
        calculatorView.applySettings(settings);
    }

    @Override
    public void release(final Context context) {

        if (debug) {
            Log.d("MathWidget", "Release equation recognition engine");
        }

        // Only the recognizer is released; calculatorView stays assigned, so later setter calls
        // are still forwarded to it.
        if (calculatorView != null) {
            calculatorView.releaseRecognizer();
        }
    }

    // ViewListener interface

    @Override
    final public void onCompleted() {

        // Resets the error text, hides the capture view at once rather than through handler, and
        // sends message 1.
        if (debug) {
            Log.d("MathWidget", "Recognizer service configuration begin");
        }

        // reset status
        this.errorMessage = null;

        if (this.captureView != null) {
            this.captureView.setVisibility(View.GONE);
        }

        // Message 1 has no payload; callbackHandler must already exist at this point.
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(1));
    }

    @Override
    final public void onStatusChanged(final boolean status) {

        if (debug) {
            if (status) {
                Log.d("MathWidget", "Recognizer service configuration succeeded");
            } else {
                Log.d("MathWidget", "Recognizer service configuration failed (" + this.errorMessage + ")");
            }
        }

        // The visibility change is posted to handler and runs later on its thread; a false status
        // leaves the capture view hidden from onCompleted().
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                if (status && MathWidget.this.captureView != null) {
                    MathWidget.this.captureView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Message 2 carries the status as a boxed Boolean in the message's obj field.
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(2, status));
    }

    @Override
    final public void onText(final String message) {
        if (debug) {
            Log.d("MathWidget", "New configuration error message notification " + message);
        }
        // Kept for getErrorString(); onCompleted() clears it, so a message lasts only until the
        // next configuration round begins.
        this.errorMessage = message;
    }

    @Override
    public void setEnginePath(final String path) {
        if (debug) {
            Log.d("MathWidget", "Load engine from path " + path);
        }
        // A path ending in .so is loaded as the library file itself, and anything else is taken as
        // a directory: /opt/engine becomes /opt/engine/libStylusCore.so. System.load needs an
        // absolute path and throws UnsatisfiedLinkError if the file cannot be loaded.
        if (path.endsWith(".so")) {
            System.load(path);
        } else {
            System.load(path + "/libStylusCore.so");
        }
    }

    @Override
    public void setResourcesPath(final String path) {
        if (debug) {
            Log.d("MathWidget", "Load resources path from");
        }
        // Read only by configure(), so a new path takes effect on the next configure() call.
        this.resourcesPath = path;
    }

    @Override
    public String getErrorString() {
        return this.errorMessage;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (results)

    @Override
    public void setOnRecognitionListener(final MathWidgetApi.OnRecognitionListener listener) {
        this.recognitionListener = listener;

        ensureCallbackHandler();
        this.callbackHandler.setRecognitionListener(this.recognitionListener);
    }

    // ResultCallback interface

    @Override
    final public void onStart() {
        if (debug) {
            Log.d("MathWidget", "Recognizer new pending strokes added.");
        }
        // Messages 4, 5 and 9 from the three result callbacks carry no payload.
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(4));
    }

    @Override
    final public void onFieldChanged(final InkField result) {
        if (debug) {
            // result.selectedLabel() is evaluated only when tracing is on; the message sent below
            // holds no reference to result.
            Log.d("MathWidget", "Recognizer recognition result updated '" + result.selectedLabel() + "'");
        }
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(5));
    }

    @Override
    final public void onFinished() {
        if (debug) {
            Log.d("MathWidget", "Recognizer timeout fired");
        }
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(9));
    }

    @Override
    public String getResultAsText() {
        // Before configure(), each of the three text getters returns an empty string instead of
        // calling the controller.
        if (calculatorView != null) {
            return calculatorView.getText();
        }
        return "";
    }

    @Override
    public String getResultAsLaTeX() {
        if (calculatorView != null) {
            return calculatorView.getLatex();
        }
        return "";
    }

    @Override
    public String getResultAsMathML() {
        if (calculatorView != null) {
            return calculatorView.getMathML();
        }
        return "";
    }

    @Override
    public Bitmap getResultAsImage(final Context context, final int size) {
        // size is passed to decodeResource() as a resource id, and the decoded bitmap becomes the
        // background drawable handed to createSnapshot(); calculatorView must already exist.
        final Resources resources = context.getResources();
        final BitmapDrawable backgroundDrawable = new BitmapDrawable(resources, BitmapFactory.decodeResource(resources, size));
        return calculatorView.createSnapshot(context, backgroundDrawable);
    }

    @Override
    public List getResultAsSymbolList() {
        final List<Symbol> list = new ArrayList<Symbol>();
        final InkField field;

        // Reads the controller's current field, so configure() must have run.
        field = calculatorView.getInkField();
        // segments(5) and tagRange(5) both use 5, the same tag number that addSymbol() and
        // addSymbols() give to the range built from transitory symbols.
        final List<Segment> segments = field.segments(5);
        final InkRange transitoryRange = field.tagRange(5);
        final int segmentsCount = segments.size();
        for (int i = 0; i < segmentsCount; ++i) {
            final Segment segment = segments.get(i);
            final String label = segment.selectedCandidate().label();
            final RectF boundingBox = ItemTracker.toRectF(segment.inkRange().boundingRect());
            // A segment counts as transitory when its own ink range lies within the tag-5 range;
            // each segment becomes one Symbol with its selected label and bounding box.
            final boolean transitory = transitoryRange.contains(segment.inkRange());
            final Symbol symbol = new Symbol(label, boundingBox, transitory);
            list.add(symbol);
        }
        return list;
    }

    @Override
    public void addSymbol(final MathWidgetApi.Symbol symbol, final boolean replace) {
        // Builds one segment with a single type-4 candidate that holds one sub-segment per
        // character of the label, each sub-segment carrying a type-5 candidate for that character.
        final Candidate candidate = new Candidate();
        candidate.setType(4);

        final Segment segment = new Segment();

        final InkRange range = new InkRange();

        final RectF globalBoundingBox = symbol.boundingBox;
        for (int i = 0; i < symbol.label.length(); ++i) {
            final String s = symbol.label.substring(i, i + 1);
            // The box is split into equal-width columns, one per character: label 12 with left 10
            // and width 40 gives a column width of 20, so the boxes span 10 to 30 and 30 to 50,
            // all with the symbol's top and bottom.
            final float symbolWidth = globalBoundingBox.width() / symbol.label.length();
            final RectF boundingBox = new RectF(globalBoundingBox.left + i * symbolWidth, globalBoundingBox.top, globalBoundingBox.left + (i + 1) * symbolWidth, globalBoundingBox.bottom);
            final Candidate characterCandidate = new Candidate();
            characterCandidate.setType(5);
            characterCandidate.setLabel(s);
            final Segment subSegment = new Segment();
            subSegment.append(characterCandidate);
            subSegment.selectLastCandidate();
            // Non-transitory characters get a char-box ink item that is appended to both the
            // sub-segment and the outer segment. Transitory characters each add a string holder to
            // range, and the same range object is appended to every transitory sub-segment.
            if (!symbol.transitory) {
                final InkItem item = InkItem.createCharBox(ItemTracker.toRect(boundingBox), new VoTimeStamp());
                subSegment.append(new InkRange(item));
                candidate.append(subSegment);
                segment.append(new InkRange(item));
            } else {
                range.append(new InkRange(InkItem.createStringHolder(1L)));
                subSegment.append(range);
                candidate.append(subSegment);
            }
        }
        segment.append(candidate);
        segment.selectLastCandidate();
        InkField field = InkField.fromSegment(segment);
        // The field is tagged 5 with range only when some character was transitory; that tag is
        // what getResultAsSymbolList() reads back through tagRange(5).
        if (!range.isEmpty()) {
            field = field.taggedWith(new InkTag(5, range));
        }
        // An empty label adds a segment whose candidate has no sub-segments; a null label throws
        // NullPointerException at the loop condition.
        calculatorView.addInkField(field, replace);
    }

    @Override
    public void addSymbols(final List symbols, final boolean exclusive) {
        // Same construction as addSymbol(), but the characters of every symbol go into one
        // candidate and share one transitory range, so the whole list is added as a single field.
        final Candidate candidate = new Candidate();
        candidate.setType(4);

        final Segment segment = new Segment();

        final InkRange transitoryRange = new InkRange();

        for (final Object symbolObject : symbols) {
            // Each element must be a Symbol, or the cast throws ClassCastException; an empty list
            // still adds a field with an empty candidate.
            final Symbol symbol = (Symbol) symbolObject;
            final RectF globalBoundingBox = symbol.boundingBox;
            for (int i = 0; i < symbol.label.length(); ++i) {
                final String s = symbol.label.substring(i, i + 1);
                final float symbolWidth = globalBoundingBox.width() / symbol.label.length();
                final RectF boundingBox = new RectF(globalBoundingBox.left + i * symbolWidth, globalBoundingBox.top, globalBoundingBox.left + (i + 1) * symbolWidth, globalBoundingBox.bottom);
                final Candidate characterCandidate = new Candidate();
                characterCandidate.setType(5);
                characterCandidate.setLabel(s);
                final Segment subSegment = new Segment();
                subSegment.append(characterCandidate);
                subSegment.selectLastCandidate();
                if (!symbol.transitory) {
                    final InkItem item = InkItem.createCharBox(ItemTracker.toRect(boundingBox), new VoTimeStamp());
                    subSegment.append(new InkRange(item));
                    candidate.append(subSegment);
                    segment.append(new InkRange(item));
                } else {
                    transitoryRange.append(new InkRange(InkItem.createStringHolder(1L)));
                    subSegment.append(transitoryRange);
                    candidate.append(subSegment);
                }
            }
        }
        segment.append(candidate);
        segment.selectLastCandidate();
        InkField field = InkField.fromSegment(segment);
        if (!transitoryRange.isEmpty()) {
            field = field.taggedWith(new InkTag(5, transitoryRange));
        }
        // exclusive goes to addInkField() in the same argument position as addSymbol()'s replace.
        calculatorView.addInkField(field, exclusive);
    }

    /**
     * Sends the string to the controller as typed text; configure() must have run.
     */
    public void _recognize(final String param) {
        calculatorView.typeText(param);
    }

    @Override
    public byte[] serialize() {
        // Returns the controller's ink bytes; unserialize() hands such bytes back through
        // setInk().
        return calculatorView.getInk();
    }

    @Override
    public boolean unserialize(final byte[] bytes, final boolean append) {
        return calculatorView.setInk(bytes, append);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (gestures)

    @Override
    public void setOnGestureListener(final MathWidgetApi.OnGestureListener listener) {
        this.gestureListener = listener;

        ensureCallbackHandler();
        this.callbackHandler.setGestureListener(this.gestureListener);
    }

    // ReadyCallback interface

    @Override
    final public void onReady() {
        // Only logs when tracing is on; no message is sent to callbackHandler.
        if (debug) {
            Log.d("MathWidget", "Recognizer erase gesture");
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (writing)

    @Override
    final public void onPenDown() {
        if (debug) {
            Log.d("MathWidget", "on start writing");
        }
        // Pen down and pen up send messages 7 and 8, neither with a payload.
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(7));
    }

    @Override
    final public void onPenUp() {
        if (debug) {
            Log.d("MathWidget", "on end writing");
        }
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(8));
    }

    @Override
    public void setOnWritingListener(final MathWidgetApi.OnWritingListener listener) {
        this.writingListener = listener;

        ensureCallbackHandler();
        this.callbackHandler.setWritingListener(this.writingListener);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (timeout)

    @Override
    public void setOnTimeoutListener(final MathWidgetApi.OnTimeoutListener listener) {
        this.timeoutListener = listener;

        ensureCallbackHandler();
        this.callbackHandler.setTimeoutListener(this.timeoutListener);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (solving)

    @Override
    final public void onFlagChanged(final boolean usingTrigonometricFunction) {
        if (debug) {
            Log.d("MathWidget", "onTrigonometricFunctionUsed " + usingTrigonometricFunction);
        }
        // Stored first for setAngleUnit() to read, then sent as message 10 with a boxed Boolean.
        trigonometricUsed = usingTrigonometricFunction;
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(10, usingTrigonometricFunction));
    }

    @Override
    final public void onSolvedChanged(final boolean solved) {
        if (debug) {
            Log.d("MathWidget", "onEraseGestureDone");
        }
        // Message 6 carries solved as a boxed Boolean.
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(6, solved));
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // MathWidget public methods (change listener)

    @Override
    public void setOnSolvingListener(final MathWidgetApi.OnSolvingListener listener) {
        this.solvingListener = listener;

        ensureCallbackHandler();
        this.callbackHandler.setSolvingListener(this.solvingListener);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Undo/Redo methods
    ////////////////////////////////////////////////////////////////////////////////////
    final public void onUndo() {
        // Only logs when tracing is on; it changes neither the stack nor the view.
        if (debug) {
            Log.d("MathWidget", "onEraseContent");
        }
    }

    final public void onRedo() {
        // Discards the stack's redo entries; clear() calls it right after clearing the equation.
        if (undoRedoStack != null) {
            undoRedoStack.clearRedo();
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////
    // [UndoRedoStack.Listener interface]

    @Override
    final public void onStackChanged() {
        // Message 11 has no payload and is sent for each stack change the stack reports.
        this.callbackHandler.sendMessage(this.callbackHandler.obtainMessage(11));
    }

    @Override
    public void clear(final boolean animate) {
        // Needs configure() first; animate is passed on to clearEquation() as given.
        calculatorView.clearEquation(animate);
        onRedo(); // clear redo stack
    }

    @Override
    public boolean isEmpty() {
        // Returns calculatorView.isEmpty() as is; configure() must have run first.
        return calculatorView.isEmpty();
    }

    @Override
    final public void onConversionChanged(final ConversionPair conversionPair) {
        // Each conversion the controller reports becomes a stack entry that undo() and redo()
        // later restore from.
        if (undoRedoStack != null) {
            undoRedoStack.push(conversionPair);
        }
    }

    @Override
    public boolean canUndo() {
        return undoRedoStack.canUndo();
    }

    @Override
    public void undo() {
        // The pair returned here holds, on its from side, the earlier field and its solved state.
        // A null pair leaves the view and the stack's reset untouched.
        final ConversionPair from = undoRedoStack.undo();
        if (from != null) {
            final InkField field = from.getFrom();
            final boolean solved = from.getFromSolved();
            calculatorView.restoreField(field, solved);
            undoRedoStack.reset();
        }
    }

    @Override
    public boolean canRedo() {
        return undoRedoStack.canRedo();
    }

    @Override
    public void redo() {
        // Mirror of undo(): the to side of the pair holds the later field and its solved state.
        final ConversionPair to = undoRedoStack.redo();
        if (to != null) {
            final InkField field = to.getTo();
            final boolean solved = to.getToSolved();
            calculatorView.restoreField(field, solved);
            undoRedoStack.reset();
        }
    }

    public boolean isBusy() {
        final boolean result;
        // Before configure() this reports false.
        if (calculatorView != null) {
            result = calculatorView.isRecognizerReady();
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setOnUndoRedoListener(final MathWidgetApi.OnUndoRedoListener listener) {
        this.undoRedoListener = listener;

        ensureCallbackHandler();
        this.callbackHandler.setUndoRedoListener(this.undoRedoListener);
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Settings methods
    ////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void setTextColor(final int color) {
        // store
        settings.setTextColor(color);
        // apply
        if (calculatorView != null) {
            // Every setter follows this store-then-apply pattern; a value set before configure()
            // is kept in settings and handed over by applySettings(), so it is not lost.
            calculatorView.setTextColor(color);
        }
    }

    @Override
    public void setTransientTextColor(final int color) {
        // store
        settings.setTransientTextColor(color);
        // apply
        if (calculatorView != null) {
            calculatorView.setTransientTextColor(color);
        }
    }

    @Override
    public void setBackgroundColor(final int color) {
        super.setBackgroundColor(color);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundDrawable(final Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundResource(final int resid) {
    }

    @Override
    public void setInkColor(final int color) {
        // store
        settings.setInkColor(color);
        // apply
        if (calculatorView != null) {
            calculatorView.setInkColor(color);
        }
    }

    @Override
    public void setInkThickness(final int size) {
        // validate params
        if (size <= 0) {
            // A size of 0 or less returns here with nothing stored, so the previous thickness
            // stays; the log appears only with tracing on.
            if (debug) {
                Log.d("MathWidget", "Invalid thickness value then use default");
            }
            return;
        }
        // store
        settings.setInkThickness(size);
        // apply
        if (calculatorView != null) {
            calculatorView.setInkThickness(size);
        }
    }

    @Override
    public void setDecimalsCount(final int count) {
        // validate params
        if (count < 0 || count > 6) {
            // Accepted counts are 0 through 6 inclusive; -1 or 7 returns here with nothing stored.
            if (debug) {
                Log.w("MathWidget", "Decimal value should be between 0 and 6.");
            }
            return;
        }
        // store
        settings.setPrecision(count);
        // apply
        if (calculatorView != null) {
            // The same count is stored as precision and given to the controller as its solve
            // level.
            calculatorView.setSolveLevel(count);
        }
        if (calculatorView != null) {
            // Runs after setSolveLevel(), so the controller already holds the new count.
            calculatorView.setRecognitionTypes(RecognitionBeautifier.DECIMALS);
        }
    }

    @Override
    public void setBeautificationOption(final RecognitionBeautification option) {
        // store
        settings.setBeautification(option);
        // apply
        if (calculatorView != null) {
            calculatorView.setBeautification(option, true);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Actions interface
    ////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void solve() {
        // While recognition is still pending, solve() posts itself to handler and checks again on
        // the next run, repeating until nothing is pending; only then is the SOLVE flag set.
        // configure() must have run.
        if (calculatorView.hasPendingRecognition()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MathWidget.this.solve();
                }
            });
        } else {
            calculatorView.setRecognitionFlags(RecognitionBeautifier.SOLVE);
        }
    }

    @Override
    public void setPalmRejectionEnabled(final boolean enabled) {
        settings.setPalmRejectionEnabled(enabled);
        if (calculatorView != null) {
            // The left-handed setting is a nullable value in settings, and true is used while it
            // was never set, so calling setPalmRejectionEnabled(false) alone results in
            // setPalmRejection(false, true).
            calculatorView.setPalmRejection(enabled, settings.getPalmRejectionLeftHanded() != null ? settings.getPalmRejectionLeftHanded() : true);
        }
    }

    @Override
    public void setPalmRejectionLeftHanded(final boolean enabled) {
        settings.setPalmRejectionLeftHanded(enabled);
        if (calculatorView != null) {
            // Likewise, an enabled flag that was never set counts as true here.
            calculatorView.setPalmRejection(settings.getPalmRejectionEnabled() != null ? settings.getPalmRejectionEnabled() : true, enabled);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Font interface

    @Override
    public void setTypeface(final Typeface typeface) {
        settings.setTypeface(typeface);
        if (calculatorView != null) {
            calculatorView.setTypeface(typeface);
        }
    }

    @Override
    public void setItalicTypeface(final Typeface typeface) {
        settings.setItalicTypeface(typeface);
        if (calculatorView != null) {
            calculatorView.setItalicTypeface(typeface);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Baseline interface

    @Override
    public void setBaselineColor(final int color) {
        settings.setBaselineColor(color);
        if (calculatorView != null) {
            calculatorView.setBaselineColor(color);
        }
    }

    @Override
    public void setBaselineThickness(final int size) {
        // Same rule as setInkThickness(): a size of 0 or less is ignored and nothing is stored.
        if (size <= 0) {
            if (debug) {
                Log.w("MathWidget", "Invalid baseline thickness value then use default");
            }
            return;
        }
        settings.setBaselineThickness(size);
        if (calculatorView != null) {
            calculatorView.setBaselineStrokeWidth(size);
        }
    }

    @Override
    public void setBaselineStyle(final DashPathEffect dashEffect) {
        settings.setDashEffect(dashEffect);
        if (calculatorView != null) {
            calculatorView.setDashEffect(dashEffect);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Padding interface

    @Override
    public void setPaddingRatio(final float left, final float top, final float right, final float bottom) {
        // Each ratio must lie between 0 and 1 inclusive, and the first bad one returns before
        // anything is stored; (0.1, 0.2, 1.5, 0) fails on right and leaves all four paddings as
        // they were.
        if (!isValidRatio(left, "Invalid left padding ratio, use all defaults paddings.")) {
            // do not apply incorrect settings
            return;
        }
        if (!isValidRatio(top, "Invalid top padding ratio, use all defaults paddings.")) {
            // do not apply incorrect settings
            return;
        }
        if (!isValidRatio(right, "Invalid right padding ratio, use all defaults paddings.")) {
            // do not apply incorrect settings
            return;
        }
        if (!isValidRatio(bottom, "Invalid bottom padding ratio, use all defaults paddings.")) {
            // do not apply incorrect settings
            return;
        }
        settings.setPaddingRatioTop(top);
        settings.setPaddingRatioBottom(bottom);
        settings.setPaddingRatioLeft(left);
        settings.setPaddingRatioRight(right);
        if (calculatorView != null) {
            calculatorView.setPaddingTop(top);
            calculatorView.setPaddingBottom(bottom);
            calculatorView.setPaddingLeft(left);
            calculatorView.setPaddingRight(right);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Timeout interface

    @Override
    public void setRecognitionTimeout(final long timeout) {
        // validate params
        if (timeout < 0) {
            // Negative timeouts are ignored; zero passes and is stored like any other value.
            if (debug) {
                Log.w("MathWidget", "Invalid recognition timeout then use default");
            }
            return;
        }
        // store
        settings.setTimeoutMillis(timeout);
        // apply
        if (calculatorView != null) {
            calculatorView.setTimeout(timeout);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Solver interface

    @Override
    public AngleUnit getAngleUnit() {
        final AngleUnit result;
        if (calculatorView != null) {
            final int angleUnit = calculatorView.getAngleUnit();
            // An angle unit of 1 means RADIAN and anything else DEGREE; setAngleUnit() writes the
            // same encoding.
            result = angleUnit == 1 ? AngleUnit.RADIAN : AngleUnit.DEGREE;
        } else {
            // Before configure(), DEGREE is returned whatever angle unit setAngleUnit() has
            // stored.
            result = AngleUnit.DEGREE;
            if (debug) {
                Log.d("MathWidget", "Wait for a complete initialization before calling getAngleUnit function.");
            }
        }
        return result;
    }

    @Override
    public void setAngleUnit(final AngleUnit unit) {
        // store
        settings.setAngleUnit(unit);
        // apply
        if (calculatorView != null) {
            // RADIAN maps to 1 and DEGREE to 0, the encoding getAngleUnit() reads back.
            final int angleUnit = unit == AngleUnit.RADIAN ? 1 : 0;
            calculatorView.setAngleUnit(angleUnit);

            // Results are recomputed only when the last onFlagChanged() reported trigonometric
            // use.
            if (trigonometricUsed) {
                if (calculatorView != null) {
                    calculatorView.setRecognitionTypes(RecognitionBeautifier.RECOMPUTE);

                }
            }
        }
    }

    @Override
    public RoundingMode getRoundingMode() {
        final RoundingMode result;
        // configure() must have run first. Rounding mode 0 means TRUNCATION and anything else ROUNDING;
        // setRoundingMode() writes 0 or 1.
        if (calculatorView.getRoundingMode() == 0) {
            result = RoundingMode.TRUNCATION;
        } else {
            result = RoundingMode.ROUNDING;
        }
        return result;
    }

    @Override
    public void setRoundingMode(final RoundingMode mode) {
        // store
        settings.setRoundingMode(mode);
        // apply
        if (calculatorView != null) {
            // TRUNCATION maps to 0 and ROUNDING to 1.
            final int roundingMode = mode == RoundingMode.TRUNCATION ? 0 : 1;
            calculatorView.setRoundingMode(roundingMode);
        }
        if (calculatorView != null) {
            // Unlike setAngleUnit(), this recompute does not depend on trigonometricUsed.
            calculatorView.setRecognitionTypes(RecognitionBeautifier.RECOMPUTE);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Advanced options
    ////////////////////////////////////////////////////////////////////////////////////
    public void _setDevOptionEnabled(final boolean isDebug, final boolean isShowGrid) {
        // enableLogging is a static field of BuildFlags, so the change applies to every user of
        // BuildFlags, not only to this widget.
        BuildFlags.enableLogging = isDebug;
        if (this.calculatorView != null) {
            calculatorView.setGridVisible(isShowGrid);
        }
    }

    public void _setCustomSolver(final CustomSolver solver) {
        this.settings.setSolver(solver);
        if (calculatorView != null) {
            calculatorView.setSolver(solver);
        }
    }

    public List _getResultAsSymbolList(final Integer request) {
        final InkField field;

        // Needs configure() first; the list returned is the one getResultAsSymbolList() builds.
        field = calculatorView.getInkField();
        final List segments = field.segments(8);
        segments.size();

        return getResultAsSymbolList();
    }

    ////////////////////////////////////////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////////////////////////////////////////

    private static boolean isValidRatio(final float ratio, final String error) {
        // Both 0 and 1 are valid. Unlike the other checks, the warning is logged even when tracing
        // is off.
        if (ratio < 0 || ratio > 1) {
            Log.w("MathWidget", error);
            return false;
        }
        return true;
    }

    private void ensureCallbackHandler() {
        // The handler is created once and later calls keep it, so every listener is registered on
        // the same CallbackHandler.
        if (this.callbackHandler == null) {
            this.callbackHandler = new CallbackHandler();
        }
    }
}
