/*
 * Draws one stroke whose outline an IStroker builds from a stored stroke path, and can fade it
 * out. stroke() turns the stored path into a graphics path and keeps its bounds, rounded out to
 * whole pixels, as the frame, and onDraw shifts the canvas so the frame's top-left corner lands at
 * the view's origin. fadeOutTo runs an alpha animation and, when the target is zero, tells a
 * listener once the animation has ended. mAlpha holds the target of the last requested fade, not
 * the alpha on screen at that moment.
 */
package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.ui.IStroker;

/**
 * StrokeView is a simple view which draws a stroke along its path.
 * <p>
 * Stroke is drawn with own paint.
 * 
 * @see com.evtatec.atk.core.ui.IStroker
 */
public class StrokeView extends View implements Animation.AnimationListener {
	public interface OnStrokeViewInvisibleListener {
		void onStrokeViewInvisible(StrokeView view);
	}
	
	private int mStrokeId;
	private Path mStrokePath;
	/**
	 * Outline produced by the stroker, in the same coordinates as the frame.
	 */
	private android.graphics.Path mPath;
	private RectF mFrameF;
	private Rect mFrame;
	private Paint mPaint;

	/**
	 * Target alpha of the most recent fade, or the view's alpha before any fade; fadeOutTo,
	 * willBecomeInvisible and onAnimationEnd all compare against it.
	 */
	private float mAlpha;
	private OnStrokeViewInvisibleListener mOnStrokeViewInvisibleListener;

	public StrokeView(Context context) {
		super(context);
		init();
	}

	public StrokeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StrokeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}	

	private void init() {
		mPath = new android.graphics.Path();
		mFrameF = new RectF();
		mFrame = new Rect();
		mAlpha = getAlpha();
	}
	
	/**
	 * Set the stroke id and path.
	 */
	public void setStroke(int strokeId, Path strokePath) {
		mStrokeId = strokeId;
		mStrokePath = strokePath;
	}
	
	/**
	 * Get the stroke id for the stroke associated with strokeView.
	 */
	public int getStrokeId() {
		return mStrokeId;
	}
	
	/**
	 * Get the stroke path for the stroke associated with strokeView.
	 */	
	public Path getStrokePath() {
		return mStrokePath;
	}

	public void stroke(IStroker stroker) {
		// setStroke must come first, because the stroker reads mStrokePath and writes the outline
		// into mPath.
		stroker.stroke(mStrokePath, mPath);
		mPath.computeBounds(mFrameF, true);
		// Rounding outward gives an integer frame that still contains every part of the path.
		mFrameF.roundOut(mFrame);
		invalidate();
	}
	
	public void setPaint(Paint paint) {
		// The paint is kept by reference, so later changes to it show up on the next redraw.
		mPaint = paint;
		invalidate();
	}

	/**
	 * Get the view frame (pixels bounding box).
	 */
	public Rect getFrame() {
		return mFrame;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Shifts the path so that the frame's top-left corner is drawn at (0, 0).
		canvas.translate(-mFrame.left, -mFrame.top);
		canvas.drawPath(mPath, mPaint);
		canvas.restore();
	}

	public void setOnStrokeViewInvisibleListener(OnStrokeViewInvisibleListener listener) {
		mOnStrokeViewInvisibleListener = listener;
	}

	private void notifyStrokeViewInvisible() {
		if (mOnStrokeViewInvisibleListener != null)
			mOnStrokeViewInvisibleListener.onStrokeViewInvisible(this);
	}
	
	public void fadeOutTo(float alpha, int delay, int duration) {
		// Repeating the same target does nothing, for example asking for 0.5 twice while a fade to
		// 0.5 runs. The new animation starts from the alpha currently on screen, so a fade that is
		// cut short carries on without a jump. The fills hold the start alpha during the delay and
		// the end alpha afterwards. The listener is attached only for fades to zero.
		if (mAlpha != alpha) {
			AlphaAnimation anim = new AlphaAnimation(getAnimatedAlpha(), alpha);
			if (alpha == 0.0f) {
				anim.setAnimationListener(this);
			}
			anim.setFillEnabled(true);
			anim.setFillBefore(true);
			anim.setFillAfter(true);
			anim.setStartOffset(delay);
			anim.setDuration(duration);
			clearAnimation();
			startAnimation(anim);
			mAlpha = alpha;
		}
	}

	/**
	 * Get the alpha value set by animation.
	 */
	private float getAnimatedAlpha() {
		// Samples the running animation at the current animation time; without an animation the
		// view's own alpha is used.
		Animation anim = getAnimation();
		if (anim != null) {
			Transformation t = new Transformation();
			anim.getTransformation(AnimationUtils.currentAnimationTimeMillis(), t);
			return t.getAlpha();
		}
		else {
			return getAlpha();
		}
	}

	/**
	 * @return <code>true</code> if the view will become invisible.
	 */
	public boolean willBecomeInvisible() {
		Animation anim = getAnimation();
		// True only while a fade toward zero has not yet finished.
		return anim != null && !anim.hasEnded() && mAlpha == 0.0f;
	}

	@Override
	public void onAnimationStart(Animation animation) {		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The check is posted rather than done here. It reads mAlpha again, so no notification is
		// sent if a later fadeOutTo has changed the target away from zero.
		post(new Runnable() {
			@Override
			public void run() {
				if (mAlpha == 0.0f) {
					notifyStrokeViewInvisible();
				}
			}
		});
	}
}
