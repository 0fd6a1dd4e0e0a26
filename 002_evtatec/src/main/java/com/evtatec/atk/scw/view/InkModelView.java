/*
 * Shows each Stroke as its own StrokeView child, placed at the stroke's bounding box so strokes
 * keep their parent coordinates. The map from stroke to view is the only record of what is shown.
 * A fade ends with the child calling onStrokeViewFadeOutAnimEnd, which removes that stroke the
 * same way removeStroke does.
 */
package com.evtatec.atk.scw.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.evtatec.atk.scw.model.Stroke;

import java.util.HashMap;
import java.util.List;

public class InkModelView extends FrameLayout implements StrokeView.StrokeViewListener {

    private HashMap<Stroke, StrokeView> mStrokeViews;

    public InkModelView(Context context) {
        super(context);
        init(context);
    }

    public InkModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InkModelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mStrokeViews = new HashMap<Stroke, StrokeView>();
    }

    public boolean isEmpty() {
        return mStrokeViews.isEmpty();
    }

    public void addStroke(Stroke stroke) {
        // Adding a stroke that is already shown does nothing, so each stroke has at most one view.
        if (!mStrokeViews.containsKey(stroke)) {
            StrokeView strokeView = new StrokeView(getContext());
            mStrokeViews.put(stroke, strokeView);
            // setStroke fills in the view's frame, so it has to run before the frame is read
            // below.
            strokeView.setStroke(stroke);
            strokeView.setListener(this);

            // Compute stroke view's frame
            final int strokeViewWidth = strokeView.getFrame().width();
            final int strokeViewHeight = strokeView.getFrame().height();

            // A frame with left 10, top 20, right 50 and bottom 60 gives a 40 by 40 child, 10 from
            // the left and 20 from the top; TOP|START gravity makes those margins count from the
            // top-left corner.
            LayoutParams layoutParams = new LayoutParams(strokeViewWidth, strokeViewHeight);
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            layoutParams.topMargin = strokeView.getFrame().top;
            layoutParams.leftMargin = strokeView.getFrame().left;

            addView(strokeView, layoutParams);
        }
    }

    public void fadeOutStroke(Stroke stroke) {
        StrokeView strokeView = mStrokeViews.get(stroke);
        if (strokeView != null) {
            strokeView.fadeOut();
        }
    }

    public void hideStrokes(List<Stroke> strokes) {
        for (Stroke stroke : strokes) {
            StrokeView strokeView = mStrokeViews.get(stroke);
            if (strokeView != null) {
                strokeView.clearAnimation();
                // View.setAlpha exists only from API level 11, so older devices just have the
                // animation cleared.
                if (Build.VERSION.SDK_INT > 10) {
                    strokeView.setAlpha(0);
                }
            }
        }
    }

    public void removeStroke(Stroke stroke) {
        doRemoveStroke(stroke);
    }

    private void doRemoveStroke(Stroke stroke) {
        if (mStrokeViews.containsKey(stroke)) {
            StrokeView strokeView = mStrokeViews.get(stroke);
            // The view leaves the map and loses its listener before it is removed, so a fade that
            // ends later has nobody to notify.
            strokeView.clearAnimation();
            mStrokeViews.remove(stroke);
            strokeView.setStroke(null);
            strokeView.setListener(null);
            removeView(strokeView);
        }
    }

    public void removeStrokes(List<Stroke> strokes) {
        for (Stroke stroke : strokes) {
            removeStroke(stroke);
        }
    }

    public void clear(boolean animated) {
        if (animated) {
            // Each view is removed later, through onStrokeViewFadeOutAnimEnd after its delayed
            // fade, so this loop does not change the map while iterating it.
            for (StrokeView strokeView : mStrokeViews.values()) {
                strokeView.fadeOut();
            }
        }
        else {
            doClear();
        }
    }

    private void doClear() {
        if (!mStrokeViews.isEmpty()) {
            for (StrokeView strokeView : mStrokeViews.values()) {
                strokeView.setStroke(null);
                strokeView.setListener(null);
            }
            mStrokeViews.clear();
            removeAllViews();
        }
    }

    @Override
    public void onStrokeViewFadeOutAnimEnd(StrokeView strokeView) {
        doRemoveStroke(strokeView.getStroke());
    }

}
