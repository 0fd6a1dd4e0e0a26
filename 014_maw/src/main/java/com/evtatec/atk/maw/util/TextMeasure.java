/*
 * Measures a string at a fixed text size of 100 and returns the bounds of each of its prefixes,
 * using an italic or skewed face for single-letter symbols.
 */
package com.evtatec.atk.maw.util;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.evtatec.atk.maw.debug.BuildFlags;

import java.util.ArrayList;
import java.util.List;

public abstract class TextMeasure {
  private static final boolean debugEnabled = BuildFlags.enableTracing;

  /**
   * Static caches filled from the first non-null typeface passed in; typefaces passed in later
   * calls are ignored.
   */
  private static Typeface defaultTypeface = null;
  private static Typeface italicTypeface = null;

  public static List getCharacterBoxes(final Typeface defaultTypeface, final Typeface italicTypeface, String string, float size) {
    if (debugEnabled)
      Log.d("FormViewAndroid", "getCharacterBoxes");

    List list = new ArrayList();

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setDither(true);

    paint.setTextSize(100);

    if (defaultTypeface != null && TextMeasure.defaultTypeface == null)
      TextMeasure.defaultTypeface = defaultTypeface;

    if (italicTypeface != null && TextMeasure.italicTypeface == null)
      TextMeasure.italicTypeface = italicTypeface;

    if (TextMeasure.defaultTypeface != null) {
      paint.setTypeface(TextMeasure.defaultTypeface);
    }
    // matches needs the whole string to fit, so this accepts one letter with its combining marks,
    // or d followed by one such letter. Without an italic face it falls back to skewing the text.
    final boolean slanted = string.matches("\\p{L}\\p{M}*|^d\\p{L}\\p{M}*$");
    if (slanted) {
      if (TextMeasure.italicTypeface != null) {
        paint.setTypeface(TextMeasure.italicTypeface);
      } else {
        paint.setTextSkewX(-0.25f);
      }
    }

    // bounds of each prefix of the string
    Rect rect = new Rect();
    // Example: "ab" gives the bounds of "a" and then of "ab". An empty string gives an empty list.
    int i = 1;
    for(; i < string.length() + 1; ++i) {
      paint.getTextBounds(string.substring(0, i), 0, string.substring(0, i).length(), rect);
      list.add(new RectF(rect));
    }

    return list;
  }
}
