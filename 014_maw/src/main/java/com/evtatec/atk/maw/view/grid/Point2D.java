/*
 * A point of two floats, read through getters, with value-based equality and hashing.
 */
package com.evtatec.atk.maw.view.grid;

public final class Point2D
{

  private float x;
  private float y;

  public Point2D(float x, float y)
  {
    this.x = x;
    this.y = y;
  }

  public final float getX()
  {
    return x;
  }

  public final float getY()
  {
    return y;
  }

  @Override
  public final int hashCode()
  {
    final int prime = 31;
    int result = 1;
    // Hashes the raw float bits so that hashCode agrees with equals.
    result = prime * result + Float.floatToIntBits(x);
    result = prime * result + Float.floatToIntBits(y);
    return result;
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    Point2D other = (Point2D) obj;
    // Comparing bits makes NaN equal to NaN and 0.0 unequal to -0.0, unlike ==.
    if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x)) {
      return false;
    }
    if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y)) {
      return false;
    }
    return true;
  }

}
