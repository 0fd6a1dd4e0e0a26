/*
 * Int constants that styluscore inherits and exposes by implementing this interface.
 */
package com.evtatec.atk.styluscore;

public abstract interface styluscoreConstants
{
  public static final int BIDI_ACTIVATED = 1;
  public static final int VO_ITF_READER_LINE_MAX = 200;
  public static final int MIN_RADIUS = 15;
  public static final int MAX_RADIUS = 80;
}
