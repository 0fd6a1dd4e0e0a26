/*
 * Queues recognizer events as Android messages and replays each one to every registered
 * RecognizerListener on the thread whose Looper this handler was created on. A sender obtains a
 * message with one of the eight integer codes and, for most codes, a payload in obj. handleMessage
 * maps the code to one listener callback and casts obj to the type that callback takes. The
 * listener list is filled by the registration methods and read during every dispatch.
 */
package com.evtatec.atk.gew.recognition;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

final class ListenerDispatchHandler extends Handler {
    /**
     * Each code names the callback it triggers; the payload each code expects is fixed in
     * handleMessage, and a wrong obj type there fails with ClassCastException.
     */
    protected static final int RECOGNIZER_CONFIGURATION_BEGIN = 1;
    protected static final int RECOGNIZER_CONFIGURATION_END = 2;
    protected static final int RECOGNIZER_CERTIFICATE_EXCEPTION = 3;
    protected static final int RECOGNIZER_RECO_END = 4;
    protected static final int RECOGNIZER_RECO_END_EVENT = 5;
    protected static final int RECOGNIZER_ERASE_GESTURE_DONE = 6;
    protected static final int RECOGNIZER_ITEM_SELECTED = 7;
    protected static final int RECOGNIZER_ITEM_DESELECTED = 8;
    
    /**
     * Holds RecognizerListener instances with no duplicates; the order of registration is the
     * order of notification.
     */
    private final List listeners = new ArrayList();

    protected ListenerDispatchHandler() {
    }

    /**
     * Uses equals-based contains, so registering the same listener twice still notifies it once
     * per event.
     */
    public final void addListener(AbstractRecognizer.RecognizerListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    /**
     * Removing a listener that was never added, including null, leaves the list unchanged.
     */
    public final void removeListener(AbstractRecognizer.RecognizerListener listener) {
        listeners.remove(listener);
    }

    public final void clearListeners() {
        listeners.clear();
    }

    /**
     * Runs on the Looper thread for each queued message; a callback must not add or remove
     * listeners, because the for-each iterator would then throw ConcurrentModificationException.
     */
    public final void handleMessage(Message msg) {
        // Messages whose target is another Handler are ignored.
        if (this != msg.getTarget()) {
            return;
        }
        switch (msg.what) {
        	// Unknown codes reach no listener.
        	default:
        		break;
        		
	        case ListenerDispatchHandler.RECOGNIZER_CONFIGURATION_BEGIN:
	            for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).recoConfigurationBegin();
	            break;
	        case ListenerDispatchHandler.RECOGNIZER_CONFIGURATION_END:
	        	// CONFIGURATION_END and ERASE_GESTURE_DONE carry a Boolean that is unboxed here,
	        	// so a null obj would throw.
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).recoConfigurationEnd(((Boolean)msg.obj).booleanValue());
	        	break;
	        case ListenerDispatchHandler.RECOGNIZER_CERTIFICATE_EXCEPTION:
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).recoCertificateException((String)msg.obj);
	        	break;
	        case ListenerDispatchHandler.RECOGNIZER_RECO_END:
	        	// RECO_END hands the same List object to every listener in turn.
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).addConvertedViews((List)msg.obj);
	        	break;
	        case ListenerDispatchHandler.RECOGNIZER_RECO_END_EVENT:
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).onRecognitionEnd();
	        	break;
	        case ListenerDispatchHandler.RECOGNIZER_ERASE_GESTURE_DONE:
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).erasedGestureDone(((Boolean)msg.obj).booleanValue());
	        	break;
	        case ListenerDispatchHandler.RECOGNIZER_ITEM_SELECTED:
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).itemSelected((SelectionItemInfos)msg.obj);
	        	break;
	        case ListenerDispatchHandler.RECOGNIZER_ITEM_DESELECTED:
	        	for (Object object : listeners) ((AbstractRecognizer.RecognizerListener)object).itemDeselected((SelectionItemInfos)msg.obj);
	        	break;
        }
    }
}
