/*
 * Hosts a handwritten-math input area: a RelativeLayout that stacks a GridView under a MathView
 * and hands almost every public call to a MathWidgetController. The widget registers itself as the
 * controller's listener for configuration, recognition, gesture, pen, trigonometry and undo/redo
 * events. Most of those events become numbered messages on a NotificationHandler, which holds the
 * user's listeners and delivers them. In layout edit mode no controller is created, so only the
 * methods that check for null work there. release() tears everything down and must come last,
 * since it nulls the views and removes them from the layout.
 */
package com.evtatec.atk.math.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.math.widget.controller.MathWidgetController;
import com.evtatec.atk.math.widget.debug.Debug;
import com.evtatec.atk.math.widget.listener.OnTrigonometricFunctionUsed;
import com.evtatec.atk.math.widget.listener.OnUndoRedoActionListener;
import com.evtatec.atk.math.widget.listener.RecoListener;
import com.evtatec.atk.math.widget.listener.SimpleRecoListener;
import com.evtatec.atk.math.widget.utils.FontManager;
import com.evtatec.atk.math.widget.views.MathView;
import com.evtatec.atk.math.widget.views.grid.GridView;

import java.util.List;

/**
 * <p>
 * Default widget for math.
 * </p>
 */
public class MathWidget extends RelativeLayout implements MathWidgetApi, RecoListener.OnRecognizerConfigureListener,
        RecoListener.OnRecognizerUpdateListener, RecoListener.OnRecognizerGestureListener,
        MathWidgetController.OnPrivatePenListener, OnUndoRedoActionListener,
        OnTrigonometricFunctionUsed, SimpleRecoListener {

    /**
     * Log tag shared by every debug trace in this class.
     */
    private static final String TAG = "MathWidget";
    /**
     * Copied once when the class is initialized, so changing Debug flags later does not switch the
     * traces guarded by DBG here.
     */
    private static final boolean DBG = Debug.DBG_ENABLED;

    public final static String ACTIVE_AREA = "MathArea";
    public final static String CONTENT_FIELD = "MathContentField";

    /**
     * Final, so each constructor path must assign it; it is null only when the widget is built by
     * a layout editor.
     */
    private final MathWidgetController mMathWidgetController;
    /**
     * Bound to the Looper of the thread that constructs the widget; work posted here runs on that
     * thread.
     */
    private final Handler mUIHandler = new Handler();
    /**
     * Owns the user listeners handed in by the set...Listener methods and receives every numbered
     * notification this class sends.
     */
    private final NotificationHandler mNotifyHandler = new NotificationHandler(this);

    private MathView mMathView;
    private GridView mGridView;

    private OnConfigureListener mOnConfigureListener;
    private OnRecognitionListener mOnRecognitionListener;
    private OnGestureListener mOnGestureListener;
    private OnSolvingListener mOnSolvingListener;
    private OnUndoRedoListener mOnUndoRedoListener;
    /**
     * Holds the last configuration error; it is cleared when configuration begins, set on error
     * and read by getErrorString().
     */
    private String mErrorString;

    /**
     * Mandatory constructor for the user interface
     * @param context The Context the widget is running in.
     */
    public MathWidget(final Context context) {
        this(context, null);
    }

    /**
     * Mandatory constructor for using the user interface within an XML layout
     * @param context The Context the widget is running in, through the XML file data.
     * @param attrs The attributes of the XML file used for inflating the view.
     */
    public MathWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Mandatory constructor for using the user interface within an XML layout
     * @param context The Context the widget is running in, through the XML file data.
     * @param attrs The attributes of the XML file used for inflating the view.
     * @param defStyle The default style
     */
    public MathWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The tags let the two child views be found later with findViewWithTag.
        mMathView = new MathView(context);
        mMathView.setTag("equationView");

        mGridView = new GridView(context);
        mGridView.setTag("gridView");

        // The grid is added first so that the math view, added second, is drawn on top of it.
        addView(mGridView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mMathView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // isInEditMode() is true in layout preview tools, where no controller or recognizer is
        // wanted.
        if (!this.isInEditMode()) {
            mMathWidgetController = new MathWidgetController(context, this);

            // Set the private widget controller listeners
            mMathWidgetController.setOnPrivatePenListener(this);
            mMathWidgetController.setOnTrigonometricFunctionUsed(this);
            mMathWidgetController.setOnRecognizerConfigureListener(this);
            mMathWidgetController.setOnRecognizerUpdateListener(this);
            mMathWidgetController.setOnRecognizerGestureListener(this);
            mMathWidgetController.setSimpleRecoListener(this);
            mMathWidgetController.setUndoRedoActionListener(this);

            // Makes this view render through a software layer on API 14 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        } else {
            mMathWidgetController = null;
        }

        // Set the default padding ratios
        setPaddingRatio(0.1f, 0.1f, 0.1f, 0.1f);
    }

    @Override
    public void setOnConfigureListener(final OnConfigureListener listener) {
        // Kept locally as well so release() can drop the reference; delivery happens through
        // mNotifyHandler.
        mOnConfigureListener = listener;
        mNotifyHandler.setOnConfigureListener(mOnConfigureListener);
    }

    @Override
    public boolean registerCertificate(final byte[] bytes) {
        return mMathWidgetController.registerCertificate(bytes);
    }

    @Override
    public void setGesturesEnabled(final int flags) {
        mMathWidgetController.setGesturesEnabled(flags);
    }

    @Override
    public void addSearchDir(final String path) {
        if (DBG) {
            Log.d(TAG, "setResourcesPath: path = " + path);
        }
        mMathWidgetController.addSearchDirectory(path);
    }

    @Override
    public void clearSearchPath() {
        mMathWidgetController.clearSearchDirectory();
    }

    @Override
    public void configure(final String bundleName, final String config) {
        if (DBG) {
            Log.d(TAG, "configure");
        }
        mMathWidgetController.configure(bundleName, config);
        // Fonts are loaded from assets only after the controller has been configured; FontManager
        // is static, so release() on any widget frees them for all.
        FontManager.initializeFromAssets(getContext());
    }

    @Override
    public void release() {
        if (DBG) {
            Log.d(TAG, "release");
        }

        // Release listener handler
        mNotifyHandler.release();

        // Unset the user interface listeners
        mOnConfigureListener = null;
        mOnRecognitionListener = null;
        mOnGestureListener = null;
        mOnSolvingListener = null;
        mOnUndoRedoListener = null;

        // Unset the private widget controller listeners
        mMathWidgetController.setOnPrivatePenListener(null);
        mMathWidgetController.setOnTrigonometricFunctionUsed(null);
        mMathWidgetController.setOnRecognizerConfigureListener(null);
        mMathWidgetController.setOnRecognizerUpdateListener(null);
        mMathWidgetController.setOnRecognizerGestureListener(null);
        mMathWidgetController.setSimpleRecoListener(null);
        mMathWidgetController.setUndoRedoActionListener(null);

        // Release the controller
        mMathWidgetController.release();

        // Clear the views
        mMathView = null;
        mGridView = null;
        mErrorString = null;

        // Release the font manager
        FontManager.release();

        // Remove the views from the hierarchy
        removeAllViews();
    }

    @Override
    public void onRecognizerConfigureBegin() {
        if (DBG) {
            Log.d(TAG, "onRecognizerConfigureBegin");
        }
        // Clears any error left from an earlier configure attempt so getErrorString() reflects
        // only this one.
        mErrorString = null;
        // Hide text while configuring
        if (mMathView != null) {
            mMathView.setVisibility(View.GONE);
        }
        // Message 1 marks the start of configuration; each callback below sends its own fixed
        // code, and NotificationHandler must use the same numbers.
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(1));
    }

    @Override
    public void onRecognizerConfigureEnd() {
        if (DBG) {
            Log.d(TAG, "onRecognizerConfigureEnd");
        }
        // Show text again
        mUIHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mMathView != null) {
                    mMathView.setVisibility(View.VISIBLE);
                }
            }
        });
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(2));
    }

    @Override
    public void onRecognizerConfigureError(final String error) {
        if (DBG) {
            Log.d(TAG, "onRecognizerConfigureError: error = " + error);
        }
        // Stored before the message is sent, so a listener reacting to code 3 can already read it
        // through getErrorString().
        mErrorString = error;
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(3));
    }

    @Override
    public String getErrorString() {
        // Returns null when no error occurred since the last configuration began, or after
        // release().
        return mErrorString;
    }

    @Override
    public void setOnRecognitionListener(final OnRecognitionListener listener) {
        mOnRecognitionListener = listener;
        mNotifyHandler.setOnRecognitionListener(mOnRecognitionListener);
    }

    @Override
    public void onRecognitionBegin() {
        if (DBG) {
            Log.d(TAG, "onRecognitionBegin");
        }
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(4));
    }

    @Override
    public void onRecognitionEnd() {
        if (DBG) {
            Log.d(TAG, "onRecognitionEnd");
        }
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(5));
    }

    @Override
    public String getResultAsText() {
        // In edit mode there is no controller, so the three text getters return an empty string
        // instead of failing.
        if (mMathWidgetController != null) {
            return mMathWidgetController.getResultAsText();
        } else {
            return "";
        }
    }

    @Override
    public String getResultAsLaTeX() {
        if (mMathWidgetController != null) {
            return mMathWidgetController.getResultAsLaTeX();
        } else {
            return "";
        }
    }

    @Override
    public String getResultAsMathML() {
        if (mMathWidgetController != null) {
            return mMathWidgetController.getResultAsMathML();
        } else {
            return "";
        }
    }

    @Override
    public Bitmap getResultAsImage() {
        // Unlike the text getters, this and getResultAsSymbolList have no edit-mode fallback and
        // need a controller.
        return mMathWidgetController.getResultAsImage(getContext());
    }

    @Override
    public List<Symbol> getResultAsSymbolList() {
        return mMathWidgetController.getResultAsSymbolList(getContext());
    }

    @Override
    public void addSymbol(final Symbol symbol, final boolean allowUndo) throws IllegalArgumentException {
        mMathWidgetController.addSymbol(symbol, allowUndo);
    }

    @Override
    public void addSymbols(final List<Symbol> symbols, final boolean allowUndo) throws IllegalArgumentException {
        mMathWidgetController.addSymbols(symbols, allowUndo);
    }

    @Override
    public byte[] serialize() {
        return mMathWidgetController.serialize(getContext());
    }

    @Override
    public boolean unserialize(final byte[] data) {
        return mMathWidgetController.unserialize(getContext(), data);
    }

    @Override
    public void setOnGestureListener(final OnGestureListener listener) {
        mOnGestureListener = listener;
        mNotifyHandler.setOnGestureListener(mOnGestureListener);
    }

    @Override
    public void onRecognizerGestureErase() {
        if (DBG) {
            Log.d(TAG, "onRecognizerGestureErase");
        }
        // Unlike most events this one is delivered synchronously, on the caller's thread and not
        // through the handler; the flag passed is true when the widget still holds content.
        if (mOnGestureListener != null) {
            mOnGestureListener.onEraseGesture(this, !isEmpty());
        }
    }

    // Re-transmission of pen actions
    @Override
    public void onPenDown(CaptureInfo captureInfo, boolean simulated) {
        if (DBG) {
            Log.d(TAG, "onPenDown: captureInfo = " + captureInfo);
        }

        // Synthetic strokes are not reported, and no message is built at all when no pen listener
        // is registered. Codes: 8 down, 9 move, 7 up, 10 abort.
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
            // The CaptureInfo rides along as the message object, so the listener receives the same
            // instance.
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(8, captureInfo));
        }
    }

    @Override
    public void onPenMove(CaptureInfo captureInfo, boolean simulated) {
        if (DBG) {
            Log.d(TAG, "onPenMove: captureInfo = " + captureInfo);
        }
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(9, captureInfo));
        }
    }

    @Override
    public void onPenUp(CaptureInfo captureInfo, boolean simulated) {
        if (DBG) {
            Log.d(TAG, "onPenUp: captureInfo = " + captureInfo);
        }
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(7, captureInfo));
        }
    }

    @Override
    public void onPenAbort(boolean simulated) {
        if (DBG) {
            Log.d(TAG, "onPenAbort");
        }
        if (!simulated && mNotifyHandler.getOnPenListener() != null) {
            mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(10));
        }
    }

    @Override
    public void setOnPenListener(OnPenListener listener) {
        // The pen listener lives only in the handler, which is why the pen callbacks above ask it
        // whether one is set.
        mNotifyHandler.setOnPenListener(listener);
    }

    public void onRecoDone() {
        // Not used
    }

    @Override
    public void onTrigonometricFunctionUsed(boolean value) {
        if (DBG) {
            Log.d(TAG, "onTrigonometricFunctionUsed: used = " + value);
        }
        // The boolean is autoboxed and travels as the message's object under code 12.
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(12, value));
    }

    @Override
    public void onEraseGestureDone(boolean partial) {
        if (DBG) {
            Log.d(TAG, "onEraseGestureDone: partial = " + partial);
        }
        // Code 6 carries whether the erase was partial, boxed as the message object.
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(6, partial));
    }

    @Override
    public void onEraseContent() {
        if (DBG) {
            Log.d(TAG, "onEraseContent");
        }
    }

    /**
     * penDown, penMove, penUp and penAbort feed ink into the controller; the widget's onPen...
     * callbacks are what report it back out.
     */
    @Override
    public void penDown(CaptureInfo captureInfo) {
        mMathWidgetController.penDown(captureInfo);
    }

    @Override
    public void penUp(CaptureInfo captureInfo) {
        mMathWidgetController.penUp(captureInfo);
    }

    @Override
    public void penMove(CaptureInfo captureInfo) {
        mMathWidgetController.penMove(captureInfo);
    }

    @Override
    public void penAbort() {
        mMathWidgetController.penAbort();
    }

    @Override
    public void addStroke(List<CaptureInfo> capture) {
        mMathWidgetController.addStroke(capture);
    }

    @Override
    public void setTextColor(int color) {
        if (DBG) {
            Log.d(TAG, "setTextColor: color = " + color);
        }
        mMathWidgetController.setTextColor(color);
    }

    @Override
    public void setTransientTextColor(int color) {
        if (DBG) {
            Log.d(TAG, "setTransientTextColor: color = " + color);
        }
        mMathWidgetController.setTransientTextColor(color);
    }

    @Override
    public void setInkColor(int color) {
        if (DBG) {
            Log.d(TAG, "setInkColor: color = " + color);
        }
        mMathWidgetController.setInkColor(color);
    }

    @Override
    public void setInkThickness(int thickness) {
        if (DBG) {
            Log.d(TAG, "setInkThickness: thickness = " + thickness);
        }
        // Thicknesses below 1 are ignored: for 0 the method returns early and the controller keeps
        // the thickness it already had.
        if (thickness < 1) {
            if (DBG) {
                Log.d(TAG, "setInkThickness: invalid thickness (" + thickness + "), using default");
            }
            return;
        }
        mMathWidgetController.setInkThickness(thickness);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the layout itself through View, not the ink or text in the controller.
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setDecimalsCount(int decimals) {
        if (DBG) {
            Log.d(TAG, "setDecimalsCount: count = " + decimals);
        }
        // The range is 0 to 6 inclusive. Out-of-range values are clamped, not rejected: 9 becomes
        // min(6, 9) = 6 and -2 becomes max(0, -2) = 0.
        if (decimals < 0 || decimals > 6) {
            if (DBG) {
                Log.d(TAG, "setDecimalsCount: invalid decimal count (" + decimals
                        + "), value should be between 0 and 6. value has been clamped");
            }
            decimals = Math.max(0, Math.min(6, decimals));
        }
        mMathWidgetController.setDecimalsCount(decimals);
    }

    @Override
    public void setBeautificationOption(RecognitionBeautification option) {
        if (DBG) {
            // option.name() is read only when DBG is on, so a null option fails here only in debug
            // builds.
            Log.d(TAG, "setBeautificationOption: option = " + option.name());
        }
        mMathWidgetController.setBeautificationOption(option);
    }

    @Override
    public void setPalmRejectionEnabled(boolean value) {
        if (DBG) {
            Log.d(TAG, "setPalmRejectionEnabled: state = " + value);
        }
        mMathWidgetController.setPalmRejectionEnabled(value);
    }

    @Override
    public void setPalmRejectionLeftHanded(boolean value) {
        if (DBG) {
            Log.d(TAG, "setPalmRejectionLeftHanded: state = " + value);
        }
        mMathWidgetController.setPalmRejectionLeftHanded(value);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        if (DBG) {
            Log.d(TAG, "setTypeface: typeface = " + typeface);
        }
        mMathWidgetController.setTypeface(typeface);
    }

    @Override
    public void setItalicTypeface(Typeface typeface) {
        if (DBG) {
            Log.d(TAG, "setItalicTypeface: typeface = " + typeface);
        }
        mMathWidgetController.setItalicTypeface(typeface);
    }

    @Override
    public void setBaselineColor(int color) {
        if (DBG) {
            Log.d(TAG, "setBaselineColor: color = " + color);
        }
        mMathWidgetController.setBaselineColor(color);
    }

    @Override
    public void setBaselineThickness(int thickness) {
        if (DBG) {
            Log.d(TAG, "setBaselineThickness: thickness = " + thickness);
        }
        // Same rule as setInkThickness: a value below 1 leaves the baseline thickness unchanged.
        if (thickness < 1) {
            if (DBG) {
                Log.d(TAG, "setBaselineThickness: invalid thickness (" + thickness + "), using default");
            }
            return;
        }
        mMathWidgetController.setBaselineThickness(thickness);
    }

    @Override
    public void setBaselineStyle(DashPathEffect e) {
        if (DBG) {
            Log.d(TAG, "setBaselineStyle");
        }
        mMathWidgetController.setBaselineStyle(e);
    }

    /**
     * Each ratio is a fraction of the widget's size and must lie in [0, 1]. A bad value is
     * clamped, not refused: 1.5 becomes 1.0 and -0.2 becomes 0.0.
     */
    @Override
    public void setPaddingRatio(float left, float top, float right, float bottom) {
        if (DBG) {
            Log.d(TAG, "setPaddingRatio: left = " + left + " top = " + top + " right = " + right + " bottom = "
                    + bottom);
        }
        // validateRatio logs the message even when DBG is off and returns false only for
        // out-of-range values, so valid ratios reach the controller unchanged.
        if (!validateRatio(left, "setPaddingRatio: invalid left padding ratio (" + left + "), value has been clamped")) {
            left = Math.max(0.f, Math.min(1.f, left));
        }
        if (!validateRatio(top, "setPaddingRatio: invalid left padding ratio (" + top + "), value has been clamped")) {
            top = Math.max(0.f, Math.min(1.f, top));
        }
        if (!validateRatio(right,
                "setPaddingRatio: invalid left padding ratio (" + right + "), value has been clamped")) {
            right = Math.max(0.f, Math.min(1.f, right));
        }
        if (!validateRatio(bottom, "setPaddingRatio: invalid left padding ratio (" + bottom
                + "), value has been clamped")) {
            bottom = Math.max(0.f, Math.min(1.f, bottom));
        }
        // No controller exists in edit mode
        if (mMathWidgetController != null) {
            mMathWidgetController.setPaddingRatio(left, top, right, bottom);
        }
    }

    @Override
    public AngleUnit getAngleUnit() {
        // This getter and getRoundingMode read the settings held by the controller; the widget
        // keeps no copy.
        return mMathWidgetController.getAngleUnit();
    }

    @Override
    public void setAngleUnit(AngleUnit unit) {
        if (DBG) {
            Log.d(TAG, "setAngleUnit: unit = " + unit.name());
        }
        mMathWidgetController.setAngleUnit(unit);
    }

    @Override
    public RoundingMode getRoundingMode() {
        return mMathWidgetController.getRoundingMode();
    }

    @Override
    public void setRoundingMode(RoundingMode mode) {
        if (DBG) {
            Log.d(TAG, "setRoundingMode: mode = " + mode.name());
        }
        mMathWidgetController.setRoundingMode(mode);
    }

    @Override
    public void setOnSolvingListener(OnSolvingListener listener) {
        mOnSolvingListener = listener;
        mNotifyHandler.setOnSolvingListener(mOnSolvingListener);
    }

    @Override
    public boolean canRedo() {
        // Undo and redo state lives in the controller; changes are announced through
        // onUndoRedoStateChanged.
        return mMathWidgetController.canRedo();
    }

    @Override
    public boolean canUndo() {
        return mMathWidgetController.canUndo();
    }

    @Override
    public void clear(boolean undoable) {
        if (DBG) {
            Log.d(TAG, "clear: allowRedo = " + undoable);
        }
        // Passing true lets the clear be undone afterwards.
        mMathWidgetController.clear(undoable);
    }

    @Override
    public boolean isEmpty() {
        if (DBG) {
            Log.d(TAG, "isEmpty");
        }
        // Also used by onRecognizerGestureErase to build its flag.
        return mMathWidgetController.isEmpty();
    }

    @Override
    public void redo() {
        if (DBG) {
            Log.d(TAG, "redo");
        }
        mMathWidgetController.redo();
    }

    @Override
    public void solve() {
        if (DBG) {
            Log.d(TAG, "solve");
        }
        // Starts the computation in the controller; results reach the user through the solving
        // listener held by mNotifyHandler.
        mMathWidgetController.solve();
    }

    @Override
    public void undo() {
        if (DBG) {
            Log.d(TAG, "undo");
        }
        mMathWidgetController.undo();
    }

    @Override
    public boolean isBusy() {
        if (DBG) {
            Log.d(TAG, "isBusy");
        }
        return mMathWidgetController.isBusy();
    }

    @Override
    public void setOnUndoRedoListener(OnUndoRedoListener listener) {
        mOnUndoRedoListener = listener;
        mNotifyHandler.setOnUndoRedoListener(mOnUndoRedoListener);
    }

    @Override
    public void onUndoRedoStateChanged() {
        // Code 13 carries no payload; listeners are expected to query canUndo() and canRedo()
        // themselves.
        mNotifyHandler.sendMessage(mNotifyHandler.obtainMessage(13));
    }

    @Override
    public void saveRestoreContent() {
        mMathWidgetController.sendSaveRestoreMessage();
    }

    /**
     * @param debugMode Determines if traces are enabled
     * @param rulerMode Determines if visual debug ruler is displayed
     */
    public void _setDevOptionEnabled(final boolean debugMode, final boolean rulerMode) {
        // Debug.DBG_FORCE_ENABLED is static, so it applies to every widget in the process, not
        // just this one.
        Debug.DBG_FORCE_ENABLED = debugMode;
        // Guarded because in edit mode there is no controller to receive the ruler option.
        if (mMathWidgetController != null) {
            mMathWidgetController.setDevOption(rulerMode);
        }
    }

    /**
     * The bounds are inclusive: 0 and 1 pass, 1.0001 fails. The message is logged without a DBG
     * check, so every rejected ratio leaves a trace.
     */
    private static boolean validateRatio(float ratio, String message) {
        if (ratio < 0 || ratio > 1) {
            Log.d(TAG, message);
            return false;
        }
        return true;
    }
}
