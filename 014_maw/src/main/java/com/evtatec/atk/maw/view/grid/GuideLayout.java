/*
 * Holds a horizontal guide segment that spans 5% to 95% of a given width, plus anchor, bounds and
 * vertical range fields. updateGuide sets the guide at three fifths of the height and records that
 * y as top. updateLine sets it a fifteenth of a block height below a given y.
 */
package com.evtatec.atk.maw.view.grid;

import android.graphics.PointF;
import android.graphics.RectF;

public final class GuideLayout
{

  private float x1 = -1f;
  private float x2 = -1f;

  private Segment2D guide;
  private float minY;
  private float maxY;
  private float top;

  private final PointF anchor;
  private final int NO_INDEX = -1;
  private final RectF bounds;
  private int index = 0;
  
  private final boolean enabled;
  
  private final boolean locked;
  
  public GuideLayout ()
  {
    guide = new Segment2D();
    
    anchor = new PointF();
    bounds = new RectF();
    minY = Float.MAX_VALUE;
    maxY = Float.MIN_VALUE;
    
    enabled = true;
    locked = false;
  }
  
  public final void updateLine(final int width, final float y, final float blockHeight)
  {
    final float x1 = 0.05f * width;
    final float x2 = 0.95f * width;
    // Example: y 100 and block height 30 put the line at 102.
    final float lineY = y + blockHeight / 15;
    this.guide = new Segment2D(x1, lineY, x2, lineY, true);
  }    

  public final boolean updateGuide(final int width, final int height)
  {
    final float x1 = 0.05f * width;
    final float x2 = 0.95f * width;
    // Integer division, so a height of 501 gives 300.
    final float lineY = 3 * height / 5;
    this.guide = new Segment2D(x1, lineY, x2, lineY, true);

    this.top = this.guide == null ? 0 : lineY;
    
    return true;
  }
  
}
