/*
 * Hosts a writing view that captures handwriting and a recognition controller that exists only
 * after registerCertificate succeeds. Touch points go from the ink capture view into the
 * InkCaptureView callbacks and on to the controller. The controller reports text, gestures and pen
 * events back through the TextController callbacks, which forward them to the listeners the app
 * set, with this widget as the source. Ink appearance is kept by the writing view and can be set
 * at any time. Recognition settings and text calls go through controller(), which throws when
 * there is no controller. dispose ends the controller, after which those calls throw again.
 */
package com.evtatec.atk.scw;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.ui.IStroker;
import com.evtatec.atk.scw.controller.SingleCharController;
import com.evtatec.atk.text.CandidateInfo;
import com.evtatec.atk.text.common.controller.TextController;
import com.evtatec.atk.text.common.view.InkCaptureView;
import com.evtatec.atk.text.common.view.WritingView;

import java.util.List;

/**
 * {@link SingleCharWidget} is a widget able to recognize handwritten characters written one
 * after the other in the same area.
 * 
 * The widget encapsulates a controller, which must be instantiated with a
 * valid certificate through {@link #registerCertificate(byte[])}.
 * The controller is kept up to date by the widget and the user must use
 * the widget API to interact with it.
 */
public class SingleCharWidget
  extends FrameLayout
  implements
    SingleCharWidgetApi,
    InkCaptureView.OnPenListener,
    TextController.OnTextChangedListener,
    TextController.OnSingleTapGestureListener,
    TextController.OnLongPressGestureListener,
    TextController.OnBackspaceGestureListener,
    TextController.OnReturnGestureListener,
    TextController.OnConfiguredListener,
    TextController.OnPenDownListener,
    TextController.OnPenUpListener,
    TextController.OnPenMoveListener,
    TextController.OnPenAbortListener
{
    /**
     * Log tag, used when creating the controller fails in registerCertificate.
     */
    private static final String TAG = "SingleCharWidget";

    // the widget component
    private WritingView mWritingView;

    // the controller
    private SingleCharController mController;

    // event listeners
    private SingleCharWidgetApi.OnTextChangedListener mOnTextChangedListener;
    /**
     * App listeners, one per event. Each is null until set, and a setter replaces the previous
     * one. Events are dropped while the listener is null or the widget is disposed.
     */
    private SingleCharWidgetApi.OnSingleTapGestureListener mOnSingleTapGestureListener;
    private SingleCharWidgetApi.OnLongPressGestureListener mOnLongPressGestureListener;
    private SingleCharWidgetApi.OnBackspaceGestureListener mOnBackspaceGestureListener;
    private SingleCharWidgetApi.OnReturnGestureListener mOnReturnGestureListener;
    private SingleCharWidgetApi.OnConfiguredListener mOnConfiguredListener;
    private SingleCharWidgetApi.OnPenDownListener mOnPenDownListener;
    private SingleCharWidgetApi.OnPenUpListener mOnPenUpListener;
    private SingleCharWidgetApi.OnPenMoveListener mOnPenMoveListener;
    private SingleCharWidgetApi.OnPenAbortListener mOnPenAbortListener;

    /** Constructs a SingleCharWidget programmatically. */
    public SingleCharWidget(Context context) {
        // Every constructor builds the views at once, so mWritingView is set before any other
        // method can run. The controller waits for registerCertificate.
        super(context);
        initViews(context);
    }

    /** Constructs a SingleCharWidget from a resources XML file. */
    public SingleCharWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /** Constructs a SingleCharWidget from a resources XML file. */
    public SingleCharWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    /**
     * Initializes the writing view (ink components only) and adds it to the {@link SingleCharWidget}.
     */
    private void initViews(Context context) {
        mWritingView = new WritingView(context);
        mWritingView.initForSingleCharWidget(context);
        // Touch strokes reach the controller only through this listener, in the InkCaptureView
        // callbacks near the end of the class.
        mWritingView.getInkCaptureView().setOnPenListener(this);
        addView(mWritingView);
        // The widget itself draws without an offscreen layer. The layer type of the strokes is set
        // separately on the ink view through setStrokeLayerType.
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /** Initializes the controller. */
    private void initController() {
        // Set the listeners/callbacks.
        mController.setOnStrokeAddedListener(mWritingView);
        // Stroke added, removed and fade-out events go to the writing view, so the drawn ink
        // follows what the controller reports.
        mController.setOnStrokeRemovedListener(mWritingView);
        mController.setOnStrokeFadeOutListener(mWritingView);

        // The widget registers itself for every TextController event. Each of those callbacks
        // below passes the event on to the matching app listener.
        mController.setOnTextChangedListener(this);
        mController.setOnSingleTapGestureListener(this);
        mController.setOnLongPressGestureListener(this);
        mController.setOnBackspaceGestureListener(this);
        mController.setOnReturnGestureListener(this);
        mController.setOnConfiguredListener(this);
        mController.setOnPenDownListener(this);
        mController.setOnPenUpListener(this);
        mController.setOnPenMoveListener(this);
        mController.setOnPenAbortListener(this);

        // Set other parameters.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Resolution comes from the display's physical density, in dots per inch on each axis.
        mController.setResolution(displayMetrics.xdpi, displayMetrics.ydpi);
        // If this runs before the first layout, width and height are still 0. onSizeChanged sends
        // the real size once the view is measured.
        mController.setViewportSize(getWidth(), getHeight());
    }

    /** {@inheritDoc} */
    @Override
    public boolean registerCertificate(byte[] certificate) {
        // Starts true, so a later call made while a controller already exists returns true and
        // leaves that controller as it is, without using the new certificate.
        boolean ret = true;
        if (mController == null) {
            try {
                // The controller is created only while the field is null. If the constructor
                // throws IllegalStateException, the field stays null and false is returned, so
                // registration can be tried again.
                mController = new SingleCharController(certificate, getContext());
            } catch (IllegalStateException e) {
                Log.e(TAG, "An exception occurred while registering the certificate");
                return false;
            }
            // The result is what the controller reports as registered. Listeners, resolution and
            // viewport are set up only when it is true.
            ret = SingleCharController.isRegistered();
            if (ret) {
                initController();
            }
        }
        return ret;
    }

    /** The controller, or an IllegalStateException before registration and after dispose. */
    private SingleCharController controller() {
        // Every method that needs recognition calls this. Using the widget before registration or
        // after dispose therefore fails with IllegalStateException rather than a
        // NullPointerException.
        if (mController == null) {
            throw new IllegalStateException();
        }
        return mController;
    }

    /** {@inheritDoc} */
    @Override
    public void setStrokeLayerType(int layerType) {
        // Ink appearance is held by the writing view and its ink view, so this group of setters
        // and getters works without a controller and keeps its values across dispose.
        mWritingView.getInkView().setStrokeLayerType(layerType);
    }

    /** {@inheritDoc} */
    @Override
    public int getStrokeLayerType() {
        return mWritingView.getInkView().getStrokeLayerType();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkColor(int color) {
        mWritingView.setInkColor(color);
    }

    /** {@inheritDoc} */
    @Override
    public int getInkColor() {
        return mWritingView.getInkColor();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkWidth(float lineWidth) {
        mWritingView.setInkWidth(lineWidth);
    }

    /** {@inheritDoc} */
    @Override
    public float getInkWidth() {
        return mWritingView.getInkWidth();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkEffect(IStroker.Stroking effect) {
        mWritingView.setInkEffect(effect);
    }

    /** {@inheritDoc} */
    @Override
    public IStroker.Stroking getInkEffect() {
        return mWritingView.getInkEffect();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkFadeOutEffect(int mode) {
        // Fade-out, auto-commit, auto-freeze, long-press, candidate list sizes and the later
        // recognition settings all belong to the controller. Each of these calls throws
        // IllegalStateException when there is none.
        controller().setFadeOutEffect(mode);
    }

    /** {@inheritDoc} */
    @Override
    public int getInkFadeOutEffect() {
        return controller().getFadeOutEffect();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkFadeOutDelay(int delay) {
        controller().setFadeOutDelay(delay);
    }

    /** {@inheritDoc} */
    @Override
    public int getInkFadeOutDelay() {
        return controller().getFadeOutDelay();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkFadeOutDuration(int duration) {
        controller().setFadeOutDuration(duration);
    }

    /** {@inheritDoc} */
    @Override
    public int getInkFadeOutDuration() {
        return controller().getFadeOutDuration();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkFadeOutTo(float alpha) {
        controller().setFadeOutTo(alpha);
    }

    /** {@inheritDoc} */
    @Override
    public float getInkFadeOutTo() {
        return controller().getFadeOutTo();
    }

    /** {@inheritDoc} */
    @Override
    public void setInkFadeOutStep(float alpha) {
        controller().setFadeOutStep(alpha);
    }

    /** {@inheritDoc} */
    @Override
    public float getInkFadeOutStep() {
        return controller().getFadeOutStep();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoCommitEnabled(boolean enable) {
        controller().setAutoCommitEnabled(enable);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAutoCommitEnabled() {
        return controller().isAutoCommitEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoCommitDelay(int delay) {
        controller().setAutoCommitDelay(delay);
    }

    /** {@inheritDoc} */
    @Override
    public int getAutoCommitDelay() {
        return controller().getAutoCommitDelay();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoFreezeDelay(int delay) {
        controller().setAutoFreezeDelay(delay);
    }

    /** {@inheritDoc} */
    @Override
    public int getAutoFreezeDelay() {
        return controller().getAutoFreezeDelay();
    }

    /** {@inheritDoc} */
    @Override
    public void setLongPressDelay(int delay) {
        controller().setLongPressDelay(delay);
    }

    /** {@inheritDoc} */
    @Override
    public int getLongPressDelay() {
        return controller().getLongPressDelay();
    }

    /** {@inheritDoc} */
    @Override
    public void setWordCandidateListSize(int count) {
        controller().setWordCandidateListSize(count);
    }

    /** {@inheritDoc} */
    @Override
    public int getWordCandidateListSize() {
        return controller().getWordCandidateListSize();
    }

    /** {@inheritDoc} */
    @Override
    public void setWordCompletionCandidateListSize(int count) {
        controller().setWordCompletionCandidateListSize(count);
    }

    /** {@inheritDoc} */
    @Override
    public int getWordCompletionCandidateListSize() {
        return controller().getWordCompletionCandidateListSize();
    }

    /** {@inheritDoc} */
    @Override
    public void setWordPredictionCandidateListSize(int count) {
        controller().setWordPredictionCandidateListSize(count);
    }

    /** {@inheritDoc} */
    @Override
    public int getWordPredictionCandidateListSize() {
        return controller().getWordPredictionCandidateListSize();
    }

    /** {@inheritDoc} */
    @Override
    public void setCharacterCandidateListSize(int count) {
        controller().setCharacterCandidateListSize(count);
    }

    /** {@inheritDoc} */
    @Override
    public int getCharacterCandidateListSize() {
        return controller().getCharacterCandidateListSize();
    }

    /** {@inheritDoc} */
    @Override
    public void setSpeedQualityCompromise(int speedQualityCompromise) {
        controller().setSpeedQualityCompromise(speedQualityCompromise);
    }

    /** {@inheritDoc} */
    @Override
    public int getSpeedQualityCompromise() {
        return controller().getSpeedQualityCompromise();
    }

    /** {@inheritDoc} */
    @Override
    public void setUserLexicon(List<String> list) {
        controller().setUserLexicon(list);
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getUserLexicon() {
        return controller().getUserLexicon();
    }

    /** {@inheritDoc} */
    @Override
    public void setAutoSpaceEnabled(boolean enable) {
        controller().setAutoSpaceEnabled(enable);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAutoSpaceEnabled() {
        return controller().isAutoSpaceEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void setTransliterationEnabled(boolean enable) {
        controller().setTransliterationEnabled(enable);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isTransliterationEnabled() {
        return controller().isTransliterationEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void enableGesture(int gesture) {
        controller().enableGesture(gesture);
    }

    /** {@inheritDoc} */
    @Override
    public void disableGesture(int gesture) {
        controller().disableGesture(gesture);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isGestureEnabled(int gesture) {
        return controller().isGestureEnabled(gesture);
    }

    /** {@inheritDoc} */
    @Override
    public void setRecognitionMode(int recoMode) {
        controller().setRecognitionMode(recoMode);
    }

    /** {@inheritDoc} */
    @Override
    public int getRecognitionMode() {
        return controller().getRecognitionMode();
    }

    /** {@inheritDoc} */
    @Override
    public void clear() {
        // Clearing, setting and reading text are done by the controller. Text changes come back
        // through onTextChanged below.
        controller().clear();
    }

    /** {@inheritDoc} */
    @Override
    public void setText(String string) {
        controller().setText(string);
    }

    /** {@inheritDoc} */
    @Override
    public String getText() {
        return controller().getText();
    }

    /** {@inheritDoc} */
    @Override
    public boolean replaceCharacters(int startIndex, int length, String correction) {
        return controller().replaceCharacters(startIndex, length, correction);
    }

    /** {@inheritDoc} */
    @Override
    public CandidateInfo getWordCandidates(int nSelect) {
        // nSelect is passed on unchanged. The CandidateInfo returned is the one imported from the
        // text package, not the class of the same name in this package.
        return controller().getWordCandidateInfo(nSelect);
    }

    /** {@inheritDoc} */
    @Override
    public CandidateInfo getCharacterCandidates(int nSelect) {
        return controller().getCharacterCandidateInfo(nSelect);
    }

    /** {@inheritDoc} */
    @Override
    public void addStroke(List<CaptureInfo> list) {
        // Unlike the pen methods below, a whole stroke goes straight to the controller and never
        // passes through the ink capture view or its OnPenListener callbacks.
        controller().addStroke(list);
    }

    /** {@inheritDoc} */
    @Override
    public void penDown(CaptureInfo point) {
        // Called only for its check, so a missing controller throws before the point reaches the
        // capture view. The returned controller is not used here.
        controller();
        // Points go through the ink capture view, which draws them and hands them back through
        // onPenDown below, so programmatic strokes and touch strokes give the same input.
        mWritingView.getInkCaptureView().penDown(point.getX(), point.getY(), point.getF(), point.getW(), point.getT(), false);
    }

    /** {@inheritDoc} */
    @Override
    public void penUp(CaptureInfo point) {
        controller();
        // This follows the same path as penDown: the capture view hands the point to the
        // InkCaptureView onPenUp below, which passes it to the controller.
        mWritingView.getInkCaptureView().penUp(point.getX(), point.getY(), point.getF(), point.getW(), point.getT());
    }

    /** {@inheritDoc} */
    @Override
    public void penMove(CaptureInfo point) {
        controller();
        // The point goes through the capture view to the InkCaptureView onPenMove below, and from
        // there to the controller.
        mWritingView.getInkCaptureView().penMove(point.getX(), point.getY(), point.getF(), point.getW(), point.getT());
    }

    /** {@inheritDoc} */
    @Override
    public void penAbort() {
        controller();
        // Abort goes through the capture view too, and reaches the controller in the
        // InkCaptureView onPenAbort below.
        mWritingView.getInkCaptureView().penAbort();
    }

    /** {@inheritDoc} */
    @Override
    public void commit(boolean endOfSegmentation) {
        // endOfSegmentation is passed on unchanged. This call needs a live controller like every
        // recognition call.
        controller().commit(endOfSegmentation);
    }

    /** {@inheritDoc} */
    @Override
    public void setInsertIndex(int index) {
        controller().setInsertIndex(index);
    }

    /** {@inheritDoc} */
    @Override
    public int getInsertIndex() {
        return controller().getInsertIndex();
    }

    /** {@inheritDoc} */
    @Override
    public void insertString(String string) {
        controller().insertString(string);
    }

    /** {@inheritDoc} */
    @Override
    public void clearSearchPath() {
        controller().clearSearchPath();
    }

    /** {@inheritDoc} */
    @Override
    public void addSearchDir(String path) {
        controller().addSearchDir(path);
    }

    /** {@inheritDoc} */
    @Override
    public void configure(String parameter, String value) {
        controller().configure(parameter, value);
    }

    /** {@inheritDoc} */
    @Override
    public int getErrorCode() {
        // Error code and string are read from the controller, so they also throw when there is no
        // controller.
        return controller().getErrorCode();
    }

    /** {@inheritDoc} */
    @Override
    public String getErrorString() {
        return controller().getErrorString();
    }

    /** {@inheritDoc} */
    @Override
    public void dispose() {
        // The controller is disposed before the field is cleared. A second dispose, or one before
        // registration, throws IllegalStateException from controller().
        controller().dispose();
        // With the field null, isDisposed returns true, the forwarding callbacks stop calling app
        // listeners, and the ink callbacks drop points.
        mController = null;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isDisposed() {
        // Also true before registration, since the field is null then too.
        return mController == null;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnTextChangedListener(SingleCharWidgetApi.OnTextChangedListener listener) {
        // The listener is only stored here. It is read each time the controller reports a text
        // change.
        mOnTextChangedListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnSingleTapGestureListener(SingleCharWidgetApi.OnSingleTapGestureListener listener) {
        mOnSingleTapGestureListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnLongPressGestureListener(SingleCharWidgetApi.OnLongPressGestureListener listener) {
        mOnLongPressGestureListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnBackspaceGestureListener(SingleCharWidgetApi.OnBackspaceGestureListener listener) {
        mOnBackspaceGestureListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnReturnGestureListener(SingleCharWidgetApi.OnReturnGestureListener listener) {
        mOnReturnGestureListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnConfiguredListener(SingleCharWidgetApi.OnConfiguredListener listener) {
        mOnConfiguredListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenDownListener(SingleCharWidgetApi.OnPenDownListener listener) {
        mOnPenDownListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenUpListener(SingleCharWidgetApi.OnPenUpListener listener) {
        mOnPenUpListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenMoveListener(SingleCharWidgetApi.OnPenMoveListener listener) {
        mOnPenMoveListener = listener;
    }

    /** {@inheritDoc} */
    @Override
    public void setOnPenAbortListener(SingleCharWidgetApi.OnPenAbortListener listener) {
        mOnPenAbortListener = listener;
    }

    // implements TextController.OnTextChangedListener
    @Override
    public void onTextChanged(TextController ctrl, String text, boolean intermediate) {
        // The listener gets this widget as the source in place of the controller. Nothing is
        // forwarded once the widget is disposed.
        if (mOnTextChangedListener != null && !isDisposed()) {
            mOnTextChangedListener.onTextChanged(this, text, intermediate);
        }
    }

    // implements TextController.OnSingleTapGestureListener
    @Override
    public boolean onSingleTapGesture(TextController ctrl, float x, float y) {
        // Stays false when no listener is set or the widget is disposed, so the tap is reported as
        // unhandled.
        boolean handled = false;
        if (mOnSingleTapGestureListener != null && !isDisposed()) {
            handled = mOnSingleTapGestureListener.onSingleTapGesture(this, x, y);
        }
        // A tap is not ink: the stroke in progress is cancelled and its ink cleared.
        mWritingView.getInkCaptureView().cancel();
        // This runs whether or not a listener handled the tap, and also when the widget is
        // disposed.
        mWritingView.getInkCaptureView().clear();
        return handled;
    }

    // implements TextController.OnLongPressGestureListener
    @Override
    public boolean onLongPressGesture(TextController ctrl, float x, float y) {
        boolean handled = false;
        if (mOnLongPressGestureListener != null && !isDisposed()) {
            handled = mOnLongPressGestureListener.onLongPressGesture(this, x, y);
        }
        // As with a tap, a long press cancels the capture in progress and clears its ink, handled
        // or not.
        mWritingView.getInkCaptureView().cancel();
        mWritingView.getInkCaptureView().clear();
        return handled;
    }

    // implements TextController.OnBackspaceGestureListener
    @Override
    public void onBackspaceGesture(TextController ctrl, int index, int length) {
        // index and length come from the controller and are passed on unchanged.
        if (mOnBackspaceGestureListener != null && !isDisposed()) {
            mOnBackspaceGestureListener.onBackspaceGesture(this, index, length);
        }
    }

    // implements TextController.OnReturnGestureListener
    @Override
    public void onReturnGesture(TextController ctrl, int index) {
        if (mOnReturnGestureListener != null && !isDisposed()) {
            mOnReturnGestureListener.onReturnGesture(this, index);
        }
    }

    // implements TextController.OnConfiguredListener
    @Override
    public void onConfigured(TextController ctrl, boolean success) {
        // success comes from the controller and is passed on unchanged.
        if (mOnConfiguredListener != null && !isDisposed()) {
            mOnConfiguredListener.onConfigured(this, success);
        }
    }

    // implements TextController.OnPenDownListener
    @Override
    public void onPenDown(TextController ctrl, CaptureInfo captureInfo) {
        // The controller's capture info is handed to the app as is, with this widget as the
        // source.
        if (mOnPenDownListener != null && !isDisposed()) {
            mOnPenDownListener.onPenDown(this, captureInfo);
        }
    }

    // implements TextController.OnPenUpListener
    @Override
    public void onPenUp(TextController ctrl, CaptureInfo captureInfo) {
        if (mOnPenUpListener != null && !isDisposed()) {
            mOnPenUpListener.onPenUp(this, captureInfo);
        }
    }

    // implements TextController.OnPenMoveListener
    @Override
    public void onPenMove(TextController ctrl, CaptureInfo captureInfo) {
        if (mOnPenMoveListener != null && !isDisposed()) {
            mOnPenMoveListener.onPenMove(this, captureInfo);
        }
    }

    // implements TextController.OnPenAbortListener
    @Override
    public void onPenAbort(TextController ctrl) {
        if (mOnPenAbortListener != null && !isDisposed()) {
            mOnPenAbortListener.onPenAbort(this);
        }
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public boolean canBeginCapture(InkCaptureView ink, float x, float y, boolean isPen) {
        // A disabled widget begins no capture, so no points reach the controller. x, y and isPen
        // do not change the answer.
        return isEnabled();
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenDown(InkCaptureView ink, CaptureInfo capture) {
        // Checks the field instead of calling controller(). Touch input before registration or
        // after dispose is dropped silently rather than throwing from a view event.
        if (mController != null) {
            mController.penDown(capture.getX(), capture.getY(), capture.getF(), capture.getW(), capture.getT());
        }
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenMove(InkCaptureView ink, CaptureInfo capture) {
        // Same guard as onPenDown: moves are dropped while there is no controller.
        if (mController != null) {
            mController.penMove(capture.getX(), capture.getY(), capture.getF(), capture.getW(), capture.getT());
        }
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenUp(InkCaptureView ink, CaptureInfo capture) {
        if (mController != null) {
            mController.penUp(capture.getX(), capture.getY(), capture.getF(), capture.getW(), capture.getT());
        }
    }

    // implements InkCaptureView.OnPenListener
    @Override
    public void onPenAbort(InkCaptureView ink) {
        // Same guard: an abort with no controller is ignored.
        if (mController != null) {
            mController.penAbort();
        }
    }

    /**
     * Updates the size of the viewport (the writing area).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before registration there is no controller to tell. initController later sends whatever
        // size the view has at that time.
        if (mController != null) {
            mController.setViewportSize(w, h);
        }
    }
}
