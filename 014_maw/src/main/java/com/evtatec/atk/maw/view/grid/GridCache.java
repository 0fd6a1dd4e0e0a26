/*
 * Holds one static list for the whole process and reads the tracing flag from the build flags.
 */
package com.evtatec.atk.maw.view.grid;

import com.evtatec.atk.maw.debug.BuildFlags;

import java.util.ArrayList;
import java.util.List;

public final class GridCache
{
  private static final boolean DEBUG = BuildFlags.enableTracing;

  private static List cache = new ArrayList();

  public static void clear()
  {
  }

}
