/*
 * Bridges a GeometryComponent's notifications to a RecognizerCore. Selection and deselection are
 * forwarded with the item id and type, plus the location for a selection. The configured callback
 * becomes a success or error call on the recognizer before the base class sees it. Update
 * notifications are only logged and passed on. The class also keeps a busy flag that starts false
 * and is raised by setRecognizerBusy, and declares the listener interfaces for recognition,
 * configuration, gesture and selection events.
 */
package com.evtatec.atk.gew.recognition;

import android.util.Log;

import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.styluscore.Component;
import com.evtatec.atk.styluscore.GeometryComponent;
import com.evtatec.atk.styluscore.GeometryComponentListener;
import com.evtatec.atk.styluscore.Point;

/**
 * Listener used when synchronizing a {@link RecognizerCore} with the {@link GeometryComponent} it is
 * tied to.
 */
public class ComponentListener extends GeometryComponentListener {

    /* Debug */
    private static final boolean debugLogging = Debug.forcedOff;

    /* Members */
    private final RecognizerCore recognizer;
    private boolean busy = false;

    /* **********************************************************************************************
     * Constructor
     * *********************************************************************************************/
    protected ComponentListener(RecognizerCore recognizer) {
        super();
        // The recognizer is final and receives every forwarded call; the constructor is protected,
        // so only code in this package or a subclass can create the bridge.
        this.recognizer = recognizer;
    }

    /* **********************************************************************************************
     * Recognizer control
     * *********************************************************************************************/
    /**
     * Mark the recognizer as busy.
     */
    protected void setRecognizerBusy() {
        busy = true;
    }

    /**
     * @return busy flag
     */
    public boolean isBusy() {
        return busy;
    }

    public void selected(GeometryComponent geoComponent, Point location, long itemId, int itemType) {
        // debugLogging copies Debug.forcedOff once when this class is initialized, so changing
        // forcedOff later doesn't turn these logs on or off.
        if (debugLogging) {
            Log.i(ComponentListener.class.getSimpleName(), "Selected notification");
        }
        // The geoComponent argument isn't used; only the location, item id and item type reach the
        // recognizer.
        recognizer.selected(location, itemId, itemType);
    }

    public void deselected(GeometryComponent geoComponent, long itemId, int itemType) {
        if (debugLogging) {
            Log.i(ComponentListener.class.getSimpleName(), "Deselected notification");
        }
        recognizer.deselected(itemId, itemType);
    }

    @Override
    public void configured(Component cmp, int hr) {
        if (debugLogging) {
            Log.i(ComponentListener.class.getSimpleName(), "Configured notification");
        }
        // An hr of 0 is success; any other code takes the error path, and in both cases the base
        // class is called afterwards with the same arguments.
        if (hr == 0) {
            recognizer.configurationEnd(true);
        } else {
            recognizer.configurationError();
        }
        super.configured(cmp, hr);
    }

    @Override
    public void update(Component component) {
        if (debugLogging) {
            Log.i(ComponentListener.class.getSimpleName(), "update notification");
        }
        // Apart from optional logging, the update is left entirely to the base class.
        super.update(component);
    }

    /* **********************************************************************************************
     * Associated listener interfaces
     * *********************************************************************************************/
    public interface OnRecognizerUpdateListener {
        void onRecognitionBegin();

        void onRecognitionEnd();

        void onRecognitionDisplayUpdateEnd();
    }

    public interface OnRecognizerConfigureListener {
        void onRecognizerConfigureBegin();

        void onRecognizerConfigureEnd(boolean success);

        void onRecognizerConfigureError(String message);
    }

    public interface OnRecognizerGestureListener {
        void onRecognizerGestureErase(boolean success);
    }

    public interface OnRecognizerSelectionListener {
        void onItemSelected(SelectionItemInfos selectionItemInfos);

        void onItemDeselected(SelectionItemInfos selectionItemInfos);
    }

}
