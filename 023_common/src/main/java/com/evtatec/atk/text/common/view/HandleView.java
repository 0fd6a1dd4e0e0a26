/*
 * Implements a draggable handle inside a FrameLayout, kept between horizontal limits set by
 * setMargins. A listener accepts or rejects each down, move and up. Accepted moves shift the view
 * directly, and an accepted up writes the position back into the layout margin. fadeOut hides the
 * handle through a short timer, which setVisible and an animated moveTo cancel.
 */
package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class HandleView extends ImageView implements Animation.AnimationListener
{
    public HandleView(Context context)
    {
        super(context);   
    }

    public HandleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HandleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    public void setOnHandleViewTouchListener(OnHandleViewTouchListener l)
    {
    	mListener = l;
    }

    /**
     * Limits are stored as whole pixels, from the left margin to the scroll width less the right
     * margin.
     */
    public void setMargins(float leftMargin, float rightMargin, int scrollWidth)
    {
    	mMinX = (int)leftMargin;
    	mMaxX = (int)(scrollWidth - rightMargin);
    }

    public void setVisible(boolean visible)
    {
		clearAnimation();
    	cancelHideViewTimer();
    	setVisibility(visible ? View.VISIBLE : View.INVISIBLE); 
    }
    
    /**
     * Clamps px and sets leftMargin so the handle's centre lands on it; e.g. width 40 and px 100
     * give margin 80. When animated, the translation starts at the old offset (old margin 50 gives
     * -30) and runs to 0, so the view slides over with a slight overshoot.
     */
    public void moveTo(float px, boolean animated)
    {
    	if (px < mMinX)
    	{
    		px = mMinX;
    	}
    	if (px > mMaxX)
    	{
    		px = mMaxX;
    	}

		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
		int oldMargin = lp.leftMargin;
    	int newMargin = (int)(px - getWidth()/2);
    	
    	lp.leftMargin = newMargin;
    	setLayoutParams(lp);

    	if (animated)
    	{
    		TranslateAnimation t = new TranslateAnimation(oldMargin - newMargin, 0, 0, 0);
    		t.setDuration(200L);
    		t.setInterpolator(new OvershootInterpolator(1.0f));
    		clearAnimation();
    		cancelHideViewTimer();
    		startAnimation(t);
    	}
    }

    /**
     * fillAfter keeps the view transparent after 1 s, and the end callback then hides it 250 ms
     * later.
     */
    public void fadeOut()
    {
    	AlphaAnimation a = new AlphaAnimation(1.0f, 0.0f);
    	a.setFillAfter(true);
    	a.setDuration(1000L);
    	a.setInterpolator(new AccelerateInterpolator());
    	a.setAnimationListener(this);
    	
    	clearAnimation();
    	startAnimation(a);
    }
    
    /**
     * Returns false when there is no listener or the listener rejects the event; a rejected
     * ACTION_DOWN means the view gets no more events from that gesture.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
    	boolean eventHandled = false;
    	
    	if (mListener != null)
    	{
    		switch (event.getActionMasked())
    		{
    		case MotionEvent.ACTION_DOWN:
    			if (mListener.onHandleTouchDown(this))
    			{
    				eventHandled = true;
    				setVisible(true);
    				setPressed(true);					
    			}
    			break;

    		case MotionEvent.ACTION_CANCEL:
    		case MotionEvent.ACTION_UP:
    			if (mListener.onHandleTouchUp(this))
    			{
    				eventHandled = true;
    				FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)getLayoutParams();
    				// Moves change only the view's offset and not its layout params, so the
    				// current left edge is written back into leftMargin to hold the position
    				// through the next layout.
    				lp.leftMargin = (getLeft() + getRight()) / 2 - getWidth()/2;
    				setLayoutParams(lp);
    				setPressed(false);	
    			}
    			break;

    		case MotionEvent.ACTION_MOVE:
    			// getX is relative to the view, so adding getLeft puts the touch in parent space,
    			// the same space as mMinX and mMaxX.
    			float eventX = getLeft() + event.getX();
    			boolean beyondMin = eventX < mMinX;
    			boolean beyondMax = eventX > mMaxX;
    			if (mListener.onHandleTouchMove(this, eventX, beyondMin, beyondMax))   			
    			{
        			eventHandled = true;
        			if (eventX < mMinX) eventX = mMinX;
        			if (eventX > mMaxX) eventX = mMaxX;
        			offsetLeftAndRight((int)(eventX - (getLeft() + getRight()) / 2));
    			}
    			break;
    		}
    	}
    	
    	return eventHandled;
    }
    
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Only fadeOut's animation has this listener, so only a finished fade starts the hide
		// timer.
		startHideViewTimer();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

    private Runnable mHideViewCallback = new Runnable()
	{
		public void run()
		{
			setVisibility(View.GONE);
		}
    };
       
    private void startHideViewTimer()
    {
    	removeCallbacks(mHideViewCallback);
    	postDelayed(mHideViewCallback, 250L);
    }

    private void cancelHideViewTimer()
    {
    	removeCallbacks(mHideViewCallback);
    }    
    
    private OnHandleViewTouchListener mListener;
	private float mMinX;
	private float mMaxX;
       
	/**
	 * Each callback returns true to accept the event; onHandleTouchMove also reports whether the
	 * raw position lies outside the limits.
	 */
	public interface OnHandleViewTouchListener
    {
    	public abstract boolean onHandleTouchDown(HandleView handleView);
    	public abstract boolean onHandleTouchUp(HandleView handleView);
    	public abstract boolean onHandleTouchMove(HandleView handleView, float position, boolean beyondMin, boolean beyondMax);
    }
}
