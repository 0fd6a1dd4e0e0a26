/*
 * Package-visible endpoints of a segment from (x1, y1) to (x2, y2), plus a snap flag.
 */
package com.evtatec.atk.maw.view.grid;

public final class Segment2D
{

  float x1;
  float x2;
  float y1;
  float y2;
  boolean snap;

  protected Segment2D(float x1, float y1, float x2, float y2, boolean enabled)
  {
    this.x1 = x1;
    this.x2 = x2;
    this.y1 = y1;
    this.y2 = y2;
    this.snap = true;
  }

  public Segment2D()
  {
    
  }

}
