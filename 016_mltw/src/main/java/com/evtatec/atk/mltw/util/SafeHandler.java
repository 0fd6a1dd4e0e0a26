package com.evtatec.atk.mltw.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handlers bound to an explicit looper.
 */
public final class SafeHandler
{
  private SafeHandler()
  {
  }

  /** A handler posting to the given looper. */
  public static Handler get(Looper looper)
  {
    return new Handler(looper);
  }

  /** A handler on the calling thread's looper, its messages handled by the callback. */
  public static Handler get(Handler.Callback callback)
  {
    return new Handler(Looper.myLooper(), callback);
  }
}
