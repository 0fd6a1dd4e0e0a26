/*
 * Wraps an Android View as a layer item that is always an annotation and never a stroke. Its frame
 * is read from the view's current layout bounds. setFrameRect either applies RelativeLayout
 * parameters at once or runs a 100 ms resize-and-move animation and then commits the same
 * parameters when it ends; with init set it also fades the view in. The static compare orders any
 * two layer items by top edge, then left edge, and StrokeItem reuses it so strokes and annotations
 * sort together.
 */
package com.evtatec.atk.gew.view.item;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.evtatec.atk.gew.view.utils.ResizeAnimation;

import java.util.List;

public class AnnotationItem  implements IAnnotationItem, LayerItem
{
	/**
	 * The wrapped view: its layout position is both the source of getFrameRect and the target of
	 * setFrameRect.
	 */
	private final View view;

	public AnnotationItem(View view)
	{
		this.view = view;
	}

	@Override
	public boolean isStroke()
	{
		return false;
	}

	@Override
	public boolean isAnnotation()
	{
		return true;
	}

	@Override
	public IStrokeItem getStroke()
	{
		return null;
	}

	@Override
	public IAnnotationItem getAnnotation()
	{
		return this;
	}

	@Override
	public RectF getFrameRect()
	{
		// Reports the last laid-out bounds in the parent's coordinates, so while a move animation
		// runs it still returns the old position.
		return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	@Override
	public void setFrameRect(final RectF rect, boolean animate, boolean init)
	{
		// Both branches build RelativeLayout.LayoutParams, so the view is expected to sit inside a
		// RelativeLayout, and the rect is rounded to whole pixels.
		if (animate)
		{
			int left = view.getLeft();
			int top = view.getTop();
			// Offsets from the current position, for example left 10 and rect.left 25.4 round to a
			// deltaLeft of 15.
			int deltaLeft = Math.round(rect.left) - left;
			int deltaTop = Math.round(rect.top) - top;

			final ResizeAnimation widthAnimation = new ResizeAnimation(view, Math.round(rect.width()), Math.round(rect.height()));
			// The translation starts at the current position (0) and ends at the delta, so it is
			// relative to the view, not absolute.
			TranslateAnimation anim = new TranslateAnimation(0.0f, deltaLeft, 0.0f, deltaTop);
			anim.setFillEnabled(true);

			// The animation only moves the rendering, so the final layout is applied when it ends
			anim.setAnimationListener(new Animation.AnimationListener()
			{
				public final void onAnimationStart(Animation animation3)
				{

				}

				public final void onAnimationEnd(Animation animation3)
				{
					// Rebuilds the same rounded size and margins as the non-animated branch, so
					// both paths end in an identical layout.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(rect.width()), Math.round(rect.height()));
					params.leftMargin = Math.round(rect.left);
					params.topMargin = Math.round(rect.top);
					view.setLayoutParams(params);
				}

				public final void onAnimationRepeat(Animation animation3)
				{
				}
			});

			// The fade-in is added only for the first placement (init); later moves keep the
			// current opacity.
			AlphaAnimation anim2 = null;

			if (init)
			{
				anim2 = new AlphaAnimation(0.0f, 1.0f);
				anim2.setDuration(100);
				anim2.setFillAfter(true);
			}

			// The set shares one interpolator, and setDuration on the set makes every child,
			// including the resize, last 100 ms.
			AnimationSet set = new AnimationSet(true);
			set.addAnimation(widthAnimation);
			set.addAnimation(anim);
			if (anim2 != null)
				set.addAnimation(anim2);
			set.setDuration(100);
			view.startAnimation(set);
		}
		else
		{
			// Immediate path: the layout changes at once with no movement shown.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(rect.width()), Math.round(rect.height()));
			params.leftMargin = Math.round(rect.left);
			params.topMargin = Math.round(rect.top);
			view.setLayoutParams(params);

			if (init)
			{
				AlphaAnimation animAlpha = new AlphaAnimation(0.0f, 1.0f);
				animAlpha.setFillAfter(true);
				animAlpha.setDuration(100);
				// setAnimation only attaches the fade; it plays when the view is next drawn, which
				// the layout change above brings about.
				view.setAnimation(animAlpha);
			}
		}
	}

	@Override
	public void startAnim()
	{

	}

	@Override
	public boolean stopAnim(List listeners)
	{
		return false;
	}

	public View getView()
	{
		return view;
	}

	public int compareTo(LayerItem oi)
	{
		return compare(this, oi);
	}

	/**
	 * Orders by top edge first and uses left edge only to break ties: frames at top 10 and top 20
	 * give -1 whatever their left edges, and equal top and left give 0.
	 */
	static public int compare(final LayerItem o1, final LayerItem o2)
	{
		final RectF f1 = o1.getFrameRect();
		final RectF f2 = o2.getFrameRect();

		if (f1.top > f2.top)
			return 1;
		else if (f1.top < f2.top)
			return -1;

		if (f1.left > f2.left)
			return 1;
		else if (f1.left < f2.left)
			return -1;

		return 0;
	}

	@Override
	public int compareTo(Object o)
	{
		return compareTo((LayerItem) o);
	}
}
