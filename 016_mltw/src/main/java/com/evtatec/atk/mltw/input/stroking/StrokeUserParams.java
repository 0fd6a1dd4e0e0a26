/*
 * Holds a stroke's drawing data (its points, the Path that is drawn, a point-size flag and a
 * Renderer) along with colors and state flags that pick the renderer's color. Each color setter
 * and each selected, recognized, animated or highlighted setter ends in updateRendererColor, which
 * puts one of the four colors into the renderer before draw paints the path. Instances compare
 * equal by point coordinates. toByteArray and the byte-array constructor write and read the same
 * layout: points, then default color, stroke width and line-break count.
 */
package com.evtatec.atk.mltw.input.stroking;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.Log;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.renderer.SimpleRenderer;
import com.evtatec.atk.itc.IUserParams;
import com.evtatec.atk.mltw.util.Logger;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The amount of information stored in stroke is amongst properties that characterise the way to draw a stroke. It is very useful to be able to
 * associate a stroke to a color, line thickness and set of points to draw a "dotted" line, etc.
 * <p>
 * The following class holds this extra amount of information in additional to the stroke, i.e. set of points, timestamps and pressure.
 * </p>
 * 4 ways to build StrokeUserParameters :
 * <ul>
 * <li>from a collection of points : save the set of points of input stroke
 * <li>from the current stroke of an InkWidget, shifted vertically
 * <li>from a byte array : deserialization of user parameters for a stroke
 * <li>by copying another StrokeUserParameters object
 * </ul>
 *
 *
 */
public class StrokeUserParams implements IUserParams {
	/** Internal constant to identify debug logs */
	private static final String TAG = StrokeUserParams.class.getSimpleName();

	/**
	 * Read by getX, getY, equals and the byte layout; only mPath is drawn.
	 */
	private InkPoint mPoints[];
	private Path mPath;
	private boolean mPointSize;
	private Renderer mRenderer;

	private int mColorDefault;
	private int mColorSelected;
	private int mColorAnimation;
	private int mColorHighlighted;
	private boolean mSelected;
	private boolean mRecognized;
	private boolean mAnimated;
	private boolean mHighlighted;

	/**
	 * Stored in the byte layout; changed only by setLineBreaksCount, addLineBreak and
	 * removeLineBreak.
	 */
	private int mLineBreaksCount;

	public StrokeUserParams(InkPoint points[], Path path, boolean pointSize, Renderer renderer) {
		mPoints = points;
		mPath = path;
		mPointSize = pointSize;
		mRenderer = renderer;

		// White marks a color as not yet chosen; StrokeLayout replaces a white or transparent
		// default with its own color.
		mColorDefault = Color.WHITE;
		mColorSelected = Color.WHITE;
		mColorAnimation = Color.WHITE;
		mColorHighlighted = Color.WHITE;
		mSelected = false;
		mRecognized = false;
		mAnimated = false;
		mHighlighted = false;
		mLineBreaksCount = 0;

		updateRendererColor();
	}

	public StrokeUserParams(StrokeUserParams param) {
		// Points, path and renderer are the same objects as in param, so the color set by
		// updateRendererColor here also reaches the original's renderer.
		mPoints = param.mPoints;
		mPath = param.mPath;
		mPointSize = param.mPointSize;
		mRenderer = param.mRenderer;

		mColorDefault = param.mColorDefault;
		mColorSelected = param.mColorSelected;
		mColorAnimation = param.mColorAnimation;
		mColorHighlighted = param.mColorHighlighted;
		mSelected = param.mSelected;
		mRecognized = param.mRecognized;
		mAnimated = param.mAnimated;
		mHighlighted = param.mHighlighted;
		mLineBreaksCount = param.mLineBreaksCount;

		updateRendererColor();
	}

