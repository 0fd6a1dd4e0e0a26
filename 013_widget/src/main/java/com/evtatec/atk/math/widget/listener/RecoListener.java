package com.evtatec.atk.math.widget.listener;

import android.util.Log;

import com.evtatec.atk.math.widget.debug.Debug;

/**
 * Recognizer listeners
 */
public class RecoListener {

    private static final String TAG = "RecoListener";
    /**
     * Copied once at class load, so it stays fixed afterwards.
     */
    private static final boolean DBG = Debug.DBG_ENABLED;
    private boolean isBusy = false;

    /**
     * Callback interface for listening when the recognition state changes
     */
    public interface OnRecognizerUpdateListener {
        void onRecognitionBegin();

        void onRecognitionEnd();
    }

    /**
     * Callback interface for listening when MathWidget gesture actions will be executed
     */
    public interface OnRecognizerGestureListener {
        void onRecognizerGestureErase();
    }

    /**
     * Callback for the configuration of Atk recognition engines
     */
    public interface OnRecognizerConfigureListener {
        void onRecognizerConfigureBegin();

        void onRecognizerConfigureEnd();

        void onRecognizerConfigureError(String buf);
    }

    /**
     * Default does nothing; subclasses override to react.
     */
    public void update() {
    };

    /**
     * Called once the engine is configured; clears the busy state
     */
    public void configured(int contents) {
        // The contents argument is ignored; the busy flag clears even if setRecognizerBusy was
        // never called.
        if (DBG) Log.i(TAG, "Engine configured !");
        isBusy = false;
    };

    public void eraseGesture() {
        if (DBG) Log.i(TAG, "Erase Gesture");
    };

    /**
     * Only subclasses or this package can set the flag; it stays set until configured() runs.
     */
    protected void setRecognizerBusy() {
        this.isBusy = true;
    };

    public boolean isBusy() {
        return isBusy;
    };
}
