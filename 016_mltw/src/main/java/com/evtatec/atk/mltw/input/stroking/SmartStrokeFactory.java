package com.evtatec.atk.mltw.input.stroking;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.SystemClock;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.Stroker;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.StrokeFactory;
import com.evtatec.atk.mltw.model.Stroke;
import com.evtatec.atk.mltw.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible to create a SmartStroke from different types of values.<br>
 * Knowing that your stroke must have a {@link StrokeUserParams}, the {@link StrokeUserParams} is either created with a clone of the
 * {@link Renderer} of the {@link InkWidget},<br> or given by the caller.
 * <ul><li>From a List of {@link Stroke}: every Stroke will generate a path based on its points, from the {@link Stroker}, and will be drawn with
 * a clone of the {@link Renderer} of the {@link InkWidget}.

 * <li>From a List of {@link Path}, and the {@link RectF} that these {@link Path} are supposed to fill: each {@link Path} will be transformed to fit the
 * specified {@link RectF}.<br>Every resulting path will be used to create a {@link StrokeUserParams}, which in turn will be used to create a
 * {@link SmartStroke}.</li></ul>
 */
public class SmartStrokeFactory {
	/** Internal constant to identify debug logs */
	private static final String TAG = SmartStrokeFactory.class.getSimpleName();

	private Stroker mStroker;
	private Renderer mRenderer;
	private final StrokeFactory mStrokeFactory;

	public SmartStrokeFactory(InkWidget widget, StrokeFactory strokeFactory) {
		mStroker = widget.getStroker();
		mRenderer = widget.getRenderer();
		mStrokeFactory = strokeFactory;
	}

	public SmartStroke createSmartStroke(StrokeUserParams param, long start, long end) {
		Logger.log(1, false, TAG, "createSmartStroke from StrokeUserParams + Timestamps");
		int size = param.getPointCount();
		float x[] = new float[size];
		float y[] = new float[size];
		for (int i = 0; i < size; i++) {
			x[i] = param.getX(i);
			y[i] = param.getY(i);
		}
		return mStrokeFactory.createStroke(x, y, start, end, 1, param);
	}

	public List<SmartStroke> createSmartStrokes(List<Stroke> mlStrokes) {
		Logger.log(1, false, TAG, "createSmartStrokes from List<Stroke>");
		List<SmartStroke> smartStrokes = new ArrayList<>(mlStrokes.size());
		for (Stroke s : mlStrokes) {
			smartStrokes.add(createSmartStroke(s));
		}
		return smartStrokes;
	}

	public SmartStroke createSmartStroke(Stroke stroke) {
		Logger.log(1, false, TAG, "createSmartStroke from Stroke");
		// Stroke carries no timing, so the stroke is given a one-second span starting now.
		long start = SystemClock.uptimeMillis();
		long end = start + 1000;
		int size = stroke.getPoints().length;
		PointF[] mlPoints = stroke.getPoints();

		InkPoint[] inkPoints = new InkPoint[size];
		float x[] = new float[size];
		float y[] = new float[size];

		for (int i = 0; i < size; i++) {
			x[i] = mlPoints[i].x;
			y[i] = mlPoints[i].y;
			inkPoints[i] = new InkPoint(x[i], y[i]);
		}

		Path path = computePath(inkPoints);
		// The widget renderer is cloned because StrokeUserParams sets colors on its renderer.
		// Sharing one renderer would recolor the widget and every other stroke.
		StrokeUserParams param = new StrokeUserParams(inkPoints, path, false, mRenderer.clone());
		return mStrokeFactory.createStroke(x,
													  y,
													  start,
													  end,
													  1,
													  param);
	}

	public List<SmartStroke> createSmartStrokes(List<Path> askingPaths, RectF askedBounds) {
		Logger.log(1, false, TAG, "createSmartStrokes from List<Path> + RectF");
		if (askingPaths == null || askingPaths.isEmpty() || askedBounds == null) {
			return new ArrayList<>();
		}

		List<SmartStroke> result = new ArrayList<>(askingPaths.size());

		RectF sourceBounds = new RectF(); // the bounds the original paths are contained in
		RectF tempBounds = new RectF();
		for (Path path : askingPaths) {
			path.computeBounds(tempBounds, true);
			sourceBounds.union(tempBounds);
		}

		Matrix boundsTransform = new Matrix(); // apply this transformation to fit the strokes within the given bounds
		// CENTER keeps the aspect ratio of the combined source bounds and centres the result
		// inside askedBounds. All paths get the same matrix, so their relative layout is kept.
		boundsTransform.setRectToRect(sourceBounds, askedBounds, Matrix.ScaleToFit.CENTER);

		for (Path path : askingPaths) {
			// Path.transform changes the caller's Path objects in place. After this call they keep
			// the fitted coordinates.
			path.transform(boundsTransform);
			result.add(createSmartStroke(path));
		}

		return result;
	}

	private SmartStroke createSmartStroke(Path fittingPath) {
		Logger.log(1, false, TAG, "createSmartStrokes from Path");
		PathMeasure pathMeasure = new PathMeasure(fittingPath, false);
		// The path length is cut down to an int and used as the sample count, so points are taken
		// one length unit apart. For example, a length of 37.8 gives 37 points at distances 0 to
		// 36. A path shorter than 1 gives no points.
		int size = (int) pathMeasure.getLength();

		InkPoint[] inkPoints = new InkPoint[size];
		float x[] = new float[size];
		float y[] = new float[size];

		float[] pos = new float[2];
		for (int i = 0; i < size; i ++) {
			pathMeasure.getPosTan(i, pos, null);
			x[i] = pos[0];
			y[i] = pos[1];
			inkPoints[i] = new InkPoint(pos[0], pos[1]);
		}

		long start = SystemClock.uptimeMillis();
		long end = start + 1000;

		StrokeUserParams param = new StrokeUserParams(inkPoints, fittingPath, false, mRenderer.clone());

		return mStrokeFactory.createStroke(x,
													  y,
													  start,
													  end,
													  1,
													  param);
	}

	private Path computePath(InkPoint points[]) {
		Logger.log(1, false, TAG, "computePath");
		// Reads points[0] unguarded, so a stroke with no points throws here.
		mStroker.startAt(points[0].x, points[0].y, points[0].p, points[0].t);
		for (int i = 1; i < points.length; i++) {
			mStroker.moveTo(points[i].x, points[i].y, points[i].p, points[i].t, false);
		}
		mStroker.end();

		// Copied into a new Path because the shared stroker is cleared right after and reused for
		// the next stroke.
		Path path = new Path();
		path.set(mStroker.getPath());
		mStroker.clear();

		return path;
	}

}
