package com.evtatec.atk.sltw.controller;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;

/**
 * Controller class used to handle selection handles animations, positioning, clicks and dragging.
 */
public final class HandleViewController implements View.OnTouchListener, Animation.AnimationListener, ScrollController.OffsetSource
{
	/**
	 * Interface used to handle click on the handle
	 */
	public interface HandleClickListener
	{
		/**
		 * Handles a click on the controller view
		 * @param controller The {@link HandleViewController} on which the click event was detected
		 */
		void onHandleClick(HandleViewController controller);
	}

	/**
	 * Interface used to handle drag events on the handle
	 */
	public interface HandleDragListener
	{
		/**
		 * Handles the dragging of a controller view start
		 * @param controller The {@link HandleViewController} on which a drag event was detected
		 */
		void onDragStart(HandleViewController controller);

		/**
		 * Handles a drag move of the handle
		 * @param controller The {@link HandleViewController} on which a drag event was detected
		 * @param x The x position of the cursor drag event
		 */
		void onDragMove(HandleViewController controller, float x);

		/**
		 * Handles a drag move while the handle pulses towards a bound
		 * @param controller The {@link HandleViewController} on which a drag event was detected
		 * @param x The x position of the cursor drag event
		 */
		void onDragMoveAnimated(HandleViewController controller, float x);

		/**
		 * Handles the dragging of a controller view end
		 * @param controller The {@link HandleViewController} on which a drag event was detected
		 */
		void onDragEnd(HandleViewController controller);
	}

	/**
	 * This interface is used to determine whether the selector pulses (scrolls automatically) to the left or to the right or not.
	 */
	public interface HandleBoundsChecker
	{
		/**
		 * Check whether the handle can move horizontally to the left
		 * @return true if the handle can move horizontally to the left, false otherwise
		 */
		boolean isLeftAllowed();
		/**
		 * Check whether the handle can move horizontally to the right
		 * @return true if the handle can move horizontally to the right, false otherwise
		 */
		boolean isRightAllowed();
	}

