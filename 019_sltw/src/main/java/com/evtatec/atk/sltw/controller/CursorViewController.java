package com.evtatec.atk.sltw.controller;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;

/**
 * Controller class used to handle layout parameters and fading of cursor view.
 */
public final class CursorViewController
{
	private ImageView imageView;

	private Animation fadeInAnimation;
	private Animation fadeOutAnimation;
	private boolean shown;

	private float topOffset;
	private float bottomOffset;
	private int topMargin;
	private int bottom;
	private boolean rtlSet = false;
	private int layoutDirection = 0;
	/**
	 * Constructor
	 * @param imageView view to control
	 */
	public CursorViewController(ImageView imageView)
	{
		this.imageView = imageView;

		fadeInAnimation = AnimationUtils.loadAnimation(imageView.getContext(), android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(imageView.getContext(), android.R.anim.fade_out);

		// Fade-in waits 500 ms and runs 350 ms, then fade-out waits 350 ms and runs 350 ms, so one
		// full blink cycle takes 850 + 700 = 1550 ms.
		fadeInAnimation.setStartOffset(500);
		fadeInAnimation.setDuration(350);
		fadeInAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// The two fades restart each other, which gives an endless blink loop. The loop
				// ends once the view is hidden or not shown, or when clearAnimation removes the
				// running fade.
				if (isVisible() && isShown())
				{
					CursorViewController.this.imageView.startAnimation(fadeOutAnimation);
				}
			}
		});

		fadeOutAnimation.setStartOffset(350);
		fadeOutAnimation.setDuration(350);
		fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				if (isVisible() && isShown())
				{
					CursorViewController.this.imageView.startAnimation(fadeInAnimation);
				}
			}
		});

		shown = true;

		DisplayMetrics metrics = imageView.getResources().getDisplayMetrics();
		topOffset = DisplayMetricsUtils.dpToPx(2.0f, metrics);
		bottomOffset = DisplayMetricsUtils.dpToPx(15.0f, metrics);

		// The RTL flag and layout direction are read only once, here. A later configuration change
		// does not update them.
		if(Build.VERSION.SDK_INT > 18) {
			rtlSet = queryRtlSupport();
			layoutDirection = imageView.getResources().getConfiguration().getLayoutDirection();
		}
	}
	/**
	 * Sets the image drawable
	 * @param drawable image drawable to set
	 */
	public void setDrawable(Drawable drawable)
	{
		imageView.setImageDrawable(drawable);
	}
	/**
	 *  Sets the top and bottom offsets that determine the cursor height
	 * @param top top offset to apply
	 * @param bottom bottom offset to apply
	 */
	public void setOffsets(float top, float bottom)
	{
		this.topOffset = top;
		this.bottomOffset = bottom;
	}
	/**
	 * Updates the cursor vertical layout in screen coordinates
	 * @param left base vertical position
	 * @param top offset from the base position to the cursor top
	 */
	public void updateLayout(float left, float top)
	{
		// The height works out as bottomOffset + topOffset - top and does not depend on left. For
		// example, left 100, top -20 and offsets 2/15 give a topMargin of 78, a bottom of 115 and
		// a height of 37.
		topMargin = Math.round(top + left - topOffset);
		bottom = Math.round(left + bottomOffset);

		// The view's layout params must be MarginLayoutParams, or this cast throws.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
		params.topMargin = topMargin;
		params.height = bottom - topMargin;
		imageView.setLayoutParams(params);
	}
	/**
	 * Returns the cursor vertical position in screen coordinates
	 * @return The computed bottom position
	 */
	public int getBottom()
	{
		return bottom;
	}
	/**
	 * Sets the visibility of the image view.
	 * If not shown, no animation is started.
	 * @param shown true if the view must be shown, false otherwise
	 */
	public void setShown(boolean shown)
	{
		if (shown)
		{
			// Blinking restarts only on a change from hidden to shown, so repeated calls leave a
			// running loop alone. It starts with fade-out, so the cursor stays opaque during the
			// 350 ms offset.
			if (!this.shown)
			{
				imageView.clearAnimation();

				if (isVisible())
				{
					imageView.startAnimation(fadeOutAnimation);
				}
			}
		}
		else
		{
			imageView.clearAnimation();
		}

		// This is stored after the checks, because they compare against the previous value.
		this.shown = shown;
	}
	/**
	 * Returns the shown value status
	 * @return isShown
	 */
	public boolean isShown()
	{
		return shown;
	}
	/**
	 * Sets the visibility of the image view
	 * @param visible true if the view must be visible, false otherwise
	 */
	public void setVisible(boolean visible)
	{
		if (visible)
		{
			if (!isVisible())
			{
				imageView.setVisibility(View.VISIBLE);
				imageView.clearAnimation();

				if (shown)
				{
					imageView.startAnimation(fadeOutAnimation);
				}
			}
		}
		else
		{
			imageView.setVisibility(View.INVISIBLE);
			imageView.clearAnimation();
		}
	}
	/**
	 * Returns the visibility of the image view
	 * @return isVisible
	 */
	public boolean isVisible()
	{
		return imageView.getVisibility() == View.VISIBLE;
	}


	private boolean queryRtlSupport(){
		// Reads whether the application declares RTL support.
		boolean result = false;
		if(Build.VERSION.SDK_INT > 18) {
			try
			{
				ApplicationInfo info = imageView.getContext().getPackageManager().getApplicationInfo(imageView.getContext().getPackageName(), 0);
				result = (info.flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
			}
			catch (Exception e)
			{
				// On failure the result stays false, and the cursor is placed as left-to-right.
				Log.d("CursorViewController", "Geting getApplicationInfo for mIsSupportRTLSet is failed");
			}
		}
		return result;
	}

	/**
	 * Updates the cursor horizontal position
	 * @param xHorizontalPos horizontal position to set
	 */
	public void setHorizontalPosition(float xHorizontalPos)
	{
		// A missing drawable counts as width 0. The half width uses integer division, so a width
		// of 15 shifts the view by 7.
		int width = imageView.getDrawable() == null? 0 : imageView.getDrawable().getIntrinsicWidth();
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)imageView.getLayoutParams();
		if(Build.VERSION.SDK_INT > 17){
			if(rtlSet && layoutDirection == View.LAYOUT_DIRECTION_RTL){
				params.setMarginStart(Math.round(32768.0f - (xHorizontalPos + width/2)));
			}else{
				params.setMarginStart(Math.round(xHorizontalPos - width/2));
			}
		}else{
			params.leftMargin = Math.round(xHorizontalPos - width/2);
		}
		imageView.setLayoutParams(params);
	}
}
