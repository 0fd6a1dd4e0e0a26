/*
 * Builds a variable-width stroke as a filled outline. Each accepted sample gets a pressure from
 * the PressureService and two side control points, offset perpendicular to the travel direction by
 * half the width times that pressure. Outline pieces lag one sample behind, because a point's
 * sides need the direction to the next sample. Each piece is built in the shared mSegment path,
 * appended to mPath, and its bounds are unioned into the bounding and dirty rects. Calls go
 * startAt, then moveTo, then end, which finishes the last pressure, adds the remaining pieces with
 * a round cap and turns small strokes into a circle.
 */
package com.evtatec.atk.inw.stroker;

import android.graphics.Path;
import android.graphics.RectF;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.stroker.pressure.PressureService;
import com.evtatec.atk.inw.stroker.pressure.PressureSimulator;
import com.evtatec.atk.inw.stroker.pressure.RealSimulator;

import java.util.ArrayList;

public class PressureStroker implements Stroker {


	/** Class describing a stroke point */
	public class Point {
		public Point(float x, float y, float p, long t) {
			this.x = x;
			this.y = y;
			this.p = p;
			this.t = t;
		}

		// Compute distance from point to the previous.
		public void computeDistanceToPreviousPoint(Point previousPoint) {
			// Fills d, the unit direction and the speed v in distance per unit of t. Coincident
			// samples leave d and the unit vector unchanged (zero on a new point), so v is 0 in
			// that case; a time step that is not positive leaves v unchanged.
			float dt = t - previousPoint.t;
			float dx = x - previousPoint.x;
			float dy = y - previousPoint.y;
			float square = dx*dx + dy*dy;
			if (square != 0.f) {
				d = (float) Math.sqrt(square);
				ux = dx / d;
				uy = dy / d;
			}
			if (dt > 0.f) {
				v = d / dt;
			}
		}

		public float x, y, p;			// input sample
		public long t;						// input sample time
		public float d; 					// distance to previous point
		public float ux, uy;			// unit vector from the previous point
		public float x1, y1;			// control point 1
		public float x2, y2;			// control point 2
		public float v;						// average speed from the previous point

	}

	/**
	 * Pressure type 1 goes with a PressureSimulator and type 0 with a RealSimulator, the same
	 * pairing setStylus uses.
	 */
	public static PressureStroker createSimulatedPressureStroker() {
		return new PressureStroker(1, new PressureSimulator());
	}
	public static PressureStroker createRawPressureStroker() {
		return new PressureStroker(0, new RealSimulator());
	}
	public PressureStroker() {
		this(1, new PressureSimulator());
	};


	/**
	 * Lets subclasses pick their own type and service; EraserStroker passes type 2.
	 */
	protected PressureStroker(int pressureType, PressureService pressureService) {
		mPressureType = pressureType;
		mPressureService = pressureService;
	}

	public StrokerType strokerType() {
		return StrokerType.StrokerTypePressure;
	}

	/**
	 * A stylus selects raw pressure and anything else selects simulated pressure. Only a change of
	 * type replaces the service and resets the pressure average.
	 */
	public void setStylus(boolean isStylus) {
		// 0: raw pressure, 1: simulated pressure
		int pressureType = isStylus ?  0 : 1;
		if (mPressureType != pressureType) {
			mPressureType = pressureType;
			resetAveragePressure();
			if (pressureType == 1) {
				mPressureService = new PressureSimulator();
			} else {
				mPressureService =  new RealSimulator();
			}
		}
	}

	/**
	 * mHalfWidth is the base radius for the side offsets, the point-size threshold and the point
	 * circle.
	 */
	public void setWidth(float width) {
		mFullWidth = width;
		mHalfWidth = mFullWidth/2;
	}
	public float getWidth() {
		return mFullWidth;
	}

	public float getFactor() {
		return mPressureService.getFactor();
	}

	public void setFactor(float factor) {
		if (mPressureService != null) {
			mPressureService.setFactor(factor);
		}
	}
	public Path getPath() {
		return mPath;
	}
	public InkPoint[] getPoints() {
		InkPoint[] points = new InkPoint[mPointCount];
		for (int i = 0; i < mPointCount; i++) {
			Point p = mPoints.get(i);
			points[i] = new InkPoint(p.x, p.y, p.p, p.t);;
		}
		return points;
	}
	public int getPointCount() {
		return mPointCount;
	}
	/**
	 * Returns the live rect, which later samples and clear keep changing.
	 */
	public RectF getBoundingRect() {
		return mBoundingRect;
	}
	public RectF getDirtyRect() {
		return mDirtyRect;
	}
	/**
	 * After the rect is emptied, the next union sets it to that piece's bounds, so it covers only
	 * pieces added since this call.
	 */
	public void resetDirtyRect() {
		mDirtyRect.setEmpty();
	}
	public boolean isPointSize() {
		return mPointSize;
	}

