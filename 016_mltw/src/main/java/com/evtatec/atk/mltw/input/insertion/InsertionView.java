/*
 * Shows one horizontal insertion marker at a word's baseline that fades in and out. It runs from
 * an x next to the word to the right edge less the scrollbar width, or to x 0 in right-to-left
 * locales. addBefore, addAfter and addAt get the start x through the PageHelper, which initialize
 * must set before they are called; add only stores the two end points. show runs a 400 ms alpha
 * fade from 0 to 255 and hide runs the reverse. The update callback feeds mAlpha to onDraw, and
 * the end of the fade-out calls clear, which hides the view and drops the line.
 */
package com.evtatec.atk.mltw.input.insertion;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.input.guideline.GuidelineView;
import com.evtatec.atk.mltw.model.helper.LocaleHelper;
import com.evtatec.atk.mltw.model.helper.PageHelper;
import com.evtatec.atk.mltw.util.Logger;

public class InsertionView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{
	private static final String TAG = InsertionView.class.getSimpleName();
	private int mAlpha;
	private Drawable mDrawable;
	private PointF[] mLine;
	private boolean mShow;
	private ValueAnimator mFadeInAnimator;
	private ValueAnimator mFadeOutAnimator;
	private GuidelineView mGuidelineView;
	private PageHelper mPageHelper;
	
	public InsertionView(Context context, AttributeSet attrs, GuidelineView gv)
	{
		super(context, attrs);
		
		mGuidelineView = gv;
		mLine = null;
		
		// This view listens to both animators, so the callbacks below tell them apart by identity.
		mFadeInAnimator = ValueAnimator.ofFloat(0f, 255f);
		mFadeInAnimator.setDuration(400);
		mFadeInAnimator.addListener(this);
		mFadeInAnimator.addUpdateListener(this);
		mFadeOutAnimator = ValueAnimator.ofFloat(255f, 0f);
		mFadeOutAnimator.setDuration(400);
		mFadeOutAnimator.addListener(this);
		mFadeOutAnimator.addUpdateListener(this);
		// Starts GONE with no line, so show does nothing until a line is added.
		clear();
	}
	
	public void initialize(PageHelper pageHelper)
	{
		Logger.log(1, false, TAG, "initialize");
		
		mPageHelper = pageHelper;
	}
	
	public void release()
	{
		Logger.log(1, false, TAG, "release");
		
		mPageHelper = null;
	}
	
	public void setDrawable(Drawable drawable)
	{
		mDrawable = drawable;
		
		invalidate();
	}
	
	public void addBefore(SmartWord w)
	{
		Logger.log(1, false, TAG, "addBefore \"" + w.getSelectedCandidate() + "\"");
		
		// With no previous word the marker starts at x 0.
		final SmartWord prev = mPageHelper.getPreviousSmartWordInLine(w);
		final int scrollbarWidth = mGuidelineView.getScrollbarMeasuredWidth();

		final float fromX = prev == null ? 0 : mPageHelper.getSmartWordEndBound(prev);
		// In right-to-left locales the marker runs toward x 0 instead of the right edge.
		final float toX = LocaleHelper.isRTL() ? 0 : mGuidelineView.getWidth() - scrollbarWidth;
		final float y = w.getBaseLine();
		
		add(fromX, toX, y);
	}
	
	public void addAfter(SmartWord w)
	{
		Logger.log(1, false, TAG, "addAfter \"" + w.getSelectedCandidate() + "\"");

		final int scrollbarWidth = mGuidelineView.getScrollbarMeasuredWidth();

		final float fromX = mPageHelper.getSmartWordEndBound(w);
		final float toX = LocaleHelper.isRTL() ? 0 : mGuidelineView.getWidth() - scrollbarWidth;
		final float y = w.getBaseLine();
		
		add(fromX, toX, y);
	}

	public void addAt(SmartWord w, int index)
	{
		Logger.log(1, false, TAG, "addAt \"" + w.getSelectedCandidate() + "\" at index" + index);

		final int scrollbarWidth = mGuidelineView.getScrollbarMeasuredWidth();

		// Starts the marker at the boundary of the character at index within the word.
		final float fromX = mPageHelper.getCharBound(w, index);
		final float toX = LocaleHelper.isRTL() ? 0 : mGuidelineView.getWidth() - scrollbarWidth;
		final float y = w.getBaseLine();
		
		add(fromX, toX, y);
	}
	
	public void add(float fromX, float toX, float y)
	{
		Logger.log(1, false, TAG, "add [" + fromX + " | " + toX + "] at [" + y + "]");
		
		// The array is reused across calls, but each call stores fresh PointF objects.
		if (mLine == null)
		{
			mLine = new PointF[2];
		}
		
		mLine[0] = new PointF(fromX, y);
		mLine[1] = new PointF(toX, y);
	}
	
	public boolean isEmpty()
	{
		return mLine == null;
	}
	
	public void show()
	{
		Logger.log(1, false, TAG, "show");
		
		if (!isEmpty())
		{
			// Cancelling a running fade-out ends it, which calls clear, so the line is kept aside.
			final PointF[] line = mLine;
			mFadeOutAnimator.cancel();
			mLine = line;
			mShow = true;
			
			mFadeInAnimator.start();
		}
	}
	
	public void hide()
	{
		Logger.log(1, false, TAG, "hide");
		
		// Starts the fade-out whether or not the marker is showing; its end clears the marker.
		mFadeOutAnimator.start();
	}
	
	public boolean isShowing()
	{
		return mShow;
	}
	
	public void clear()
	{
		Logger.log(1, false, TAG, "clear");
		
		// GONE takes the view out of layout and drawing until a fade-in starts.
		setVisibility(View.GONE);
		mShow = false;
		mAlpha = 0;
		mLine = null;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if (!mShow || mLine == null || mDrawable == null)
		{
			return;
		}

		final int drawableHeight = (mDrawable.getIntrinsicHeight() == -1) ? 1 : mDrawable.getIntrinsicHeight();
		final int lineHeight = mGuidelineView.getGuidelineHeight();
		// The marker's bottom sits lineHeight pixels below the stored y. Example: y 100, guideline
		// height 2, drawable height 6 gives top 96 and bottom 102.
		final int fromY = Math.round(mLine[0].y + lineHeight - drawableHeight);
		final int toY = Math.round(mLine[1].y + lineHeight);
		
		mDrawable.setBounds(Math.round(mLine[0].x), fromY, Math.round(mLine[1].x), toY);
		mDrawable.setAlpha(mAlpha);
		
		mDrawable.draw(canvas);
	}
	
	@Override
	public void onAnimationStart(Animator animation)
	{
		// clear left the view GONE, so the fade-in has to make it visible before any frame shows.
		if (animation.equals(mFadeInAnimator))
		{
			setVisibility(View.VISIBLE);	
		}
			
		invalidate();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// Both animators produce floats from 0 to 255, rounded here to a drawable alpha.
		mAlpha = Math.round((Float)animation.getAnimatedValue());

		invalidate();
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// Only the fade-out ends in clear; when the fade-in ends the marker stays showing at full
		// alpha.
		if (!animation.equals(mFadeInAnimator))
		{
			clear();
		}
		
		invalidate();
	}
	
	@Override
	public void onAnimationCancel(Animator animation)
	{
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}
}
