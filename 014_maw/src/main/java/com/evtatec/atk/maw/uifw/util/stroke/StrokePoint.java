package com.evtatec.atk.maw.uifw.util.stroke;

import android.util.FloatMath;

/**
 * A point of a stroke.
 */
public final class StrokePoint
{
  /** The x-coordinate. */
  public float x;
  /** The y-coordinate. */
  public float y;
  /** The width value. */
  public float width;
  /** The distance between the current point and the previous point in the stroke. */
  public float distance;
  /** The x-component of the unit direction from the previous point. */
  public float unitX;
  /** The y-component of the unit direction from the previous point. */
  public float unitY;

  /** The x-coordinates of the left side of the stroked curve. */
  public float leftX;
  /** The y-coordinates of the left side of the stroked curve. */
  public float leftY;

  /** The x-coordinates of the right side of the stroked curve. */
  public float rightX;
  /** The y-coordinates of the right side of the stroked curve. */
  public float rightY;

  /**
   * Creates a point with the given x-coordinate, y-coordinate and width.
   *
   * @param x
   *    the x-coordinate
   * @param y
   *    the y-coordinate
   * @param width
   *    the width
   */
  public StrokePoint(float x, float y, float width)
  {
    // The other fields start at 0 until computeDirection and the offset helpers fill them.
    this.x = x;
    this.y = y;
    this.width = width;
  }
  
  public static final void computeDirection(StrokePoint nextPoint,
                                            StrokePoint lastPoint)
  {
    // Direction runs from lastPoint to nextPoint, and only nextPoint is written.
    float dx = nextPoint.x - lastPoint.x;
    float dy = nextPoint.y - lastPoint.y;
    float length2 = (dx * dx) + (dy * dy);

    // For a repeated point, distance and unit keep their previous values, which avoids division by
    // zero.
    if (length2 != 0.0f) // check for point repetitions
    {
      float length = FloatMath.sqrt(length2);
      nextPoint.distance = length;
      // For (0,0) to (3,4): distance 5, unit (0.6, 0.8).
      nextPoint.unitX = (dx / length);
      nextPoint.unitY = (dy / length);
    }
  }
}
