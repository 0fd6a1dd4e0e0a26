package com.evtatec.atk.maw.uifw.util.bezier;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;
import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class uses the platform's Path API to draw strokes as quadratic
 * bezier curves.
 *
 */
public final class BezierStroker implements StrokeRenderer
{
  // points in raw coordinates
  private final ArrayList points = new ArrayList(128);
  // reusable paint
  private final Paint paint = new Paint();
  // reusable path
  private final Path fillPath = new Path();
  /**
   * Holds geometry added since the last computeBounds, while fillPath keeps the whole stroke.
   */
  private final Path allPath = new Path();
  private final Path segmentPath = new Path();
  private StrokePoint lastPoint;
  private float strokeWidth;
  private float widthScale;
  private float speedScale;
  private int color;
  private double totalLength;
  private PressureMode mode;
  
  public BezierStroker()
  {
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    setColor(Color.BLACK);
    strokeWidth = 5.0f;
    widthScale = 2.5f; // half the default stroke width of 5
    paint.setStrokeWidth(strokeWidth);
    mode = PressureMode.REAL;
  }

  /**
   * Unlike clear, this also zeros totalLength, so the SIMULATED start taper begins again.
   */
  public final void reset()
  {
    points.clear();
    fillPath.reset();
    allPath.reset();
    totalLength = 0;
  }
  
  public final void setSpeedScale(float scale)
  {
    speedScale = scale;
  }
  
  /**
   * totalLength is kept, so the SIMULATED taper does not restart.
   */
  public final void clear()
  {
    points.clear();
    fillPath.reset();
    allPath.reset();
  }
  
  public final void addPoint(StrokePoint point)
  {
    // The first point has no predecessor, so its direction fields stay as they were passed in.
    if (points.size() > 0)
    {
      StrokePoint.computeDirection(point, lastPoint);
    }
    
    // Check speed.
    totalLength += point.distance;
    double theLength = totalLength;
    switch (mode)
    {
    case REAL:
      // Width is point.width * 0.4 / speedScale, capped at 0.6, plus 0.25: width 1 with scale 0.8
      // gives 0.5 + 0.25 = 0.75. Results lie between 0.25 and 0.85.
      if (speedScale != 0)
      {
        float width = (float)Math.min(point.width * (0.4 / speedScale), 0.6);
        point.width = 0.25f + Math.max(width, 0.0f);
      }
      break;
    case SIMULATED:
      // This is a simulated pressure.
      double theCoef = 1.0;
      // Below a length of 10, width ramps up: at 0 the coefficient is 0.2, at 5 about 0.96.
      if (theLength < 10)
      {
        theCoef = 0.2 + Math.pow(theLength * 0.1, 0.4);
      }
      // Faster movement thins the stroke: distance 4 gives 1 - 0.2 = 0.8; any distance of 81 or
      // more hits the 0.1 floor.
      point.width = (float)(theCoef * Math.max(0.1, 1.0 - (0.1 * Math.sqrt(point.distance))));
      break;
    case CONSTANT:
      // If the pressure is constant, let the width at 1.0.
      point.width = 1.0f;
      break;
    }
    
    // Drawing lags one point: lastPoint's sides can only be computed once the next point's
    // direction is known.
    switch (points.size())
    {
      default: // equivalent to size >=3
      {
        StrokePoint p0 = (StrokePoint)points.get(points.size() - 3);
        StrokePoint p1 = (StrokePoint)points.get(points.size() - 2);
        StrokePoint p2 = lastPoint;
        // compute quadratic bezier segment from half-way p0-p1 to half-way p1-p2
        StrokeGeometry.computeOffsets(p2, point, widthScale);
        addCurve(p0, p1, p2);
      }
      break;
      
      case 2: // first real segment
      {
         // compute first segment from p0 to half-way p1
         StrokePoint p0 = (StrokePoint)points.get(0);
         StrokePoint p1 = lastPoint;
         StrokeGeometry.computeOffsets(p1, point, widthScale);
         addSegment(p0, p1);
      }
      break;
      
      case 1:
      {
        // The first point has no direction of its own, so its sides are perpendicular to the
        // second point's direction.
        lastPoint.leftX = lastPoint.x + -(lastPoint.width * widthScale * point.unitY);
        lastPoint.leftY = lastPoint.y + (lastPoint.width * widthScale * point.unitX);
        lastPoint.rightX = lastPoint.x - -(lastPoint.width * widthScale * point.unitY);
        lastPoint.rightY = lastPoint.y - (lastPoint.width * widthScale * point.unitX);
      }
      break;
      
      case 0: // first point, nothing to compute yet
      break;
    }
    // The passed object itself is stored and later modified; it is not copied.
    points.add(point);
    lastPoint = point;
  }

