/*
 * Hosts a baseline child view, rebuilds the grid parameters on each layout pass and moves the
 * baseline to requested heights with animations. onLayout asks the GridViewListener for a
 * GridParam sized to the view, then notifies the layout listener if the bounds changed.
 * updateBaseline clamps the requested y and hands it to smoothAnimateTo, which either slides the
 * baseline or makes it jump and fade in. animateTo, moveTo and stopBaselineAnimation share
 * mAnimation and mLastBaselinePosition. When the developer option is on, onDraw paints a pixel
 * ruler, the registered rectangles and a padding box.
 */
package com.evtatec.atk.math.widget.views.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.evtatec.atk.math.widget.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public class GridView extends RelativeLayout {

    private static final String TAG = "GridView";
    private static final boolean DBG = Debug.DBG_ENABLED;

    private static final int DEBUG_GRID_COLOR = Color.rgb(200, 200, 200);
    /**
     * Spacing in pixels between ruler lines in the debug drawing; it is also the offset at which
     * the ruler labels are drawn.
     */
    private static final int DEBUG_PIXEL_UNIT = 25;

    /**
     * Margin in density-independent units; the constructor converts it to pixels.
     */
    private static final int BASELINE_MARGE = 10;

    /**
     * Distance in density-independent units; moves longer than this jump instead of sliding.
     */
    private static final int MIN_DISTANCE_FOR_ANIMATION = 400;
    private static final int ANIMATION_DURATION = 300;
    private static final int FADE_ANIMATION_DURATION = 150;

    private final Paint mDebugPaint = new Paint();
    private final Paint mBoundingPaint = new Paint();

    /**
     * Parallel lists: the colour at index i belongs to the rectangle at index i, and addRectF and
     * clearRectF change both lists together so their sizes stay equal.
     */
    private final List<RectF> mRectFList = new ArrayList<RectF>();
    private final List<Integer> mRectFColorList = new ArrayList<Integer>();

    /** The baseline view. */
    private final BaselineView mBaselineView;

    /** The baseline layout params. */
    private final RelativeLayout.LayoutParams mBaselineLayoutParams;

    /** The handy animation (on the y axis) for the baseline. */
    private Animation mAnimation;

    /** The gap (in pixel) between the baseline and the top/bottom of the grid. */
    private final int mBaselineMargin;

    /** A flag to know if the debug mode has been activated */
    private boolean mDevOption;

    /** The listener for building the grid. */
    private GridViewListener mListener;

    /** The GridParam instance */
    private GridParam mGridParam;

    /**
     * The last known baseline position. Useful to know what to do next;
     * animate/update the baseline.
     */
    private float mLastBaselinePosition = -1.0f;

    /** The maximum distance (in pixel) for a smooth animation; longer moves jump with a fade */
    private final int mMinDistanceForAnimation;

    /** Padding ratio. */
    private float mLeftPaddingRatio;
    private float mTopPaddingRatio;
    private float mRightPaddingRatio;
    private float mBottomPaddingRatio;

    /**
     * Called from onLayout with the view's width and height in pixels; the returned object becomes
     * mGridParam, so it may be replaced on every layout.
     */
    public interface GridViewListener {
        public GridParam buildGrid(int w, int h);
    }

    public GridView(Context context) {
        super(context);

        // -- Initialize the baseline --
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example, 10 units at density 2.0 gives a 20 px margin.
        mBaselineMargin = (int) (BASELINE_MARGE * metrics.density);

        mBaselineView = new BaselineView(context);

        mBaselineLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The baseline is not placed by margins but by translate animations on the y axis, except
        // in edit mode (see onMeasure).
        mBaselineLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(mBaselineView, mBaselineLayoutParams);

        // For example, 400 units at density 1.5 gives a threshold of 600 px.
        mMinDistanceForAnimation = (int) (MIN_DISTANCE_FOR_ANIMATION * metrics.density);

        mDebugPaint.setStyle(Paint.Style.FILL);
        mDebugPaint.setStrokeWidth(1);

        mBoundingPaint.setStyle(Paint.Style.FILL);
        mBoundingPaint.setColor(0x55ffcc00);
    }

    public void setListener(GridViewListener listener) {
        if (DBG) Log.d(TAG, "setListener " + listener);
        mListener = listener;
        // If no grid exists yet, a new layout pass is needed so that onLayout calls the new
        // listener.
        if (mGridParam == null) {
            requestLayout();
            invalidate();
        }
    }

    public void setDevOption(boolean set) {
        // A ViewGroup skips onDraw by default, so drawing must be enabled for the debug overlay to
        // appear.
        setWillNotDraw(!set);
        mDevOption = set;
    }

    public void addRectF(RectF rect, int color) {
        mRectFList.add(rect);
        mRectFColorList.add(Integer.valueOf(color));
    }

    public void clearRectF() {
        mRectFList.clear();
        mRectFColorList.clear();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (DBG) Log.d(TAG, "onLayout");
        super.onLayout(changed, left, top, right, bottom);
        if (mListener != null) {
            // The grid is rebuilt on every layout pass, even when the size is unchanged.
            mGridParam = mListener.buildGrid(right - left, bottom - top);
        }
        // The layout listener fires only when the size or position actually changed.
        if (changed && mOnGridViewLayoutListener != null) {
            mOnGridViewLayoutListener.onGridViewLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Change the default location of the baseline in layout edit mode
        if (isInEditMode()) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // Places the baseline at three fifths of the height, the same ratio
            // GridParam.buildGrid uses; for example, a height of 500 gives 300.
            mBaselineLayoutParams.topMargin = height * 3 / 5;
            mBaselineView.setLayoutParams(mBaselineLayoutParams);
        }
    }

    private OnGridViewLayoutListener mOnGridViewLayoutListener;
    public interface OnGridViewLayoutListener {
        public void onGridViewLayout();
    }
    public void setOnGridViewLayoutListener(OnGridViewLayoutListener listener) {
        mOnGridViewLayoutListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (DBG) Log.d(TAG, "onDraw");
        if (mDevOption) {
            mDebugPaint.setStyle(Paint.Style.FILL);
            mDebugPaint.setColor(DEBUG_GRID_COLOR);

            float width = getWidth();
            float height = getHeight();
            for (int x = 0; x < width; x+=DEBUG_PIXEL_UNIT) {
                canvas.drawLine(x, 0, x, height, mDebugPaint);
                canvas.drawText(String.valueOf(x), x, DEBUG_PIXEL_UNIT, mDebugPaint);
            }
            for (int y = 0; y < height; y+=DEBUG_PIXEL_UNIT) {
                canvas.drawLine(0, y, width, y, mDebugPaint);
                canvas.drawText(String.valueOf(y), DEBUG_PIXEL_UNIT, y, mDebugPaint);
            }

            mDebugPaint.setStyle(Paint.Style.STROKE);
            // The registered rectangles are outlined rather than filled.
            for (int i = 0; i < mRectFList.size(); ++i) {
                RectF rectF = mRectFList.get(i);
                int color = mRectFColorList.get(i).intValue();
                mDebugPaint.setColor(color);
                canvas.drawRect(rectF, mDebugPaint);
            }

            // Each padding ratio is quartered before use; for example, a width of 800 with a left
            // ratio of 0.5 puts the box's left edge at 100.
            float left = width * mLeftPaddingRatio / 4;
            float top = height * mTopPaddingRatio / 4;
            float right = width - width * mRightPaddingRatio / 4;
            float bottom = height - height * mBottomPaddingRatio / 4;
            canvas.drawRect(left, top, right, bottom, mBoundingPaint);
        }
    }

    /**
     * Called when the baseline must be updated
     * @param baselinePosition the position of the baseline
     * @param midlineshift the vshift of the midline to the baseline
     */
    public void updateBaseline(float baselinePosition, float midlineshift) {
        // Clamps the position into [margin, height - 2 * margin]; with a height of 600 and a 20 px
        // margin, a request of 5 becomes 20 and a request of 590 becomes 560.
        baselinePosition = Math.min(this.getHeight() - mBaselineMargin * 2,
                Math.max(mBaselineMargin, baselinePosition));

        smoothAnimateTo(baselinePosition);
    }

    /**
     * Smoothly animate to the baseline's position. If this motion is big enough, do not actually
     * animate.
     */
    private void smoothAnimateTo(float position) {
        // This is to avoid - some - useless animation
        int duration = (mLastBaselinePosition == -1.0f)
                || (Math.abs(position - mLastBaselinePosition) > mMinDistanceForAnimation) ? 0
                : ANIMATION_DURATION;
        // The duration is 0 on the first move (the last position is still -1) or when the move
        // exceeds the threshold; otherwise it is 300 ms. For example, going from 100 to 300 with a
        // 600 px threshold slides for 300 ms.
        animateTo(position, duration);
    }

    /**
     * Animate the baseline from the current position to the given one.
     */
    private void animateTo(float position, int duration) {
        // x stays fixed while y goes in absolute pixels from the last recorded position to the new
        // one.
        mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, mLastBaselinePosition,
                Animation.ABSOLUTE, position);
        mAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
        mAnimation.setDuration(duration);
        // Keeps the final translation after the animation ends, because the translation is the
        // only thing that positions the baseline.
        mAnimation.setFillAfter(true);
        if (duration > 0) {
            mBaselineView.startAnimation(mAnimation);
        } else {
            // For a jump, the translation is delayed to just after the first 150 ms period, and
            // the second alpha animation fades the baseline in from transparent over the next 150
            // ms.
            AlphaAnimation disapparition = new AlphaAnimation(1.0f, 1.0f);
            disapparition.setDuration(FADE_ANIMATION_DURATION);

            AlphaAnimation apparition = new AlphaAnimation(0.0f, 1.0f);
            apparition.setDuration(FADE_ANIMATION_DURATION);
            apparition.setStartOffset(FADE_ANIMATION_DURATION);

            mAnimation.setStartOffset(FADE_ANIMATION_DURATION + 1);

            // Passing false lets each child animation keep its own interpolator and timing.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(disapparition);
            animationSet.addAnimation(apparition);
            animationSet.addAnimation(mAnimation);
            animationSet.setFillAfter(true);

            mBaselineView.startAnimation(animationSet);
        }

        // Records the target, not the current on-screen position; an interrupted animation leaves
        // these two different unless stopBaselineAnimation is called.
        mLastBaselinePosition = position;
    }

    /**
     * Simply moves the baseline without animating anything.
     */
    private void moveTo(float position) {
        mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.ABSOLUTE, mLastBaselinePosition,
                Animation.ABSOLUTE, position);
        mAnimation.setDuration(0);
        mAnimation.setFillAfter(true);
        // A zero-duration translate with fill-after pins the baseline at the new position
        // immediately.
        mBaselineView.startAnimation(mAnimation);

        mLastBaselinePosition = position;
    }

    /**
     * Stop the baseline's animation, keeping the baseline where it currently is.
     */
    public void stopBaselineAnimation() {
        // Samples the running translation at the current drawing time and reads its y offset from
        // the matrix. It then cancels the animation and pins the baseline there through moveTo,
        // which also updates mLastBaselinePosition.
        if (mAnimation != null && !mAnimation.hasEnded()) {
            Transformation t = new Transformation();
            mAnimation.getTransformation(getDrawingTime(), t);
            mAnimation.cancel();

            float[] values = new float[9];
            t.getMatrix().getValues(values);
            float y = values[Matrix.MTRANS_Y];
            moveTo(y);
        }
    }

    public void setPaddingRatioLeft(float ratio) {
        // Ratios outside [0, 1] are ignored and the previous value is kept.
        if (ratio >= 0f && ratio <= 1.0f) {
            mLeftPaddingRatio = ratio;
            invalidate();
        }
    }

    public void setPaddingRatioTop(float ratio) {
        if (ratio >= 0f && ratio <= 1.0f) {
            mTopPaddingRatio = ratio;
            invalidate();
        }
    }

    public void setPaddingRatioRight(float ratio) {
        float width = getWidth();
        if (ratio >= 0f && ratio <= 1.0f) {
            mRightPaddingRatio = ratio;
            invalidate();
        }
    }

    public void setPaddingRatioBottom(float ratio) {
        float height = getHeight();
        if (ratio >= 0f && ratio <= 1.0f) {
            mBottomPaddingRatio = ratio;
            invalidate();
        }
    }

    public void setBaselineColor(int color) {
        // Baseline appearance is delegated entirely to the child view.
        mBaselineView.setBaselineColor(color);
    }

    public void setBaselineThickness(int thickness) {
        mBaselineView.setBaselineThickness(thickness);
    }

    public void setBaselineStyle(DashPathEffect effect) {
        mBaselineView.setBaselineEffect(effect);
    }
}