	/**
	 * This does nothing unless the state is still 1. A touch in the meantime moves to state 2 and
	 * removes this callback.
	 */
	private Runnable hideRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (state == 1)
			{
				setState(0);
			}
		}
	};

	/**
	 * This fades only if the handle is still plainly visible and not being dragged. Any other
	 * state makes the post stale.
	 */
	private Runnable autoHideRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (state == 2 && !dragging)
			{
				setState(3);
			}
		}
	};

	/**
	 * While the finger stays past a bound that the checker allows, this repeats onDragMoveAnimated
	 * at the last touch position. Once the bound is no longer allowed, it falls back to
	 * handleDragMove, which stops pulsing.
	 */
	private Runnable pulseRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			if (pulseMode == 1)
			{
				if(canMoveLeft()){
					touchPosition = touchPosition;
					if (dragListener != null)
					{
						dragListener.onDragMoveAnimated(HandleViewController.this, touchPosition);
					}
				}else{
					handleDragMove(touchPosition);
				}
			}

			if (pulseMode == 2)
			{
				if(canMoveRight()){
					touchPosition = touchPosition;
					if (dragListener != null)
					{
						dragListener.onDragMoveAnimated(HandleViewController.this, touchPosition);
					}
				}
				else{
					handleDragMove(touchPosition);
				}
			}

			if (pulseMode != 0)
			{
				pulseIndex++;

				int delay = 0;

				// Past the end of the table, the last delay repeats. With 3 delays, pulse index 5
				// uses delays[2].
				if (pulseIndex < pulseDelays.length)
				{
					delay = pulseDelays[pulseIndex];
				}
				else
				{
					delay = pulseDelays[pulseDelays.length - 1];
				}

				handler.postDelayed(this, delay);
			}
		}
	};

	private String name;
	private ImageView handleView;
	private HandleClickListener clickListener;
	private HandleDragListener dragListener;
	private HandleBoundsChecker boundsChecker;
	private Animation fadeAnimation;

	private int bottomLimit;
	private float leftLimit;
	private float rightInset;
	private float touchSlop;
	private float lowerBound;
	private float upperBound;
	private boolean dragging;
	private float anchorPosition;
	private float touchDownPosition;
	private float touchPosition;
	private float position;
	private boolean rtl = false;
	private int layoutDirection = 0;

	private Handler handler;

	private int state;

	private int pulseDelays[];
	private int pulseIndex;
	private int pulseMode;

	private boolean autoHide;
	private int autoHideDelay;

	/**
	 * Constructor
	 * @param name handle controller name to identify it
	 * @param handleView view to control
	 */
	public HandleViewController(String name, ImageView handleView)
	{
		this.name = name;
		this.handleView = handleView;

		DisplayMetrics metrics = handleView.getResources().getDisplayMetrics();
		// With a click listener set, a press must travel more than 20 dp before it becomes a drag.
		touchSlop = DisplayMetricsUtils.dpToPx(20, metrics);

		handleView.setOnTouchListener(this);

		autoHideDelay = 4000;

		fadeAnimation = AnimationUtils.loadAnimation(handleView.getContext(), android.R.anim.fade_out);
		fadeAnimation.setDuration(1000);
		// Fill-after keeps the handle transparent after the fade until state 0 or 2 clears the
		// animation.
		fadeAnimation.setFillAfter(true);
		fadeAnimation.setAnimationListener(this);

		handler = new Handler();

		if(Build.VERSION.SDK_INT > 18) {
			rtl = queryRtlSupport();
			layoutDirection = handleView.getResources().getConfiguration().getLayoutDirection();
		}

		setState(0);
	}
	/**
	 * Sets the observer for single clicks on the handle view, or null to remove it.
	 * @param listener click observer to set
	 */
	public void setClickListener(HandleClickListener listener)
	{
		clickListener = listener;
	}
	/**
	 * Sets the observer for drag gestures on the handle view, or null to remove it.
	 * @param listener drag observer to set
	 */
	public void setDragListener(HandleDragListener listener)
	{
		dragListener = listener;
	}
	/**
	 * Sets the checker deciding whether the handle may pulse to the left or to the right, or null to remove it.
	 * @param boundsChecker bounds checker to set
	 */
	public void setBoundsChecker(HandleBoundsChecker boundsChecker)
	{
		this.boundsChecker = boundsChecker;
	}
	/**
	 * Sets the horizontal anchor position and updates the pulse bounds
	 * @param anchorPosition horizontal anchor position
	 */
	public void setAnchorPosition(float anchorPosition)
	{
		this.anchorPosition = anchorPosition;

		// The bounds are only recomputed here, so call setLimits before this. For example, anchor
		// 500 and inset 40 give an upper bound of 460.
		lowerBound = leftLimit;
		upperBound = anchorPosition - rightInset;
	}
	/**
	 * Sets the vertical limit used to clamp the top margin of the handle view.
	 * @param bottomLimit maximum allowed bottom of the handle view
	 */
	public void setBottomLimit(int bottomLimit)
	{
		this.bottomLimit = bottomLimit;
	}
	/**
	 * Sets the drawable of the handle view
	 * @param drawable drawable to set
	 */
	public void setDrawable(Drawable drawable)
	{
		handleView.setImageDrawable(drawable);
	}
	/**
	 * Sets the top margin of the handle view
	 * @param newTopMargin top margin to set
	 */
	public void setTopMargin(int newTopMargin)
	{
		int drawableHeight = getDrawableHeight();

		// Only the bottom is clamped. With a limit of 800 and a drawable height of 60, a request
		// of 780 becomes 740. There is no lower clamp.
		if (newTopMargin > bottomLimit - drawableHeight)
		{
			newTopMargin = bottomLimit - drawableHeight;
		}

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)handleView.getLayoutParams();
		params.topMargin = newTopMargin;
		handleView.setLayoutParams(params);
	}
	/**
	 * Returns the vertical position of the bottom of the handle view in screen coordinates
	 * @return bottom of the handle view
	 */
	public int getBottom()
	{
		int drawableHeight = getDrawableHeight();

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)handleView.getLayoutParams();

		return params.topMargin + drawableHeight;
	}
	/**
	 * Returns the horizontal position of the handle view in screen coordinates
	 * @return The horizontal position
	 */
	public float getOffset()
	{
		return position;
	}

	private int getDrawableHeight()
	{
		return handleView.getDrawable() == null ? 0 : handleView.getDrawable().getMinimumHeight();
	}
	/**
	 * Sets the horizontal limits used to decide when a dragged handle starts pulsing.
	 * @param leftLimit lowest position before pulsing to the left
	 * @param rightInset distance from the anchor position before pulsing to the right
	 */
	public void setLimits(float leftLimit, float rightInset)
	{
		this.leftLimit = leftLimit;
		this.rightInset = rightInset;
	}
	private boolean queryRtlSupport(){
		// Reads whether the application declares RTL support.
		boolean result = false;
		if(Build.VERSION.SDK_INT > 18) {
			try
			{
				ApplicationInfo info = handleView.getContext().getPackageManager().getApplicationInfo(handleView.getContext().getPackageName(), 0);
				result = (info.flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
			}
			catch (Exception e)
			{
				Log.d("HandleViewController", "Geting getApplicationInfo for mIsSupportRTLSet is failed");
			}
		}
		return result;
	}
	private void updateHorizontalPosition(float xPosition)
	{
		int width = handleView.getDrawable() == null? 0 : handleView.getDrawable().getIntrinsicWidth();
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)handleView.getLayoutParams();
		if(Build.VERSION.SDK_INT > 18){
			if(rtl && layoutDirection ==  View.LAYOUT_DIRECTION_RTL){
				// In RTL the margin is mirrored against the anchor position, not against the
				// parent width.
				params.setMarginStart(Math.round(anchorPosition - (xPosition + width/2)));
			}else{
				params.setMarginStart(Math.round(xPosition - width/2));
			}
		}else{
			params.leftMargin = Math.round(xPosition - width/2);
		}
		handleView.setLayoutParams(params);
	}
	/**
	 * Updates the handle position using horizontal position
	 * @param xPosition x position in document
	 */
	public void setPosition(float xPosition)
	{
		position = xPosition;

		// While dragging, the view follows the finger. The stored position is applied later by
		// animateToPosition or the next setPosition.
		if (!dragging)
		{
			updateHorizontalPosition(xPosition);
		}
	}
	/**
	 * Offsets the handle view by the difference between xValue and the current position, which becomes xValue.
	 * @param xValue value to use to offset the handle position
	 */
	public void offsetPosition(float xValue)
	{
		float delta = xValue - position;

		position = xValue;

		if (!dragging)
		{
			// This shifts the view bounds directly and leaves the layout params unchanged.
			handleView.offsetLeftAndRight(Math.round(delta));
		}
	}
	/**
	 * Starts an animation to move the handle to the computed position
	 */
	public void animateToPosition()
	{
		updateHorizontalPosition(position);

		int centerX = (handleView.getLeft() + handleView.getRight()) / 2;

		// getLeft and getRight still hold the last layout pass. The slide therefore begins at the
		// old center and eases, with overshoot, to the new position.
		TranslateAnimation animation = new TranslateAnimation(centerX - position, 0, 0, 0);
		animation.setDuration(200);
		animation.setInterpolator(new OvershootInterpolator(1.0f));

		handleView.clearAnimation();
		handleView.startAnimation(animation);
	}

	/**
	 * States: 0 is hidden, 1 is hide pending (250 ms), 2 is visible, and 3 is fading. Auto hide
	 * runs 2, then 3 after autoHideDelay, then 1 when the fade ends, then 0. With the default 4000
	 * ms, a 500 ms start offset and the 1000 ms fade, the handle disappears 5750 ms after the last
	 * touch.
	 */
	private void setState(int newState)
	{
		switch (newState)
		{
		case 0:
			handler.removeCallbacks(autoHideRunnable);
			cancelHide();

			// The fade is cleared first so its fill-after state does not linger.
			handleView.clearAnimation();
			handleView.setVisibility(View.INVISIBLE);
			break;

		case 1:
			handler.removeCallbacks(hideRunnable);
			handler.postDelayed(hideRunnable, 250);
			break;

		case 2:
			if (autoHide)
			{
				handler.removeCallbacks(autoHideRunnable);
				handler.postDelayed(autoHideRunnable, autoHideDelay);
			}

			cancelHide();

			handleView.clearAnimation();
			handleView.setVisibility(View.VISIBLE);
			break;

		case 3:
			handleView.startAnimation(fadeAnimation);
			break;
		}

		state = newState;
	}
	/**
	 * Sets the visibility of the handle view.
	 * If active, the handle view is shown and, with auto hide, faded out after a delay.
	 * @param active visibility flag to set
	 */
	public void setActive(boolean active)
	{
		if (active)
		{
			if (state != 2)
			{
				setState(2);
			}
		}
		else
		{
			if (state != 0)
			{
				setState(0);
			}
		}
	}
	/**
	 * Sets the auto hide value to the handle. If true it will disappear after a delay.
	 * @param autoHide auto hide value to set
	 */
	public void setAutoHide(boolean autoHide)
	{
		this.autoHide = autoHide;
	}
	/**
	 * Sets the delay to set fade animation
	 * @param delay time length (milliseconds)
	 */
	public void setAnimationDelay(int delay)
	{
		// The offset is added after the auto-hide delay, before the fade begins.
		fadeAnimation.setStartOffset(delay);
	}
	/**
	 * No-op implementation of {@link AnimationListener.onAnimationStart}.
	 */
	@Override
	public void onAnimationStart(Animation animation)
	{
	}
	/**
	 * No-op implementation of {@link AnimationListener.onAnimationRepeat}.
	 */
	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}
	/**
	 * Callback implementation of {@link AnimationListener.onAnimationEnd}.
	 * Checks the current state and changes it.
	 */
	@Override
	public void onAnimationEnd(Animation animation)
	{
		// Only a fade that ends while still in state 3 moves on. A fade cleared by a state change
		// is ignored here.
		if (state == 3)
		{
			setState(1);
		}
	}

	private void cancelHide()
	{
		handler.removeCallbacks(hideRunnable);
	}

	/**
	 * Returns true if pulseMode is pulsing, false otherwise.
	 * @return {@link HandleViewController#pulseMode}
	 */
	public boolean isPulsing()
	{
		return pulseMode != 0;
	}

	private void startPulse(int newPulseMode)
	{
		// Re-entering the same mode keeps the current schedule instead of restarting it.
		if (pulseMode != newPulseMode)
		{
			// Use the scroll delays for pulsing
			pulseDelays = DisplayMetricsUtils.scrollDelays;
			pulseIndex = 0;
			pulseMode = newPulseMode;

			handler.removeCallbacks(pulseRunnable);
			// The delay table must have at least one entry.
			handler.postDelayed(pulseRunnable, pulseDelays[0]);
		}
	}

	private void stopPulse()
	{
		if (pulseMode != 0)
		{
			pulseIndex = 0;
			pulseMode = 0;

			handler.removeCallbacks(pulseRunnable);
		}
	}
	private boolean canMoveLeft(){
		// With no checker, the handle never pulses and every move is reported through onDragMove.
		return  boundsChecker != null && boundsChecker.isLeftAllowed() ? true:false;
	}
	private boolean canMoveRight(){
		return boundsChecker != null && boundsChecker.isRightAllowed() ? true:false;
	}
	/**
	 * Returns true when dragging value is true, false otherwise.
	 * @return dragging
	 */
	public boolean isDragging()
	{
		return dragging;
	}

	private void startDrag(float touchPosition)
	{
		dragging = true;
		if (dragListener != null)
		{
			dragListener.onDragStart(this);
		}
	}

	private void handleDragMove(float touchPosition)
	{
		this.touchPosition = touchPosition;
		// Without a drag listener, moves only record the touch position and the view stays put.
		if (dragListener != null)
		{
			// The left bound is checked before the right one. Inside both bounds, any pulse stops.
			boolean movingToLeftBound = touchPosition < lowerBound;
			if (movingToLeftBound && canMoveLeft())
			{
				updateHorizontalPosition(touchPosition);
				startPulse(1);
				return;
			}

			boolean movingToRightBound = touchPosition > upperBound;
			if (movingToRightBound && canMoveRight())
			{
				updateHorizontalPosition(touchPosition);
				startPulse(2);
				return;
			}

			updateHorizontalPosition(touchPosition);

			stopPulse();

			dragListener.onDragMove(this, touchPosition);
		}
	}
	/**
	 * Handles the click on the touch view
	 * @param view touch view
	 * @param event event to use
	 * @return true if the touch is correctly handled, false otherwise
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		// The touch is converted to parent coordinates. For example, left 120 plus x 14 gives 134.
		float touchPosition = handleView.getLeft() + event.getX();

		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Every down and up restarts the visible state, and with it the auto-hide timer.
				setState(2);

				handleView.setPressed(true);

				// With a click listener, a press counts as a click until it passes the slop.
				// Without one, dragging starts on touch down.
				if (clickListener != null) {
					touchDownPosition = touchPosition;
				} else {
					startDrag(touchPosition);
				}
				break;

			case MotionEvent.ACTION_UP:
				setState(2);

				handleView.setPressed(false);

				if (dragging) {
					dragging = false;

					if (dragListener != null) {
						// A pulse can only have started while a drag listener was set.
						stopPulse();
						dragListener.onDragEnd(this);
					}
				} else {
					if (clickListener != null) {
						clickListener.onHandleClick(this);
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
				setState(2);

				handleView.setPressed(false);

				if (dragging) {
					dragging = false;

					if (dragListener != null) {
						stopPulse();
						dragListener.onDragEnd(this);
					}
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					float deltaX = touchPosition - touchDownPosition;

					if (Math.abs(deltaX) > touchSlop) {
						startDrag(touchPosition);
					}
				}

				if (dragging) {
					handleDragMove(touchPosition);
				} else {
					// Before the slop is exceeded, the handle still follows the finger but no drag
					// callbacks fire.
					updateHorizontalPosition(touchPosition);
				}
				break;
		}
		// Every action is consumed so the view keeps receiving the rest of the gesture.
		return true;
	}
}