  public final void addPoints(List newPoints, float dx, float dy)
  {
    for (Iterator<StrokePoint> it = newPoints.iterator(); it.hasNext();)
    {
      StrokePoint pt = (StrokePoint)it.next();
      // Each point is copied with the offset applied, so the caller's list is not modified.
      addPoint(new StrokePoint(pt.x + dx, pt.y + dy, pt.width));
    }
  }
  
  public final List endStroke()
  {
    // Requires at least one point; an empty list makes get(-1) throw IndexOutOfBoundsException.
    StrokePoint point = (StrokePoint)points.get(points.size() - 1);
    // REAL mode leaves the last point's width as it was measured.
    switch (mode)
    {
    case SIMULATED:
      // Set to the minimum pressure.
      point.width = 0.2f;
      break;
    case CONSTANT:
      // If the pressure is constant, let the width at 1.0.
      point.width = 1.0f;
      break;
    }
    switch (points.size())
    {
      default: // equivalent to size >=3
      {
        // compute quadratic bezier segment from half-way p0-p1 to half-way p1-p2
        // and from half-way p1-p2 to p2 (last point)
        StrokePoint p0 = (StrokePoint)points.get(points.size() - 3);
        StrokePoint p1 = (StrokePoint)points.get(points.size() - 2);
        StrokePoint p2 = lastPoint;
        // The last point has no successor, so its sides use its own direction.
        StrokeGeometry.computeEndpoints(p2, widthScale);
        addCurve(p0, p1, p2);
        // Draws the final half-segment, from the p1-p2 midpoint to p2 itself.
        addJoin(p1, p2);
      }
      break;
      
      case 2: // first real segment
      {
        // compute first segment from p0 to half-way p1, then join with p1
        StrokePoint p0 = (StrokePoint)points.get(0);
        StrokePoint p1 = lastPoint;
        StrokeGeometry.computeEndpoints(p1, widthScale);
        addSegment(p0, p1);
        addJoin(p0, p1);
      }
      break;
      
      case 1: // stroke with one point = dot
      {
        StrokePoint pt = (StrokePoint)points.get(0);
        // Radius is width * widthScale: width 1 with the default 2.5 gives 2.5.
        fillPath.addCircle(pt.x, pt.y, pt.width * widthScale, Path.Direction.CW);
      } 
      break;
    }
    // Returns the internal list, which later point additions modify.
    return points;
  }
  
  public final void draw(Canvas canvas)
  {
    canvas.drawPath(fillPath, paint);
  }
  
  /**
   * The StrokePoint objects in rawPoints are modified in place; an empty list yields an empty
   * path.
   */
  public final Path buildPath(List rawPoints)
  {
    // clear paths as well as list
    reset();

    if (!rawPoints.isEmpty())
    {
      clear();
      
      for (Iterator<StrokePoint> it = rawPoints.iterator(); it.hasNext();)
      {
        StrokePoint rp = (StrokePoint)it.next();
        addPoint(rp);
      }
      endStroke();
    }
    return fillPath;
  }
  
  // compute the straight segment from p0 to half-way p1
  private final void addSegment(StrokePoint p0, StrokePoint p1)
  {
    float p0leftX = p0.leftX;
    float p0leftY = p0.leftY;
    float p0rightX = p0.rightX;
    float p0rightY = p0.rightY;
    
    // halfway left and right of p0 and p1
    float hwleftX = 0.5f * (p0.leftX + p1.leftX);
    float hwleftY = 0.5f * (p0.leftY + p1.leftY);
    float hwrightX = 0.5f * (p0.rightX + p1.rightX);
    float hwrightY = 0.5f * (p0.rightY + p1.rightY);

    // Quad runs from p0's left side to the half-way left, then half-way right, then p0's right,
    // meeting where the first addCurve starts.
    segmentPath.reset();
    // First segment from p0 to first half-way point.
    segmentPath.moveTo(p0leftX, p0leftY);
    segmentPath.lineTo(hwleftX, hwleftY);
    segmentPath.lineTo(hwrightX, hwrightY);
    segmentPath.lineTo(p0rightX, p0rightY);
    segmentPath.close();
    fillPath.addPath(segmentPath);
    allPath.addPath(segmentPath);
  }

