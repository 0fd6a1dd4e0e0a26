/*
 * Turns Android touch events into pen down, move, up and abort calls on a geometry component, and
 * reports each one to an optional pen listener. onTouchEvent ignores input until both the
 * transform and the tool exist. It then picks one of two paths. Palm rejection follows a single
 * pointer id and can move the stroke to a new pointer that lies further left, or further right for
 * left-handed use. The other path forwards the primary pointer's samples. Both paths, and
 * simulateTouchEvent, pass through _handleEvent, which overwrites two shared CaptureInfo objects
 * on every sample.
 */
package com.evtatec.atk.geometry.widget.views;

import android.content.Context;
import androidx.core.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Point;
import com.evtatec.atk.core.ViewTransform;
import com.evtatec.atk.geom.GeometryComponent;
import com.evtatec.atk.geometry.widget.GeometryWidget;

public class InkCaptureView extends View {

    private static final String TAG = "GeometryWidget";
    private static final boolean DBG = true;

    /**
     * If set to true, handle event history.
     * 
     * @see MotionEvent#getHistorySize()
     */
    private static final boolean HANDLE_POINTER_HISTORY = true;

    /**
     * Reused for every sample; holds the coordinates after mapping through mTransform.imap and is
     * the object handed to the tool.
     */
    private final CaptureInfo mInfos = new CaptureInfo();
    /**
     * Reused for every sample; holds the raw view-pixel coordinates and is the object handed to
     * the listener.
     */
    private final CaptureInfo mInfosForCB = new CaptureInfo();
    /**
     * Stays null in edit mode, so onTouchEvent declines every event there.
     */
    private ViewTransform mTransform;
    private GeometryComponent mTool;

    // Used when palm rejection is enabled
    private boolean mPalmRejection = false;
    private boolean mPalmRejectionLeftHanded = false;
    /**
     * X in view pixels of the last sample sent through _handleEvent, simulated ones included; palm
     * rejection uses it as the current pen's position.
     */
    private float mLastX;
    /**
     * -1 means no pointer is currently driving a stroke.
     */
    private int mCurrentEventPointerId = -1;

    // Listener
    private GeometryWidget.OnPrivatePenListener mOnPrivatePenListener;

