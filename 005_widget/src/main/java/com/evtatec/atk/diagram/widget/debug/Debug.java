package com.evtatec.atk.diagram.widget.debug;

public class Debug
{

  public static boolean DBG_FORCE_ENABLED = false; // Force-enable debug
  /**
   * DBG_ENABLED is not final, so the flags below are not compile-time constants. Each is ANDed
   * with false, so it stays false whatever DBG_ENABLED holds.
   */
  public static boolean DBG_ENABLED       = false || DBG_FORCE_ENABLED;

  public static final boolean DBG_DRAW            = DBG_ENABLED && false; // Draw debug informations
  public static final boolean TIME_BENCHMARKING   = DBG_ENABLED && false; // Time benchmarking (log)
  public static final String TAG_TIME_BENCHMARKING = "TIME_BENCHMARKING";

  public static final boolean RUN_MONKEY_RUN      = DBG_ENABLED && false; // Only for monkey-run-purposes

  public static final boolean DEV                 = DBG_ENABLED && false; // Development flag (code control)
  
}
