/*
 * Builds a marker stroke of constant width as a smoothed path. startAt resets state and anchors
 * the path at the first sample. Each moveTo that changes position adds a quadratic curve through
 * the previous sample to the midpoint toward the new one, and end finishes with a line to the last
 * sample. A full path and a dirty path grow together, each with raw bounds that getBoundingRect
 * and getDirtyRect inflate by half the width. Optional cap bitmaps get placement matrices at the
 * third accepted sample and at end, and a stroke whose raw bounds stay under half the width
 * becomes a circle.
 */
package com.evtatec.atk.inw.stroker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.evtatec.atk.inw.InkPoint;

import java.util.ArrayList;

public class MarkerStroker implements Stroker {

    /**
     * Sample of the marker path; dx and dy hold the signed offset from another sample and feed the
     * cap rotation.
     */
    public class Point {
        public float x, y, p, d, dx, dy;
        public long t;

        public Point(float x, float y, float p, long t) {
            this.x = x;
            this.y = y;
            this.p = p;
            this.t = t;
        }

        public void computeDistanceToPreviousPoint(Point previousPoint) {
            float distanceX = x - previousPoint.x;
            float distanceY = y - previousPoint.y;
            float square = distanceX * distanceX + distanceY * distanceY;
            // Coincident samples leave d, dx and dy at their earlier values (zero on a fresh
            // point), so no zero-length direction is stored.
            if (square != 0f) {
                d = (float) Math.sqrt(square);
                dx = distanceX;
                dy = distanceY;
            }

        }
    }
    /**
     * The matrix builders read the cap sizes directly, so caps must be set before a stroke reaches
     * a third sample or ends with more than one.
     */
    public void setCaps(Bitmap start, Bitmap end) {
        mStartCap = createResizedBitmap(start);
        mEndCap = createResizedBitmap(end);
    }

    /**
     * Returns a new bitmap that is one bitmap-width taller: the top square is filled white and the
     * original pixels sit below it. A 10x30 cap becomes 10x40 with rows 0-9 white, so once the
     * matrix puts the top edge on the stroke point the original image starts 10 pixels further
     * along.
     */
    private Bitmap createResizedBitmap(Bitmap b) {
        int bWidth = b.getWidth();
        int bHeight = b.getHeight();
        int[] pixels = new int[bWidth * bHeight];
        b.getPixels(pixels, 0, bWidth, 0, 0, bWidth, bHeight);

        Bitmap temp = Bitmap.createBitmap(bWidth, bHeight + bWidth, b.getConfig());
        //Pad the top of temp the size of bWidth with whitespace.
        for (int i = 0; i < bWidth; i++) {
            for (int j = 0; j < bWidth; j++) {
                temp.setPixel(i, j, Color.WHITE);
            }
        }

        //Move image down the height of bWidth
        temp.setPixels(pixels, 0, bWidth, 0, bWidth, bWidth, bHeight);
        return temp;
    }

    public StrokerType strokerType() {
        return StrokerType.StrokerTypeMarker;
    }

    public void setStylus(boolean isStylus) {}

    public void setWidth(float width) {
        mWidth = width;
    }
    public float getWidth() {
        return mWidth;
    }

    /**
     * Fixed at -1; setFactor ignores its argument, so this value never changes.
     */
    public float getFactor() {
        return -1f;
    }

    public void setFactor(float factor) {
        //Dummy empty method.
    }

    public Path getPath() {
        return mPath;
    }

    public InkPoint[] getPoints() {
        // mPoints holds the first sample plus each accepted move, so mPointCount equals its size
        // and every index is filled.
        InkPoint[] points = new InkPoint[mPointCount];
        for (int i = 0; i < mPointCount; i++) {
            Point p = mPoints.get(i);
            points[i] = new InkPoint(p.x, p.y, p.p, p.t);
        }
        return points;
    }

    public int getPointCount() {
        return mPointCount;
    }

