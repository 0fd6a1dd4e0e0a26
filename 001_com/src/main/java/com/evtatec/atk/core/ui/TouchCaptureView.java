package com.evtatec.atk.core.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Page;
import com.evtatec.atk.core.Tool;

import java.util.ArrayList;
import java.util.List;

/**
 * This view capture touch (or stylus) events and send them to the Tool it aims
 * to be set to.
 */
@SuppressWarnings("unused")
public class TouchCaptureView extends View {

  /**
   * <pre>
   * Defines the OnPenListener class.
   * This is used for catching all events. This is useful if you need to react on pen events the page
   * (erase a draw for example)
   * </pre>
   */
  public interface OnPenListener {

    /**
     * <pre>
     * When Pen is down over the page
     * </pre>
     */
    void onPenDown(CaptureInfo captureInfo, boolean simulated);

    /**
     * <pre>
     * When Pen is up from the page
     * </pre>
     */
    void onPenUp(CaptureInfo captureInfo, boolean simulated);

    /**
     * <pre>
     * When Pen is moving over the page
     * </pre>
     */
    void onPenMove(CaptureInfo captureInfo, boolean simulated);

    /**
     * <pre>
     * When Pen strokes are cancelled
     * </pre>
     */
    void onPenAbort(boolean simulated);
  }

  private final static String TAG = "InkCaptureView";

  /**
   * Batched historical samples are sent to penMove before the event's current sample, so
   * intermediate points are kept.
   */
  private final static boolean HANDLE_POINTER_HISTORY = true;
  private Tool mTool;
  private Page mPage;
  private final CaptureInfo mInfos = new CaptureInfo();
  private OnPenListener mOnPenListener;
  /**
   * Pressure reported for any pointer that is not a stylus.
   */
  private static float SIMULATED_PRESSURE = 0f;

  public TouchCaptureView(Context context) {

    super(context);
  }

  public TouchCaptureView(Context context, AttributeSet attrs) {

    super(context, attrs);
  }

  public TouchCaptureView(Context context, AttributeSet attrs, int defStyle) {

    super(context, attrs, defStyle);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public TouchCaptureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * <pre>
   * Check if MotionEvent corresponds to a stylus interaction
   *
   * @param event
   *            MotionEvent
   * @return True, if stylus
   * </pre>
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private boolean isStylus(MotionEvent event) {

    // The tool type is read at the action index. For ACTION_MOVE that index is 0, so the first
    // pointer decides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      final int actionIndex = event.getActionIndex();
      final int toolType = event.getToolType(actionIndex);
      return (toolType == MotionEvent.TOOL_TYPE_STYLUS);
    }
    else
      return false;
  }

