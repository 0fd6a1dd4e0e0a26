/*
 * Variant of SimpleStroker that joins inputs with straight lines, so the path always ends at the
 * latest input and both the last point and the last midpoint track it.
 */
package com.evtatec.atk.inw.stroker;

import com.evtatec.atk.inw.InkPoint;

public class StraightStroker extends SimpleStroker {

    @Override
    public StrokerType strokerType() {
        return StrokerType.StrokerTypeStraight;
    }

    @Override
    public void moveTo(float x, float y, float pressure, long timestamp, boolean lastPoint) {
        if ((x != mLastX) || (y != mLastY)) {
            mPoints.add(new InkPoint(x, y, pressure, timestamp));

            mPath.lineTo(x, y);

            mBoundingRectRaw.union(x, y);
            mDirtyPath.lineTo(x, y);
            mDirtyRectRaw.union(x, y);

            mLastX = x;
            mLastY = y;
            mLastMidX = x;
            mLastMidY = y;
        }
    }

    /**
     * No closing line is needed because the path already ends at the last input; only the dot test
     * runs.
     */
    @Override
    public void end() {
        final float radius = mWidth / 2.0f;
        if (mBoundingRectRaw.width() < radius && mBoundingRectRaw.height() < radius) {
            mPointSize = true;
        } else {
            mPointSize = false;
        }

        if (mPointSize) {
            setPointPath();
        }
    }
}
