package com.evtatec.atk.mltw.util;

import com.evtatec.atk.itc.SmartWord;

/**
 * Bullets: a word whose selected candidate is a single bullet glyph starts a list item.
 */
public final class BulletUtils
{
  private static final String BULLETS = "\u2022\u25E6\u25AA\u2023\u2013-*";

  private BulletUtils()
  {
  }

  public static boolean isBullet(SmartWord word)
  {
    String text = word.getSelectedCandidate();
    return text != null && text.length() == 1 && BULLETS.indexOf(text.charAt(0)) >= 0;
  }
}
