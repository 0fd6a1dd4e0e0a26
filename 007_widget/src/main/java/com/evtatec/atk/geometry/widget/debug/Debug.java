/*
 * Holds debug switches that are read once, at class initialization. DBG_ENABLED copies
 * DBG_FORCE_ENABLED, and each final boolean flag is DBG_ENABLED ANDed with a literal false, so
 * those flags stay false whatever DBG_ENABLED later becomes.
 */
package com.evtatec.atk.geometry.widget.debug;

public class Debug
{
  public static boolean DBG_FORCE_ENABLED = false; // force debug
  public static boolean DBG_ENABLED = DBG_FORCE_ENABLED;
  public static final boolean DBG_DRAW = DBG_ENABLED & false; // draw debug information over the canvas
  public static final boolean DBG_STYLUSCORE = DBG_ENABLED & false;
  public static final boolean TIME_BENCHMARKING = DBG_ENABLED & false;
  public static final String TAG_TIME_BENCHMARKING = "TIME_BENCHMARKING";
  public static final boolean RUN_MONKEY_RUN = DBG_ENABLED & false;

  /**
   * Only for development purposes
   */
  public static final boolean DEV = DBG_ENABLED & false;
}
