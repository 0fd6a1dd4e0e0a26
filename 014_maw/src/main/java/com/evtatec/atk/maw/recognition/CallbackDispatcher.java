/*
 * Fans recognition events out to registered listeners on the thread whose Looper this Handler is
 * bound to. A producer posts a Message whose what code selects one RecognitionListener method and
 * whose obj carries that method's argument. handleMessage casts obj to the type that code expects
 * and calls the method on every listener in registration order. addListener and removeListener
 * change the same list that dispatch walks.
 */
package com.evtatec.atk.maw.recognition;

import android.os.Handler;
import android.os.Message;

import com.evtatec.atk.maw.conversion.ConversionPair;
import com.evtatec.atk.maw.view.grid.Point2D;
import com.evtatec.atk.styluscore.InkField;
import com.evtatec.atk.styluscore.InkRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Package-private and final, so only code in this package can create it and post to it.
 */
final class CallbackDispatcher extends Handler
{
    // Registered listeners
    final private List listeners = new ArrayList();

    /**
     * The no-argument Handler constructor binds to the Looper of the calling thread, so this must
     * be created on a thread that has one, and every message is then handled on that thread.
     */
    protected CallbackDispatcher()
    {
    }

    public final void addListener(RecognitionListenerHolder.RecognitionListener listener)
    {
        // Membership is checked with equals, so adding a listener that is already present leaves
        // the list unchanged.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(RecognitionListenerHolder.RecognitionListener listener)
    {
        // Removing a listener that was never added has no effect.
        listeners.remove(listener);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        Iterator it;
        // A what code not listed below leaves the switch without any listener being called.
        switch (msg.what)
        {
            case 14:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    // Every case casts msg.obj to the argument type of its listener method; an obj
                    // of another type makes the cast throw ClassCastException out of
                    // handleMessage.
                    listener.onResult((ConversionPair)msg.obj);
                }
                break;
            case 15:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onGridCell((Point2D)msg.obj);
                }
                break;
            case 16:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    // The List in msg.obj is handed to each listener as it is, so every listener
                    // sees the sender's list object.
                    listener.onListUpdated((List)msg.obj);
                }
                break;
            case 12:
                for (it = listeners.iterator(); it.hasNext(); ){
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onTextRecognized((String)msg.obj);
                }
                break;

            case 6:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onFieldChanged((InkField)msg.obj);
                }
                break;
            case 17:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onFieldCleared((InkField)msg.obj);
                }
                break;
            case 10:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onCompleted();
                }
                break;
            case 9:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onCleared();
                }
                break;
            
            case 18:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    // onFlagReady takes the boxed Boolean, so a null obj reaches listeners as
                    // null.
                    listener.onFlagReady((Boolean)msg.obj);
                }
                break;
            case 7:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onEraseGesture((InkRange)msg.obj);
                }
                break;

                
            case 13:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    boolean flag;
                    // Code 13 accepts either a Boolean or an AtomicBoolean in msg.obj: the Boolean
                    // cast is tried first, and the AtomicBoolean is read only when that cast
                    // fails. A null obj passes the cast, and unboxing it throws
                    // NullPointerException, which is not caught here.
                    try {
                        flag = (Boolean)msg.obj;
                    }
                    catch (ClassCastException e) {
                        flag = ((AtomicBoolean)msg.obj).get();
                    }
                    listener.onFlagChanged(flag);
                }
                break;
            case 2:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    // Unlike code 18, this unboxes the Boolean for onBooleanChanged, so a null obj
                    // throws NullPointerException.
                    listener.onBooleanChanged((Boolean)msg.obj);
                }
                break;
            case 3:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onTextChanged((String)msg.obj);
                }
                break;
            case 1:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    RecognitionListenerHolder.RecognitionListener listener = (RecognitionListenerHolder.RecognitionListener)it.next();
                    listener.onStarted();
                }
                break;

            // These messages are walked over without notifying anyone
            case 4:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    it.next();
                }
                break;
            case 5:
                for (it = listeners.iterator(); it.hasNext(); ) {
                    it.next();
                }
                break;
        }
    }
}
