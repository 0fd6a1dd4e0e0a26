/*
 * Draws one dashed horizontal line along its own top edge, light gray by default. Measuring takes
 * the exact width, or a 100 px default capped by any limit, and keeps 90% of it. The height comes
 * from the stroke width, so changing the stroke also requests a new layout.
 */
package com.evtatec.atk.maw.view.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

public class BaselineView extends View
{

  private final Paint paint;

  public BaselineView(Context context)
  {
    super(context);
    final float density = getResources().getDisplayMetrics().density;
    paint = new Paint();
    paint.setAntiAlias(true);
    paint.setDither(true);
    paint.setStrokeWidth(1f);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(0xFFAAAAAA);
    // Dash and gap are each 2 dp in pixels; at density 2 that is 4 px on and 4 px off.
    paint.setPathEffect(new DashPathEffect(new float[] { 2 * density, 2 * density }, 0));
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    final int defaultWidth = 100;
    final int defaultHeight = Math.round(paint.getStrokeWidth());
    final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int width;
    int height;

    // Width is reduced to 90% when measured
    if (widthMode == MeasureSpec.EXACTLY)
      width = widthSize;
    else if (widthMode == MeasureSpec.AT_MOST)
      width = Math.min(defaultWidth, widthSize);
    else
      width = defaultWidth;

    // Heights
    if (heightMode == MeasureSpec.EXACTLY)
      height = heightSize;
    else if (heightMode == MeasureSpec.AT_MOST)
      height = Math.min(defaultHeight, heightSize);
    else
      height = defaultHeight;

    // Example: an AT_MOST width of 300 gives min(100, 300) = 100, and 90 is stored.
    setMeasuredDimension(Math.round(width * 0.9f), height);
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    canvas.drawLine(0, 0, getWidth(), 0, paint);
  }

  public final void setColor(int color)
  {
    paint.setColor(color);
    invalidate();
  }

  public final void setStrokeWidth(float width)
  {
    // The width is taken in dp; at density 3, a value of 2 becomes a 6 px stroke.
    paint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
    invalidate();
    requestLayout();
  }

  public final void setDashEffect(DashPathEffect props)
  {
    paint.setPathEffect(props);
    invalidate();
  }
}
