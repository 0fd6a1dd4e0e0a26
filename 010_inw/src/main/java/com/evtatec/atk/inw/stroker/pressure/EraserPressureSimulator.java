/*
 * Eraser pressure strategy that sets each point's p from a weighted average of d over the current
 * point and up to 25 earlier ones, mapped linearly from 0.2 up to a cap of 1.0.
 */
package com.evtatec.atk.inw.stroker.pressure;

import com.evtatec.atk.inw.stroker.PressureStroker;

import java.util.List;

public class EraserPressureSimulator extends PressureSimulator {

	private static final float PRESSURE_FIRST_POINT = 0.2f;
	private static final float PRESSURE_LAST_POINT = 0.2f;

	private static final float MAX_PRESSURE = 1.0f;
	private static final float MIN_PRESSURE = 0.2f;
	
	private static final float ERASER_POINTS_MIN_SPACING_FOR_MAX_RADIUS = 250.0f;
	private static final int PREVIOUS_POINT_RANGE = 25;
	/**
	 * Equals 0.8 divided by 250, so an average of 250 reaches the maximum and an average of 125
	 * gives 0.6.
	 */
	private final static float rangePressuremultiplicator = (MAX_PRESSURE - MIN_PRESSURE)/ERASER_POINTS_MIN_SPACING_FOR_MAX_RADIUS;

	@Override
	public void computePressure(PressureStroker.Point point, List<PressureStroker.Point> previousPoints, float strokeLength) {
		if (strokeLength == 0.0f) {
			point.p = PRESSURE_FIRST_POINT; //we display a point so it is important to define first point pressure
		} else if (point.v == 0.0f) {
			// Zero v copies the previous point's p, so previousPoints must not be empty here.
			point.p = previousPoints.get(previousPoints.size() - 1).p;
		} else {
			super.computePressure(point, previousPoints, strokeLength);
			
			// The current point weighs count and earlier points in the window weigh 1, 2 and so
			// on. With three previous points: numberOfPoints 2, start 0, count 3, average (3·d +
			// d0 + 2·d1) / 6; the last previous point falls outside the loop.
			int numberOfPoints = previousPoints.size() - 1;
			int start = Math.max(0, numberOfPoints - PREVIOUS_POINT_RANGE);
			int count = (numberOfPoints - start + 1);
			float numberStrokeWithCurrentWeighted = 0.0f + (point.d * count);
			float denominator = 0.0f + count;
			
			for (int i = start; i < numberOfPoints; i++) {
				final int weight = (i-start+1);
				denominator += weight;
				numberStrokeWithCurrentWeighted += ((float) (previousPoints.get(i).d)) * weight;
			}
			numberStrokeWithCurrentWeighted /= denominator;
			
			point.p = Math.min(MAX_PRESSURE, MIN_PRESSURE + (rangePressuremultiplicator * numberStrokeWithCurrentWeighted));
		}
	}


	@Override
	public void computePressureLastPoint(PressureStroker.Point lastPoint,float strokeLength) {
		super.computePressureLastPoint(lastPoint, strokeLength);
		if (strokeLength == 0.0f) {
			lastPoint.p = MAX_PRESSURE;
		} else {
			lastPoint.p = PRESSURE_LAST_POINT;
		}
	}
}
