/*
 * A relative layout that holds a dashed baseline and, when the grid is shown, draws a debug grid
 * with coordinate labels and outlined colored rectangles. On every layout pass it asks an optional
 * provider for a guide layout sized to its bounds. animateBaseline moves the baseline vertically
 * within the margins: it slides on short moves, and on the first move or a long one it jumps while
 * fading in. cancelAnimation holds the baseline at the point a running move has reached.
 * Rectangles and their colors sit in two parallel lists that addRect and clearRects keep the same
 * length.
 */
package com.evtatec.atk.maw.view.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.evtatec.atk.maw.debug.BuildFlags;

import java.util.ArrayList;
import java.util.List;

public class GridView extends RelativeLayout
{

  private static final boolean DEBUG = BuildFlags.enableTracing;
  private static final int LINE_COLOR = Color.rgb(200, 200, 200);

  private final BaselineView baseline;
  private final RelativeLayout.LayoutParams baselineParams;

  private final Paint paint;

  /**
   * 10 dp in pixels; the baseline stays at least this far from the top and twice this far from the
   * bottom.
   */
  private final int margin;
  /**
   * 400 dp in pixels; a baseline move longer than this jumps instead of sliding.
   */
  private final int maxHeight;

  /**
   * -1 means the baseline has not been placed yet, so the first animateBaseline call jumps.
   */
  private float lastY = -1f;

  private Animation animation;
  private boolean showGrid;

  private final List rects;
  /**
   * Parallel to rects: entry n holds the boxed color of rect n.
   */
  private final List colors;
  
  private LayoutProvider listener;
  
  private GridCallback callback;
  
  public GridView(Context context)
  {
    super(context);
    
    final float density = context.getResources().getDisplayMetrics().density;

    margin = (int) (10 * density);
    baseline = new BaselineView(context);
    baselineParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    baselineParams.addRule(CENTER_HORIZONTAL);
    addView(baseline, baselineParams);
    maxHeight = (int) (400 * density);

    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(1f);

    rects = new ArrayList();
    colors = new ArrayList();
  }

  public final void setListener(LayoutProvider listener)
  {
    if (DEBUG) Log.d("GridView", "setListener " + listener);
    this.listener = listener;
    // A layout is forced only while no guide layout exists, so that onLayout asks the new provider
    // for one.
    if (gridLayout == null) {
      requestLayout();
      invalidate();
    }
  }

  public final void setShowGrid(boolean show)
  {
    // A ViewGroup skips onDraw by default; clearing this flag lets the grid be drawn.
    setWillNotDraw(!show);
    showGrid = show;
  }

  public final void addRect(RectF rect, int color)
  {
    rects.add(rect);
    colors.add(color);
  }

  public final void clearRects()
  {
    rects.clear();
    colors.clear();
  }

  public interface LayoutProvider
  {
    public GuideLayout computeLayout(int width, int height);
  }
  
  // Observable interface of GridView
  public interface GridCallback
  {
  }
  
  private GuideLayout gridLayout;
  
  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    if (DEBUG) Log.d("GridView", "onLayout");
    
    super.onLayout(changed, l, t, r, b);
    
    int width = r - l;
    int height = b - t;      
    
    if (listener != null) {
      // Recomputed on every layout pass, whether or not the bounds changed, from this view's width
      // and height.
      gridLayout = listener.computeLayout(width, height);
    }
    
    if (changed) {
      if (callback != null) {
        GridCallback cb = callback;
      }
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // For the layout editor
    if (isInEditMode()) {
      final int height = MeasureSpec.getSize(heightMeasureSpec);
      // In the layout editor the baseline goes at three fifths of the height, e.g. 300 for a
      // height of 500.
      baselineParams.topMargin = height * 3 / 5;
      baseline.setLayoutParams(baselineParams);
    }
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    if (DEBUG) Log.d("GridView", "onDraw");
    
    if (showGrid) {
      int grid_step = 25;

      paint.setStyle(Paint.Style.FILL);

      paint.setColor(LINE_COLOR);

      // Vertical lines every 25 px, each labeled with its x value at y = 25.
      for (int n = 0; n < getWidth(); n += grid_step) {
        canvas.drawLine(n, 0, n, getHeight(), paint);
        canvas.drawText(String.valueOf(n), n, 25, paint);
      }
      for (int n = 0; n < getHeight(); n += grid_step) {
        canvas.drawLine(0, n, getWidth(), n, paint);
        canvas.drawText(String.valueOf(n), 25, n, paint);
      }
          
      paint.setStyle(Paint.Style.STROKE);
      
      for (int n = 0; n < rects.size(); n++) {
        RectF r = (RectF)rects.get(n);
        // Unboxes the color that addRect stored at the same index.
        int color = (Integer)colors.get(n);
        
        paint.setColor(color);
        canvas.drawRect(r, paint);
      }
    }
  }

  public final void animateBaseline(float newY)
  {

    // Clamp height
    newY = Math.min(getHeight() - 2 * margin, Math.max(margin, newY));
    // Example at density 1 and height 500: newY is clamped to [10, 480], and a move from 100 to
    // 300 is 200, within 400, so it slides for 300 ms.
    final int duration = lastY == -1 || Math.abs(newY - lastY) > maxHeight ? 0 : 300;

    // Animate
    animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, lastY, Animation.ABSOLUTE, newY);
    animation.setInterpolator(new DecelerateInterpolator(1.5f));
    animation.setDuration(duration);
    animation.setFillAfter(true);

    if (duration > 0) {
      baseline.startAnimation(animation);
    } else {
      final Animation disappear = new AlphaAnimation(1, 1);
      disappear.setDuration(150);

      final Animation appear = new AlphaAnimation(0, 1);
      appear.setDuration(150);
      appear.setStartOffset(150);

      // The fade-in starts at 150 ms and the zero-length jump at 151 ms, so the move comes after
      // the fade-in has begun from zero alpha.
      animation.setStartOffset(151);

      final AnimationSet set = new AnimationSet(false);
      set.addAnimation(disappear);
      set.addAnimation(appear);
      set.addAnimation(animation);
      set.setFillAfter(true);
      baseline.startAnimation(set);
    }

    // The next move starts from here.
    lastY = newY;
  }

  public final void cancelAnimation()
  {
    if (!animation.hasEnded()) {

      final Transformation transformation = new Transformation();
      // Samples the running move at the current drawing time to get the baseline's present offset.
      animation.getTransformation(getDrawingTime(), transformation);
      animation.cancel();

      final float values[] = new float[9];
      transformation.getMatrix().getValues(values);
      // The vertical translation at that moment becomes the held position and the new lastY.
      final float newY = values[Matrix.MTRANS_Y];
      animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, lastY, Animation.ABSOLUTE, newY);
      // A zero-length move with fill-after keeps the baseline at that offset once the cancel takes
      // effect.
      animation.setDuration(0);
      animation.setFillAfter(true);
      baseline.startAnimation(animation);
      lastY = newY;
    }
  }

  public final void setBaselineColor(int color)
  {
    baseline.setColor(color);
  }

  public final void setBaselineStrokeWidth(int strokeWidth)
  {
    // Passed on in dp; the baseline converts it to pixels.
    baseline.setStrokeWidth(strokeWidth);
  }

  public final void setBaselineDashEffect(DashPathEffect props)
  {
    baseline.setDashEffect(props);
  }

}