	/**
	 * The pressure average is not reset here, so it carries across strokes until setStylus changes
	 * the type.
	 */
	public void clear() {
		mStrokeLength = 0.f;
		startPath();
		mPoints.clear();
		mPointCount = 0;
		mPointSize = false;
	}

	/**
	 * The service sees an empty point list and a stroke length of zero for the first sample.
	 */
	public void startAt(float x, float y, float p, long t) {
		clear();
		Point point = new Point(x, y, p, t);
		if (mPressureService != null) {
			mPressureService.computePressure(point, mPoints, mStrokeLength);
		}
		mPoints.add(point);
		mPointCount = 1;
		mPreviousPoint = point;
	}

	public void moveTo(float x, float y, float p, long t, boolean lastPoint) {
		// Samples within a Manhattan distance of 5 of the previous accepted one are dropped. A
		// move of (3,2) gives 5 and is rejected; (3,3) gives 6 and is kept.
		if ((Math.abs(x - mPreviousPoint.x) + Math.abs(y - mPreviousPoint.y)) > MIN_POINT_DISTANCE) {
			Point point = new Point(x, y, p, t);
			// Distance and speed are filled before the service runs, and pressure is set before
			// updatePathWithPoint because the side offsets use it. The point joins mPoints only
			// after the path update, which relies on mPointCount still counting only the earlier
			// samples.
			point.computeDistanceToPreviousPoint(mPreviousPoint);
			mStrokeLength += point.d;
			if (mPressureService != null) {
				mPressureService.computePressure(point, mPoints, mStrokeLength);
			}
			addPressureSample(point.p);
			updatePathWithPoint(point, lastPoint);
			mPoints.add(point);
			mPointCount++;
			mPreviousPoint = point;
		}
	}

	public void end() {
		// The last pressure is finished first because endPath sizes the end cap from it.
		if (mPressureService != null) {
			mPressureService.computePressureLastPoint(mPreviousPoint, mStrokeLength);
		}
		endPath();
	}

	private void resetAveragePressure() {
		mPressureSampleAccu = 0f;
		mPressureSampleCount = 0;
	}

	private void addPressureSample(float p) {
		mPressureSampleAccu += p;
		mPressureSampleCount++;
	}

	private float getAveragePressure() {
		// Fewer than 10 samples give a fixed 0.8, which scales the point circle.
		if (mPressureSampleCount < 10) {
			return 0.8f;
		} else {
			return mPressureSampleAccu / mPressureSampleCount;
		}
	}

	private void computeControlsOfFirstPoint(Point p1, Point p2) {
		// Offsets the first point perpendicular to its direction toward the second, by half the
		// width times its pressure. With half width 5, pressure 0.8 and movement to the right (ux
		// 1, uy 0), r is 4 and the sides are (x, y+4) and (x, y-4).
		float r = mHalfWidth*p1.p;
		float rux = -r*p2.uy;
		float ruy = r*p2.ux;
		p1.x1 = p1.x + rux;
		p1.y1 = p1.y + ruy;
		p1.x2 = p1.x - rux;
		p1.y2 = p1.y - ruy;
	}

	private void computeControlsOfPoint(Point p1, Point p2) {
		// Uses the sum of the incoming and outgoing unit vectors as the tangent, so the sides lie
		// along the bisector. Incoming (1,0) and outgoing (0,1) give (1,1), which is divided by
		// sqrt 2. An exact reversal sums to zero, and both sides then collapse onto the point.
		float uhx = p1.ux + p2.ux;
		float uhy = p1.uy + p2.uy;
		float magnitude = uhx * uhx + uhy * uhy;
		if (magnitude != 0f) {
			magnitude = (float)Math.sqrt(magnitude);
			float r = mHalfWidth*p1.p;
			float rux = -r*uhy/magnitude;
			float ruy = r*uhx/magnitude;
			p1.x1 = p1.x + rux;
			p1.y1 = p1.y + ruy;
			p1.x2 = p1.x - rux;
			p1.y2 = p1.y - ruy;
		} else {
			p1.x1 = p1.x;
			p1.y1 = p1.y;
			p1.x2 = p1.x;
			p1.y2 = p1.y;
		}
	}

