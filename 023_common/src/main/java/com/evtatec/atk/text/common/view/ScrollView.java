package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

/**
 * ScrollView wraps a LinearLayout (or any other ViewGroup) and allows horizontal scrolling in the parent view using the scroll and fling gestures, and the
 * scrollTo methods.<br>
 * <br>
 * The view provides different listeners to track scrolling state and position. See {@link OnScrollListener}, {@link OnUserScrollListener} and
 * {@link #scrollTo(int, int, boolean)}.
 */
public class ScrollView extends HorizontalScrollView implements Runnable, GestureDetector.OnGestureListener
{
    private static final String TAG = "ScrollView";

    private Scroller mScroller;

    private GestureDetector mGestureDetector;

    /**
     * The position the view is driven to. onLayout restores it whenever the framework's scroll
     * position differs.
     */
    private int mCurrentX;

    private int mCurrentY;

    /**
     * x is kept in [mLeftBound, mRightBound - getWidth()]. Bounds of 0 and 1000 with a 400 px
     * width allow 0 to 600. The upper clamp is applied last, so if the view is wider than the
     * bounds, x ends below mLeftBound.
     */
    private int mRightBound;

    private int mLeftBound;

    /**
     * True from a touch-down until the touch-up if no animation is running. Otherwise it stays
     * true until the fling animation started by that gesture ends.
     */
    private boolean mUserScrolling;

    private OnScrollListener mOnScrollListener;

    private OnUserScrollListener mOnUserScrollListener;

    /**
     * Interface definition for a view to be notified when scroll begins, update, and ends.
     */
    public interface OnScrollListener
    {
        /**
         * Called each time the view scroll position is updated (during gesture or automatic scrolling).
         * 
         * @param scrollView the view
         * @param scrollX the current x position
         * @param scrollY the current y position
         */
        public void onScroll(ScrollView scrollView, int scrollX, int scrollY);

        /**
         * Called when the scrolling is finished (at least until another gesture or scrollTo is called).
         * 
         * @param scrollView the view
         */
        public void onScrollFinished(ScrollView scrollView);

    }

    /**
     * Interface definition for a view to be notified when a touch scroll begins and ends.
     */
    public interface OnUserScrollListener
    {
        /**
         * Called when a touch-down event is received in the ScrollView. Return true to make the view start scrolling.
         * 
         * @param scrollView The view
         * @param x The position of the touch
         * @param y The position of the touch
         * @return Return true to make the view start scrolling.
         */
        public boolean shouldBeginUserScroll(ScrollView scrollView, float x, float y);

        /**
         * Called at the beginning of a scrolling (typically after a touch-down). This method is called once per scrolling.
         * 
         * @param ScrollView the view
         */
        public void onUserScrollBegin(ScrollView ScrollView);

        /**
         * Called at the end of the touch scrolling (at the touch-up, after a fling for example). This method is called once per scrolling. This does not
         * mean that scrolling to the target position is finished (use onScrollFinished to get that information).
         * 
         * @param scrollView the view
         */
        public void onUserScrollEnd(ScrollView scrollView);

    }

