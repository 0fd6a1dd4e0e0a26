/*
 * Turns touch MotionEvents into pen down, move, up and abort calls on a Tool, and mirrors each
 * call to an optional OnPrivatePenListener with a flag telling real input from simulated input.
 * Without palm rejection, the action of the first pointer is forwarded as is, after any batched
 * historical samples. With palm rejection, a single pointer id is tracked. On each new touch, the
 * pointer furthest left (or furthest right in left-handed mode) takes over the stroke, and the
 * current stroke is aborted. setTool must be called first; until then touches are not consumed.
 */
package com.evtatec.atk.math.widget.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Tool;
import com.evtatec.atk.math.widget.controller.MathWidgetController;
import com.evtatec.atk.math.widget.debug.Debug;

public class InkCaptureView extends View {

    private static final boolean DBG = Debug.DBG_ENABLED;

    private static final String TAG = "InkCaptureView";

    /**
     * A single CaptureInfo is reused for every event, so the tool and the listener receive the
     * same object each time, and its values are overwritten by the next event.
     */
    private final CaptureInfo mInfos = new CaptureInfo();

    private MathWidgetController.OnPrivatePenListener mOnPrivatePenListener;

    public InkCaptureView(final Context context) {
        super(context);
    }

    public InkCaptureView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public InkCaptureView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InkCaptureView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnPrivatePenListener(final MathWidgetController.OnPrivatePenListener onPenListener) {
        mOnPrivatePenListener = onPenListener;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean isStylus(final MotionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int pointerIndex = event.getActionIndex();
            final int toolType = event.getToolType(pointerIndex);
            return toolType == MotionEvent.TOOL_TYPE_STYLUS;
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean isStylusButtonPressed(final MotionEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            final int buttonState = event.getButtonState();
            return (buttonState & (MotionEvent.BUTTON_SECONDARY | MotionEvent.BUTTON_TERTIARY)) != 0;
        } else {
            return false;
        }
    }

    /**
     * Turns on the replay of batched historical samples before the current one in the path without
     * palm rejection.
     */
    private static final boolean HANDLE_POINTER_HISTORY = true;

    private Tool mTool;

    private boolean mPalmRejection = false;

    private boolean mPalmRejectionLeftHanded = false;

    private float mLastX;

    /**
     * Id of the pointer whose stroke is in progress, or INVALID_POINTER_ID when no stroke is
     * active; in palm rejection mode, moves and lifts of every other pointer are ignored.
     */
    private int mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;

    private float mWidth;

    /**
     * X threshold that a pointer must pass to be chosen on a new touch: the view width in
     * right-handed mode, 0 in left-handed mode.
     */
    private float mPalmRejectionLimit;

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The right-handed limit depends on the width, so it is recomputed on each resize.
        mWidth = w;

        _updatePalmRejectionLimit();
    }

    public void setPalmRejectionEnabled(final boolean palmRejection) {
        mPalmRejection = palmRejection;
    }

    public void setPalmRejectionLeftHanded(final boolean leftHanded) {
        mPalmRejectionLeftHanded = leftHanded;
        _updatePalmRejectionLimit();
    }

    private void _updatePalmRejectionLimit() {
        // Right-handed mode picks the leftmost pointer, so the search starts from the right edge
        // and looks for smaller x; left-handed mode starts from 0 and looks for larger x.
        if (mPalmRejectionLeftHanded) {
            mPalmRejectionLimit = 0;
        } else {
            mPalmRejectionLimit = mWidth;
        }
    }

    public boolean isPalmRejectionEnabled() {
        return mPalmRejection;
    }

    public boolean isPalmRejectionLeftHanded() {
        return mPalmRejectionLeftHanded;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        // An unconsumed event passes on to other views, and since the down is not taken, no later
        // move or up of that gesture arrives here.
        if (mTool == null) {
            return false;
        }

        if (mPalmRejection) {
            return _onTouchEventPalmRejection(event);
        } else {
            return _onTouchEventNoPalmRejection(event);
        }
    }

    private void _storeLastEventAttributes(final float x, final float y, final float w, final long t) {
        mLastX = x;
    }

