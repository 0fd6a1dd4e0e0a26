/*
 * Integer codes for the selection tool: 0 disables selection, and 1 to 5 pick hit, polygon,
 * circle, rectangle or tag selection.
 */
package com.evtatec.atk.styluscore;

public final class MSAT_SELECTION_TOOL {
  public final static int MSAT_DISABLE_SELECTION = 0;
  public final static int MSAT_HIT_SELECT_TOOL = 1;
  public final static int MSAT_POLYGON_SELECT_TOOL = 2;
  public final static int MSAT_CIRCLE_SELECT_TOOL = 3;
  public final static int MSAT_RECTANGLE_SELECT_TOOL = 4;
  public final static int MSAT_TAG_SELECT_TOOL = 5;
}