	public StrokeUserParams(InkWidget widget, int verticalDelta) {
		Logger.log(1, false, TAG, "createStrokeFromInkWidget");
		// Keeps at most POINT_COUNT_MAXIMUM points. The kept InkPoint objects are shifted in place
		// with set rather than rebuilt.
		InkPoint temp[] = resamplePoints(widget.getStrokePoints());
		for (InkPoint point : temp) {
			point.set(point.x, point.y + verticalDelta, point.p, point.t);
		}

		Path path = new Path();
		path.set(widget.getStrokePath());
		// Copying into a new Path before offsetting leaves the widget's own path where it was.
		path.offset(0, verticalDelta);

		mPoints = temp;
		mPath = path;
		mPointSize = widget.isStrokePointSize();
		mRenderer = widget.getRenderer().clone();

		mColorDefault = Color.WHITE;
		mColorSelected = Color.WHITE;
		mColorAnimation = Color.WHITE;
		mColorHighlighted = Color.WHITE;
		mSelected = false;
		mRecognized = false;
		mAnimated = false;
		mHighlighted = false;
		mLineBreaksCount = 0;

		updateRendererColor();
	}

	public StrokeUserParams(byte[] buffer) {
		initFromByteArray(buffer);
		updateRendererColor();
	}

	private void initFromByteArray(byte[] buffer) {
		ByteBuffer bb = ByteBuffer.wrap(buffer);

		// Read in the order toByteArray writes it: the point count, then x, y and pressure as
		// floats and time as a long for each point.
		mPoints = new InkPoint[bb.getInt()];
		for (int i = 0; i < mPoints.length; i++) {
			float x = bb.getFloat();
			float y = bb.getFloat();
			float p = bb.getFloat();
			long t = bb.getLong();
			mPoints[i] = new InkPoint(x, y, p, t);
		}

		mColorDefault = bb.getInt();
		// Only the width of the renderer is stored, so everything else comes from a new
		// SimpleRenderer. mPath is not in the bytes and stays null, and mPointSize stays false.
		mRenderer = new SimpleRenderer();
		mRenderer.setWidth(bb.getFloat());
		mLineBreaksCount = bb.getInt();

		mSelected = false;
		// The selected, animated and highlighted colors are not stored and keep the int default 0.
		mRecognized = true;
	}

	private static final int POINT_COUNT_MAXIMUM = 2000;
	private static InkPoint[] resamplePoints(InkPoint points[]) {
		// Arrays of at most 2000 points are returned as they are.
		InkPoint[] result = points;
		if (points.length > POINT_COUNT_MAXIMUM) {
			Logger.log(1, false, TAG, "resample stroke of " + points.length + " points to " + POINT_COUNT_MAXIMUM + " points");
			result = new InkPoint[POINT_COUNT_MAXIMUM];
			for (int i = 0; i < result.length; i++) {
				// Takes evenly spaced source points by integer division. For 3000 points, i = 1,
				// 2, 3 pick indices 1, 3, 4, and i = 1999 picks 1999*3000/2000 = 2998, which is
				// within bounds.
				result[i] = points[points.length*i/result.length];
			}
		}
		return result;
	}

	public InkPoint[] getPoints() {
		return mPoints;
	}

	public int getPointCount() {
		return mPoints.length;
	}

	public float getX(int index) {
		return mPoints[index].x;
	}

	public float getY(int index) {
		return mPoints[index].y;
	}

	public Path getPath() {
		return mPath;
	}

	public void setPath(Path path) {
		mPath = path;
	}

	public Renderer getRenderer() {
		return mRenderer;
	}

	public int getColorDefault() {
		return mColorDefault;
	}

	public void setColorDefault(int colorDefault) {
		mColorDefault = colorDefault;
		// The animation color is reset to the new default, so a distinct animation color must be
		// set afterwards, as StrokeLayout does.
		mColorAnimation = mColorDefault;
		updateRendererColor();
	}

	public int getColorSelected() {
		return mColorSelected;
	}

	public void setColorSelected(int colorSelected) {
		mColorSelected = colorSelected;
		updateRendererColor();
	}

	public int getColorAnimation() {
		return mColorAnimation;
	}

	public void setColorAnimation(int colorAnimation) {
		mColorAnimation = colorAnimation;
		updateRendererColor();
	}

	public int getColorHighlighted() {
		return mColorHighlighted;
	}

	public void setColorHighlighted(int colorHighlighted) {
		mColorHighlighted = colorHighlighted;
		updateRendererColor();
	}

	public boolean isPointSize() {
		return mPointSize;
	}

	public boolean isSelected() {
		return mSelected;
	}

	public void setSelected(boolean selected) {
		mSelected = selected;
		updateRendererColor();
	}

