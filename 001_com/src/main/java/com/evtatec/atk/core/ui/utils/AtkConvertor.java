/*
 * Static helpers that turn the core Rectangle into Android RectF or Rect, format InkStyle, Canvas,
 * Extent and Glyph values as short bracketed debug strings, and map an integer flag to an
 * InvalidateType; no state is kept between calls.
 */
package com.evtatec.atk.core.ui.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.InvalidateType;
import com.evtatec.atk.core.Rectangle;

public class AtkConvertor {
  public static RectF toRectF(Rectangle rect) {
    return new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
  }
  
  public static Rect toRect(Rectangle rect) {
    // The int casts truncate toward zero, so a left of 3.7 becomes 3 and a left of -1.5 becomes
    // -1.
    return new Rect((int)rect.getLeft(), (int)rect.getTop(), (int)rect.getRight(), (int)rect.getBottom());
  }

  public static String toString(InkStyle inkStyle) {
    return String.format("InkStyle[%s, %s, %s, %f]", inkStyle.getBrush(), inkStyle.getFontFamily(), String.valueOf(Integer.toHexString(inkStyle.getColor())), inkStyle.getWidth());
  }

  public static String toString(Canvas canvas) {
    Rect bounds = canvas.getClipBounds();
    return String.format("Canvas[%d %d, %s]", bounds.width(), bounds.height(), hashCode(canvas));
  }

  public static String toString(Extent extent) {
    if (extent == null) {
      return "Extent[null]";
    }
    // Absolute differences keep the size positive even when min and max are swapped, and %.0f
    // rounds to whole units.
    return String.format("Extent[%.0f %.0f, %s]", Math.abs(extent.getXMax()-extent.getXMin()), Math.abs(extent.getYMax()-extent.getYMin()), hashCode(extent));
  }

  public static String toString(Glyph glyph) {
    return String.format("Glyph[%s]", glyph.getLabel());
  }

  public static InvalidateType toInvalidateType(int invalidateType) {
    // Values 4 to 7 give CAPTURE, 1 gives DOCUMENT, 2 or 3 give TEMPORARY, and anything else (0,
    // negatives, 8 and up) falls back to DOCUMENT; for example 6 >> 2 is 1, so 6 gives CAPTURE.
    if (invalidateType >> 2 == 1)
      return InvalidateType.CAPTURE;
    else if (invalidateType == 1)
      return InvalidateType.DOCUMENT;
    else if (invalidateType >> 1 == 1)
      return InvalidateType.TEMPORARY;
    else
      return InvalidateType.DOCUMENT;
  }

  /**
   * Hex of the object's hashCode, used to tell instances apart in the debug strings.
   */
  private static String hashCode(Object object) {
    return String.valueOf(Integer.toHexString(object.hashCode()));
  }

}
