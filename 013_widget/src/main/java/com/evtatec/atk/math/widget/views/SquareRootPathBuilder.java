package com.evtatec.atk.math.widget.views;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.annotation.IntDef;
import android.text.TextPaint;

import com.evtatec.atk.math.widget.utils.FontManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Handle the building of square root drawing. Based on typed stix square root
 * font. This class is for internal use only.
 *
 */
public final class SquareRootPathBuilder
{

  private static final int FONT_SIZE_1 = 0;

  private static final int FONT_SIZE_2 = 1;

  private static final int FONT_SIZE_3 = 2;


  /**
   * Indexed by the FONT_SIZE_* constants, so the order must stay 0, 1, 2.
   */
  private static final String[] FONT_NAMES = new String[] {
      "STIXSizOneSymBol",
      "STIXSizTwoSymBol",
      "STIXSizThreeSymBol"
  };

  public static final String SQUARE_ROOT_STRING = "\u221A";

  /**
   * One paint shared by every call. Each build overwrites its typeface before use.
   */
  private static final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Build a drawing for square root of given bounds and slice.
   *
   * @param bounds the bounds of square root to draw
   * @param slice the slice value of square root
   * @return the created path for square root
   * @hide
   */
  public static Path getSquareRootPath(RectF bounds, float slice)
  {
    // Bar thickness grows with the square root of the symbol part's area. For example, 100x40
    // bounds with slice 0.25 give 0.06 * sqrt(1000), about 1.90.
    float v = (float) (0.06f * Math.sqrt(bounds.height() * bounds.width() * slice));
    RectF leftRect = new RectF();
    RectF rightRect = new RectF();
    // slice is the fraction of width given to the symbol. For example, width 100 with slice 0.25
    // gives left 0..25 and right 25..100.
    divide(bounds, leftRect, rightRect, slice);
    Path left = _getLeftSquareRootPath(mTextPaint, leftRect);
    Path right = _getRightSquareRootPath(rightRect, v);
    left.addPath(right);
    return left;
  }

  /**
   * In-place divide a square root bound to create two new bounds (left and
   * right parts of a square root drawing).
   *
   * @param bounds the initial bound to divide
   * @param out_left the left part to return
   * @param out_right the right part to return
   * @param slice the slice value
   */
  private static void divide(RectF bounds, RectF out_left, RectF out_right, float slice)
  {
    out_left.set(bounds);
    out_right.set(bounds);
    out_left.right = out_left.left + bounds.width() * slice;
    out_right.left = out_left.right;
  }

  /**
   * Get the left part of square root drawing (i.e. the square root symbol).
   * Carefully compute which stix font symbol must be applied to meet given
   * input bound.
   *
   * @param paint the paint to use for drawing
   * @param bound the bound of the desired left side of square root
   * @return the generated path
   */
  private static Path _getLeftSquareRootPath(Paint paint, RectF bound)
  {
    int bestSize = getBestFontSize(paint, bound);
    Path path = new Path();
    Typeface typeface = getFontForSize(bestSize);
    Matrix matrix = new Matrix();
    RectF rfBounds = new RectF();

    paint.setTypeface(typeface);
    // The glyph path is taken at the origin, then FILL maps its bounds exactly onto the target.
    // The aspect ratio may stretch, which is why the font is chosen by ratio.
    paint.getTextPath(SQUARE_ROOT_STRING, 0, 1, 0.0f, 0.0f, path);
    path.computeBounds(rfBounds, true);
    matrix.setRectToRect(rfBounds, bound, Matrix.ScaleToFit.FILL);
    path.transform(matrix);

    return path;
  }

  /**
   * Get the best font size for the given square root bound.
   *
   * @param paint the paint to use
   * @param bound the bound of the desired left side of square root
   * @return the best font size
   * @see FontSize
   */
  @FontSize
  private static int getBestFontSize(Paint paint, RectF bound)
  {
    int currentSize = -1;

    Rect rBounds = new Rect();
    // A zero-width bound gives an infinite ratio, so the last font is chosen.
    float right_ratio = bound.height() / bound.width();

    for (int i = FONT_SIZE_1; i <= FONT_SIZE_3; i++)
    {
      Typeface typeface = getFontForSize(i);

      paint.setTypeface(typeface);
      paint.getTextBounds(SQUARE_ROOT_STRING, 0, 1, rBounds);

      RectF rfBounds = new RectF(rBounds);
      float temp_ratio = rfBounds.height() / rfBounds.width();

      // The last font whose glyph height/width ratio is below the target wins, and the first font
      // is the fallback. For example, target 3 with glyph ratios 2, 2.5 and 3.5 picks index 1.
      if (right_ratio > temp_ratio || currentSize == -1)
      {
        currentSize = i;
      }
    }

    return currentSize;
  }

  /**
   * Get the right part of square root drawing (i.e. the bar above the expression). We simply draw a rect to match given bounds.
   *
   * @param bound the bound of the desired right side of square root
   * @param thickness the thickness of bar to draw
   * @return the generated path
   */
  private static Path _getRightSquareRootPath(RectF bound, float thickness)
  {
    // The bar starts half a thickness left of the right part and reaches back over the joint with
    // the symbol. For example, thickness 2 starts it 1 unit left, and it spans thickness downward
    // from the top.
    float upperThickness = thickness / 2;
    float x1 = -upperThickness;
    float x2 = bound.width();
    float y1 = 0;
    float y2 = thickness;

    RectF rightRect = new RectF(x1, y1, x2, y2);
    rightRect.offset(bound.left, bound.top);
    Path rightPath = new Path();
    rightPath.addRect(rightRect, Path.Direction.CCW);

    return rightPath;
  }

  /**
   * Get the corresponding font for given size.
   *
   * @param fontSize the desired size
   * @return the corresponding font
   */
  private static Typeface getFontForSize(@FontSize int fontSize)
  {
    return FontManager.getTypeface(FONT_NAMES[fontSize], null);
  }

  /**
   * Annotation values for sizes of fonts
   * @hide
   */
  @IntDef({FONT_SIZE_1, FONT_SIZE_2, FONT_SIZE_3})
  @Retention(RetentionPolicy.SOURCE)
  public @interface FontSize {
  }

}
