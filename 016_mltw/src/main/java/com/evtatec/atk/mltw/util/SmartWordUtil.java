/*
 * Formats a SmartWord for logs as its quoted selected candidate, its spaceBefore value and its
 * bounds.
 */
package com.evtatec.atk.mltw.util;

import com.evtatec.atk.itc.SmartWord;

/**
 * Log text of a {@link SmartWord}.
 */
public final class SmartWordUtil
{
  private SmartWordUtil()
  {
  }

  public static String toString(SmartWord word)
  {
    // A null word is printed as the text null.
    if (word == null)
      return "null";
    return "\"" + word.getSelectedCandidate() + "\" spaceBefore=" + word.getSpaceBefore() + " ["
        + word.getLeftBound() + ", " + word.getRightBound() + "]";
  }
}
