/*
 * Draws every stroke it holds, each a StrokeUserParams key mapped to the StrokeView that paints
 * it, and colors or animates strokes while a recognition pass runs. recognizerBegin marks the
 * given strokes as pending and, with animations on, hands them to a StrokesAnimator whose
 * onStrokesAnimate callback redraws the moving area. recognizerEnd stops that animator, or with
 * animations off calls onStrokeAnimateEnd directly, which flags the pending strokes as recognized
 * and empties the list. Strokes passed to addStroke between those two calls also become pending.
 */
package com.evtatec.atk.mltw.input.stroking;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.mltw.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class in charge of drawing on the screen all the strokes added into it.<br>
 * Its main feature is to animate the entry, so the user can see that is was correctly understood.<br>
 * It keeps a Map associating {@link StrokeUserParams} objects to {@link StrokeView} ones.<br>
 * The {@link StrokeView} objects are responsible for drawing the {@link StrokeUserParams} appropriately, mainly on the given color.<br>
 * It is also possible to disable the animations with the {@link #setAnimationsEnabled(boolean)} method.
 *
 */
public class StrokeLayout extends View implements StrokesAnimator.StrokesAnimatorCallback {
	/** Internal constant to identify debug logs */
	private static final String TAG = StrokeLayout.class.getSimpleName();


	/**
	 * Lookups, contains and removals go through StrokeUserParams.equals and hashCode, so a
	 * different object with the same point coordinates can count as the same key.
	 */
	private HashMap<StrokeUserParams, StrokeView> mStrokeMap = new HashMap<>();

	/**
	 * Strokes in the current recognition pass: filled by recognizerBegin, and by addStroke while
	 * mIsInRecognition is true. Emptied by onStrokeAnimateEnd, removeAllStrokes and, one at a
	 * time, removeStroke.
	 */
	private List<StrokeUserParams> mPendingStrokes;
	private boolean mIsInRecognition;
	private Rect mClipBounds = new Rect();
	/**
	 * Created by the first recognizerBegin that runs with animations on, and set back to null by
	 * recognizerEnd when animations are enabled.
	 */
	private StrokesAnimator mStrokesAnimator;
	private int mColorDefault = Color.BLACK;
	private int mColorSelected = 0xFF33B5E5;
	private int mColorHighlighted = 0xFF9B9B9B;
	/**
	 * Animations need Ice Cream Sandwich or later; setAnimationsEnabled keeps that limit, so
	 * enabling them on an older release has no effect.
	 */
	private boolean mAnimationsEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;


	public StrokeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPendingStrokes = new ArrayList<StrokeUserParams>();
	}

	public void setAnimationsEnabled(boolean enableAnimations) {
		mAnimationsEnabled = enableAnimations && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH);
	}

	public void setColors(ColorStateList colors) {
		Logger.log(1, false, TAG, "setColors");
		mColorDefault = colors.getDefaultColor();
		// Selected and highlighted colors come from the selected and focused states and fall back
		// to the default color when the list has no entry for them.
		mColorSelected = colors.getColorForState(View.SELECTED_STATE_SET, mColorDefault);
		mColorHighlighted = colors.getColorForState(View.FOCUSED_STATE_SET, mColorDefault);
		invalidate();
	}

	public List<StrokeUserParams> getStrokes() {
		return new ArrayList<StrokeUserParams>(mStrokeMap.keySet());
	}

	public boolean contains(StrokeUserParams stroke) {
		return mStrokeMap.containsKey(stroke);
	}

	/**
	 * Registers and colors the stroke like addStroke, but never makes it pending or animated and
	 * does not invalidate, so the caller must trigger the redraw.
	 */
	public void addStrokeWithoutInvalidate(StrokeUserParams stroke) {
		if (!contains(stroke)) {
			Logger.log(1, false, TAG, "addStrokeWithoutInvalidate");
			stroke.setColorSelected(mColorSelected);
			// StrokeUserParams starts its colors as white, so white or transparent is read as "no
			// color chosen" and the layout default is used. setColorDefault also resets the
			// animation color, which the following setColorAnimation call overwrites.
			if (stroke.getColorDefault() == Color.WHITE || stroke.getColorDefault() == Color.TRANSPARENT) {
				stroke.setColorDefault(mColorDefault);
			}
			stroke.setColorAnimation(mColorSelected);
			stroke.setColorHighlighted(mColorHighlighted);
			StrokeView v = new StrokeView(stroke);
			mStrokeMap.put(stroke, v);
		}
	}

	public void addStroke(StrokeUserParams stroke) {
		if (!contains(stroke)) {
			Logger.log(1, false, TAG, "addStroke");
			stroke.setColorSelected(mColorSelected);
			if (stroke.getColorDefault() == Color.WHITE || stroke.getColorDefault() == Color.TRANSPARENT) {
				stroke.setColorDefault(mColorDefault);
			}
			stroke.setColorAnimation(mColorSelected);
			stroke.setColorHighlighted(mColorHighlighted);
			// A stroke added during recognition becomes pending and, with animations on, animated.
			// This relies on recognizerBegin having created the animator.
			if (mIsInRecognition) {
				mPendingStrokes.add(stroke);
				if (mAnimationsEnabled) {
					stroke.setAnimated(true);
					mStrokesAnimator.addStroke(stroke);
				}
			}
			StrokeView v = new StrokeView(stroke);
			mStrokeMap.put(stroke, v);
			invalidate(v.getBounds());
		}
	}

	public void removeAllStrokes() {
		Logger.log(1, false, TAG, "removeAllStrokes");
		mPendingStrokes.clear();
		mStrokeMap.clear();
		super.invalidate(); // not using the overridden invalidate() since there is nothing left to draw
	}

	public void removeStroke(StrokeUserParams stroke) {
		Logger.log(1, false, TAG, "removeStroke");
		mPendingStrokes.remove(stroke);
		StrokeView v = mStrokeMap.remove(stroke);
		if (v != null) {
			invalidate(v.getBounds());
		}
	}

	public void recognizerBegin(List<SmartStroke> pendingStrokes) {
		Logger.log(1, false, TAG, "recognizerBegin => " + pendingStrokes.size() + " pending strokes");
		mIsInRecognition = true;
		// New strokes are collected first and appended afterwards, with duplicates detected by
		// List.contains. A stroke already pending from an earlier call is therefore not queued for
		// animation twice.
		List<StrokeUserParams> newStrokes = new ArrayList<>();
		for (SmartStroke smartStroke : pendingStrokes) {
			// Every SmartStroke passed in must carry a StrokeUserParams as its user params, or
			// this cast throws ClassCastException.
			StrokeUserParams stroke = (StrokeUserParams) smartStroke.getUserParams();
			if (!mPendingStrokes.contains(stroke)) {
				newStrokes.add(stroke);
			}
		}
		for (StrokeUserParams stroke : newStrokes) {
			mPendingStrokes.add(stroke);
		}

		if (mAnimationsEnabled) {
			if (mStrokesAnimator == null) {
				mStrokesAnimator = new StrokesAnimator(mColorDefault, mColorSelected, this);
			}
			for (StrokeUserParams stroke : newStrokes) {
				// setAnimated switches the stroke to its animation color, which outranks selection
				// in StrokeUserParams.updateRendererColor.
				stroke.setRecognized(false);
				stroke.setAnimated(true);
				mStrokesAnimator.addStroke(stroke);
			}
			if (!mStrokesAnimator.isAnimating()) {
				mStrokesAnimator.start();
			}
		}
	}

	public void recognizerEnd() {
		Logger.log(1, false, TAG, "recognizerEnd");
		mIsInRecognition = false;
		if (mAnimationsEnabled) {
			if (mStrokesAnimator != null) {
				mStrokesAnimator.stop();
			}
			mStrokesAnimator = null;
		}
		else {
			// With animations off nothing else ends the pass, so the pending strokes are marked
			// recognized here at once.
			onStrokeAnimateEnd();
		}
	}

	public Rect getBounds() {
		// Rect.union on an empty rect takes the other rect, so this gives the union of all stroke
		// bounds, or an empty rect when there are no strokes.
		Rect bounds = new Rect();

		for (StrokeView v : mStrokeMap.values()) {
			bounds.union(v.getBounds());
		}

		return bounds;
	}

	@Override
	public void invalidate() {
		super.invalidate(getBounds());
	}

	public void drawInto(Canvas canvas) {
		// Selection is cleared during the draw so selected strokes render in their non-selected
		// color, then restored. Each setSelected call updates the stroke's renderer color.
		List<StrokeUserParams> selectedStrokes = new ArrayList<>();
		for (StrokeUserParams stroke : mStrokeMap.keySet()) {
			if (stroke.isSelected()) {
				stroke.setSelected(false);
				selectedStrokes.add(stroke);
			}
		}

		super.draw(canvas);

		for (StrokeUserParams stroke : selectedStrokes) {
			stroke.setSelected(true);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.getClipBounds(mClipBounds); // draw only what intersects the clip bounds
		for (Map.Entry<StrokeUserParams, StrokeView> entry : mStrokeMap.entrySet()) {
			StrokeUserParams stroke = entry.getKey();
			StrokeView strokeView = entry.getValue();
			if (Rect.intersects(strokeView.getBounds(), mClipBounds)) {
				strokeView.draw(canvas, stroke);
			}
		}
	}

	//
	// Callbacks from StrokesAnimator
	//

	@Override
	public void onStrokesAnimate(Rect animatedBounds) {
		invalidate(animatedBounds);
	}

	@Override
	public void onStrokeAnimateEnd() {
		Logger.log(1, false, TAG, "onStrokeAnimateEnd");
		for (StrokeUserParams stroke : mPendingStrokes) {
			stroke.setRecognized(true);
			stroke.setAnimated(false);
		}
		mPendingStrokes.clear();
		invalidate();
	}

	public StrokeView getStrokeView(StrokeUserParams strokeUserParams) {
		return mStrokeMap.get(strokeUserParams);
	}

}
