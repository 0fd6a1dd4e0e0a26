package com.evtatec.atk.maw.recognition;

import java.util.Timer;
import java.util.TimerTask;

import com.evtatec.atk.maw.debug.BuildFlags;

/**
 * Fires the callback once after a delay, on a Timer thread rather than the caller's thread.
 */
public final class DelayedTrigger
{
    //
    // Interfaces
    //

    public interface TriggerCallback
    {
        void onTrigger();
    }


    //
    // Constants
    //

    private static final boolean debug = BuildFlags.enableTracing;


    //
    // Instance members
    //

    // Registered callback object
    TriggerCallback callback;
    // Timer object
    Timer timer;


    //
    // Constructors
    //

    public DelayedTrigger(TriggerCallback callback)
    {
        this.callback = callback;
    }


    //
    // Methods
    //

    public final void scheduleTrigger(long timeout)
    {
        // Any pending trigger is cancelled first, so only the latest schedule fires. A timeout of
        // zero or less just cancels.
        cancelTrigger();
        if (timeout > 0) {
            // A fresh Timer each time, because a cancelled Timer cannot schedule again.
            this.timer = new Timer();
            this.timer.schedule(new TriggerTask(this.timer), timeout);
        }
    }
    public final void cancelTrigger()
    {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
        }
        this.timer = null;
    }


    //
    // Nested classes
    //

    private final class TriggerTask
        extends TimerTask
    {
        // Timer that runs this task
        private final Timer owner;

        TriggerTask(Timer owner)
        {
            this.owner = owner;
        }

        //
        // Timer task
        //

        public final void run()
        {
            // Runs on the Timer's background thread, which ends once this one-shot task is done.
            this.owner.cancel();
            DelayedTrigger.this.callback.onTrigger();
        }
    }
}
