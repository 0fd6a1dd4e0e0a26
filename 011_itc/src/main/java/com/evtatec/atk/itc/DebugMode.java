/*
 * Integer constants for three debug levels, from none through standard to maximum.
 */
package com.evtatec.atk.itc;

public final class DebugMode {
  public final static int DebugModeNo = 0;
  public final static int DebugModeStd = 1;
  public final static int DebugModeMax = 2;
}