	public boolean isRecognized() {
		return mRecognized;
	}

	public void setRecognized(boolean recognized) {
		mRecognized = recognized;
		updateRendererColor();
	}

	public boolean isAnimated() {
		return mAnimated;
	}

	public void setAnimated(boolean animated) {
		mAnimated = animated;
		updateRendererColor();
	}

	public boolean isHighlighted() {
		return mHighlighted;
	}

	public void setHighlighted(boolean highlighted) {
		mHighlighted = highlighted;
		updateRendererColor();
	}

	public boolean hasLineBreak() {
		return mLineBreaksCount > 0;
	}

	public int getLineBreaksCount() {
		return mLineBreaksCount;
	}

	public void setLineBreaksCount(int count) {
		mLineBreaksCount = count;
	}

	public void addLineBreak() {
		Log.d("StrokeUserParams " + Integer.toHexString(hashCode()), "addLineBreak " + mLineBreaksCount + " +1");
		mLineBreaksCount ++;
	}

	public void removeLineBreak() {
		Log.d("StrokeUserParams " + Integer.toHexString(hashCode()), "removeLineBreak " + mLineBreaksCount + " -1");
		mLineBreaksCount --;
	}

	private void updateRendererColor() {
		// Animated wins over selected, which wins over highlighted, and the default is used
		// otherwise. A stroke that is both selected and animated is drawn in the animation color.
		if (mAnimated) {
			mRenderer.setColor(mColorAnimation);
		}
		else if (mSelected) {
			mRenderer.setColor(mColorSelected);
		}
		else if (mHighlighted) {
			mRenderer.setColor(mColorHighlighted);
		}
		else {
			mRenderer.setColor(mColorDefault);
		}
	}

	@Override
	public boolean equals(Object x) {
		boolean result = false;
		if (x instanceof StrokeUserParams) {
			StrokeUserParams s = (StrokeUserParams) x;
			if (s.getPointCount() == getPointCount()) {
				result = true;
				for (int i = 0; i < getPointCount(); i++) {
					if (getX(i) != s.getX(i)) {
						result = false;
						break;
					}
					if (getY(i) != s.getY(i)) {
						result = false;
						break;
					}
				}
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		int prime = 17;
		int result = 1;
		result = prime * result + Arrays.hashCode(mPoints);
		return result;
	}

	/**
	 * Matches when each point here equals the same-index point of x moved by the offsets. For
	 * example, this point (15, 20) matches x's (10, 20) with xOffset 5 and yOffset 0. Float values
	 * must match exactly.
	 */
	public boolean equals(StrokeUserParams x, float xOffset, float yOffset) {
		boolean result = false;
		if (x.getPointCount() == getPointCount()) {
			result = true;
			for (int i = 0; i < getPointCount(); i++) {
				if (getX(i) != x.getX(i) + xOffset) {
					result = false;
					break;
				}
				if (getY(i) != x.getY(i) + yOffset) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	public void draw(Canvas canvas) {
		mRenderer.draw(canvas, mPath, mPointSize);
	}


	public byte[] toByteArray() {

		// Each point takes three floats and a long, which is 20 bytes. With the leading count int
		// and the trailing 12 bytes for color, width and line breaks, two points need 4 + 40 + 12
		// = 56 bytes.
		int inkPointSize = Float.SIZE / 8 * 3 + Long.SIZE / 8;
		int strokeBufferSize = inkPointSize * mPoints.length + Integer.SIZE / 8;

		int customBufferSize = Integer.SIZE / 8 + Integer.SIZE / 8 + Float.SIZE / 8;
		final int buffSize =  strokeBufferSize + customBufferSize;

		ByteBuffer buffer = ByteBuffer.allocate(buffSize);

		buffer.putInt(mPoints.length );
		for (InkPoint ink : mPoints) {
			buffer.putFloat(ink.x);
			buffer.putFloat(ink.y);
			buffer.putFloat(ink.p);
			buffer.putLong(ink.t);
		}

		buffer.putInt(mColorDefault);
		buffer.putFloat(mRenderer.getWidth());
		buffer.putInt(mLineBreaksCount);
		// allocate sized the buffer exactly, so the backing array holds only the written bytes.
		return buffer.array();
	}
}
