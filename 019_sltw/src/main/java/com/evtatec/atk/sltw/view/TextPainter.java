package com.evtatec.atk.sltw.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evtatec.atk.sltw.stroke.GuideBox;
import com.evtatec.atk.sltw.stroke.Word;
import com.evtatec.atk.sltw.stroke.Word.Span;

import java.math.BigDecimal;

/**
 * A TextPainter can be used to draw a portion of a String.
 */
public final class TextPainter {
  /**
   * The writing that this TextPainter is painting.
   */
  private Word layout;
  /**
   * The pixel bounds of the text being painted.
   */
  private Rect bounds;

  /**
   * TextPainter constructor that uses a Word.
   * 
   * @param lyot layout
   */
  public TextPainter(Word lyot) {
    // Starts empty; for spaces it is replaced below, otherwise it is filled in place by roundOut.
    bounds = new Rect();
    layout = lyot;

    // Spaces start 50 pixels below the top of their bounds
    if (layout.isSpace()) {
      // The int casts truncate the float edges toward zero, whereas non-space words use roundOut,
      // which widens to the enclosing integer rect.
      bounds =
          new Rect((int) layout.getBounds().left, (int) layout.getBounds().top + 50,
              (int) layout.getBounds().right, (int) layout.getBounds().bottom);
    } else {
      if (!layout.isSpace())
        layout.getBounds().roundOut(bounds);
    }
  }

  /**
   * Returns rectangular bounds of the text painted by this TextPainter.
   * 
   * @return The painted bounds
   */
  public Rect getBounds() {
    return bounds;
  }

  /**
   * Draws a run of text. When the run must be centered, selected characters are
   * replaced by bullets and the text is centered within its guide boxes.
   * 
   * @param text The text to be drawn
   * @param start The index of the first character in text to draw
   * @param count The number of characters to draw, starting from start
   * @param spanXPos The start x position for the text
   * @param canvas The canvas to draw onto
   * @param paint The paint used to draw the text
   * @param center Whether the text needs to be centered
   */
  private void drawRun(char text[], int start, int count, float spanXPos, Canvas canvas,
      Paint paint, boolean center) {
    if (center) {

      // Work on a copy so the given array is left unchanged.
      char[] newText = new char[text.length];

      // Replace the characters of selected guide boxes with bullets
      for (int t = 0; t < text.length; t++) {
        // Guide box selection is looked up by character index, over the whole array and not just
        // the run, so every index of text must be a valid guide box index for isGuideBoxSelected.
        if (layout.isGuideBoxSelected(t)) {
          newText[t] = (char) 0x2022;
        } else {
          newText[t] = text[t];
        }
      }

      float left = Float.MAX_VALUE;
      float right = Float.MIN_VALUE;

      // Only guide boxes that exist are used, so a run longer than the guide box array is bounded
      // by the boxes it has.
      for (int i = start; i < Math.min(start + count, layout.getGuideBoxes().length); ++i) {
        GuideBox gb = layout.getGuideBoxes()[i];
        left = Math.min(gb.getFrame().left, left);
        right = Math.max(gb.getFrame().right, right);
      }

      BigDecimal boundsLeft = new BigDecimal(left);
      BigDecimal boundsRight = new BigDecimal(right);

      BigDecimal boundsWidth = boundsRight.subtract(boundsLeft);
      // Rounding mode 4 is ROUND_HALF_UP with two decimals. For left 10 and right 31, the width is
      // 21 and the center is 10 + 10.50 = 20.50.
      float centerPos = boundsLeft.add(boundsWidth.divide(new BigDecimal(2), 2, 4)).floatValue();

      // Center the current span text on the center of the guide boxes
      BigDecimal charWidth =
          new BigDecimal(paint.measureText(newText, start, count)).divide(new BigDecimal(2), 2, 4);
      // Half the measured text width is taken off the center. Text 15 px wide centered at 20.50
      // starts at 13.00.
      BigDecimal east = new BigDecimal(centerPos).subtract(charWidth);
      BigDecimal textLeft = east;

      paint.setColor(layout.getBaseLevel());
      canvas.drawText(newText, start, count, textLeft.floatValue(), layout.getTop(), paint);

    } else {
      if (layout.hasGuideBoxes()) {
        paint.setColor(layout.getAlternateLevel());
      }
      canvas.drawText(text, start, count, spanXPos, layout.getTop(), paint);
    }
  }

  /**
   * Draws the current text onto a Canvas, using the layout's Paint.
   * 
   * @param canvas The canvas to be drawn
   */
  public void draw(Canvas canvas) {
    Paint paint = layout.getPaint();
    if (!layout.hasGuideBoxes()) {
      // With guide boxes, drawRun sets the color per run instead: base level when centered,
      // alternate level otherwise.
      paint.setColor(layout.getEffectiveLevel());
    }

    // A space with a selected guide box is never drawn.
    if (layout.isSpace() && layout.hasSelectedGuideBox()) {
      return;
    }

    if (layout.isRtl()) {
      char[] oldChars;
      // One extra slot so the index just past the last span still lies inside the array when the
      // mark is written there.
      char[] newChars = new char[(oldChars = layout.getChars()).length + 1];
      for (int i = 0; i < oldChars.length; ++i) {
        newChars[i] = oldChars[i];
      }
      for (Span localSpan : layout.getSpans()) {
        // Replace the character just after the span by a
        // RTL Mark
        char previous = newChars[localSpan.offset + localSpan.length];
        newChars[localSpan.offset + localSpan.length] = (char) 0x200F;
        // The count is length + 1 so the RTL mark is drawn as part of the run.
        drawRun(newChars, localSpan.offset, localSpan.length + 1, localSpan.left, canvas, paint,
            layout.isGuideBoxSelected(localSpan.offset));
        // Restore the replaced character so later spans see the original text.
        newChars[localSpan.offset + localSpan.length] = previous;
      }
    } else {
      for (Span localSpan : layout.getSpans()) {
        drawRun(layout.getChars(), localSpan.offset, localSpan.length, localSpan.left, canvas,
            paint, layout.isGuideBoxSelected(localSpan.offset));
      }
    }
  }

  /**
   * Indicates whether or not the bounding rect of this TextPainter intersects
   * the bounding rect rhs.
   * 
   * @param rhs the rectangle against which to test for intersection
   * @return true if this Rect and rhs have a non-empty intersection
   */
  public boolean intersects(Rect rhs) {
    // A space without a selected guide box never reports an intersection, whatever its bounds.
    if (layout.isSpace() && !layout.hasSelectedGuideBox()) {
      return false;
    }

    return Rect.intersects(bounds, rhs);
  }
}
