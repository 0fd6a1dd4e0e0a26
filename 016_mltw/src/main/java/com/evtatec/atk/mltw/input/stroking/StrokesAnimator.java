package com.evtatec.atk.mltw.input.stroking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;

import com.evtatec.atk.mltw.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class that animates a set of strokes.
 * It takes two colors and applies a fade-in fade-out transition between the former and the latter.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class StrokesAnimator
{
	private static final String TAG = StrokesAnimator.class.getSimpleName();

	private StrokesAnimatorCallback mCallback;

	private List<StrokeUserParams> mStrokes;
	private int mCurrentColor;
	private int mDefaultColor;
	private int mAnimateColorFirst;
	private int mAnimateColorSecond;

	private ObjectAnimator mBlinkAnimator;
	private ObjectAnimator mFadeAnimator;
	
	private Rect mRect = new Rect();

	/** 
	 * Builds a new instance.
	 * @param defaultColor the color the strokes return to ("unselected" color)
	 * @param alternateColor the second color to be animated ("selected" color)
	 */
	public StrokesAnimator(int defaultColor, int alternateColor, StrokesAnimatorCallback callback)
	{
		mStrokes = new ArrayList<StrokeUserParams>();
		
		mDefaultColor = defaultColor;
		// The ratio weights the default color: 80% default and 20% alternate. A red channel of 255
		// blended with 0 gives 204. Alpha is dropped, so the result is opaque.
		mAnimateColorFirst = blend(defaultColor, alternateColor, 0.8); // first blink color is a blend of the default and alternate colors
		mAnimateColorSecond = alternateColor;
		
		mCallback = callback;
		mCurrentColor = mAnimateColorSecond;

		// "currentColor" is found by reflection through setCurrentColor and getCurrentColor.
		// Renaming either one stops the animation. The color swings between the two colors every
		// 800 ms, forever.
		mBlinkAnimator = ObjectAnimator.ofInt(this, "currentColor", new int[] { mAnimateColorFirst, mAnimateColorSecond });
		mBlinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mBlinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
		// Without ArgbEvaluator, the ints would be interpolated as whole numbers and the channels
		// would mix.
		mBlinkAnimator.setEvaluator(new ArgbEvaluator());
		mBlinkAnimator.setDuration(800);
	}

	/** Add a stroke to the list of strokes to animate. */
	public void addStroke(StrokeUserParams stroke)
	{
		mStrokes.add(stroke);
	}
	
	/** Changes all stroke colors to the one given and reports the area to redraw to the callback. */
	public void setCurrentColor(int currentColor)
	{
		// The rect is reset on each frame, so it covers only the strokes still present.
		mRect.setEmpty();
		
		mCurrentColor = currentColor;
		for (Iterator<StrokeUserParams> iterator = mStrokes.iterator(); iterator.hasNext();)
		{
			StrokeUserParams s = iterator.next();
			
			StrokeView strokeView = mCallback.getStrokeView(s);
			// Strokes that have no view are dropped. Once none remain, blinking stops and no
			// redraw is reported.
			if(strokeView == null)
			{
				iterator.remove();
				continue;
			}
			
			s.setColorAnimation(currentColor);

			mRect.union(strokeView.getBounds());
		}

		if(mStrokes.isEmpty())
			mBlinkAnimator.cancel();
		else
			mCallback.onStrokesAnimate(mRect);
	}

	/** Returns the mCurrentColor */
	public int getCurrentColor()
	{
		return mCurrentColor;
	}

	/** Starts the animation. */
	public void start()
	{
		Logger.log(1, false, TAG, "start");
		
		// The fade starts from the current color, and blinking begins only when the fade ends.
		fadeToColor(mAnimateColorFirst, mBlinkAnimator, null);
	}

	/** Determine if animation is running */
	public boolean isAnimating()
	{
		return ((mFadeAnimator != null) && mFadeAnimator.isStarted()) ||
				((mBlinkAnimator != null) && mBlinkAnimator.isStarted());
	}
	
	/** Stops the animation, fade out the selection and start the exit effect. */
	public void stop()
	{
		Logger.log(1, false, TAG, "stop");
		
		// Blinking is cancelled first so it does not overwrite the fade's colors.
		mBlinkAnimator.cancel();

		// remove the selected strokes from the strokes beeing faded out
		final List<StrokeUserParams> selected = new ArrayList<StrokeUserParams>();
		for (Iterator<StrokeUserParams> iterator = mStrokes.iterator(); iterator.hasNext();)
		{
			StrokeUserParams s = iterator.next();
			if (s.isSelected())
			{
				iterator.remove();
				selected.add(s);
			}
		}

		// fade the strokes that aren't selected to the default color, then fade the selected ones to the alternate color
		fadeToColor(mDefaultColor, null, new Runnable() {
			@Override
			public void run()
			{
				// Swapping the list means the second fade changes only the selected strokes. The
				// others stay at the default color.
				mStrokes = selected;
				fadeToColor(mAnimateColorSecond, null, new Runnable()
				{
					@Override
					public void run()
					{
						mCallback.onStrokeAnimateEnd();
						
						mStrokes.clear();
					}
				});
			}
		});
	}

	/** Creates an animation that fades the stroke to the given color, then launch the given animator. */
	private void fadeToColor(int color, final ObjectAnimator nextAnimator, final Runnable onAnimationEnd)
	{
		Logger.log(1, false, TAG, "fadeToColor "+Integer.toHexString(color)+" "+mStrokes.size()+" strokes");
		
		// Cancelling an Animator also calls onAnimationEnd, so the previous fade's chained
		// runnable still runs, but its chained animator is not started.
		if (mFadeAnimator != null)
			mFadeAnimator.cancel();

		// Starting at mCurrentColor avoids a jump in color.
		mFadeAnimator = ObjectAnimator.ofInt(this, "currentColor", new int[] { mCurrentColor, color });
		mFadeAnimator.setEvaluator(new ArgbEvaluator());
		mFadeAnimator.setDuration(500);
		mFadeAnimator.addListener(new AnimatorListenerAdapter()
		{
			private boolean mCancelled;

			@Override
			public void onAnimationCancel(Animator animation)
			{
				super.onAnimationCancel(animation);
				mCancelled = true;
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{
				super.onAnimationEnd(animation);
				
				if (nextAnimator != null && !mCancelled)
					nextAnimator.start();
				
				if(onAnimationEnd != null)
					onAnimationEnd.run();
			}
		});
		mFadeAnimator.start();
	}

	private static int blend(int color1, int color2, double ratio) {
		float r = (float) ratio;
		float ir = 1.0f - r;

		int red = Math.round(Color.red(color1) * r + Color.red(color2) * ir);
		int green = Math.round(Color.green(color1) * r + Color.green(color2) * ir);
		int blue = Math.round(Color.blue(color1) * r + Color.blue(color2) * ir);

		return Color.rgb(red, green, blue);
	}
	
	public interface StrokesAnimatorCallback
	{
		public StrokeView getStrokeView(StrokeUserParams stroke);
		public void onStrokesAnimate(Rect rect);
		public void onStrokeAnimateEnd();
	}
}