  // compute quadratic bezier segment from half-way p0-p1 to half-way p1-p2,
  // with p1 as control point
  private final void addCurve(StrokePoint p0, StrokePoint p1, StrokePoint p2)
  {
    // halfway left and right of p0 and p1
    float hwleftX = 0.5f * (p0.leftX + p1.leftX);
    float hwleftY = 0.5f * (p0.leftY + p1.leftY);
    float hwrightX = 0.5f * (p0.rightX + p1.rightX);
    float hwrightY = 0.5f * (p0.rightY + p1.rightY);
    
    // halfway left and right of p1 and p2
    float hw2leftX = 0.5f * (p1.leftX + p2.leftX);
    float hw2leftY = 0.5f * (p1.leftY + p2.leftY);
    float hw2rightX = 0.5f * (p1.rightX + p2.rightX);
    float hw2rightY = 0.5f * (p1.rightY + p2.rightY);
    
    // The curve ends at the p1-p2 midpoints, where the next curve starts, so adjacent pieces meet.
    segmentPath.reset();
    // Left side curve forward, then right side curve backward.
    segmentPath.moveTo(hwleftX, hwleftY);
    segmentPath.quadTo(p1.leftX, p1.leftY, hw2leftX, hw2leftY);
    segmentPath.lineTo(hw2rightX, hw2rightY);
    segmentPath.quadTo(p1.rightX, p1.rightY, hwrightX, hwrightY);
    segmentPath.close();
    fillPath.addPath(segmentPath);
    allPath.addPath(segmentPath);
  }

  // close the stroke from half-way p1-p2 to p2
  private final void addJoin(StrokePoint p1, StrokePoint p2)
  {
    // halfway left and right of p1 and p2
    float hw1leftX = 0.5f * (p1.leftX + p2.leftX);
    float hw1leftY = 0.5f * (p1.leftY + p2.leftY);
    float hw1rightX = 0.5f * (p1.rightX + p2.rightX);
    float hw1rightY = 0.5f * (p1.rightY + p2.rightY);
    // left and right of p2
    float hw2leftX = p2.leftX;
    float hw2leftY = p2.leftY;
    float hw2rightX = p2.rightX;
    float hw2rightY = p2.rightY;

    segmentPath.reset();
    segmentPath.moveTo(hw1leftX, hw1leftY);
    segmentPath.lineTo(hw2leftX, hw2leftY);
    segmentPath.lineTo(hw2rightX, hw2rightY);
    segmentPath.lineTo(hw1rightX, hw1rightY);
    segmentPath.close();
    fillPath.addPath(segmentPath);
    allPath.addPath(segmentPath);
  }
  
  public final void setColor(int color)
  {
    this.color = color;
    paint.setColor(color);
  }
  
  public final void computeBounds(RectF bounds)
  {
    if (!allPath.isEmpty())
    {
      // Use the path accumulated since the last call.
      Path path = allPath;
      // With exact set to false, bounds may come from control points and can be slightly larger
      // than the drawn curve.
      path.computeBounds(bounds, false);
      // Enlarge the box by half the stroke width.
      bounds.inset(-widthScale, -widthScale);
      // Consumes the accumulated geometry, so the next call covers only newer segments; with
      // widthScale 2.5, width and height each grow by 5.
      allPath.reset();
    }
    else
    {
      bounds.setEmpty();
    }
  }
  
  public final Path getPath()
  {
    return fillPath;
  }
  
  public final void setMode(PressureMode mode)
  {
    this.mode = mode;
  }
  
  public final float getPressure(int index)
  {
    return ((StrokePoint)points.get(index)).width;
  }
  
  public final int getPointCount()
  {
    return points.size();
  }
  
  public final void setWidth(int width)
  {
    // Stored as a half width because offsets go to each side: setWidth(6) gives 3, so a point of
    // width 1 spans 6.
    widthScale = 0.5f * width;
  }
}
