/*
 * Holds annotation views as children of a relative layout and removes them either at once or after
 * a short fade. Animated removals are batched: each request joins a pending list, and a single 200
 * ms alpha fade runs on the whole layer. When the fade ends, every pending view is removed
 * together. getAnnotationsRect reports the union of the children's layout bounds in this layer's
 * coordinates.
 */
package com.evtatec.atk.gew.view.layer;

import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.view.item.IAnnotationItem;

import java.util.ArrayList;
import java.util.Iterator;

public class AnnotationsLayer extends RelativeLayout
{
    private static final boolean debugEnabled = Debug.forcedOff;

    /**
     * Views waiting for the current fade to finish; the list is cleared once they have been
     * removed.
     */
    private final ArrayList<IAnnotationItem> pendingAnnotations;

    /**
     * True from the fade's start until its end; while it is set, new animated removals only join
     * the pending list.
     */
    private boolean animating;

    public AnnotationsLayer(Context context)
    {
        super(context);

        pendingAnnotations = new ArrayList<IAnnotationItem>();
        animating = false;
    }

    public void clear()
    {
        if (debugEnabled)
            Log.d("AnnotationLayer", "clear");
        removeAllViews();
    }

    public void addAnnotation(IAnnotationItem annotationView)
    {
        if (debugEnabled)
            Log.d("AnnotationLayer", "addAnnotation");
        addView(annotationView.getView());
    }

    /**
     * Starts empty, takes the first non-empty child box, then unions in the rest. For example,
     * children at (0,0,10,10) and (20,5,30,15) give (0,0,30,15). With no children the result is an
     * empty rect.
     */
    public RectF getAnnotationsRect()
    {
    	RectF rect = new RectF();
    	for (int i = 0; i < getChildCount(); i++) {
    		View v = getChildAt(i);
    		RectF r = new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    		if (rect.isEmpty())
    		  rect = r;
    		else
    		  rect.union(r);
    	}
    	return rect;
    }

    public void clearAnnotation(IAnnotationItem annotationView,
            boolean animation)
    {
        if (debugEnabled)
            Log.d("AnnotationLayer", "clearAnnotation");
        if (animation)
        {
            // The view stays attached until the fade ends, so it disappears only after the
            // animation rather than on this call.
            pendingAnnotations.add(annotationView);

            if (!animating)
            {
                // Fades the whole layer, not just this view, from opaque to transparent in 200 ms.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setDuration(200);
                alphaAnimation
                        .setAnimationListener(new Animation.AnimationListener()
                        {
                            @Override
                            public final void onAnimationStart(
                                    Animation animation)
                            {
                                animating = true;
                            }

                            @Override
                            public final void onAnimationRepeat(
                                    Animation animation)
                            {
                            }

                            @Override
                            public final void onAnimationEnd(
                                    Animation animation)
                            {
                                Iterator<IAnnotationItem> iterator = pendingAnnotations
                                        .iterator();
                                while (iterator.hasNext())
                                {
                                    IAnnotationItem iSubView = iterator.next();
                                    View subView = iSubView.getView();
                                    removeView(subView);
                                }
                                pendingAnnotations.clear();
                                animating = false;
                            }
                        });
                this.startAnimation(alphaAnimation);
            }
        }
        else
        {
            removeView(annotationView.getView());
        }
    }

}
