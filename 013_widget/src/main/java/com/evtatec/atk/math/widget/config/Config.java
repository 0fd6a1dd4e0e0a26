/*
 * Holds the math widget's fixed tuning values: layout ratios, baseline, text and ink sizes and
 * colors, scroll, typeset and cursor timings, gesture thresholds and solver defaults. Other code
 * reads these static final constants directly; the class is final and keeps no instance state. The
 * two static helpers turn density-independent sizes into pixels for the current screen, and
 * getTextSizes applies that conversion to the whole text-size table.
 */
package com.evtatec.atk.math.widget.config;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.evtatec.atk.math.AngleUnit;
import com.evtatec.atk.math.RoundingMode;

/**
 * Configuration Parameters class of Math widget. Math
 * application parameters values are located here.
 */
public final class Config
{
  static public final String EQUATION_RESOURCE                  = "Calculator";

  /**
   * Equals 32768.
   */
  static public final int     WRITING_AREA_WIDTH                = 1<<15;
  static public final int     WRITING_AREA_COLOR                = Color.WHITE;

  /**
   * Padding values are fractions, 0.1 being one tenth, of the dimension they are applied to.
   */
  static public final float   PADDING_RATIO_TOP                 = 0.1f;

  static public final float   PADDING_RATIO_BOTTOM              = 0.1f;

  static public final float   PADDING_RATIO_LEFT                = 0.1f;
  static public final float   PADDING_RATIO_RIGHT               = 0.1f;

  static public final float   BASELINE_POSITION                 = 105f;
  static public final float   BASELINE_HEIGHT                   = 10f;
  static public final float   BASELINE_THICKNESS                = 2f;
  /**
   * The default thickness of 2 lies inside the 1 to 5 range; the same default within MIN and MAX
   * pattern recurs for ink width, auto-scroll margin and the delays below.
   */
  static public final float   BASELINE_THICKNESS_MIN            = 1f;
  static public final float   BASELINE_THICKNESS_MAX            = 5f;
  static public final int     BASELINE_COLOR                    = 0xffaaaaaa;

  static public final float   TEXT_OFFSET                      = 50f;

  /**
   * Index 2 selects 80f in TEXT_SIZES; TEXT_SIZE_MIN and TEXT_SIZE_MAX equal the table's first and
   * last entries, so a change to the table needs them updated too.
   */
  static public final int     TEXT_SIZE_DEFAULT_INDEX           = 2;
  static public final float   TEXT_SIZE_MIN                     = 40f;
  static public final float   TEXT_SIZE_MAX                     = 120f;
  static public final float[] TEXT_SIZES                        = {40f, 60f, 80f, 100f, 120f};

  static public final int     TEXT_COLOR_DEFAULT                = Color.BLACK;
  /**
   * Same value as INK_COLOR_SELECTED, so selected text and selected ink share one color.
   */
  static public final int     TEXT_COLOR_SELECTED               = 0xff33b5e5;

  static public final float   INK_WIDTH                         = 5f;
  static public final float   INK_WIDTH_MIN                     = 1f;
  static public final float   INK_WIDTH_MAX                     = 10f;

  static public final int     INK_COLOR_DEFAULT                 = Color.BLACK;
  static public final int     INK_COLOR_SELECTED                = 0xff33b5e5;

  static public final float   AUTO_SCROLL_MARGIN                = 40f;
  static public final float   AUTO_SCROLL_MARGIN_MIN            = 0f;
  static public final float   AUTO_SCROLL_MARGIN_MAX            = 400f;

  static public final int     AUTO_SCROLL_DELAY_LEFT            = 4000;
  static public final int     AUTO_SCROLL_DELAY_RIGHT           = 600;
  static public final int     AUTO_SCROLL_DELAY_MIN             = 300;
  static public final int     AUTO_SCROLL_DELAY_MAX             = 10000;

