package com.evtatec.atk.scw.model.factory;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.scw.model.Stroke;

public class StrokeFactory {

	/**
	 * -1 means not set, and the getters then choose a default by stroke kind.
	 */
	private int mFadeOutDelay = -1;
	private int mFadeOutDuration = -1;

	/**
	 * The maximum number of points of an ink stroke.
	 */
	private static final int STROKE_POINTS_MAX = 2000;

	public void setFadeOutDelay(int fadeOutDelay) {
		mFadeOutDelay = fadeOutDelay;
	}

	public void setFadeOutDuration(int fadeOutDuration) {
		mFadeOutDuration = fadeOutDuration;
	}

	/**
	 * The default delay is 0 for point strokes and 400 otherwise.
	 */
	private int getFadeOutDelay(boolean isPointStroke) {
		if (mFadeOutDelay == -1) {
			if (isPointStroke) {
				return 0;
			}
				return 400;
		}
		return mFadeOutDelay;
	}

	/**
	 * The default duration is 2700 for point strokes and 400 otherwise, so a point stroke fades
	 * over a longer span.
	 */
	private int getFadeOutDuration(boolean isPointStroke) {
		if (mFadeOutDuration == -1)
		{
			if (isPointStroke)
			{
				return 2700;
			}
			else
				return 400;
		}
		return mFadeOutDuration;
	}

	public Stroke createStrokeFromInkWidget(InkWidget ink, boolean isPointStroke) {
		InkPoint[] points = resamplePoints(ink.getStrokePoints());
		return createStroke(ink, points, isPointStroke);
	}

	/**
	 * The whole stroke collapses to one point at the centre of its frame, while createStroke still
	 * copies the widget's path and caps.
	 */
	public Stroke createPointStrokeFromInkWidget(InkWidget ink, boolean isPointStroke) {
		RectF frame = ink.getStrokeFrame();
		InkPoint[] points = { new InkPoint(frame.centerX(), frame.centerY()) };
		return createStroke(ink, points, isPointStroke);
	}

	/**
	 * Frame, path and matrices are copied so the stroke does not share them with the widget. Cap
	 * bitmaps and the renderer are kept by reference.
	 */
	private Stroke createStroke(InkWidget ink, InkPoint[] points, boolean isPointStroke) {

		// Copying the ink widget's stroke content
		RectF frame = new RectF(ink.getStrokeFrame());
		Path path = new Path();
		path.set(ink.getStrokePath());

		Matrix startMatrix = null;
		Matrix endMatrix = null;
		if (ink.getStrokeStartMatrix() != null) {
			startMatrix = new Matrix(ink.getStrokeStartMatrix());
		}
		if (ink.getStrokeEndMatrix() != null) {
			endMatrix = new Matrix(ink.getStrokeEndMatrix());
		}

        Renderer renderer = ink.getRenderer();

        return new Stroke(
        		points,
        		frame,
        		path,
        		ink.isStrokePointSize(),
        		ink.getStrokeStartCap(),
        		ink.getStrokeEndCap(),
        		startMatrix,
        		endMatrix,
        		renderer,
                getFadeOutDelay(isPointStroke),
                getFadeOutDuration(isPointStroke));
	}

	/**
	 * Resamples a set of points if the number of points is greater than
	 * STROKE_POINTS_MAX.
	 * 
	 * @param points
	 *            The set of points to resample.
	 * @return The resampled set of points if the number of points is greater
	 *         than STROKE_POINTS_MAX. The same set of points otherwise.
	 */
	private static InkPoint[] resamplePoints(InkPoint[] points) {
		// Picks evenly spaced source points without interpolation. For example, 5000 points give j
		// = 5000*i/2000, that is 0, 2, 5, 7, ... up to 4997, so the last source point may be
		// dropped.
		if (points.length > STROKE_POINTS_MAX) {
			InkPoint[] resampled_points = new InkPoint[STROKE_POINTS_MAX];
			for (int i = 0; i < resampled_points.length; i++) {
				int j = points.length * i / resampled_points.length;
				resampled_points[i] = points[j];
			}
			return resampled_points;
		}
		return points;
	}

}
