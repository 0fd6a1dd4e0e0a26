package com.evtatec.atk.text.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.ui.IStroker;

import java.util.HashMap;

/**
 * {@link View} used to display the strokes on the screen. Strokes can be faded out (see {@link #fadeOutStroke(int, float, int, int)}).
 */
public class InkView extends FrameLayout implements StrokeView.OnStrokeViewInvisibleListener
{
    /**
     * Keyed by stroke ID. A view dropped from here while a fade-out is pending stays a child until
     * onStrokeViewInvisible removes it.
     */
    private HashMap<Integer, StrokeView> mStrokeViews;

    private IStroker mStroker;

    private Paint mPaint;

    private int mStrokeLayerType;

    /**
     * Create a InkView.
     * 
     * @param context Application context
     */
    public InkView(Context context)
    {
        super(context);
        init();
    }

    /**
     * Create an InkView.
     * 
     * @param context Application context
     * @param attrs Desired attributes
     */
    public InkView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Create an InkView.
     * 
     * @param context Application context
     * @param attrs Desired attributes
     * @param defStyle Desired style resources
     */
    public InkView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        mStrokeViews = new HashMap<Integer, StrokeView>();
        mStrokeLayerType = View.LAYER_TYPE_NONE;
    }

    /**
     * Call this method to set the {@link View#LAYER_TYPE_HARDWARE} to enable GPU rendering of the fading-out strokes
     * @param layerType The layer type of this view, one of {@link View#LAYER_TYPE_NONE}, {@link View#LAYER_TYPE_HARDWARE} and {@link View#LAYER_TYPE_SOFTWARE}.  
     */
    public void setStrokeLayerType(int layerType)
    {
        if (layerType != LAYER_TYPE_NONE && layerType != LAYER_TYPE_SOFTWARE && layerType != LAYER_TYPE_HARDWARE)
        {
            throw new IllegalArgumentException();
        }
        // Applies only to strokes added later. Existing stroke views keep their layer type.
        mStrokeLayerType = layerType;
    }

    /**
     * Retrieve the layer type of this view.
     * @return The type of the layer currently set for this view
     */
    public int getStrokeLayerType()
    {
        return mStrokeLayerType;
    }

    /**
     * Set the stroker to use with this view.
     * 
     * @param stroker
     */
    public void setStroker(IStroker stroker)
    {
        // Existing strokes are re-stroked, so their frames and layout params follow the new
        // stroker.
        mStroker = stroker;
        for (StrokeView v : mStrokeViews.values())
        {
            stroke(v);
        }
    }

    /**
     * Set the paint to use with this view.
     * 
     * @param paint
     */
    public void setPaint(Paint paint)
    {
        mPaint = paint;
        for (StrokeView v : mStrokeViews.values())
        {
            v.setPaint(paint);
        }
    }

    /**
     * Clear the state of the view. This operation can be complex (e.g. stops animations) and should be carried on the UI thread.
     */
    public void clear()
    {
        for (StrokeView v : mStrokeViews.values())
        {
            removeView(v);
        }
        // Views that are fading out are removed at once too, without waiting for the fade to end.
        mStrokeViews.clear();
    }

    /**
     * Add a stroke to the view, with the strokeId (must be unique in the current stroke batch)
     * 
     * @param strokeId
     * @param path
     */
    public void addStroke(int strokeId, Path path)
    {
        // A duplicate ID is ignored and the existing path is not replaced.
        if (!mStrokeViews.containsKey(strokeId))
        {
            StrokeView v;
            v = new StrokeView(getContext());
            mStrokeViews.put(strokeId, v);
            v.setLayerType(mStrokeLayerType, null);
            v.setStroke(strokeId, path);
            v.setPaint(mPaint);
            v.setOnStrokeViewInvisibleListener(this);
            // Stroked before addView so the child already has its frame-sized layout params when
            // it is added.
            stroke(v);
            addView(v);
        }
    }

    /**
     * Remove a stroke from the view.
     * 
     * @param strokeId
     */
    public void removeStroke(int strokeId)
    {
        StrokeView v = mStrokeViews.remove(strokeId);
        // A view that will become invisible is left in place so its fade can finish.
        // onStrokeViewInvisible then removes it.
        if (v != null && !v.willBecomeInvisible())
        {
            removeView(v);
        }
    }

    /**
     * Fade out the stroke (graceful decrease in alpha, to the given level) after a given delay, during duration milliseconds.
     * @param strokeId
     * @param toAlpha
     * @param delay
     * @param duration
     */
    public void fadeOutStroke(int strokeId, float toAlpha, int delay, int duration)
    {
        StrokeView v = mStrokeViews.get(strokeId);
        if (v != null)
        {
            v.fadeOutTo(toAlpha, delay, duration);
        }
    }

    /*
     * Stroke a StrokeView AND COMPUTES FRAME
     */
    private void stroke(StrokeView v)
    {
        v.stroke(mStroker);
        Rect frame = v.getFrame();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(frame.width(), frame.height());
        // The frame's top-left corner becomes the margins under TOP|LEFT gravity, placing the
        // child over the stroke's bounds. A frame of (10,20)-(110,70) gives a 100x50 view at left
        // 10, top 20.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.topMargin = frame.top;
        params.leftMargin = frame.left;
        v.setLayoutParams(params);
    }

    @Override
    public void onStrokeViewInvisible(StrokeView view)
    {
        if (mStrokeViews.get(view.getStrokeId()) == view)
        {
            mStrokeViews.remove(view.getStrokeId());
        }
        removeView(view);
    }

}
