package com.evtatec.atk.itc;

/**
 * The type of a gesture.
 */
public final class SmartGestureType {
  /** No gesture. */
  public static final int NONE = 0;
  /** Insert something between two words. */
  public static final int INSERT = 1;
  /** Join two words. */
  public static final int JOIN = 2;
  /** Erase one or more words. */
  public static final int ERASE = 3;
  /** Overwrite one or more words. */
  public static final int OVERWRITE = 4;
  /** Single tap. */
  public static final int SINGLE_TAP = 5;
  /** Select one or more words. */
  public static final int SELECTION = 6;
  /** Underline one or more words. */
  public static final int UNDERLINE = 7;
  /** Return. */
  public static final int RETURN = 8;
}