    /**
     * Also drops both cap matrices, so getStartMatrix and getEndMatrix return null until the new
     * stroke builds them again.
     */
    public void clear() {
        mPointSize = false;
        mPoints.clear();
        mPath.reset();
        mBoundingRectRaw.setEmpty();
        mDirtyPath.reset();
        mDirtyRectRaw.setEmpty();
        mPointCount = 0;
        mEndMatrix = null;
        mStartMatrix = null;
    }

    /**
     * The last and last-mid coordinates start at the first sample so that the first moveTo curves
     * out from it.
     */
    public void startAt(float x, float y, float p, long t) {
        clear();
        Point point = new Point(x, y, p, t);
        mPoints.add(point);
        mPath.moveTo(x, y);
        mBoundingRectRaw.set(x, y, x, y);
        mDirtyPath.moveTo(x, y);
        mDirtyRectRaw.set(x, y, x, y);
        mLastX = x;
        mLastY = y;
        mLastMidX = x;
        mLastMidY = y;
        mFirstPoint = point;
        mPreviousPoint = point;
        mPointCount = 1;




    }

    public void moveTo(float x, float y, float p, long t, boolean lastPoint) {
        Point point = new Point(x, y, p, t);
        // Repeated positions are dropped, and with MIN_POINT_DISTANCE at 0 the inner test accepts
        // any other move.
        if (x != mLastX || y != mLastY) {
            float dx = Math.abs(x - mPreviousPoint.x);
            float dy = Math.abs(y - mPreviousPoint.y);
            if (dx + dy > MIN_POINT_DISTANCE) {
                // A count of 2 means this is the third accepted sample; the start cap is aimed
                // using the offset between it and the first sample.
                if (mPointCount == 2) {
                    updateFirstPointMatrix(point);

                }
                // A separate copy is stored, so later changes to mPreviousPoint by
                // computeDistanceToPreviousPoint do not touch the stored sample.
                mPoints.add(new Point(x, y, p, t));
                // The curve uses the last sample as its control and ends at the midpoint, so
                // consecutive curves join smoothly. Samples (0,0), (10,0), (20,10): the second
                // move adds a curve controlled by (10,0) that ends at (15,5).
                float midPointX = (mLastX + x) / 2;
                float midPointY = (mLastY + y) / 2;
                mPath.quadTo(mLastX, mLastY, midPointX, midPointY);
                // A quadratic curve stays inside the hull of its start, control and end points, so
                // unioning these points bounds it.
                mBoundingRectRaw.union(midPointX, midPointY);
                mBoundingRectRaw.union(mLastX, mLastY);
                mDirtyPath.quadTo(mLastX, mLastY, midPointX, midPointY);
                mDirtyRectRaw.union(midPointX, midPointY);
                mDirtyRectRaw.union(mLastX, mLastY);
                mLastX = x;
                mLastY = y;
                mLastMidX = midPointX;
                mLastMidY = midPointY;
                mPreviousPoint = point;
                mPointCount++;
            }
        }
    }

    /**
     * A lone sample gets no closing line and no end matrix. The point-size test compares the raw
     * bounds, which may already include cap squares, with half the width. With width 10, a stroke
     * spanning 4 by 3 becomes a circle of radius 5.
     */
    public void end() {
        if (mPoints.size() > 1) {
            mPath.lineTo(mLastX, mLastY);
            mBoundingRectRaw.union(mLastX, mLastY);
            mDirtyPath.lineTo(mLastX, mLastY);
            mDirtyRectRaw.union(mLastX, mLastY);
            updateLastPointMatrix();
        }
        float radius = mWidth/2;
        if(mBoundingRectRaw.width()<radius && mBoundingRectRaw.height()<radius){
            mPointSize = true;
        }
        else{
            mPointSize = false;
        }
        if(isPointSize()) {
            setPointPath();
        }
    }
    /**
     * Replaces both paths with a circle of half the width centred on the first sample and sets
     * both raw bounds to that circle's square.
     */
    private void setPointPath() {
        float radius = mWidth/2;
        Point p = mPoints.get(0);
        float x = p.x;
        float y = p.y;
        mPath.reset();
        mPath.addCircle(x, y, radius, Path.Direction.CCW);
        mBoundingRectRaw.set(x-radius, y-radius, x+radius,y+radius);
        mDirtyPath.reset();
        mDirtyPath.addCircle(x,y,radius, Path.Direction.CCW);
        mDirtyRectRaw.set(x-radius, y-radius, x+radius, y+radius);
    }

