/*
 * Integer codes, 0 to 3, for how a new selection combines with the current one.
 */
package com.evtatec.atk.styluscore;

public final class MSAT_SELECTION_MODE {
  public final static int MSAT_SELECT_SET = 0;
  public final static int MSAT_SELECT_UNION = 1;
  public final static int MSAT_SELECT_INTERSECTION = 2;
  public final static int MSAT_SELECT_DIFFERENCE = 3;
}