    /**
     * Create the view.
     * 
     * @param context Application context
     */
    public ScrollView(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * Create the view.
     * 
     * @param context Application context
     * @param attrs Desired attributes
     */
    public ScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    /**
     * Create the view.
     * 
     * @param context Application context
     * @param attrs Desired attributes
     * @param defStyle Desired style resources
     */
    public ScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        // No scroll bar or fading edge. Scrolling goes through this class's own GestureDetector
        // and Scroller rather than HorizontalScrollView's touch handling.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setFadingEdgeLength(0);
        mCurrentX = 0;
        mCurrentY = 0;
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, this);
    }

    /**
     * Set the listener notified of user touch scroll events.
     * 
     * @param listener the new listener
     */
    public void setOnUserScrollListener(OnUserScrollListener listener)
    {
        mOnUserScrollListener = listener;
    }

    /**
     * Set the listener notified of scroll events.
     * 
     * @param listener the new listener
     */
    public void setOnScrollListener(OnScrollListener listener)
    {
        mOnScrollListener = listener;
    }

    private void notifyUserScrollBegin()
    {
        if (mOnUserScrollListener != null)
            mOnUserScrollListener.onUserScrollBegin(this);
    }

    private void notifyUserScrollEnd()
    {
        if (mOnUserScrollListener != null)
            mOnUserScrollListener.onUserScrollEnd(this);
    }

    private void notifyScroll(int scrollX, int scrollY)
    {
        if (mOnScrollListener != null)
            mOnScrollListener.onScroll(this, scrollX, scrollY);
    }

    private void notifyScrollFinished()
    {
        if (mOnScrollListener != null)
            mOnScrollListener.onScrollFinished(this);
    }

    /**
     * Return the internal x position
     * 
     * @return the internal x position
     */
    public int getCurrentX()
    {
        return mCurrentX;
    }

    /**
     * Return the internal y position
     * 
     * @return the internal y position
     */
    public int getCurrentY()
    {
        return mCurrentY;
    }

    /**
     * Define the scroll position.
     * 
     * @param x the x position
     * @param y the y position
     * @param smooth if true, the scroll to the new position is smooth (i.e. animated)
     */
    public void scrollTo(int x, int y, boolean smooth)
    {
        // Only x is clamped; y is used as given.
        if (x < mLeftBound)
            x = mLeftBound;
        if (x > mRightBound - getWidth())
            x = mRightBound - getWidth();

        if (smooth)
        {
            // scroll smoothly
            mScroller.startScroll(mCurrentX, mCurrentY, x - mCurrentX, y - mCurrentY);
            // The animation advances one step per posted run().
            removeCallbacks(this);
            post(this);
        }
        else
        {
            // scroll directly
            mCurrentX = x;
            mCurrentY = y;
            scrollTo(x, y);
        }
    }

    /**
     * Stop the current scrolling.
     */
    public void stopScrolling()
    {
        // Removing the posted run() stops further steps, and forceFinished marks the Scroller
        // done, so a touch-up right after ends the user scroll. Listeners get onScrollFinished
        // even if nothing was moving.
        removeCallbacks(this);
        mScroller.forceFinished(true);
        notifyScrollFinished();
    }

    /**
     * Set bounds for scrolling, in pixels.
     * 
     * @param left the left bound
     * @param right the right bound
     */
    public void setScrollBounds(int left, int right)
    {
        mLeftBound = left;
        mRightBound = right;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        boolean intercept = false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && mOnUserScrollListener != null)
        {
            float x = event.getX();
            float y = event.getY();
            // Intercepted only at a touch-down; afterwards the whole gesture comes to
            // onTouchEvent. A down during an ongoing user scroll is always taken. Without a
            // listener, nothing is intercepted.
            intercept = (mUserScrolling || mOnUserScrollListener.shouldBeginUserScroll(this, x, y));
        }

        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // propagate to gesture detector
        mGestureDetector.onTouchEvent(event);

        // check for end of gesture
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
        {
            stopScrolling();
            if (!mUserScrolling)
            {
                mUserScrolling = true;
                notifyUserScrollBegin();
            }
        }
        if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && mUserScrolling)
        {
            if (mScroller.isFinished())
            {
                mUserScrolling = false;
                notifyUserScrollEnd();
            }
        }
        // Always consumed so every event of the gesture reaches the detector.
        return true;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);
        // Fired for every scroll change, including restores in onLayout and each animation step.
        notifyScroll(x, y);
    }

    // restore the internal scroll position if the actual one differs
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Layout can reset the scroll position; the internal position takes precedence.
        if (mCurrentX != getScrollX() || mCurrentY != getScrollY())
        {
            Log.d(TAG, "Adjusting scroll position to x=" + mCurrentX + " y=" + mCurrentY);
            scrollTo(mCurrentX, mCurrentY);
        }
    }

    @Override
    public void run()
    {
        // One animation step. It reschedules itself until the Scroller is finished, then ends any
        // user scroll and reports completion.
        mScroller.computeScrollOffset();
        mCurrentX = mScroller.getCurrX();
        mCurrentY = mScroller.getCurrY();
        scrollTo(mCurrentX, mCurrentY);
        if (!mScroller.isFinished())
        {
            post(this);
        }
        else
        {
            if (mUserScrolling)
            {
                mUserScrolling = false;
                notifyUserScrollEnd();
            }
            notifyScrollFinished();
        }
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // distanceX is the previous finger x minus the current one, so dragging left scrolls
        // right: 200 plus 15 gives 215. The int cast drops fractional movement on each event.
        // Vertical motion is ignored.
        int newScroll = mCurrentX + (int) distanceX;
        if (newScroll < mLeftBound)
            newScroll = mLeftBound;
        if (newScroll > mRightBound - getWidth())
            newScroll = mRightBound - getWidth();
        mCurrentX = newScroll;
        scrollTo(mCurrentX, 0);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        // Velocity is negated because the content moves opposite to the finger. The fling stops
        // within the same x bounds, and y stays 0.
        mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, mLeftBound, mRightBound - getWidth(), 0, 0);
        removeCallbacks(this);
        post(this);
        return true;
    }

}
