/*
 * Turns input points into an Android Path for one ink stroke, joining them with quadratic curves
 * that use each input as control point and end midway to the next. Calls run startAt, then moveTo
 * for each later point, then end. Whole-stroke and dirty paths and raw rects are updated in step;
 * the dirty ones restart at resetDirtyRect, and the raw rects leave out the width, which the
 * getters add.
 */
package com.evtatec.atk.inw.stroker;

import android.graphics.Path;
import android.graphics.RectF;

import com.evtatec.atk.inw.InkPoint;

import java.util.ArrayList;

public class SimpleStroker implements Stroker {

    protected Path mPath;
    protected RectF mBoundingRect;
    protected RectF mBoundingRectRaw;
    protected Path mDirtyPath;
    protected RectF mDirtyRect;
    protected RectF mDirtyRectRaw;

    protected float mWidth;
    /**
     * Set by end when the stroke spans less than half the width on both axes; clear resets it to
     * false.
     */
    protected boolean mPointSize;

    protected ArrayList<InkPoint> mPoints;

    protected float mLastX;
    protected float mLastY;
    /**
     * End of the last curve, which is the current point of both paths.
     */
    protected float mLastMidX;
    protected float mLastMidY;

    public SimpleStroker() {
        mPath = new Path();
        mBoundingRect = new RectF();
        mBoundingRectRaw = new RectF();
        mDirtyPath = new Path();
        mDirtyRect = new RectF();
        mDirtyRectRaw = new RectF();
        mPoints = new ArrayList<InkPoint>();
    }

    @Override
    public StrokerType strokerType() {
        return Stroker.StrokerType.StrokerTypeSimple;
    }

    @Override
    public void setStylus(boolean stylus) {
    }

    @Override
    public void setWidth(float width) {
        mWidth = width;
    }

    @Override
    public float getWidth() {
        return mWidth;
    }

    @Override
    public float getFactor() {
        return -1.0f;
    }

    @Override
    public void setFactor(float factor) {
    }

    @Override
    public Path getPath() {
        return mPath;
    }

    @Override
    public InkPoint[] getPoints() {
        return mPoints.toArray(new InkPoint[mPoints.size()]);
    }

    @Override
    public int getPointCount() {
        return mPoints.size();
    }

    @Override
    public void clear() {
        // clear data
        mPointSize = false;
        mPoints.clear();
        mPath.reset();
        mBoundingRectRaw.setEmpty();
        mDirtyPath.reset();
        mDirtyRectRaw.setEmpty();
    }

    @Override
    public void startAt(float x, float y, float pressure, long timestamp) {
        clear();

        mPoints.add(new InkPoint(x, y, pressure, timestamp));

        mPath.moveTo(x, y);
        mBoundingRectRaw.set(x, y, x, y);
        mDirtyPath.moveTo(x, y);
        mDirtyRectRaw.set(x, y, x, y);

        mLastX = x;
        mLastY = y;
        mLastMidX = x;
        mLastMidY = y;
    }

    @Override
    public void moveTo(float x, float y, float pressure, long timestamp, boolean lastPoint) {
        // Repeated coordinates are dropped, so they add no point and no zero-length curve.
        if ((x != mLastX) || (y != mLastY)) {
            mPoints.add(new InkPoint(x, y, pressure, timestamp));

            final float midX = (mLastX + x) / 2;
            final float midY = (mLastY + y) / 2;

            // Example: last input (0,0) and new input (10,0) give control (0,0) and end (5,0). A
            // quadratic curve lies inside the hull of its start, control and end, and the start is
            // already in the rect, so adding the other two covers the curve.
            mPath.quadTo(mLastX, mLastY, midX, midY);
            mBoundingRectRaw.union(midX, midY);
            mBoundingRectRaw.union(mLastX, mLastY);

            mDirtyPath.quadTo(mLastX, mLastY, midX, midY);
            mDirtyRectRaw.union(midX, midY);
            mDirtyRectRaw.union(mLastX, mLastY);

            mLastX = x;
            mLastY = y;
            mLastMidX = midX;
            mLastMidY = midY;
        }
    }

    @Override
    public void end() {
        // Curves stop at midpoints, so a closing line reaches the last input; a single point has
        // nothing to join.
        if (mPoints.size() > 1) {
            mPath.lineTo(mLastX, mLastY);
            mBoundingRectRaw.union(mLastX, mLastY);

            mDirtyPath.lineTo(mLastX, mLastY);
            mDirtyRectRaw.union(mLastX, mLastY);
        }
        final float radius = mWidth / 2.0f;
        // Example: width 10 gives radius 5, so a stroke spanning 3 by 4 becomes a dot; with a
        // positive width a single-point stroke always does.
        if (mBoundingRectRaw.width() < radius && mBoundingRectRaw.height() < radius) {
            mPointSize = true;
        } else {
            mPointSize = false;
        }

        if (mPointSize) {
            setPointPath();
        }
    }

    /**
     * Replaces both paths with a circle of half the width at the first point, so startAt must have
     * run first.
     */
    protected void setPointPath() {
        final float radius = mWidth / 2.0f;
        final InkPoint point = this.mPoints.get(0);
        final float x = point.x;
        final float y = point.y;

        mPath.reset();
        mPath.addCircle(x, y, radius, Path.Direction.CCW);
        mBoundingRectRaw.set(x - radius, y - radius, x + radius, y + radius);

        mDirtyPath.reset();
        mDirtyPath.addCircle(x, y, radius, Path.Direction.CCW);
        mDirtyRectRaw.set(x - radius, y - radius, x + radius, y + radius);
    }

    @Override
    public RectF getBoundingRect() {
        // Pads by half the width on each side into one reused RectF that the next call overwrites;
        // raw (0,0,10,0) with width 4 gives (-2,-2,12,2).
        final float radius = mWidth / 2;
        mBoundingRect.set(mBoundingRectRaw);
        mBoundingRect.inset(-radius, -radius);
        return mBoundingRect;
    }

    @Override
    public RectF getDirtyRect() {
        final float radius = mWidth / 2;
        mDirtyRect.set(mDirtyRectRaw);
        mDirtyRect.inset(-radius, -radius);
        return mDirtyRect;
    }

    @Override
    public void resetDirtyRect() {
        // Restarts at the last midpoint, where the next curve from moveTo begins, so the dirty
        // path continues the full one.
        mDirtyPath.reset();
        mDirtyPath.moveTo(mLastMidX, mLastMidY);
        mDirtyRectRaw.set(mLastMidX, mLastMidY, mLastMidX, mLastMidY);
    }

    @Override
    public boolean isPointSize() {
        return mPointSize;
    }

}
