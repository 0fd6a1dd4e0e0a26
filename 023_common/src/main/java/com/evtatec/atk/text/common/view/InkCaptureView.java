package com.evtatec.atk.text.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.ui.AndroidStroker;

/**
 * This {@link View} is used by the digital ink engine to capture ink input. Users must implement the {@link OnPenListener} interface to receive
 * the penDown, penMove, penUp and penAbort events (see {@link #setOnPenListener(OnPenListener)}).<br>
 * <br>
 * This view can also be used to render ink (see {@link #setStroker(AndroidStroker)} and {@link #setPaint(Paint)}).
 */
public class InkCaptureView extends View
{
    private static final String TAG = "InkCaptureView";

    /**
     * Pressure reported for finger input, which has no usable pressure. Only stylus points carry
     * getPressure values.
     */
    private static final float SIMULATED_PRESSURE = 0.0f;

    private OnPenListener mOnPenListener;

    private Path mInputPath;

    private AndroidStroker mStroker;

    private Paint mPaint;

    private android.graphics.Path mOutputPath;

    /**
     * True only between an accepted penDown and the matching penUp or penAbort. penMove and penUp
     * do nothing while it is false.
     */
    private boolean mIsWriting;

    private boolean mIsStylus; // denotes a stylus pen, as opposed to the finger, which can also produce motion events

    /**
     * Set only when penDown accepts a stroke and never reset, so after penUp it still holds the
     * old ID. mIsWriting is what keeps that old ID from being acted on.
     */
    private int mActivePointerId; // pointer ID of the active motion event pointer, i.e. the captured pointer

    /**
     * One reused instance. Listeners receive this same object on every callback, and its fields
     * are overwritten by the next event, so a listener must copy any values it keeps.
     */
    private CaptureInfo mPoint; // last captured point

    /**
     * This interface must be implemented by the clients of the class. This is the way to receive capturing events from the {@link InkCaptureView}.
     */
    public interface OnPenListener
    {
        /**
         * Called when the {@link InkCaptureView} view needs to know if it can start capturing the ink at the specified (x, y) location. This method is called
         * for both stylus and finger motion events.
         * 
         * @param inkCaptureView The calling view
         * @param x The x coordinate of the ink capture
         * @param y The y coordinate of the ink capture
         * @param isStylus A boolean indicating if the motion is caused by a stylus, or if it is a finger motion
         * @return true if the {@link InkCaptureView} can be use to capture. The view will then notify penDown, penMove, ... events until the stroke is
         *         finished. Return false to prevent the view from capturing the current input.
         */
        public boolean canBeginCapture(InkCaptureView inkCaptureView, float x, float y, boolean isStylus);

        /**
         * Called when the ink began at (x, y) coordinates.
         * 
         * @param inkCaptureView The calling view
         * @param captureInfo The capture data at penDown
         */
        public void onPenDown(InkCaptureView inkCaptureView, CaptureInfo captureInfo);

        /**
         * Called while the ink moved.
         * 
         * @param inkCaptureView The calling view
         * @param captureInfo The capture data at penMove
         */
        public void onPenMove(InkCaptureView inkCaptureView, CaptureInfo captureInfo);

        /**
         * Called when the ink ended at (x, y) coordinates.
         * 
         * @param inkCaptureView The calling view
         * @param captureInfo The capture data at penUp
         */
        public void onPenUp(InkCaptureView inkCaptureView, CaptureInfo captureInfo);

        /**
         * A pen abortion in the ink capture view was requested (typically, another input modality would be used without any prior ink capture being
         * completed, so we must cancel the current one).
         * 
         * @param inkCaptureView The calling view
         */
        public void onPenAbort(InkCaptureView inkCaptureView);
    }

    /**
     * Create a InkCaptureView.
     * 
     * @param context Application context
     */
    public InkCaptureView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Create an InkCaptureView.
     * 
     * @param context Application context
     * @param attrs Desired attributes
     */
    public InkCaptureView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Create an InkCaptureView.
     * 
     * @param context Application context
     * @param attrs Desired attributes
     * @param defStyle Desired style resources
     */
    public InkCaptureView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all constructors so the paths and the point exist before the first touch or draw.
     */
    private void init()
    {
        mInputPath = new Path();
        mOutputPath = new android.graphics.Path();
        mPoint = new CaptureInfo();
    }

    /**
     * See {@link OnPenListener}. Pass her an class that implements this interface, to be notified while the ink is captured.
     * 
     * @param l The new listener implemented
     */
    public void setOnPenListener(OnPenListener l)
    {
        mOnPenListener = l;
    }

    /**
     * With no listener set, capture never begins and all input is ignored.
     */
    private boolean canBeginCapture(float x, float y, boolean isStylus)
    {
        if (mOnPenListener != null)
            return mOnPenListener.canBeginCapture(this, x, y, isStylus);
        return false;
    }

    private void notifyPenDown(CaptureInfo point)
    {
        if (mOnPenListener != null)
            mOnPenListener.onPenDown(this, point);
    }

