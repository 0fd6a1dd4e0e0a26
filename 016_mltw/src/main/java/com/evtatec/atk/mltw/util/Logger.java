package com.evtatec.atk.mltw.util;

import android.util.Log;

import com.evtatec.atk.mltw.config.Debug;

/**
 * Logging of the widget over {@link Log}. Level 1 traces, 2 marks sections, 4 reports errors;
 * traces and sections are written only when {@link Debug#DBG} is set.
 */
public final class Logger
{
  private Logger()
  {
  }

  public static void log(int level, boolean flag, String tag, String msg)
  {
    if (level >= 4)
      Log.e(tag, msg);
    else if (Debug.DBG)
      Log.println(level >= 2 ? Log.INFO : Log.DEBUG, tag, msg);
  }
}
