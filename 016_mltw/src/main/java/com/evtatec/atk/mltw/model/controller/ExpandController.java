/*
 * Schedules a delayed check of how full the input view is and, when its filled ratio is above a
 * threshold, reports the guideline view's current height and gap to a listener. triggerExpand
 * replaces any pending check with one delivered after the given delay, and the handler callback
 * then runs postExpand. initialize must supply the input view before a check fires. release clears
 * the input view and drops queued checks.
 */
package com.evtatec.atk.mltw.model.controller;

import android.os.Handler;
import android.os.Message;

import com.evtatec.atk.mltw.input.InputView;
import com.evtatec.atk.mltw.model.listeners.OnExpandListener;
import com.evtatec.atk.mltw.util.Logger;
import com.evtatec.atk.mltw.util.SafeHandler;

public class ExpandController
{
  // Attributes -----------------------------------------------------------------------------------

  private final static String TAG = ExpandController.class.getSimpleName();

  /**
   * Message code the callback reacts to; for any other code it returns false and leaves the
   * message unhandled.
   */
  private final static int EXPAND_MSG = 0;

  private InputView        mInputView;
  private Handler          mHandler;

  private float            mRatio;

  private OnExpandListener mListener;

  // Constructor ----------------------------------------------------------------------------------

  public ExpandController()
  {
    Logger.log(1, false, TAG, "ExpandController constructor");

    // Default threshold, so expansion is asked for only once more than 60% of the input is filled.
    mRatio = 0.6f;

    initExpandHandler();
  }

  // Initialization Methods -----------------------------------------------------------------------

  public void initialize(InputView inputView)
  {
    Logger.log(1, false, TAG, "initialize");

    mInputView = inputView;
  }

  public void release()
  {
    Logger.log(1, false, TAG, "release");

    mInputView = null;
    // Drops queued checks so postExpand cannot run against the input view that was just cleared.
    mHandler.removeCallbacksAndMessages(null);
  }

  // Technical Methods ----------------------------------------------------------------------------

  public void setOnExpandListener(OnExpandListener listener)
  {
    mListener = listener;
  }

  public void setExpandRatio(float ratio)
  {
    Logger.log(1, false, TAG, "setExpandRatio " + ratio);
    mRatio = ratio;
  }

  private void initExpandHandler()
  {
    Logger.log(1, false, TAG, "initExpandHandler");

    mHandler = SafeHandler.get(new Handler.Callback()
    {
      @Override
      public boolean handleMessage(Message msg)
      {
        if ((msg != null) && (msg.what == EXPAND_MSG))
        {
          postExpand();
          return true;
        }

        return false;
      }
    });
  }

  public void triggerExpand(int delay)
  {
    // remove any pending expand message from queue
    cancelExpand();

    Logger.log(1, false, TAG, "triggerExpand delay=" + delay);

    // The delay is in milliseconds; calling triggerExpand(500) twice in a row leaves only the
    // second check pending, 500 ms after that call.
    mHandler.sendMessageDelayed(mHandler.obtainMessage(EXPAND_MSG), delay);
  }

  public void cancelExpand()
  {
    Logger.log(1, false, TAG, "cancelExpand");

    // Passing null removes every message and callback on this handler, not only EXPAND_MSG.
    mHandler.removeCallbacksAndMessages(null);
  }

  private void postExpand()
  {
    Logger.log(1, false, TAG, "postExpand");

    float filledRatio = mInputView.computeFilledRatio();
    // The test is strict: with the default 0.6, a ratio of exactly 0.6 asks for nothing and 0.61
    // does.
    if (filledRatio > mRatio)
    {
      if (mListener != null)
      {
        int currentInputHeight = mInputView.getGuidelineView().getHeight();
        int guidelineGap = mInputView.getGuidelineView().getGap();

        mListener.onExpandNeeded(currentInputHeight, guidelineGap);
      }
    }
  }
}
