package com.evtatec.atk.mltw.util;

/**
 * String helpers.
 */
public final class StringUtils
{
  private StringUtils()
  {
  }

  /** The string repeated count times; "" when count is 0 or less. */
  public static String repeat(String s, int count)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < count; i++)
      sb.append(s);
    return sb.toString();
  }
}