  /**
   * 0.2 and 0.8 mark one fifth and four fifths of the span they scale.
   */
  static public final float   AUTO_SCROLL_RATIO_LEFT            = 0.2f;
  static public final float   AUTO_SCROLL_RATIO_RIGHT           = 0.8f;

  static public final int     AUTO_TYPESET_DELAY                = 1000;
  static public final int     AUTO_TYPESET_DELAY_MIN            = 100;
  static public final int     AUTO_TYPESET_DELAY_MAX            = 10000;

  static public final int     AUTO_LAYOUT_DELAY                 = 3000;

  static public final int     TRANSIENT_SPACE_RESET_DELAY       = 500;

  static public final int     HANDLE_FADE_OUT_DELAY             = 4000;
  static public final int     HANDLE_FADE_OUT_DELAY_MIN         = 100;
  static public final int     HANDLE_FADE_OUT_DELAY_MAX         = 10000;
  static public final int     HANDLE_FADE_OUT_DURATION          = 1000;
  static public final int     HANDLE_INVISIBLE_ACTIVE_DURATION  = 250;
  static public final float   HANDLE_SCROLL_MARGIN_LEFT         = 100f;
  static public final float   HANDLE_SCROLL_MARGIN_RIGHT        = 100f;
  /**
   * Nine strictly decreasing entries, from 250 down to 50.
   */
  static public final int[]   HANDLE_SCROLL_REPEAT_DELAYS       = {250, 181, 132, 98, 76, 63, 55, 52, 50};

  static public final int     CURSOR_MINIMUM_WIDTH              = 1;
  static public final int     CURSOR_COLOR                      = Color.BLACK;
  static public final float   CURSOR_MARGIN_TOP                 = 40f;
  static public final float   CURSOR_MARGIN_BOTTOM              = 45f;
  static public final int     CURSOR_FADE_IN_START_OFFSET       = 500;
  static public final int     CURSOR_FADE_IN_DURATION           = 350;
  static public final int     CURSOR_FADE_OUT_START_OFFSET      = 350;
  static public final int     CURSOR_FADE_OUT_DURATION          = 350;

  static public final float   PINCH_GESTURE_SPAN_THRESHOLD_MIN = 300f;
  static public final float   PINCH_GESTURE_SPAN_THRESHOLD_MAX = 400f;

  static public final float   INSERTION_ZONE_WIDTH              = 0.9f;

  static public final float   CORRECTION_MIN_OVERSCROLL_WIDTH  = 0.5f;

  static public final long    RECOGNITION_TIMEOUT               = 0;

  /**
   * Solver defaults: three decimals, angles in degrees and RoundingMode.Truncation.
   */
  static public final int             SOLVER_DECIMAL_COUNT      = 3;
  static public final AngleUnit       SOLVER_ANGLE_UNIT         = AngleUnit.AngleDegree;
  static public final RoundingMode    SOLVER_ROUNDING_MODE      = RoundingMode.Truncation;

  /**
   * Method to get a given dimension in pixels
   * @param dimension in DP
   * @param displayMetrics Resources display metrics
   * @return the corresponding dimension in pixels
   */
  static public float getDimension(final float dimension,
                      final DisplayMetrics displayMetrics)
  {
    // COMPLEX_UNIT_DIP scales by displayMetrics.density, so 40 dp gives 80 px on a density-2.0
    // screen and stays 40 px at density 1.0.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, displayMetrics);
  }

  /**
   * Method to get the text sizes in pixels
   * @param displayMetrics Resources display metrics
   * @return the corresponding table of text sizes in pixels
   */
  static public float[] getTextSizes(DisplayMetrics displayMetrics)
  {
    // A new array sized from TEXT_SIZES is built on each call, so callers get pixel values while
    // the dp table stays untouched; at density 1.5 the entries become 60, 90, 120, 150 and 180.
    float[] textSizes = new float[TEXT_SIZES.length];
    for (int i = 0; i < textSizes.length; ++i)
    {
      textSizes[i] = getDimension(TEXT_SIZES[i], displayMetrics);
    }
    return textSizes;
  }
}
