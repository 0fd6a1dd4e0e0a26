/*
 * Animates a point along a straight line from (x0, y0) to (x1, y1), reporting every interpolated
 * position to a PointAnimationListener. The animation registers itself as its own
 * AnimationListener, so the listener also gets the exact start point when the animation starts and
 * the exact end point when it ends.
 */
package com.evtatec.atk.sltw.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class PointAnimation extends Animation implements Animation.AnimationListener {

    
    /**
     * The arguments are ordered x0, x1, y0, y1, both x values first, which differs from the order
     * of the fields.
     */
    public PointAnimation(PointAnimationListener listener, float x0, float x1, float y0, float y1) {
        this.listener = listener;
        
        startX = x0;
        startY = y0;
        endX   = x1;
        endY   = y1;
        
        // Installing itself as listener is what routes start and end to the
        // PointAnimationListener; calling setAnimationListener again later would replace it and
        // stop those two reports.
        setAnimationListener(this);
    }

    
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // interpolate current position
        final float x = startX + interpolatedTime * (endX - startX);
        // Linear blend, e.g. start (0, 10), end (100, 10), interpolatedTime 0.25 gives (25, 10).
        final float y = startY + interpolatedTime * (endY - startY);
        
        // update position
        listener.onPositionChanged(x, y);
    }

    
    @Override
    public final void onAnimationStart(Animation animation) {
        listener.onStartPosition(startX, startY);
    }

    
    @Override
    public final void onAnimationEnd(Animation animation) {
        listener.onEndPosition(endX, endY);
    }
    
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
        // unused        
    }
    
    
    public interface PointAnimationListener {
        
        public void onPositionChanged(float x, float y);
        public void onStartPosition(float x, float y);
        public void onEndPosition(float x, float y);
        
    }
    

    private PointAnimationListener listener;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    

}
