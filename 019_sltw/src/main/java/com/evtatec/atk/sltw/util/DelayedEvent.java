/*
 * Runs a listener callback after a delay by posting message 0 to a Handler, which hands it back to
 * handleMessage and on to the listener. Scheduling, firing, cancelling and marking pending do
 * nothing while disabled. Disabling clears any queued message and the pending flag.
 */
package com.evtatec.atk.sltw.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evtatec.atk.sltw.util.HandlerTypes.BaseHandler;
import com.evtatec.atk.sltw.util.HandlerTypes.MessageCallback;

/**
 * Used to schedule events after a delay.
 */
public final class DelayedEvent implements MessageCallback {
    private DelayedEventListener listener;
    private Handler handler;
    private int delay;

    private boolean enabled;
    private boolean pending;
    private String eventName;

    public DelayedEvent(String name, DelayedEventListener listener) {
        eventName = name;
        this.listener = listener;
        // The Handler is built with no Looper argument, so it binds to the constructing thread's
        // Looper, and the listener runs on that thread.
        handler = new BaseHandler() {
            @Override
            public void handleMessage(Message msg) {
                DelayedEvent.this.handleMessage(msg);
            }
        };
        enabled = true;
        pending = false;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Dropping the queued message here means a fire already scheduled never reaches the
            // listener after disabling.
            handler.removeMessages(0);
            pending = false;
        }
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void cancel() {
        if (enabled) {
            handler.removeMessages(0);
            pending = false;
        }
    }

    public void fireNow() {
        if (enabled) {
            pending = false;
            handler.removeMessages(0);
            listener.onEventFired(this);
        }
    }

    public void scheduleAfter(int delay) {
        if (enabled) {
            pending = false;
            handler.removeMessages(0);
            // Removing first keeps at most one message queued, so scheduleAfter(500) then
            // scheduleAfter(200) fires once, 200 ms after the second call.
            handler.sendEmptyMessageDelayed(0, delay);
        }
    }

    public void schedule() {
        if (delay == 0) {
            // A zero delay is only logged; the message is still posted.
            Log.e("DelayedEvent", "Event " + eventName + " scheduled to run after zero delay!");
        }
        scheduleAfter(delay);
    }

    public boolean isScheduled() {
        // This becomes false once the message has been delivered.
        return enabled && handler.hasMessages(0);
    }

    public void markPending() {
        if (enabled) {
            pending = true;
        }
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Handles the event's handler callback.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case (0):
            // The pending flag is left unchanged when the delayed message fires.
            listener.onEventFired(this);
            break;
        }
    }

    /**
     * Receives the events fired by a DelayedEvent.
     */
    public interface DelayedEventListener {
        /**
         * Called when the event should be run.
         *
         * @param event this DelayedEvent
         */
        void onEventFired(DelayedEvent event);
    }
}
