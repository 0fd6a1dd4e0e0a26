/*
 * Keeps the given context and a raw map meant for cached sizes.
 */
package com.evtatec.atk.maw.uifw.util;

import android.content.Context;

import java.util.HashMap;

public class FontSizer
{
  public FontSizer(Context context)
  {
    this.context = context;
  }
  
  private Context context;
  
  private HashMap sizeCache = new HashMap();  
}
