package com.evtatec.atk.scw.controller;

import android.content.Context;

import com.evtatec.atk.text.common.controller.TextController;

/**
 * Native single character recognition controller.
 */
public class SingleCharController extends TextController
{
    @SuppressWarnings("unused")
    private static final String TAG = SingleCharController.class.getSimpleName();

    static
    {
        // This must run before any native method is called, and this static block guarantees that.
        // If the library cannot be found, class initialization fails and the class cannot be used
        // at all.
        System.loadLibrary("ATKScw");
    }

    /**
     * Callback interface notified on commit.
     */
    public interface OnCommitListener
    {
        /**
         * Called on commit.
         * 
         * @param self the controller that committed.
         * @param inserted the flag passed by the native commit callback.
         */
        void onCommit(SingleCharController self, boolean inserted);
    }

    /**
     * Callback interface notified on freeze.
     */
    public interface OnFreezeListener
    {
        /**
         * Called on the handler thread after a native freeze callback. The inserted argument
         * carries the native hasAdvanced flag.
         */
        void onFreeze(SingleCharController self, boolean inserted);
    }

    /**
     * Each event holds only one listener. Setting a new one replaces the old one, and null stops
     * notifications for later posted tasks.
     */
    private OnCommitListener mOnCommitListener;
    private OnFreezeListener mOnFreezeListener;

    /**
     * Tests whether the running instance is registered.
     * 
     * @return true if registered, false otherwise
     */
    public static boolean isRegistered()
    {
        // This is static and takes no handle, so it can be called before any controller exists.
        // The static block has already loaded the library.
        return native_isRegistered();
    }

    /**
     * Constructor of SingleCharController.
     * 
     * @param certificate the certificate
     * @param context the application context
     * @throws IllegalStateException if the native controller can't be created
     */
    public SingleCharController(byte[] certificate, Context context)
    {
        // Passing this lets the native side call back into onCommitCallback and onFreezeCallback.
        // The object is handed over before the constructor has finished, so those callbacks may
        // not assume every field is set yet.
        cptr = native_create(this, certificate, context);
        // A zero handle means native creation failed. Every other method passes cptr straight to
        // native code, so a zero handle must never leave the constructor.
        if (cptr == 0)
        {
            // Throwing here means no instance with an unusable handle is ever returned to the
            // caller.
            throw new IllegalStateException();
        }
    }

