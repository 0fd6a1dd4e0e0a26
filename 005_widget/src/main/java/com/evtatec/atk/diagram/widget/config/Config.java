/*
 * Holds fixed tuning values for the widget: writing-area size and colour, handle and cursor
 * timing, pinch-gesture thresholds and solver settings, with milliseconds stated where the
 * comments give a unit. getDimension converts a density-independent size into pixels for a given
 * display.
 */
package com.evtatec.atk.diagram.widget.config;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Config
{

  // general
  public static final int      WRITING_AREA_WIDTH                    = 32768;
  public static final int      WRITING_AREA_COLOR                    = Color.WHITE;   // white
  public static final int      TRANSIENT_SPACE_RESET_DELAY           = 500; // ms

  // handle
  public static final int      HANDLE_FADE_OUT_DELAY                 = 4000; // ms
  /**
   * The default delay of 4000 ms lies between these bounds of 100 and 10000 ms.
   */
  public static final int      HANDLE_FADE_OUT_DELAY_MIN             = 100; // ms
  public static final int      HANDLE_FADE_OUT_DELAY_MAX             = 10000; // ms
  public static final int      HANDLE_FADE_OUT_DURATION              = 1000; // ms
  public static final int      HANDLE_INVISIBLE_ACTIVE_DURATION      = 250; // ms
  public static final float    HANDLE_SCROLL_MARGIN_LEFT             = 100.f;
  public static final float    HANDLE_SCROLL_MARGIN_RIGHT            = 100.f;
  /**
   * Nine delays in milliseconds, decreasing from 250 to 50.
   */
  public static final int[]    HANDLE_SCROLL_REPEAT_DELAYS           = {250, 181, 132, 98, 76, 63, 55, 52, 50}; // ms

  // cursor
  public static final int      CURSOR_MINIMUM_WIDTH                  = 1;
  public static final int      CURSOR_COLOR                          = 0xFF000000; // black
  public static final float    CURSOR_MARGIN_TOP                     = 40.f;
  public static final float    CURSOR_MARGIN_BOTTOM                  = 45.f;
  public static final int      CURSOR_FADE_IN_START_OFFSET           = 500; // ms
  public static final int      CURSOR_FADE_IN_DURATION               = 350; // ms
  public static final int      CURSOR_FADE_OUT_START_OFFSET          = 350; // ms
  public static final int      CURSOR_FADE_OUT_DURATION              = 350; // ms

  // gesture
  public static final float    PINCH_GESTURE_SPAN_THRESHOLD_MIN      = 300;
  public static final float    PINCH_GESTURE_SPAN_THRESHOLD_MAX      = 400;

  // solver
  public static final float    INSERTION_ZONE_WIDTH                  = 0.9f;
  public static final float    CORRECTION_MIN_OVERSCROLL_WIDTH       = 0.5f;
  public static final long     RECOGNITION_TIMEOUT                   = 0;

  // solve exporter
  public static final int      SOLVER_DECIMAL_COUNT                  = 3;

  public static float getDimension(float dp, DisplayMetrics dm)
  {
    // For COMPLEX_UNIT_DIP, applyDimension multiplies dp by dm.density; for example 100 dp at
    // density 2.0 gives 200 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
  }

}