    /**
     * The first point gets the negated offset to the third sample, so the start cap faces away
     * from the stroke. The matrix moves the cap's top-left corner to half a width left of the
     * point, scales its width to the stroke width about that corner, and then rotates it about the
     * point. Both raw rects then grow by a square whose half-side is the cap height plus half the
     * cap width.
     */
    private void updateFirstPointMatrix(Point point) {

        mStartMatrix = new Matrix();
        point.computeDistanceToPreviousPoint(mFirstPoint);
        mFirstPoint.dx = -point.dx;
        mFirstPoint.dy = -point.dy;
        mFirstPoint.d = point.d;

        float degrees = computeAngle(mFirstPoint);
        PointF scale = computeScale(mStartCap);
        PointF translate = computeTranslation(mFirstPoint, mStartCap);
        mStartMatrix.postTranslate(translate.x, translate.y);
        mStartMatrix.postScale(scale.x, scale.y, translate.x, translate.y);
        mStartMatrix.postRotate(degrees, mFirstPoint.x, mFirstPoint.y);

        float w = mStartCap.getHeight() + mStartCap.getWidth()/2;
        float l = mFirstPoint.x - w;
        float t = mFirstPoint.y - w;
        float r = mFirstPoint.x + w;
        float b = mFirstPoint.y + w;
        mBoundingRectRaw.union(l,t,r,b);
        mDirtyRectRaw.union(l,t,r,b);
    }

    /**
     * Aims the end cap along the offset from the previous stored sample to the last one, so it
     * points forward out of the stroke. The matrix and the bounds are built as for the start cap.
     */
    private void updateLastPointMatrix() {
        mEndMatrix = new Matrix();
        Point p2 = null;
        if (mPointCount == 2) {
            p2 = mPoints.get(0);
        } else {
            p2 = mPoints.get(mPointCount - 2);
        }

        mLastPoint = mPreviousPoint;
        mLastPoint.computeDistanceToPreviousPoint(p2);
        float degrees = computeAngle(mLastPoint);
        PointF scale = computeScale(mEndCap);
        PointF translate = computeTranslation(mLastPoint, mEndCap);
        mEndMatrix.postTranslate(translate.x, translate.y);
        mEndMatrix.postScale(scale.x, scale.y, translate.x, translate.y);
        mEndMatrix.postRotate(degrees, mLastPoint.x, mLastPoint.y);

        float w = mEndCap.getHeight() + mEndCap.getWidth()/2;
        float l = mLastPoint.x - w;
        float t = mLastPoint.y - w;
        float r = mLastPoint.x + w;
        float b = mLastPoint.y + w;
        mBoundingRectRaw.union(l,t,r,b);
        mDirtyRectRaw.union(l,t,r,b);
    }

    /**
     * Takes a point and returns the angle in degrees in order to
     * calculate the angle of the vector that is made by the two points.
     * Used for the start and end matrixes.
     */
    private float computeAngle(Point point) {
        float β;
        // α is the unsigned angle between the offset and the X axis. The branches turn it into a
        // rotation in which an offset straight down (dx 0, dy positive) gives 0. Examples: dx 1,
        // dy 1 gives -45; dx 1, dy 0 gives -90; dx -1, dy 0 gives 90; dx -1, dy 1 reaches the last
        // branch and keeps 90 - 45 = 45.
        float α = (float)Math.toDegrees(Math.abs(Math.atan(point.dy/point.dx)));
        β = 90f - α;
        // First Quad
        if(point.dy > 0 && point.dx >= 0) {
            β = -β;
            //Right on the top
        } else if (point.dy <= 0f && point.dx > 0f) {
            β = -90 - α;
            //Left on the top
        } else if(point.dy <= 0f && point.dx < 0f) {
            β = 90 + α;
            //Right on the bottom
        } else if(point.dy > 0f && point.dx <= 0f) {
            //Left on the bottom
        }
        return β;

    }

