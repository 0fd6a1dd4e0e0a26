/*
 * Computes a stroke point's left and right outline points by offsetting it perpendicular to a
 * direction by width times widthScale on each side.
 */
package com.evtatec.atk.maw.uifw.util.bezier;

import android.util.FloatMath;

import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;

public final class StrokeGeometry
{
  public static final void computeOffsets(StrokePoint p1, StrokePoint p2, float widthScale)
  {
    // Summing the incoming and outgoing unit directions follows the corner's bisector; directions
    // (1,0) and (0,1) give (1,1), length about 1.414.
    float dx = p1.unitX + p2.unitX;
    float dy = p1.unitY + p2.unitY;
    float length2 = (dx * dx) + (dy * dy);
    if (length2 != 0.0f) // check for a null direction
    {
      float length = FloatMath.sqrt(length2);
      float offsetX = -(p1.width * widthScale * dy / length);
      float offsetY = p1.width * widthScale * dx / length;
      p1.leftX = p1.x + offsetX;
      p1.leftY = p1.y + offsetY;
      p1.rightX = p1.x - offsetX;
      p1.rightY = p1.y - offsetY;
    }
    else
    {
      // no direction: collapse both sides onto the point
      p1.leftX = p1.x;
      p1.leftY = p1.y;
      p1.rightX = p1.x;
      p1.rightY = p1.y;
    }
  }
  
  /**
   * Uses only the point's own incoming direction, since the last point has no successor.
   */
  public final static void computeEndpoints(StrokePoint p2, float widthScale)
  {
    // offset the point perpendicular to its own direction
    float offsetX = -(p2.width * widthScale * p2.unitY);
    float offsetY = p2.width * widthScale * p2.unitX;
    p2.leftX = p2.x + offsetX;
    p2.leftY = p2.y + offsetY;
    p2.rightX = p2.x - offsetX;
    p2.rightY = p2.y - offsetY;
  }
}
