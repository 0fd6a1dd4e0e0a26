/*
 * Holds the widget's default settings as static final values grouped by feature: writing area,
 * transient space, handle fading and scrolling, cursor look and fades, pinch thresholds, insertion
 * and correction zones, recognition timeout and solver decimals. It also has one helper that
 * converts a dip size into pixels for a given display.
 */
package com.evtatec.atk.geometry.widget.config;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Set of constants defining the default configuration parameters.
 */
public final class Config
{
  public static final int WRITING_AREA_WIDTH = 32 * 1024;
  public static final int WRITING_AREA_COLOR = 0xffffffff;

  public static final int TRANSIENT_SPACE_RESET_DELAY = 500;

  public static final int HANDLE_FADE_OUT_DELAY = 4000;
  public static final int HANDLE_FADE_OUT_DELAY_MIN = 100;
  public static final int HANDLE_FADE_OUT_DELAY_MAX = 10000;
  public static final int HANDLE_FADE_OUT_DURATION = 1000;
  public static final int HANDLE_INVISIBLE_ACTIVE_DURATION = 250;
  public static final float HANDLE_SCROLL_MARGIN_LEFT = 100;
  public static final float HANDLE_SCROLL_MARGIN_RIGHT = 100;
  /**
   * The delays shrink from 250 down to 50 over nine entries, with smaller steps toward the end.
   */
  public static final int[] HANDLE_SCROLL_REPEAT_DELAYS = new int[] {250, 181, 132, 98, 76, 63, 55, 52, 50};

  public static final int CURSOR_MINIMUM_WIDTH = 1;
  public static final int CURSOR_COLOR = 0xff000000;
  public static final float CURSOR_MARGIN_TOP = 40;
  public static final float CURSOR_MARGIN_BOTTOM = 45;
  public static final int CURSOR_FADE_IN_START_OFFSET = 500;
  public static final int CURSOR_FADE_IN_DURATION = 350;
  public static final int CURSOR_FADE_OUT_START_OFFSET = 350;
  public static final int CURSOR_FADE_OUT_DURATION = 350;

  public static final float PINCH_GESTURE_SPAN_THRESHOLD_MIN = 300;
  public static final float PINCH_GESTURE_SPAN_THRESHOLD_MAX = 400;

  public static final float INSERTION_ZONE_WIDTH = 0.9f;

  public static final float CORRECTION_MIN_OVERSCROLL_WIDTH = 0.5f;

  public static final long RECOGNITION_TIMEOUT = 0;

  public static final int SOLVER_DECIMAL_COUNT = 3;

  /**
   * Converts density-independent pixels to pixels through TypedValue; with a display density of
   * 2.0, a dip of 100 gives 200.
   */
  public static float getDimension(float dip, DisplayMetrics displayMetrics)
  {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
  }
}
