package com.evtatec.atk.maw.uifw.util.stroke;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.List;

/**
 * The stroke renderer interface.
 *
 */
public interface StrokeRenderer
{
  /**
   * Enum for pressure drawing mode.
   */
  public enum PressureMode
  {
    /** Pressure is real and coming from a stylus. */
    REAL,
    /** Pressure is not real and simulated. */
    SIMULATED,
    /** Pressure is constant. */
    CONSTANT
  }
  
  void reset();
  void clear();
  void addPoint(StrokePoint pointF);
  void addPoints(List points, float dx, float dy);
  /**
   * Finishes the current stroke and returns its points.
   */
  List endStroke();
  void draw(Canvas canvas);
  Path buildPath(List rawPoints);
  void computeBounds(RectF path);  
  void setColor(int color);
  Path getPath();
  
  void setMode(PressureMode mode);
  void setWidth(int width);
  /**
   * In BezierStroker, this is the divisor for speed-based width in REAL mode; zero turns that
   * adjustment off.
   */
  void setSpeedScale(float scale);
  
  /**
   * The index must be below getPointCount(); the value is the width after mode adjustment.
   */
  float getPressure(int index);
  int getPointCount();
}
