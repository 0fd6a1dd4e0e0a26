/*
 * Draws one Stroke in a view sized to the stroke's bounding box, and can fade itself out.
 * setStroke computes the frame that the parent uses for size and position. onDraw shifts the
 * canvas so the stroke's own coordinates land inside that box. fadeOut waits the stroke's delay,
 * runs an alpha animation for the stroke's duration, then tells the listener.
 */
package com.evtatec.atk.scw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.evtatec.atk.scw.model.Stroke;

public class StrokeView extends View implements Animation.AnimationListener {

    public interface StrokeViewListener {
        public void onStrokeViewFadeOutAnimEnd(StrokeView strokeView);
    }

    private Stroke mStroke;
    /**
     * Becomes true once the fade animation starts and is never reset.
     */
    private boolean mIsFadingOut = false;
    private Rect mFrame;
    private StrokeViewListener mListener;


    public StrokeView(Context context) {
        super(context);
        init(context);
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mFrame = new Rect();
    }


    public void setStroke(Stroke stroke) {
        if (stroke == null) {
            mFrame.setEmpty();
        }
        else {
            // Rounding outward gives the smallest whole-pixel box holding the stroke, e.g. left
            // 10.2 and right 49.7 become 10 and 50, so the edges of the ink are not clipped.
            stroke.getFrame().roundOut(mFrame);
        }
        mStroke = stroke;
    }

    public Stroke getStroke() {
        return mStroke;
    }

    public Rect getFrame() {
        return mFrame;
    }


    protected void onDraw(Canvas canvas) {
        if (mStroke != null) {
            canvas.save();

            // translate the canvas from stroke origin to view origin
            canvas.translate(-mFrame.left, -mFrame.top);
            mStroke.draw(canvas);

            canvas.restore();
        }
    }

    // listener

    public void setListener(StrokeViewListener listener) {
        mListener = listener;
    }

    private void notifyStrokeViewFadeOutAnimEnd() {
        if (mListener != null) {
            mListener.onStrokeViewFadeOutAnimEnd(this);
        }
    }

    // methods
    public void fadeOut() {
        if (mIsFadingOut) {
            return;
        }

        // create the animation
        final AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setAnimationListener(this);
        // A stroke has to be set first, since both the duration and the delay come from it.
        alphaAnim.setDuration(mStroke.getFadeOutDuration());

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Start the fade-out animation.
                startAnimation(alphaAnim);
            }
        }, mStroke.getFadeOutDelay());
    }

    // AnimationListener

    @Override
    public void onAnimationStart(Animation animation) {
        mIsFadingOut = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        /* empty */
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mIsFadingOut = true;
        // Posting runs the listener after this callback returns, so the listener can detach and
        // remove this view outside the animation pass.
        post(new Runnable() {
            @Override
            public void run() {
                notifyStrokeViewFadeOutAnimEnd();
            }
        });
    }
}
