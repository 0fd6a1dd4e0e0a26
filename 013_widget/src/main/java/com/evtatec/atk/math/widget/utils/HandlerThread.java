package com.evtatec.atk.math.widget.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evtatec.atk.math.widget.debug.Debug;

/**
 * Retrieve Handler instance from thread
 */
public class HandlerThread extends Thread {

    private static final boolean DBG = Debug.DBG_ENABLED;
    private static final String TAG = "HandlerThread";

    /**
     * Stays null until run() executes on the new thread, so getHandler() right after start() may
     * return null.
     */
    private volatile Handler mHandler;
    private volatile boolean mIsRunning = true;

    public void stopRunning() {
        if (DBG) {
            Log.d(TAG, "stopRunning");
        }
        //Allow to stop the waiting loop of this thread.
        mIsRunning = false;
    }

    /**
     * Ending the thread needs both steps: release() makes loop() return, then the loop below polls
     * every 20 ms until stopRunning().
     */
    @Override
    public void run() {
        if (DBG) {
            Log.d(TAG, "run");
        }
        Looper.prepare();
        //Create the handler on the running thread
        mHandler = new Handler(Looper.myLooper());
        //loop() does not return until quit() is called on the looper
        Looper.loop();
        //Once the looper has quit, keep the thread alive until stopRunning() is called
        while (mIsRunning) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * Does nothing if run() has not yet created the handler; a looper started later keeps running.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.getLooper().quit();
        }
    }

    public Handler getHandler() {
        return mHandler;
    }
}