    public boolean _onTouchEventPalmRejection(final MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        // The first pointer always starts a stroke and becomes the tracked one.
        if (MotionEvent.ACTION_DOWN == action) {

            // get touch pointer id for future use
            final int pointerId = MotionEventCompat.getPointerId(event, 0);
            mCurrentEventPointerId = pointerId;

            // regular pen down event with index 0
            _handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(event, 0),
                    MotionEventCompat.getY(event, 0), event.getPressure(0), event.getEventTime(), false);

        } else if (MotionEvent.ACTION_POINTER_DOWN == action) {

            // get pointer count
            final int pointerCount = MotionEventCompat.getPointerCount(event);

            // retrieve reference for min tracking
            int closestPointerId = mCurrentEventPointerId;
            // The search starts from the limit rather than from the tracked pointer's x, so every
            // pointer in the event competes, the tracked one included. Example, right-handed with
            // width 1000: tracked at x 300 and new at x 100 switches to the new pointer, while new
            // at x 500 keeps the tracked one.
            float closestX = mPalmRejectionLimit;

            if (mPalmRejectionLeftHanded) {
                // then iterate over all pointers to find the one the best match
                for (int i = 0; i < pointerCount; i++) {
                    // get pointer properties at given action index
                    final int pointerId = MotionEventCompat.getPointerId(event, i);
                    final float x = MotionEventCompat.getX(event, i);
                    if (x > closestX) {
                        closestX = x;
                        closestPointerId = pointerId;
                    }
                }
            } else {
                // then iterate over all pointers to find the one the best match
                for (int i = 0; i < pointerCount; i++) {
                    // get pointer properties at given action index
                    final int pointerId = MotionEventCompat.getPointerId(event, i);
                    final float x = MotionEventCompat.getX(event, i);
                    if (x < closestX) {
                        closestX = x;
                        closestPointerId = pointerId;
                    }
                }
            }

            // When another pointer wins, the running stroke is aborted and reported as a real, not
            // simulated, abort, and a pen down is then sent at the winner's position.
            if (closestPointerId != mCurrentEventPointerId) {

                // There is no abort when no stroke is active, e.g. after the tracked pointer was
                // lifted.
                if (mCurrentEventPointerId != MotionEvent.INVALID_POINTER_ID) {
                    _abortPreviousEvent();
                    if (mOnPrivatePenListener != null) {
                        mOnPrivatePenListener.onPenAbort(false);
                    }
                }

                mCurrentEventPointerId = closestPointerId;

                // simulate regular pen down event
                final int closestPointerIndex = MotionEventCompat.findPointerIndex(event,
                        closestPointerId);

                _handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(event, closestPointerIndex),
                        MotionEventCompat.getY(event, closestPointerIndex),
                        event.getPressure(closestPointerIndex), event.getEventTime(), false);
            }

        } else if (MotionEvent.ACTION_POINTER_UP == action) {

            // get action index
            final int pointerIndex = MotionEventCompat.getActionIndex(event);

            // get touched pointer ID
            final int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);

            // Lifting any other pointer is ignored. Once the tracked one is lifted, fingers still
            // down draw nothing until a new pointer goes down.
            if (pointerId == mCurrentEventPointerId) {

                // simulate move event
                final int historySize = event.getHistorySize();
                // Historical samples are replayed as moves first, so the stroke gets every point
                // batched into this event before it ends at the lift position.
                for (int h = 0; h < historySize; h++) {

                    // regular move event
                    _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(pointerIndex, h),
                            event.getHistoricalY(pointerIndex, h), event.getHistoricalPressure(pointerIndex, h),
                            event.getHistoricalEventTime(h), false);
                }

                // simulate regular pen up event
                _handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(event, pointerIndex),
                        MotionEventCompat.getY(event, pointerIndex), event.getPressure(pointerIndex),
                        event.getEventTime(), false);

                mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;
            }

        } else if (MotionEvent.ACTION_UP == action) {

            if (mCurrentEventPointerId != MotionEvent.INVALID_POINTER_ID) {

                // The tracked pointer may be missing from this event; then no pen up is sent and
                // the id stays set.
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);

                if (pointerIndex != MotionEvent.INVALID_POINTER_ID) {
                    // simulate move event
                    final int historySize = event.getHistorySize();
                    for (int h = 0; h < historySize; h++) {

                        // regular move event
                        _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(pointerIndex, h),
                                event.getHistoricalY(pointerIndex, h),
                                event.getHistoricalPressure(pointerIndex, h),
                                event.getHistoricalEventTime(h), false);
                    }

                    // simulate regular pen up event
                    _handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(event, pointerIndex),
                            MotionEventCompat.getY(event, pointerIndex), event.getPressure(pointerIndex),
                            event.getEventTime(), false);

                    mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;
                }
            }

        } else if (MotionEvent.ACTION_MOVE == action) {

            if (mCurrentEventPointerId != MotionEvent.INVALID_POINTER_ID) {

                // Only the tracked pointer's samples are forwarded; moves of every other pointer
                // are dropped.
                final int pointerIndex = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);

                if (pointerIndex != MotionEvent.INVALID_POINTER_ID) {
                    // simulate move event
                    final int historySize = event.getHistorySize();
                    for (int h = 0; h < historySize; h++) {

                        // regular move event
                        _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(pointerIndex, h),
                                event.getHistoricalY(pointerIndex, h),
                                event.getHistoricalPressure(pointerIndex, h),
                                event.getHistoricalEventTime(h), false);
                    }

                    // simulate move
                    _handleEvent(MotionEvent.ACTION_MOVE, MotionEventCompat.getX(event, pointerIndex),
                            MotionEventCompat.getY(event, pointerIndex), event.getPressure(pointerIndex),
                            event.getEventTime(), false);
                }
            }
        } else if (MotionEvent.ACTION_CANCEL == action) {
            // A cancel aborts on the tool even when no stroke is tracked, and it always clears the
            // tracked id.
            _abortPreviousEvent();
            if (mOnPrivatePenListener != null) {
                mOnPrivatePenListener.onPenAbort(false);
            }
            mCurrentEventPointerId = MotionEvent.INVALID_POINTER_ID;
        }

        // Every event is consumed once a tool is set.
        return true;
    }

    /**
     * Forwards the action of pointer index 0 unchanged. Secondary pointer down and up actions
     * reach _handleEvent but fall into its default branch and do nothing.
     */
    public boolean _onTouchEventNoPalmRejection(final MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);

        if (HANDLE_POINTER_HISTORY && MotionEvent.ACTION_MOVE == action) {
            final int historySize = event.getHistorySize();
            // Batched samples are replayed oldest first, before the current position.
            for (int h = 0; h < historySize; h++) {

                // regular move event
                _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(h), event.getHistoricalY(h),
                        event.getHistoricalPressure(h), event.getHistoricalEventTime(h), false);
            }
        }

        // vanilla handling
        _handleEvent(action, event.getX(), event.getY(), event.getPressure(), event.getEventTime(), false);

        return true;
    }

    /**
     * Feeds a recorded capture through the same path as touch input, with the simulated flag set
     * so listeners can tell it apart; the capture's W is passed where touch input passes pressure.
     */
    public void simulateTouchEvent(final int action, final CaptureInfo capture) {
        _handleEvent(action, capture.getX(), capture.getY(), capture.getW(), capture.getT(), true);
    }

    private void _handleEvent(final int action, final float x, final float y, final float w, final long t,
            final boolean simulated) {

        _storeLastEventAttributes(x, y, w, t);

        // Values are copied into the shared mInfos before dispatch.
        mInfos.setX(x);
        mInfos.setY(y);
        mInfos.setW(w);
        mInfos.setT(t);

        // The tool always sees the event before the listener; actions other than down, up, move
        // and cancel do nothing.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTool.penDown(mInfos);
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenDown(mInfos, simulated);
                }
                break;
            case MotionEvent.ACTION_UP:
                mTool.penUp(mInfos);
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenUp(mInfos, simulated);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mTool.penMove(mInfos);
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenMove(mInfos, simulated);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                _abortPreviousEvent();
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenAbort(simulated);
                }
                break;
            default:
                break;
        }
    }

    private void _abortPreviousEvent() {
        mTool.penAbort();
    }

    public void setTool(final Tool tool) {
        mTool = tool;
    }

    public Tool getTool() {
        return mTool;
    }

}
