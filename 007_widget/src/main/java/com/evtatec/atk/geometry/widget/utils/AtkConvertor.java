/*
 * Provides static converters from core rectangles to Android RectF and Rect, plus short toString
 * formats for logging core objects and canvases. Some formats end with a hex hash code so that
 * instances can be told apart.
 */
package com.evtatec.atk.geometry.widget.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Rectangle;

public class AtkConvertor
{
  public static RectF toRectF(Rectangle rect)
  {
    return new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
  }

  public static Rect toRect(Rectangle rect)
  {
    // The int casts truncate toward zero, so a left of 10.7 becomes 10 and −0.5 becomes 0.
    return new Rect((int) rect.getLeft(), (int) rect.getTop(), (int) rect.getRight(), (int) rect.getBottom());
  }

  public static String toString(InkStyle inkStyle)
  {
    return String.format("InkStyle[%s, %s, %s, %f]", inkStyle.getBrush(), inkStyle.getFontFamily(), Integer.toHexString(inkStyle.getColor()), inkStyle.getWidth());
  }

  public static String toString(Canvas canvas)
  {
    // Reports the size of the current clip, not of the bitmap behind the canvas.
    Rect bounds = canvas.getClipBounds();

    return String.format("Canvas[%d %d, %s]", bounds.width(), bounds.height(), hashCode(canvas));
  }

  public static String toString(Extent extent)
  {
    // This is the only formatter that accepts null; the others dereference their argument at once.
    if (extent == null)
    {
      return "Extent[null]";
    }
    // Width and height are absolute differences printed with no decimals, so xMin 3 and xMax 10.6
    // show as 8.
    return String.format("Extent[%.0f %.0f, %s]", Math.abs(extent.getXMax() - extent.getXMin()), Math.abs(extent.getYMax() - extent.getYMin()), hashCode(extent));
  }

  public static String toString(Glyph glyph)
  {
    return String.format("Glyph[%s]", glyph.getLabel());
  }

  private static String hashCode(Object object)
  {
    return Integer.toHexString(object.hashCode());
  }
}
