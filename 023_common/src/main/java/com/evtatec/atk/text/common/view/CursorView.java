/*
 * Blinks a cursor image by chaining two alpha animations: the end of a fade-out starts a fade-in
 * and vice versa, for as long as the cursor is both visible and blinking. setVisible and
 * setBlinking act only when their flag changes, and they restart the cycle from the fade-out.
 */
package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class CursorView extends ImageView implements Animation.AnimationListener
{
	public CursorView(Context context)
	{
		super(context);
		init(context);
	}

	public CursorView(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
		init(context);
	}

	public CursorView(Context context, AttributeSet attributeSet, int defStyle)
	{
		super(context, attributeSet, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		setScaleType(ScaleType.FIT_XY);

		// Stays opaque for 350 ms, then fades out over 350 ms.
		mFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		mFadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		mFadeOutAnimation.setStartOffset(350L);
		mFadeOutAnimation.setDuration(350L);
		mFadeOutAnimation.setAnimationListener(this);

		// Stays transparent for 500 ms, then fades in over 350 ms, so one full blink takes 1550
		// ms.
		mFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		mFadeInAnimation.setInterpolator(new AccelerateInterpolator());
		mFadeInAnimation.setStartOffset(500L);
		mFadeInAnimation.setDuration(350L);
		mFadeInAnimation.setAnimationListener(this);
	}

	public void setVisible(boolean visible) 
	{
		// Hiding uses GONE. While blinking, the fade-out restarts on both showing and hiding;
		// after hiding, its end handler sees mVisible false and stops the cycle.
		if (visible ^ mVisible)
		{
			setVisibility(visible ? View.VISIBLE : View.GONE);
			if (mBlinking)
			{
				clearAnimation();
				startAnimation(mFadeOutAnimation);
			}
			else
			{
				clearAnimation();
			}
		}
		mVisible = visible;
	}

	public void setBlinking(boolean blinking) 
	{
		// The flag is stored even while hidden, so a later setVisible(true) starts blinking.
		if (mVisible && (blinking ^ mBlinking))
		{
			if (blinking)
			{
				clearAnimation();
				startAnimation(mFadeOutAnimation);
			}
			else
			{
				clearAnimation();
			}
		}
		mBlinking = blinking;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		if (mVisible)
		{
			if (mBlinking)
			{
				if (animation == mFadeOutAnimation)
				{
					startAnimation(mFadeInAnimation);
				}
				else
				{
					startAnimation(mFadeOutAnimation);
				}
			}
			else
			{
				clearAnimation();
			}
		}
		else
		{
			clearAnimation();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	private boolean mVisible;
	private boolean mBlinking;

	private Animation mFadeOutAnimation;
	private Animation mFadeInAnimation;
}
