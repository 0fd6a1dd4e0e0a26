/*
 * Integer codes for the two erasure modes, fixed and variable.
 */
package com.evtatec.atk.styluscore;

public final class MSAT_ERASURE_MODE {
  public final static int MSAT_ERASURE_MODE_FIX = 0;
  public final static int MSAT_ERASURE_MODE_VARIABLE = 1;
}