    /**
     * Called from native code on commit; notifies the listener on the handler thread.
     * 
     * @param hasAdvanced flag forwarded to the listener.
     * 
     * @see #onFreezeCallback(boolean)
     */
    private void onCommitCallback(final boolean hasAdvanced)
    {
        // Inside the anonymous Runnable, this refers to the Runnable, so the controller is
        // captured first to pass it to the listener.
        final SingleCharController self = this;
        // The native code may call this from a thread other than the handler's. Posting moves the
        // listener call onto the handler thread and delays it until that thread runs the task.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The listener is read when the posted task runs, not when the native callback
                // fires. A listener set or cleared in between is the one that counts, so null must
                // be checked here.
                if (mOnCommitListener != null)
                {
                    // The native hasAdvanced flag reaches the listener as its inserted argument,
                    // unchanged.
                    mOnCommitListener.onCommit(self, hasAdvanced);
                }
            }
        });
    }

    /**
     * Called from native code on freeze; notifies the listener on the handler thread.
     * 
     * @param hasAdvanced flag forwarded to the listener.
     * 
     * @see #onCommitCallback(boolean)
     */
    private void onFreezeCallback(final boolean hasAdvanced)
    {
        final SingleCharController self = this;
        // This follows the same threading and late-read rules as onCommitCallback.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The freeze listener may also have been cleared before the posted task runs.
                if (mOnFreezeListener != null)
                {
                    mOnFreezeListener.onFreeze(self, hasAdvanced);
                }
            }
        });
    }

    /**
     * Sets the callback notified on commit.
     * 
     * @param listener Callback to call on every commit.
     */
    public void setOnCommitListener(OnCommitListener listener)
    {
        // This takes effect for any commit task already posted but not yet run.
        mOnCommitListener = listener;
    }

    /**
     * Sets the callback notified on freeze.
     * 
     * @param listener Callback to call on every freeze.
     */
    public void setOnFreezeListener(OnFreezeListener listener)
    {
        mOnFreezeListener = listener;
    }

    /**
     * Changes the recognition mode.
     * 
     * @param recoMode the recognition mode
     */
    public void setRecognitionMode(int recoMode)
    {
        native_setRecognitionMode(cptr, recoMode);
    }

    /**
     * Sets the fading effect on the ink.
     * 
     * @param mode the fade-out mode
     */
    public void setFadeOutEffect(int mode)
    {
        native_setFadeOutEffect(cptr, mode);
    }

    /**
     * Sets the delay before the fade-out starts, in milliseconds.
     * 
     * @param delay in milliseconds
     */
    public void setFadeOutDelay(int delay)
    {
        native_setFadeOutDelay(cptr, delay);
    }

    /**
     * Sets the ink fade-out duration.
     * 
     * @param duration
     */
    public void setFadeOutDuration(int duration)
    {
        native_setFadeOutDuration(cptr, duration);
    }

    /**
     * Sets the alpha value to fade to (float from 0.0 to 1.0).
     * 
     * @param alpha
     */
    public void setFadeOutTo(float alpha)
    {
        native_setFadeOutTo(cptr, alpha);
    }

    /**
     * Sets the alpha increment per fade-out step.
     * 
     * @param amount The step in which alpha channel fade out computes.
     */
    public void setFadeOutStep(float amount)
    {
        native_setFadeOutStep(cptr, amount);
    }

    /**
     * Enables or disables automatic commit.
     * 
     * @param enable true to enable, false to disable automatic commit.
     */
    public void setAutoCommitEnabled(boolean enable)
    {
        native_setAutoCommitEnabled(cptr, enable);
    }

    /**
     * Sets the delay in milliseconds before automatic commit.
     * 
     * @param delay in milliseconds
     */
    public void setAutoCommitDelay(int delay)
    {
        native_setAutoCommitDelay(cptr, delay);
    }

    /**
     * Sets the delay in milliseconds before automatic freeze.
     * 
     * @param delay in milliseconds
     */
    public void setAutoFreezeDelay(int delay)
    {
        native_setAutoFreezeDelay(cptr, delay);
    }

    /**
     * Sets the delay in milliseconds for a long press.
     * 
     * @param delay the long-press delay in milliseconds
     */
    public void setLongPressDelay(int delay)
    {
        native_setLongPressDelay(cptr, delay);
    }

    /**
     * Sets the baseline ratio.
     * 
     * @param ratio
     */
    public void setBaselineRatio(float ratio)
    {
        native_setBaselineRatio(cptr, ratio);
    }

    /**
     * Returns the current recognition mode.
     * 
     * @return the recognition mode
     * 
     * @see #setRecognitionMode(int)
     */
    public int getRecognitionMode()
    {
        return native_recognitionMode(cptr);
    }

    /**
     * Returns how the ink does fade out.
     * 
     * @return the fade out effect
     * 
     * @see #setFadeOutEffect(int)
     */
    public int getFadeOutEffect()
    {
        return native_fadeOutEffect(cptr);
    }

    /**
     * Returns the delay, in milliseconds, before the fade-out starts.
     * 
     * @return the fade out delay in milliseconds.
     */
    public int getFadeOutDelay()
    {
        return native_fadeOutDelay(cptr);
    }

    /**
     * Returns the fade-out duration.
     * 
     * @return the fade out effect duration
     */
    public int getFadeOutDuration()
    {
        return native_fadeOutDuration(cptr);
    }

    /**
     * Returns the alpha value to fade to (float from 0.0 to 1.0).
     * 
     * @return the fade out alpha value
     */
    public float getFadeOutTo()
    {
        return native_fadeOutTo(cptr);
    }

    /**
     * Returns the alpha increment per step.
     * 
     * @return the alpha increment
     */
    public float getFadeOutStep()
    {
        return native_fadeOutStep(cptr);
    }

    /*
     * AUTOCOMMIT
     */

    /**
     * Returns true if automatic commit is enabled.
     * 
     * @return true if auto-commit is enabled
     */
    public boolean isAutoCommitEnabled()
    {
        return native_autoCommitEnabled(cptr);
    }

    /**
     * Returns the auto-commit delay in milliseconds.
     * 
     * @return the auto-commit delay in milliseconds
     */
    public int getAutoCommitDelay()
    {
        return native_autoCommitDelay(cptr);
    }

    /**
     * Returns the auto-freeze delay in milliseconds.
     * 
     * @return the auto-freeze delay in milliseconds
     */
    public int getAutoFreezeDelay()
    {
        return native_autoFreezeDelay(cptr);
    }

    /*
     * GESTURES
     */

    /**
     * Returns the delay in milliseconds for a long press.
     * 
     * @return the long-press delay in milliseconds
     */
    public int getLongPressDelay()
    {
        return native_longPressDelay(cptr);
    }

    /**
     * Returns the baseline ratio.
     */
    public float getBaselineRatio()
    {
        return native_baselineRatio(cptr);
    }

    /*
     * INSERTION
     */

    /**
     * Specifies the insertion index.
     * 
     * @param index starting at 0
     */
    public void setInsertIndex(int index)
    {
        native_setInsertIndex(cptr, index);
    }

    /**
     * Returns the current insertion index.
     * 
     * @return the insertion index
     */
    public int getInsertIndex()
    {
        return native_insertIndex(cptr);
    }

    /**
     * Inserts the given String into the text.
     * 
     * @param string the string to insert.
     * @throws NullPointerException if string is null
     */
    public void insertString(String string)
    {
        // The null check runs in Java, so the caller gets a NullPointerException and a null string
        // never reaches the native call.
        if (string == null)
        {
            throw new NullPointerException();
        }
        native_insertString(cptr, string);
    }

    /**
     * Commits the current input.
     * 
     * @param clearInk true to clear the ink, false otherwise.
     */
    public void commit(boolean clearInk)
    {
        native_commit(cptr, clearInk);
    }

    /**
     * Enables or disables the automatic insertion of a space after a word.
     * 
     * @param enable true to enable auto-space.
     */
    public void setAutoSpaceEnabled(boolean enable)
    {
        native_setAutoSpaceEnabled(cptr, enable);
    }

    /**
     * Returns true if the automatic insertion of a space after a word is activated.
     * 
     * @return true if auto-space is enabled
     */
    public boolean isAutoSpaceEnabled()
    {
        return native_autoSpaceEnabled(cptr);
    }

    /**
     * Enables or disables transliteration.
     * 
     * @param enable set this value to true to activate the transliteration.
     */
    public void setTransliterationEnabled(boolean enable)
    {
        native_setTransliterationEnabled(cptr, enable);
    }

    /**
     * Indicates whether transliteration is enabled.
     * 
     * @return true if transliteration is enabled, false otherwise.
     */
    public boolean isTransliterationEnabled()
    {
        return native_transliterationEnabled(cptr);
    }

    /**
     * Creates the native controller.
     * 
     * @param self the Java controller
     * @param certificate the byte[] containing the certificate
     * @param context the application context
     * @return the native pointer, 0 on failure
     */
    private static native long native_create(SingleCharController self, byte[] certificate,
            Context context);

    /**
     * This is the only native besides native_create that takes no handle.
     */
    private static native boolean native_isRegistered();

    /**
     * Every instance-level native takes the handle explicitly rather than the Java object, so each
     * wrapper must pass cptr.
     */
    private static native void native_setFadeOutEffect(long cptr, int mode);

    private static native void native_setFadeOutDelay(long cptr, int delay);

    private static native void native_setFadeOutDuration(long cptr, int duration);

    private static native void native_setFadeOutTo(long cptr, float alpha);

    private static native void native_setFadeOutStep(long cptr, float amount);

    private static native void native_setAutoCommitEnabled(long cptr, boolean enable);

    private static native void native_setAutoCommitDelay(long cptr, int delay);

    private static native void native_setAutoFreezeDelay(long cptr, int delay);

    private static native void native_setLongPressDelay(long cptr, int delay);

    private static native void native_setBaselineRatio(long cptr, float ratio);

    private static native int native_fadeOutEffect(long cptr);

    private static native int native_fadeOutDelay(long cptr);

    private static native int native_fadeOutDuration(long cptr);

    private static native float native_fadeOutTo(long cptr);

    private static native float native_fadeOutStep(long cptr);

    private static native boolean native_autoCommitEnabled(long cptr);

    private static native int native_autoCommitDelay(long cptr);

    private static native int native_autoFreezeDelay(long cptr);

    private static native int native_longPressDelay(long cptr);

    private static native float native_baselineRatio(long cptr);

    private static native void native_setInsertIndex(long cptr, int index);

    private static native int native_insertIndex(long cptr);

    private static native void native_insertString(long cptr, String s);

    private static native void native_setAutoSpaceEnabled(long cptr, boolean enable);

    private static native boolean native_autoSpaceEnabled(long cptr);

    private static native void native_setTransliterationEnabled(long cptr, boolean enable);

    private static native boolean native_transliterationEnabled(long cptr);

    private static native void native_setRecognitionMode(long cptr, int recoMode);

    private static native int native_recognitionMode(long cptr);

    private static native void native_commit(long cptr, boolean clearInk);

}
