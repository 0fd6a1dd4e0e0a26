/*
 * Draws evenly spaced horizontal lines with one drawable, starting at a first y offset and
 * repeating every gap pixels down the view's height, stopping short of a scrollbar strip on the
 * right. setGuidelines stores first and gap and, once the view has a height, computes the line
 * count and reports it to the listener. onSizeChanged repeats that computation after layout, so
 * guidelines set before layout still take effect. onDraw only reads the stored count, so clear,
 * which sets it to -1, leaves nothing drawn.
 */
package com.evtatec.atk.mltw.input.guideline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evtatec.atk.mltw.util.Logger;

public class GuidelineView extends View
{
	public static interface GuidelineListener
	{
		void onGuidelinesSet(int first, int gap, int lineCount);
	}
	
	private static final String TAG = GuidelineView.class.getSimpleName();
	private int mFirst;
	private int mGap;
	private int mLineCount;
	private Drawable mDrawable;
	private int mScrollbarWidth = 0;
	private int mScrollbarBackgroundWidth = 0;
	private GuidelineListener mGuidelineListener;
	
	public GuidelineView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void setDrawable(Drawable drawable)
	{
		mDrawable = drawable;
		
		invalidate();
	}

	public void setGuidelineListener(GuidelineListener listener)
	{
		mGuidelineListener = listener;
	}
	
	public void setGuidelines(int first, int gap)
	{
		Logger.log(1, false, TAG, "setGuidelines first=" + first + " gap=" + gap);
		
		mFirst = first;
		mGap = gap;
		
		// Before layout the height is zero, so the count is left for onSizeChanged to compute.
		if (getHeight() > 0)
		{
			computeLineCount();
			invalidate();
		}
	}
	
	public void clear()
	{
		mFirst = -1;
		mGap = -1;
		mLineCount = -1;

		invalidate();
	}

	public int getGap()
	{
		return mGap;
	}
	
	public int getFirst()
	{
		return mFirst;
	}
	
	private void computeLineCount()
	{
		// Both first and gap must be positive, so after clear the -1 count stays and the listener
		// is not called. Example: height 500, first 40, gap 60 gives (500 - 40) / 60 + 1 = 8
		// lines, at y 40, 100, ... 460.
		if (mGap > 0 && mFirst > 0 && getHeight() > 0)
		{
			mLineCount = (getHeight() - mFirst) / mGap + 1;
			if (mGuidelineListener != null)
			{
				mGuidelineListener.onGuidelinesSet(mFirst, mGap, mLineCount);
			}
		}
	}
	
	public void setScrollbarWidth(int intrinsicWidth)
	{
		mScrollbarWidth = Math.max(0, intrinsicWidth);
	}
	
	public void setScrollbarBackgroundWidth(int intrinsicWidth)
	{
		mScrollbarBackgroundWidth = Math.max(0, intrinsicWidth);
	}
	
	/**
	 * Width kept free for the scrollbar: the wider of the bar and its background, each clamped to
	 * at least zero.
	 */
	public int getScrollbarMeasuredWidth()
	{
		return Math.max(mScrollbarWidth, mScrollbarBackgroundWidth);
	}
	
	public int getGuidelineHeight()
	{
		// Requires setDrawable to have been called; a drawable with no intrinsic height (-1) is
		// treated as one pixel tall.
		return (mDrawable.getIntrinsicHeight() == -1) ? 1 : mDrawable.getIntrinsicHeight();
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);

		computeLineCount();
		
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (mDrawable == null)
		{
			return;
		}
		
		final int lineHeight = (mDrawable.getIntrinsicHeight() == -1) ? 1 : mDrawable.getIntrinsicHeight();
		// Lines end at the left edge of the scrollbar column.
		final int visibleWidth = getWidth() - Math.max(mScrollbarWidth, mScrollbarBackgroundWidth);
		
		// A count of -1 or 0 draws no lines.
		for (int i = 0; i < mLineCount; ++i)
		{
			final int lineTop = mFirst + i * mGap;
			final int lineBottom = lineTop + lineHeight;

			mDrawable.setBounds(0, lineTop, visibleWidth, lineBottom);
			mDrawable.draw(canvas);
		}
	}
}
