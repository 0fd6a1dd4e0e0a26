/*
 * Draws a scrollbar: a background stretched over the whole view and a thumb, the pattern drawable,
 * whose height and offset scale with the ratio of the visible frame height to the view's measured
 * height. onMeasure sets the width to the wider drawable and records the height, and
 * setScrollbarFrameHeight supplies the frame height. updateScrollbarHeight combines the two into
 * mRatio and the thumb bounds, and setScrollbarFramePosition moves the thumb with the same ratio.
 * Touches within the view's horizontal span set a pressed drawable state, and the event's y is
 * divided by the ratio in place.
 */
package com.evtatec.atk.mltw.input.scrolling;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtatec.atk.mltw.util.Logger;

public class ScrollbarView extends View
{
	private static final String TAG = ScrollbarView.class.getSimpleName();

	/**
	 * Merged into the drawable state while a touch that began on the bar is held.
	 */
	private static final int[] STATE_PRESSED = {
        android.R.attr.state_pressed,
    };
	
	private final Rect mScrollbarBounds;
	private Drawable mPattern;
	private Drawable mBackground;
	/**
	 * Frame height over measured height; stays 0 until both heights are known.
	 */
	private float mRatio;
	private int mVisibleHeight;
	private int mInputHeight;
	private int mFramePosition;
	private boolean mScrollbarTouch;
	
	public ScrollbarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		setClickable(true);

		mScrollbarBounds = new Rect();
	}
	
	public void setPatternDrawable(Drawable drawable)
	{
		mPattern = drawable;
		if (mPattern != null)
		{
			mPattern.setCallback(this);
		}

		updateScrollbarHeight();
		
		invalidate();
		requestLayout();
	}
	
	public Drawable getPatternDrawable()
	{
		return mPattern;
	}
	
	public void setBackgroundDrawable(Drawable drawable)
	{
		mBackground = drawable;
		if (mBackground != null)
		{
			mBackground.setCallback(this);
		}

		invalidate();
	}
	
	public Drawable getBackgroundDrawable()
	{
		return mBackground;
	}

	public void setScrollbarFrameHeight(int height)
	{
		Logger.log(1, false, TAG, "setScrollbarFrameHeight " + height);
		
		if (mVisibleHeight != height)
		{
			mVisibleHeight = height;
			
			updateScrollbarHeight();
			invalidate();
		}
	}

	public void setScrollbarFramePosition(int top)
	{
		Logger.log(1, false, TAG, "setScrollbarFramePosition " + top);
		
		mFramePosition = top;
		// Thumb top is the frame top plus the top scaled by the ratio. Example: top 200, ratio
		// 0.25 gives 200 + 50 = 250.
		mScrollbarBounds.offsetTo(0, mFramePosition + Math.round(mFramePosition * mRatio));
		
		invalidate();
	}
	
	private void updateScrollbarHeight()
	{
		// Until both heights are nonzero the ratio would come from a zero height, so the thumb is
		// left as it is.
		if (mVisibleHeight == 0 || mInputHeight == 0)
		{
			return;
		}

		// Example: frame 400, view 1600 gives ratio 0.25 and a thumb 100 pixels tall.
		mRatio = (float)mVisibleHeight / mInputHeight;
		final int scrollbarHeight = Math.round(mVisibleHeight * mRatio);
		// Without a pattern the bounds stay empty and only their offset is updated.
		mScrollbarBounds.setEmpty();
		if (mPattern != null)
		{
			mScrollbarBounds.right = mPattern.getIntrinsicWidth();
			mScrollbarBounds.bottom = scrollbarHeight;
		}
		Logger.log(1, false, TAG, "updateScrollbarHeight " + mScrollbarBounds);
		if (mPattern != null)
		{
			// The pattern gets its bounds before the offset below, so they start at y 0; draw adds
			// the offset with a canvas translation, which is why moving the thumb only has to move
			// mScrollbarBounds.
			mPattern.setBounds(mScrollbarBounds);
		}
		mScrollbarBounds.offsetTo(0, mFramePosition + Math.round(mFramePosition * mRatio));
	}
	
	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();
        
        if (mPattern != null)
        {
        	mPattern.setState(getDrawableState());
        }
        
        if (mBackground != null)
        {
        	mBackground.setState(getDrawableState());
        }
        
        invalidate();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// Reserves one extra slot for the pressed state merged below.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		
        if (mScrollbarTouch)
        {
            mergeDrawableStates(drawableState, STATE_PRESSED);
        }
        
		return drawableState;
	}
	
	@Override
	protected boolean verifyDrawable(Drawable who)
	{
		// Together with setCallback, this lets invalidations from both drawables redraw this view.
		return super.verifyDrawable(who) || who == mPattern || who == mBackground;
	}
	
	@Override
	@TargetApi(11)
	public void jumpDrawablesToCurrentState()
	{
		super.jumpDrawablesToCurrentState();
		
        if (mPattern != null)
        {
        	mPattern.jumpToCurrentState();
        }
        
        if (mBackground != null)
        {
        	mBackground.jumpToCurrentState();
        }
	}

	@Override
	public void invalidateDrawable(Drawable drawable)
	{
		super.invalidateDrawable(drawable);
		
		invalidate();
	}
	
	@Override
	public boolean isOpaque()
	{
		return false;
	}
	
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);

        if (mBackground != null)
        {
        	mBackground.draw(canvas);
        }

        if (mPattern != null)
        {
			// save and restore keep the thumb's translation from reaching later drawing.
			canvas.save();
			canvas.translate(0, mScrollbarBounds.top);
			mPattern.draw(canvas);
			canvas.restore();
        }
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		final int scrollbarWidth = (mPattern != null) ? mPattern.getIntrinsicWidth() : 0;
		final int backgroundWidth = (mBackground != null) ? mBackground.getIntrinsicWidth() : 0;
		final int w = Math.max(backgroundWidth, scrollbarWidth);
		// The height comes from the spec's size whatever its mode, and becomes the input height
		// used for the ratio.
		final int h = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(w, h);

		mInputHeight = h;
		if (mBackground != null)
		{
			mBackground.setBounds(0, 0, w, h);
		}
		
		updateScrollbarHeight();
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		final boolean catchTouch = event.getX() > getLeft() && event.getX() < getRight();

		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				// The drawable state is refreshed only when the pressed flag actually changes.
				if (mScrollbarTouch != catchTouch)
				{
					mScrollbarTouch = catchTouch;
					refreshDrawableState();
				}
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mScrollbarTouch = false;
				refreshDrawableState();
				break;

			default:
				break;
		}
			
		if (catchTouch)
		{
			super.onTouchEvent(event);
		}
		
		if (mScrollbarTouch)
		{
			// Rescales y by the inverse ratio. Example: y 120 with ratio 0.25 becomes 480.
			event.setLocation(event.getX(), event.getY() / mRatio);
		}
		
		// Returns true only while a press that began within the bar's span is held; up and cancel
		// reset the flag first, so those events return false.
		return mScrollbarTouch;
	}
}