    private void notifyPenUp(CaptureInfo point)
    {
        if (mOnPenListener != null)
            mOnPenListener.onPenUp(this, point);
    }

    private void notifyPenMove(CaptureInfo point)
    {
        if (mOnPenListener != null)
            mOnPenListener.onPenMove(this, point);
    }

    private void notifyPenAbort()
    {
        if (mOnPenListener != null)
            mOnPenListener.onPenAbort(this);
    }

    /**
     * Set the stroker to use with this view.
     * 
     * @param stroker the new stroker
     */
    public void setStroker(AndroidStroker stroker)
    {
        mStroker = stroker;
    }

    /**
     * Set the paint to use with this view.
     * 
     * @param paint the new paint
     */
    public void setPaint(Paint paint)
    {
        mPaint = paint;
    }

    /**
     * Clear the state of the view. This operation can be complex (e.g. stops animations) and should be carried on the UI thread.
     */
    public void clear()
    {
        // Only empties the drawn stroke. The writing state is left as is; penAbort and cancel
        // handle that.
        mInputPath.clear();
        invalidate();
    }

    /**
     * Cancel writing state.
     */
    public void cancel()
    {
    	  // Unlike penAbort, this neither clears the stroke nor notifies the listener.
    	  mIsStylus     = false;
        mIsWriting 		= false;
    }

    /**
     * Called when the pen touches the tablet. Must be called on the UI thread and is Stylus.
     * 
     * @param x
     * @param y
     * @param f
     * @param w
     * @param t
     * @return true if the pendown has been consumed
     */
    public boolean penDown(float x, float y, float f, float w, long t, boolean isStylus)
    {
        // ignore non-stylus touch while writing
        if ((isStylus == false) && mIsWriting)
            return false;
        
        // Cancel previous input if any
        penAbort();
        
        // Ask if the view can capture the input
        if (canBeginCapture(x, y, isStylus))
        {
            // Set after the abort above has dropped any earlier stroke, so later penMove and penUp
            // calls extend this new one.
            mIsWriting = true;

            // Initialize point
            mPoint.setX(x);
            mPoint.setY(y);
            mPoint.setF(f);
            mPoint.setW(w);
            mPoint.setT(t);

            // Start stroke
            mInputPath.startAt(mPoint);

            // Notify and redraw
            notifyPenDown(mPoint);
            invalidate();
            return true;
        }
        // Refused, or no listener. Any earlier stroke has still been aborted by this point.
        return false;
    }

    /**
     * Called when the pen moves on the tablet. Must be called on the UI thread.
     * 
     * @param x
     * @param y
     * @param f
     * @param w
     * @param t
     */
    public void penMove(float x, float y, float f, float w, long t)
    {
        // A repeated coordinate adds no segment, but it still updates force and time and is still
        // passed to the listener.
        if (mIsWriting)
        {
            // Verify if point is equal to the last point
            // This ensures that the same point is not added twice
            boolean isSamePoint = (x == mPoint.getX() && y == mPoint.getY());

            // Update point
            mPoint.setX(x);
            mPoint.setY(y);
            mPoint.setF(f);
            mPoint.setW(w);
            mPoint.setT(t);

            // Extend stroke
            if (!isSamePoint)
                mInputPath.lineTo(mPoint);

            // Notify and redraw
            notifyPenMove(mPoint);
            invalidate();
        }
    }

    /**
     * Called when the pen is raised from the tablet. Must be called on the UI thread.
     * 
     * @param x
     * @param y
     * @param f
     * @param w
     * @param t
     */
    public void penUp(float x, float y, float f, float w, long t)
    {
        if (mIsWriting)
        {
            // Cleared before notifying, so the listener sees writing as finished and a second
            // penUp is ignored. The stroke stays drawn until clear is called.
            mIsWriting = false;

            // Verify if point is equal to the last point
            // This ensures that the same point is not added twice
            boolean isSamePoint = (x == mPoint.getX() && y == mPoint.getY());

            // Update point
            mPoint.setX(x);
            mPoint.setY(y);
            mPoint.setF(f);
            mPoint.setW(w);
            mPoint.setT(t);

            // Extend stroke
            if (!isSamePoint)
                mInputPath.lineTo(mPoint);

            // Notify and redraw
            notifyPenUp(mPoint);
            invalidate();
        }
    }

    /**
     * Abort input. Must be called on the UI thread.
     */
    public void penAbort()
    {
        if (mIsWriting)
        {
            // Cleared before clear() and the callback. Unlike penUp, this erases the stroke from
            // the view.
            mIsWriting = false;

            // Clear input information
            clear();

            // Notify
            notifyPenAbort();
        }
    }