	private void computeControlsOfLastPoint(Point point) {
		// The last point has no successor, so its sides use its own incoming direction.
		float r = mHalfWidth*point.p;
		float rux = -r*point.uy;
		float ruy = r*point.ux;
		point.x1 = point.x + rux;
		point.y1 = point.y + ruy;
		point.x2 = point.x - rux;
		point.y2 = point.y - ruy;
	}

	private void startPath() {
		mPath.reset();
		mBoundingRect.setEmpty();
		mDirtyRect.setEmpty();
	}

	private void updatePathWithPoint(Point point, boolean lastPoint) {
		// With one earlier sample, only the first point's sides are set. With two, the second
		// point's sides are set and the first piece, with its round start, is drawn. After that,
		// each call draws the piece between midpoints around the sample before mPreviousPoint.
		if (mPointCount == 1) {
			computeControlsOfFirstPoint(mPreviousPoint, point);
		} else if (mPointCount == 2) {
			Point p1 = mPoints.get(0);
			computeControlsOfPoint(mPreviousPoint, point);
			addFirstSegment(p1, mPreviousPoint);
		} else if (mPointCount > 2) {
			Point p1 = mPoints.get(mPointCount - 3);
			Point p2 = mPoints.get(mPointCount - 2);
			computeControlsOfPoint(mPreviousPoint, point);
			addSegment(p1, p2, mPreviousPoint, lastPoint);
		}
	}

	private void endPath() {
		// The segments lag one sample behind, so the last ones are added before the bounds are
		// measured. A one-sample stroke has empty bounds, so it always becomes a point.
		if (mPointCount == 2) {
			Point p1 = mPoints.get(0);
			Point p2 = mPreviousPoint;
			computeControlsOfLastPoint(p2);
			addFirstSegment(p1, p2);
			addLastSegment(p1, p2);
		} else if (mPointCount > 2) {
			Point p1 = mPoints.get(mPointCount - 3);
			Point p2 = mPoints.get(mPointCount - 2);
			Point p3 = mPreviousPoint;
			computeControlsOfLastPoint(p3);
			addSegment(p1, p2, p3, true);
			addLastSegment(p2, p3);
		}
		// The threshold is the half width, not scaled by pressure. With width 10, a stroke whose
		// outline spans 4 by 3 becomes a circle.
		if (mBoundingRect.width() < mHalfWidth
				&& mBoundingRect.height() < mHalfWidth) {
			mPointSize = true;
		} else {
			mPointSize = false;
		}
		if (mPointCount > 0 && mPointSize) {
			setPointSegment(mPreviousPoint);
		}
	}

	/**
	 * Replaces the whole path with a circle at the last sample whose radius is the average
	 * pressure times the half width, and sets both rects to its bounds.
	 */
	private void setPointSegment(Point p) {
		mSegment.reset();
		mSegment.addCircle(p.x, p.y, getAveragePressure() * mHalfWidth, Path.Direction.CCW);
		mPath.set(mSegment);
		mSegment.computeBounds(mSegmentRect, false);
		mBoundingRect.set(mSegmentRect);
		mDirtyRect.set(mSegmentRect);
	}

	/**
	 * Draws from the first point's two sides to the midpoints toward the second point, then closes
	 * back with a half circle over the first point, which forms the round start.
	 */
	private void addFirstSegment(Point p1, Point p2) { // Add half circle
		float x11 = p1.x1;
		float y11 = p1.y1;
		float x12 = p1.x2;
		float y12 = p1.y2;
		// Mid point
		float x21 = 0.5f * (p1.x1 + p2.x1);
		float y21 = 0.5f * (p1.y1 + p2.y1);
		float x22 = 0.5f * (p1.x2 + p2.x2);
		float y22 = 0.5f * (p1.y2 + p2.y2);
		mSegment.reset();
		mSegment.moveTo(x11, y11);
		mSegment.lineTo(x21, y21);
		mSegment.lineTo(x22, y22);
		mSegment.lineTo(x12, y12);
		addHalfCircle(x12, y12, x11, y11);
		mSegment.close();
		mPath.addPath(mSegment);
		mSegment.computeBounds(mSegmentRect, false);
		mBoundingRect.union(mSegmentRect);
		mDirtyRect.union(mSegmentRect);
	}