    public InkCaptureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkCaptureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            mTransform = new ViewTransform(metrics.xdpi, metrics.ydpi);
        }
    }

    /**
     * Setup or disable palmRejection
     *
     * <p>
     * This implementation is a crude palm rejection mechanism which directs pen events to the leftmost pointer
     * (or the rightmost one when left handed) among the pointers on the screen.
     * </p>
     *
     * @param palmRejection  enable palm rejection
     * @param handOrientation true if left handed
     */
    public void setPalmRejection(boolean palmRejection, boolean handOrientation) {
        this.mPalmRejection = palmRejection;
        this.mPalmRejectionLeftHanded = handOrientation;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning false on ACTION_DOWN makes Android stop sending the rest of that gesture to
        // this view.
        if (mTransform == null || mTool == null) {
            // Not initialized yet
            return false;
        }
        if (mPalmRejection) {
            return _onTouchEventPalmRejection(event);
        } else {
            return _onTouchEventNoPalmRejection(event);
        }
    }

    /**
     * Only x is kept, because palm rejection compares horizontal positions only.
     */
    private void _storeLastEventAttributes(float x, float y, float pressure, long timeStamp) {
        mLastX = x;
    }

    /**
     * Follows one pointer id through the gesture and forwards only that pointer's samples; all
     * other fingers are ignored.
     */
    public boolean _onTouchEventPalmRejection(final MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_DOWN) {
            mCurrentEventPointerId = MotionEventCompat.getPointerId(event, 0);
            // Store pen attributes
            _handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(event, 0), MotionEventCompat.getY(event, 0), event.getPressure(0), event.getEventTime(), false);
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Select most right or left hand pen
            int pointerCount = MotionEventCompat.getPointerCount(event);
            // Right-handed example: the pen was last at x=300. A new finger at x=120 wins because
            // 120 < 300, while a finger at x=500 does not. On an exact tie the current pointer is
            // kept.
            int candidate = mCurrentEventPointerId;
            float candidateX = mLastX;
            for (int pointer = 0; pointer < pointerCount; pointer++) {
                int id = MotionEventCompat.getPointerId(event, pointer);
                float x = MotionEventCompat.getX(event, pointer);
                if (mPalmRejectionLeftHanded) {
                    if (x > candidateX) {
                        candidateX = x;
                        candidate = id;
                    }
                } else {
                    if (x < candidateX) {
                        candidateX = x;
                        candidate = id;
                    }
                }
            }
            // The tool's stroke is aborted before the new pointer's down, so the tool never sees
            // two open strokes.
            if (candidate != mCurrentEventPointerId) {
                // New pen candidate - cancel current and start new stroke
                _abortPreviousEvent();
                int newIndex = MotionEventCompat.findPointerIndex(event, candidate);
                _handleEvent(MotionEvent.ACTION_DOWN, MotionEventCompat.getX(event, newIndex), MotionEventCompat.getY(event, newIndex), event.getPressure(newIndex), event.getEventTime(), false);
                mCurrentEventPointerId = candidate;
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP) {
            // Check if the event is the one that was moving before the pointer went up. If so, finish the event gesture.
            int index = MotionEventCompat.getActionIndex(event);
            int id = MotionEventCompat.getPointerId(event, index);
            if (id == mCurrentEventPointerId) {
                // Batched samples are replayed in order before the final position, so fast strokes
                // keep their intermediate points.
                if (HANDLE_POINTER_HISTORY) {
                    int historySize = event.getHistorySize();
                    for (int h = 0; h < historySize; h++) {
                        _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(index, h), event.getHistoricalY(index, h), event.getHistoricalPressure(index, h), event.getHistoricalEventTime(h), false);
                    }
                }
                _handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(event, index), MotionEventCompat.getY(event, index), event.getPressure(index), event.getEventTime(), false);
                // From here on, moves are ignored until a new ACTION_DOWN or a pointer chosen on
                // ACTION_POINTER_DOWN starts a stroke.
                mCurrentEventPointerId = -1;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Nothing is sent if the tracked pointer already finished on ACTION_POINTER_UP.
            if (mCurrentEventPointerId != -1) {
                int index = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);
                // findPointerIndex returns -1 when the tracked id is absent from this event.
                if (index != -1) {
                    if (HANDLE_POINTER_HISTORY) {
                        int historySize = event.getHistorySize();
                        for (int h = 0; h < historySize; h++) {
                            _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(index, h), event.getHistoricalY(index, h), event.getHistoricalPressure(index, h), event.getHistoricalEventTime(h), false);
                        }
                    }
                    _handleEvent(MotionEvent.ACTION_UP, MotionEventCompat.getX(event, index), MotionEventCompat.getY(event, index), event.getPressure(index), event.getEventTime(), false);
                    mCurrentEventPointerId = -1;
                }
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mCurrentEventPointerId != -1) {
                int index = MotionEventCompat.findPointerIndex(event, mCurrentEventPointerId);
                if (index != -1) {
                    if (HANDLE_POINTER_HISTORY) {
                        int historySize = event.getHistorySize();
                        for (int h = 0; h < historySize; h++) {
                            _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(index, h), event.getHistoricalY(index, h), event.getHistoricalPressure(index, h), event.getHistoricalEventTime(h), false);
                        }
                    }
                    _handleEvent(MotionEvent.ACTION_MOVE, MotionEventCompat.getX(event, index), MotionEventCompat.getY(event, index), event.getPressure(index), event.getEventTime(), false);
                }
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            // This path aborts the tool directly and does not call the listener's onPenAbort; only
            // _handleEvent's cancel case does that.
            _abortPreviousEvent();
            mCurrentEventPointerId = -1;
        }
        // Every event is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Uses only the pointer at index 0. ACTION_POINTER_DOWN and ACTION_POINTER_UP reach
     * _handleEvent's default case and are dropped.
     */
    public boolean _onTouchEventNoPalmRejection(final MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        if (action == MotionEvent.ACTION_MOVE) {
            // Only moves carry batched history worth replaying; for other actions just the current
            // sample is sent.
            if (HANDLE_POINTER_HISTORY) {
                int historySize = event.getHistorySize();
                for (int h = 0; h < historySize; h++) {
                    _handleEvent(MotionEvent.ACTION_MOVE, event.getHistoricalX(h), event.getHistoricalY(h), event.getHistoricalPressure(h), event.getHistoricalEventTime(h), false);
                }
            }
        }
        // The masked action is passed through unchanged, so ACTION_CANCEL reaches the abort case
        // in _handleEvent.
        _handleEvent(action, event.getX(), event.getY(), event.getPressure(), event.getEventTime(), false);
        return true;
    }

    public void setTool(final GeometryComponent tool) {
        mTool = tool;
    }

    /**
     * Treats the given x and y as view pixels and maps them like real touches; W is used as the
     * pressure and T as the time. The flag tells the listener the event was simulated.
     */
    public void simulateTouchEvent(final int action, final CaptureInfo captureInfo) {
        _handleEvent(action, captureInfo.getX(), captureInfo.getY(), captureInfo.getW(), captureInfo.getT(), true);
    }

    /**
     * Common sink for real and simulated samples. It fills both CaptureInfo objects and then calls
     * the matching tool method followed by the listener.
     */
    private void _handleEvent(final int action, final float x, final float y, final float pressure, final long timeOffset, boolean simulation) {
        // Runs before the action is known, so even cancelled or ignored actions move mLastX.
        _storeLastEventAttributes(x, y, pressure, timeOffset);

        // mTransform is set by the constructor and is non-null outside edit mode, which this call
        // relies on.
        final Point transformed = mTransform.imap(x, y);
        mInfos.setX(transformed.getX());
        mInfos.setY(transformed.getY());
        mInfos.setW(pressure);
        mInfos.setT(timeOffset);

        mInfosForCB.setX(x);
        mInfosForCB.setY(y);
        mInfosForCB.setW(pressure);
        mInfosForCB.setT(timeOffset);

        // Down, move and up notify the listener only when a tool is set, whereas cancel notifies
        // it regardless.
        switch (action) {
        case MotionEvent.ACTION_DOWN : {
            if (mTool != null) {
                mTool.penDown(mInfos);
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenDown(mInfosForCB, simulation);
                }
            }
            break;
        }
        case MotionEvent.ACTION_MOVE : {
            if (mTool != null) {
                mTool.penMove(mInfos);
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenMove(mInfosForCB, simulation);
                }
            }
            break;
        }
        case MotionEvent.ACTION_UP : {
            if (mTool != null) {
                mTool.penUp(mInfos);
                if (mOnPrivatePenListener != null) {
                    mOnPrivatePenListener.onPenUp(mInfosForCB, simulation);
                }
            }
            break;
        }
        case MotionEvent.ACTION_CANCEL : {
            _abortPreviousEvent();
            if (mOnPrivatePenListener != null) {
                mOnPrivatePenListener.onPenAbort(simulation);
            }
            break;
        }
        default :
            break;
        }
    }

    public void setOnPrivatePenListener(GeometryWidget.OnPrivatePenListener listener) {
        mOnPrivatePenListener = listener;
    }

    /**
     * Shared by pointer switching, ACTION_CANCEL in both paths, and the cancel case in
     * _handleEvent.
     */
    private void _abortPreviousEvent() {
        if (mTool != null) {
            mTool.penAbort();
        }
    }

}