    /**
     * Called when the view should render itself. Must be called on the UI thread.
     */
    public void onDraw(Canvas canvas)
    {
        // The whole input path is restroked on every draw. Nothing is drawn until both a stroker
        // and a paint are set.
        if (mStroker != null && mPaint != null && !mInputPath.empty())
        {
            mStroker.stroke(mInputPath, mOutputPath);
            canvas.drawPath(mOutputPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            // An extra pointer also goes through penDown. A stylus replaces the current stroke; a
            // finger is ignored while writing.
            case MotionEvent.ACTION_POINTER_DOWN:
                processActionDownEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                processActionMoveEvent(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                processActionUpEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // If a stylus button is pressed, the ACTION_CANCEL
                // motion event is processed as the ACTION_UP
                if (isStylusButtonPressed(event))
                {
                    processActionUpEvent(event.getEventTime());
                }
                else
                {
                    processActionCancelEvent(event);
                }
            default:
                break;
        }
        // Always consumed, even when capture was refused, so the rest of the gesture keeps coming
        // to this view.
        return true;
    }

    /**
     * Parents that ask a child whether it can scroll before intercepting a drag will leave the
     * gesture to this view.
     */
    @Override
    public boolean canScrollHorizontally(int direction)
    {
        return true;
    }

    @Override
    public boolean canScrollVertically(int direction)
    {
        return true;
    }

    private void processActionDownEvent(MotionEvent event)
    {
        boolean isStylus = isStylusMotionEvent(event);
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);

        float x = event.getX(pointerIndex);
        float y = event.getY(pointerIndex);
        // Only a stylus supplies real pressure.
        float f = (isStylus) ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE;
        float w = 1.0f; // TODO use event.getSize()?
        long t = event.getEventTime();
        if (penDown(x, y, f, w, t, isStylus))
        {
            // Recorded only for an accepted stroke. Moves and ups of other pointers are then
            // ignored.
            mActivePointerId = pointerId;
            mIsStylus = isStylus;
        }
    }

    private void processActionMoveEvent(MotionEvent event)
    {
        // Pointer indices can change between events, so the active pointer is looked up by ID. A
        // result of -1 means it is not in this event, and the move is skipped.
        int pointerIndex = event.findPointerIndex(mActivePointerId);
        if (pointerIndex != -1)
        {
            // add historical captured points
            int historySize = event.getHistorySize();
            // Samples batched since the previous event are replayed oldest first, before the
            // current one, so every point stays in time order. A history of 3 gives 4 penMove
            // calls.
            for (int i = 0; i < historySize; i++)
            {
                float x = event.getHistoricalX(pointerIndex, i);
                float y = event.getHistoricalY(pointerIndex, i);
                float f = (mIsStylus) ? event.getHistoricalPressure(pointerIndex, i) : SIMULATED_PRESSURE;
                float w = 1.0f; // TODO use event.getHistoricalSize()
                long t = event.getHistoricalEventTime(i);
                penMove(x, y, f, w, t);
            }

            // add the current captured point
            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            float f = (mIsStylus) ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE;
            float w = 1.0f; // TODO use event.getSize()
            long t = event.getEventTime();
            penMove(x, y, f, w, t);
        }
    }

    private void processActionUpEvent(MotionEvent event)
    {
        // For ACTION_POINTER_UP this is the lifted pointer. Only lifting the active pointer ends
        // the stroke.
        int pointerIndex = event.getActionIndex();
        int pointerId = event.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId)
        {
            float x = event.getX(pointerIndex);
            float y = event.getY(pointerIndex);
            float f = (mIsStylus) ? event.getPressure(pointerIndex) : SIMULATED_PRESSURE;
            float w = 1.0f; // TODO use event.getSize()
            long t = event.getEventTime();
            penUp(x, y, f, w, t);
        }
    }

    /**
     * Repeats the last point's position, force and width, so penUp adds no segment and only ends
     * the stroke with the new time.
     */
    private void processActionUpEvent(long t)
    {
        float x = mPoint.getX();
        float y = mPoint.getY();
        float f = mPoint.getF();
        float w = mPoint.getW();
        penUp(x, y, f, w, t);
    }

    private void processActionCancelEvent(MotionEvent event)
    {
        // Only a cancel reported for the active pointer aborts the stroke.
        int pointerIndex = event.findPointerIndex(mActivePointerId);
        if (pointerIndex != -1)
        {
            penAbort();
        }
    }

    // Method introduced in API level 14
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean isStylusMotionEvent(MotionEvent event)
    {
        boolean isStylusMotionEvent = false;

        // getToolType and getButtonState exist from API level 14. Below it, every event counts as
        // finger input with no button pressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            // This is the tool type of the pointer that triggered the action, e.g. the new pointer
            // for ACTION_POINTER_DOWN.
            int pointerIndex = event.getActionIndex();
            int toolType = event.getToolType(pointerIndex);
            if (toolType == MotionEvent.TOOL_TYPE_STYLUS)
            {
                isStylusMotionEvent = true;
            }
        }
        return isStylusMotionEvent;
    }

    // Method introduced in API level 14
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean isStylusButtonPressed(MotionEvent event)
    {
        boolean isStylusButtonPressed = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            int buttonState = event.getButtonState();
            // Either the secondary or the tertiary button counts as a stylus button.
            if ((buttonState & MotionEvent.BUTTON_SECONDARY) != 0 || (buttonState & MotionEvent.BUTTON_TERTIARY) != 0)
            {
                isStylusButtonPressed = true;
            }
        }
        return isStylusButtonPressed;
    }
}