	/**
	 * Runs from the midpoints between p1 and p2 to those between p2 and p3, with p2's sides as
	 * quadratic controls. When lastPoint is set, the far end closes with a half circle instead of
	 * a straight edge.
	 */
	private void addSegment(Point p1, Point p2, Point p3, boolean lastPoint) {
		// Start point
		float x11 = 0.5f * (p1.x1 + p2.x1);
		float y11 = 0.5f * (p1.y1 + p2.y1);
		float x12 = 0.5f * (p1.x2 + p2.x2);
		float y12 = 0.5f * (p1.y2 + p2.y2);
		// End point
		float x21 = 0.5f * (p2.x1 + p3.x1);
		float y21 = 0.5f * (p2.y1 + p3.y1);
		float x22 = 0.5f * (p2.x2 + p3.x2);
		float y22 = 0.5f * (p2.y2 + p3.y2);
		mSegment.reset();
		mSegment.moveTo(x11, y11);
		mSegment.quadTo(p2.x1, p2.y1, x21, y21); // Bottom part
		if (lastPoint) {
			addHalfCircle(x21, y21, x22, y22); // End cap
		} else {
			mSegment.lineTo(x22, y22);
		}
		mSegment.quadTo(p2.x2, p2.y2, x12, y12); // Top part
		mSegment.close();
		mPath.addPath(mSegment);
		mSegment.computeBounds(mSegmentRect, false);
		mBoundingRect.union(mSegmentRect);
		mDirtyRect.union(mSegmentRect);
	}

	/**
	 * Closes the stroke from the midpoints of p1 and p2 out to p2's sides, rounding over p2 with a
	 * half circle.
	 */
	private void addLastSegment(Point p1, Point p2) { // Add half circle
		// Start point
		float x11 = 0.5f * (p1.x1 + p2.x1);
		float y11 = 0.5f * (p1.y1 + p2.y1);
		float x12 = 0.5f * (p1.x2 + p2.x2);
		float y12 = 0.5f * (p1.y2 + p2.y2);
		// End point
		float x21 = p2.x1;
		float y21 = p2.y1;
		float x22 = p2.x2;
		float y22 = p2.y2;
		mSegment.reset();
		mSegment.moveTo(x11, y11);
		mSegment.lineTo(x21, y21);
		addHalfCircle(x21, y21, x22, y22);
		mSegment.lineTo(x12, y12);
		mSegment.close();
		mPath.addPath(mSegment);
		mSegment.computeBounds(mSegmentRect, false);
		mBoundingRect.union(mSegmentRect);
		mDirtyRect.union(mSegmentRect);
	}

	/**
	 * Arcs over the circle whose diameter joins the two points, starting at the first point and
	 * sweeping -180 degrees to the second. Start (10,0) and end (0,0) give centre (5,0), radius 5
	 * and angle 0, and the arc passes through (5,-5).
	 */
	private void addHalfCircle(float startPtX, float startPtY, float endPtX, float endPtY) {
		// Compute angle in degrees & side (half of the distance) between starting and ending points
		float xDiff = startPtX - endPtX;
		float yDiff = startPtY - endPtY;
		float angle = (float) Math.toDegrees(Math.atan2(yDiff, xDiff));
		float halfSide = (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff) / 2;
		// Compute bounding rectangle for the half circle
		float centerX = (startPtX + endPtX) / 2;
		float centerY = (startPtY + endPtY) / 2;
		mHalfCircleRect.set(centerX - halfSide, centerY - halfSide, centerX + halfSide,	centerY + halfSide);
		mSegment.arcTo(mHalfCircleRect,  angle, -180);
	}

	protected float 			mFullWidth = DEFAULT_WIDTH;
	/**
	 * Initialised from DEFAULT_WIDTH, so it is 0.5 until setWidth runs.
	 */
	protected float 			mHalfWidth = mFullWidth/2;

	protected ArrayList<Point>	mPoints = new ArrayList<PressureStroker.Point>();
	protected int 				mPointCount;
	protected Point 			mPreviousPoint;
	protected Path 				mPath = new Path();
	/**
	 * Scratch path reused for every outline piece before the piece is appended to mPath.
	 */
	protected Path 				mSegment = new Path();
	protected RectF				mSegmentRect = new RectF();
	protected RectF 			mBoundingRect = new RectF();
	protected RectF 			mDirtyRect = new RectF();
	protected boolean 			mPointSize;

	/**
	 * Sum and count of the pressures of moveTo samples, read by getAveragePressure.
	 */
	protected float 			mPressureSampleAccu;
	protected int 				mPressureSampleCount;
	protected int 				mPressureType;

	protected PressureService 	mPressureService;
	protected RectF 			mHalfCircleRect = new RectF();
	/**
	 * Total distance between accepted samples, passed to the pressure service.
	 */
	protected float 			mStrokeLength;

	protected static final float MIN_POINT_DISTANCE = 5.0f;
	protected static final float DEFAULT_WIDTH = 1.0f;

}