  /**
   * <pre>
   *  Check stylus button state
   *
   * @param event
   *            MotionEvent
   * @return True if the secondary or tertiary button is pressed
   * </pre>
   */
  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  private boolean isStylusButtonPressed(MotionEvent event) {

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      final int buttonState = event.getButtonState();
      return ((buttonState & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY)) != 0);
    }
    else
      return false;
  }

  private boolean mPalmRejection = false;
  private boolean mPalmRejectionLeftHanded = false;
  private float mWidth;
  private float mPalmRejectionLimit;
  private float mLastX;
  /**
   * -1 matches MotionEvent.INVALID_POINTER_ID and means no pointer is tracked.
   */
  private int mCurrentEventPointerId = -1;

  /**
   * <pre>
   *  This is called during layout when the size of this view has changed. If you were just added to the view
   *  hierarchy, you're called with the old values of 0.
   *
   * @param w
   *            current width of this view
   * @param h
   *            current height of this view
   * @param oldw
   *            old width of this view
   * @param oldh
   *            old height of this view
   * </pre>
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {

    super.onSizeChanged(w, h, oldw, oldh);

    mWidth = w;
    updatePalmRejectionLimit();
  }

  /**
   * <pre>
   * Set palm rejection
   *
   * @param enable
   * </pre>
   */
  public void setPalmRejectionEnabled(boolean enable) {

    mPalmRejection = enable;
  }

  /**
   * <pre>
   * Set palm rejection left handed
   *
   * @param isLeftHanded
   * </pre>
   */
  public void setPalmRejectionLeftHanded(boolean isLeftHanded) {

    mPalmRejectionLeftHanded = isLeftHanded;
    updatePalmRejectionLimit();
  }

  /**
   * <pre>
   *  Update limit to accept or reject touch events for palm rejection
   * </pre>
   */
  private void updatePalmRejectionLimit() {

    // Left-handed starts at 0 and keeps the rightmost pointer. Right-handed starts at the view
    // width and keeps the leftmost. With width 1080 and pointers at 900 and 300, right-handed
    // tracking picks 300.
    mPalmRejectionLimit = (mPalmRejectionLeftHanded) ? 0 : mWidth;
  }

  /**
   * <pre>
   * Check palm rejection status
   *
   * @return true if palm rejection is enabled
   * </pre>
   */
  public boolean isPalmRejectionEnabled() {

    return mPalmRejection;
  }

  /**
   * <pre>
   * Check if palm rejection mode is left handed
   *
   * @return true if palm rejection mode is left handed
   * </pre>
   */
  public boolean isPalmRejectionLeftHanded() {

    return mPalmRejectionLeftHanded;
  }

  /**
   * <pre>
   * Implement this to handle touch screen motion events.
   *
   * @param event
   *            The motion event
   * </pre>
   *
   * @return True if the event was handled, false otherwise (no Tool set).
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {

    // Returning false without a tool leaves the gesture unconsumed.
    if (mTool == null) {
      return false;
    }
    return (mPalmRejection) ? onTouchEventPalmRejection(event) : onTouchEventNoPalmRejection(event);
  }

  /**
   * <pre>
   * Store the X position of the last event.
   * </pre>
   */
  private void storeLastEventAttributes(float x, float y, float pressure, long timestamp) {

    // Only x is kept. The other arguments are ignored.
    mLastX = x;
  }

  /**
   * <pre>
   * Implement this to handle touch screen motion events when palm rejection is enabled.
   *
   * @param event
   *            The motion event
   * </pre>
   *
   * @return True if the event was handled, false otherwise.
   * @see MotionEvent
   */
  public boolean onTouchEventPalmRejection(MotionEvent event) {

    final int action = MotionEventCompat.getActionMasked(event);
    final boolean isStylus = isStylus(event);
    if (action == MotionEvent.ACTION_DOWN) {
      // Save the pointer to compare against subsequent events
      mCurrentEventPointerId = MotionEventCompat.getPointerId(event, 0);
      handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(event, 0), MotionEventCompat.getY(event, 0), isStylus ? event.getPressure(0) : SIMULATED_PRESSURE, event.getEventTime(), false);
    }
    else if (action == MotionEvent.ACTION_POINTER_DOWN) {
      // Extra pointer coming down, check whether we can use it (based on X
      // position with handedness settings)
      final int pointerCount = MotionEventCompat.getPointerCount(event);
      // The scan covers all pointers, including the tracked one. If none passes the limit, the
      // tracked pointer is kept.
      int newPointerId = mCurrentEventPointerId;
      float xLimit = mPalmRejectionLimit;
      // if left handed, keep the rightmost pointer beyond the limit
      if (mPalmRejectionLeftHanded) {
        for (int i = 0; i < pointerCount; i++) {
          final int pointerId = MotionEventCompat.getPointerId(event, i);
          final float x = MotionEventCompat.getX(event, i);
          if (x > xLimit) {
            newPointerId = pointerId;
            xLimit = x;
          }
        }
      }
      // else if right handed, keep the leftmost pointer below the limit
      else {
        for (int i = 0; i < pointerCount; i++) {
          final int pointerId = MotionEventCompat.getPointerId(event, i);
          final float x = MotionEventCompat.getX(event, i);
          if (x < xLimit) {
            newPointerId = pointerId;
            xLimit = x;
          }
        }
      }

      // Switching pointers aborts the current stroke, unless none is tracked, and starts a new one
      // with the chosen pointer.
      if (newPointerId != mCurrentEventPointerId) {
        if (mCurrentEventPointerId != MotionEvent.INVALID_POINTER_ID) {
          abortPreviousEvent();
        }
        mCurrentEventPointerId = newPointerId;
        final int pointerIndex = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);
        handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(event, pointerIndex), MotionEventCompat.getY(event, pointerIndex), isStylus ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE,
            event.getEventTime(), false);
      }
    }
    else if (action == MotionEvent.ACTION_POINTER_UP) {
      int pointerIndex = MotionEventCompat.getActionIndex(event);
      int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
      // Pending history is flushed only when the lifting pointer is the tracked one.
      if (pointerId == mCurrentEventPointerId) {
        if (HANDLE_POINTER_HISTORY) {
          int historySize = event.getHistorySize();
          List<CaptureInfo> list = new ArrayList<>();
          for (int i = 0; i < historySize; i++) {
            float x = event.getHistoricalX(pointerIndex, i);
            float y = event.getHistoricalY(pointerIndex, i);
            float f = event.getHistoricalPressure(pointerIndex, i);
            long t = event.getHistoricalEventTime(i);
            CaptureInfo ci = new CaptureInfo();
            ci.setX(x);
            ci.setY(y);
            ci.setF(isStylus ? f : SIMULATED_PRESSURE);
            ci.setT(t);
            ci.setW(0f);
            list.add(ci);
          }
          mTool.penMove(list);
        }
        handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(event, pointerIndex), MotionEventCompat.getY(event, pointerIndex), isStylus ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE,
            event.getEventTime(), false);
        mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;
      }

    }
    else if (action == MotionEvent.ACTION_UP) {
      // Ignored when no pointer is tracked, e.g. after the tracked one was lifted by
      // ACTION_POINTER_UP.
      if (mCurrentEventPointerId != MotionEvent.INVALID_POINTER_ID) {
        int pointerIndex = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);
        if (pointerIndex != -1) {
          if (HANDLE_POINTER_HISTORY) {
            int historySize = event.getHistorySize();
            List<CaptureInfo> list = new ArrayList<>();
            for (int i = 0; i < historySize; i++) {
              float x = event.getHistoricalX(i);
              float y = event.getHistoricalY(i);
              float f = event.getHistoricalPressure(i);
              long t = event.getHistoricalEventTime(i);
              CaptureInfo ci = new CaptureInfo();
              ci.setX(x);
              ci.setY(y);
              ci.setF(isStylus ? f : SIMULATED_PRESSURE);
              ci.setT(t);
              ci.setW(0f);
              list.add(ci);
            }
            mTool.penMove(list);
          }
          handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(event, pointerIndex), MotionEventCompat.getY(event, pointerIndex), isStylus ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE,
              event.getEventTime(), false);
          mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;
        }
      }
    }
    else if (action == MotionEvent.ACTION_MOVE) {
      if (mCurrentEventPointerId != MotionEvent.INVALID_POINTER_ID) {
        int pointerIndex = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);
        if (pointerIndex != -1) {
          if (HANDLE_POINTER_HISTORY) {
            int historySize = event.getHistorySize();
            List<CaptureInfo> list = new ArrayList<>();
            for (int i = 0; i < historySize; i++) {
              float x = event.getHistoricalX(pointerIndex, i);
              float y = event.getHistoricalY(pointerIndex, i);
              float f = event.getHistoricalPressure(pointerIndex, i);
              long t = event.getHistoricalEventTime(i);
              CaptureInfo ci = new CaptureInfo();
              ci.setX(x);
              ci.setY(y);
              ci.setF(isStylus ? f : SIMULATED_PRESSURE);
              ci.setT(t);
              ci.setW(0f);
              list.add(ci);
            }
            mTool.penMove(list);
          }
        }
        handleEvent(MotionEvent.ACTION_MOVE, MotionEventCompat.getX(event, pointerIndex), MotionEventCompat.getY(event, pointerIndex), isStylus ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE,
            event.getEventTime(), false);

      }
    }
    else if (action == MotionEvent.ACTION_CANCEL) {
      // Goes straight to the tool, so onPenAbort is not raised on this path.
      abortPreviousEvent();
      mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;
    }

    return true;
  }

  /**
   * <pre>
   * Implement this to handle touch screen motion events.
   *
   * @param event
   *            The motion event
   * </pre>
   *
   * @return True if the event was handled, false otherwise.
   * @see MotionEvent
   */
  public boolean onTouchEventNoPalmRejection(MotionEvent event) {

    final int action = MotionEventCompat.getActionMasked(event);
    final boolean isStylus = isStylus(event);
    // Without palm rejection, the primary pointer's coordinates are used. Actions other than DOWN,
    // UP, MOVE and CANCEL reach handleEvent and are dropped by its switch.
    if (action == MotionEvent.ACTION_MOVE && HANDLE_POINTER_HISTORY) {
      int historySize = event.getHistorySize();
      List<CaptureInfo> list = new ArrayList<>();
      for (int i = 0; i < historySize; i++) {
        float x = event.getHistoricalX(i);
        float y = event.getHistoricalY(i);
        float f = event.getHistoricalPressure(i);
        long t = event.getHistoricalEventTime(i);
        CaptureInfo ci = new CaptureInfo();
        ci.setX(x);
        ci.setY(y);
        ci.setF(isStylus ? f : SIMULATED_PRESSURE);
        ci.setT(t);
        ci.setW(0f);
        list.add(ci);
      }
      mTool.penMove(list);
    }
    handleEvent(action, event.getX(), event.getY(), isStylus ? event.getPressure() : SIMULATED_PRESSURE, event.getEventTime(), false);
    return true;
  }

  public void simulateTouchEvent(int action, CaptureInfo ci) {

    handleEvent(action, ci.getX(), ci.getY(), ci.getF(), ci.getT(), true);
  }

  /**
   * mInfos is one shared instance that is overwritten on each event. Listeners receive that same
   * object and must copy it to keep values. The tool is always notified before the listener.
   */
  private void handleEvent(int action, float x, float y, float pressure, long time, boolean simulated) {

    storeLastEventAttributes(x, y, pressure, time);
    mInfos.setX(x);
    mInfos.setY(y);
    mInfos.setF(pressure);
    mInfos.setT(time);
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        mTool.penDown(mInfos);
        if (null != mOnPenListener) {
          mOnPenListener.onPenDown(mInfos, simulated);
        }
        break;
      case MotionEvent.ACTION_UP:
        mTool.penUp(mInfos);
        if (null != mOnPenListener) {
          mOnPenListener.onPenUp(mInfos, simulated);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        abortPreviousEvent();
        if (null != mOnPenListener) {
          mOnPenListener.onPenAbort(simulated);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        mTool.penMove(mInfos);
        if (null != mOnPenListener) {
          mOnPenListener.onPenMove(mInfos, simulated);
        }
        break;
    }
  }

  private void abortPreviousEvent() {

    mTool.penAbort();
  }

  public void setTool(Tool tool) {

    mTool = tool;
  }

  public Tool getTool() {

    return mTool;
  }

  /**
   * Replaces both references. The page is only held here, while the tool receives the events.
   */
  public void setPage(Page page, Tool tool) {

    mPage = page;
    mTool = tool;
  }

  public void setOnPenListener(OnPenListener listener) {

    mOnPenListener = listener;
  }

  /**
   * <pre>
   * Release the capture.
   * -Get rid of Tool and Page references.
   * </pre>
   */
  public void release() {

    // After this, onTouchEvent returns false until a tool is set again.
    mTool = null;
    mPage = null;
  }
}
