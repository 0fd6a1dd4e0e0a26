/*
 * Computes a stroke's bounding rectangle once, at construction, and draws whichever stroke it is
 * handed through that stroke's own draw method.
 */
package com.evtatec.atk.mltw.input.stroking;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A view dedicated to the rendering of a given stroke.
 */
public class StrokeView
{
	private Paint mPaintDebug;
	private Rect mBounds = new Rect();

	public StrokeView(StrokeUserParams stroke)
	{
		RectF bounds = new RectF();
		stroke.getPath().computeBounds(bounds, false);
		bounds.roundOut(mBounds);
		int strokeWidth = (int) (stroke.getRenderer().getWidth() / 2f);
		// Each side grows by half the renderer width; a width of 6 turns a 10x10 path box into
		// 16x16, covering the painted line.
		mBounds.inset(-strokeWidth, -strokeWidth);
	}

	public Rect getBounds()
	{
		return mBounds;
	}
	
	public void draw(Canvas canvas, StrokeUserParams stroke)
	{
		stroke.draw(canvas);
	}
}