    /**
     * X scale stretches the cap width to the stroke width, so width 20 over a 10-pixel cap gives
     * 2; Y stays 1. A null cap gives scale zero.
     */
    private PointF computeScale(Bitmap bm) {
        if(bm != null) {
            float scaleX = mWidth / bm.getWidth();
            float scaleY = 1f;
            return new PointF(scaleX, scaleY);
        }
        return new PointF(0f,0f);
    }

    /**
     * Puts the cap's left edge half a stroke width left of the point and its top edge on the
     * point, which centres the scaled cap across the stroke.
     */
    private PointF computeTranslation(Point point, Bitmap bm) {
        if(bm != null) {
            float translateX = point.x - mWidth / 2f;
            float translateY = point.y;
            return new PointF(translateX, translateY);
        }
        return new PointF(0f,0f);
    }

    public RectF getBoundingRect() {
        mBoundingRect.set(mBoundingRectRaw);
        // Only a rect empty on both axes is left as is, so a straight axis-aligned stroke is
        // inflated too.
        if (mBoundingRect.width() > 0 || mBoundingRect.height() > 0) {
            float half = mWidth/2;
            mBoundingRect.inset(-half, -half);
        }
        return mBoundingRect;

    }

    /**
     * Inflates a copy of the raw dirty bounds the same way getBoundingRect does; the same RectF
     * instance is returned on every call.
     */
    public RectF getDirtyRect() {
        mDirtyRect.set(mDirtyRectRaw);
        if (mDirtyRect.width() > 0 || mDirtyRect.height() > 0) {
            float r = mWidth/2;
            mDirtyRect.inset(-r, -r);
        }
        return mDirtyRect;
    }

    /**
     * Restarts the dirty path at the last midpoint, where the full path currently ends, so the
     * next curve continues from the same place in both paths.
     */
    public void resetDirtyRect() {
        mDirtyPath.reset();
        mDirtyPath.moveTo(mLastMidX, mLastMidY);
        mDirtyRectRaw.set(mLastMidX, mLastMidY, mLastMidX, mLastMidY);
    }

    public boolean isPointSize() {
        return mPointSize;
    }

    public Bitmap getStartCap() {
        return mStartCap;
    }

    public Matrix getStartMatrix() {
        return mStartMatrix;
    }

    public Bitmap getEndCap() {
        return mEndCap;
    }

    public Matrix getEndMatrix() {
        return mEndMatrix;
    }

    private float mWidth;

    /**
     * Last accepted sample, used as the control point of the next curve.
     */
    private float mLastX;
    private float mLastY;
    /**
     * End of the last curve; resetDirtyRect restarts the dirty path here.
     */
    private float mLastMidX;
    private float mLastMidY;

    private Path mPath = new Path();
    private RectF mBoundingRect = new RectF();
    /**
     * Bounds of the path points before the half-width inflation; cap squares are unioned in as
     * well.
     */
    private RectF mBoundingRectRaw = new RectF();

    private Path mDirtyPath = new Path();
    private RectF mDirtyRect = new RectF();
    private RectF mDirtyRectRaw = new RectF();

    private ArrayList<Point> mPoints = new ArrayList<Point>();
    private int mPointCount;
    private Point mFirstPoint;
    private Point mLastPoint;
    private Point mPreviousPoint;
    /**
     * Set by end when the stroke collapses to a circle.
     */
    private boolean mPointSize;
    private Matrix mStartMatrix = null;
    private Matrix mEndMatrix = null;
    private Bitmap mStartCap = null;
    private Bitmap mEndCap = null;
    /**
     * Compared with the Manhattan distance from the previous sample, so any nonzero move passes.
     */
    private static final float MIN_POINT_DISTANCE = 0.f;
}
