/*
 * Shows a bitmap rotated in quarter turns inside the view, with a rounded border drawn only while
 * the selection flag is set. notifyChanged and toggleSelection both flip that flag and redraw.
 * setMappedBounds maps a rectangle through the inverse of the inherited transform into itemRect.
 * The corner radius, a tenth of the shorter side, also sets the inset around the bitmap.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemGroup;
import com.evtatec.atk.maw.uifw.formview.impl.ViewDefaults;

/**
 * A view item which contains a bitmap 
 */
public class ImageItemAndroid extends ItemWidget implements FormItemGroup
{
  private Bitmap bitmap;
  private final Paint borderPaint;

  /**
   * Flipped by notifyChanged and toggleSelection; read by isSelected and onDraw.
   */
  private boolean selected3 = false;
  private float cornerRadius;
  private FormItemGroup.Callback listener;

  /**
   * Quarter turns kept in 0..3, applied as 90° steps in onDraw; saveRotation copies the value into
   * savedRotation.
   */
  private int rotation = 0;
  private int savedRotation = 0;

  private static int cornerDivisor = 10;

  /**
   * @param pContext
   *          Context for the view
   */
  public ImageItemAndroid(final Context pContext)
  {
    super(pContext);

    this.borderPaint = new Paint();
    this.borderPaint.setAntiAlias(true);
    this.borderPaint.setDither(true);
    this.borderPaint.setColor(ViewDefaults.defaultColor);
    this.borderPaint.setStrokeWidth(1.0f);
    this.borderPaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public final RectF getBounds()
  {
    return this.itemRect;
  }
  
  /**
   * Writes the result into itemRect in place and marks the item dirty for the requested layout.
   */
  public final void setMappedBounds(final RectF srcRect)
  {
	  final Matrix matrix = new Matrix();
	  transform.invert(matrix);
	  matrix.mapRect(itemRect, srcRect);
	  requestLayout(); 
	  dirty = true;
  }

  @Override
  protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight, final int pBottom)
  {
    super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
    // Integer division, so a width of 95 gives a radius of 9.
    if (this.getWidth() > this.getHeight()) {
      this.cornerRadius = this.getHeight() / cornerDivisor;
    } else {
      this.cornerRadius = this.getWidth() / cornerDivisor;
    }
  }

  @Override
  protected void onDraw(final Canvas pCanvas)
  {
    final RectF displayRect;
    // An odd number of quarter turns swaps width and height about the centre, so that after
    // rotation the bitmap covers the view. For a 200×100 view centred at (100,50), the display
    // rectangle is (50,-50,150,150), which turns into a 200×100 area.
    if (this.rotation % 2 == 0) {
      displayRect = new RectF(this.viewRect);
    } else {
      /* swap width and height for a quarter turn */
      final float left = this.viewRect.width() / 2.0f;
      final float top = this.viewRect.height() / 2.0f;
      displayRect = new RectF(this.viewRect.centerX() - top, this.viewRect.centerY() - left, this.viewRect.centerX()
          + top, this.viewRect.centerY() + left);
    }
    displayRect.inset(this.cornerRadius / 2.0f + 1.0f, this.cornerRadius / 2.0f + 1.0f);
    pCanvas.save();
    pCanvas.rotate(90 * this.rotation, displayRect.centerX(), displayRect.centerY());
    if (this.bitmap != null) {
      // A null source rectangle takes the whole bitmap and scales it into displayRect.
      pCanvas.drawBitmap(this.bitmap, null, displayRect, null);
    }
    pCanvas.restore();

    if (this.selected3) {
      pCanvas.drawRoundRect(this.innerRect, this.cornerRadius, this.cornerRadius, this.borderPaint);
    }
  }

  @Override
  public final void notifyChanged()
  {
    this.selected3 = !this.selected3;
    invalidate();
  }

  public final void toggleSelection()
  {
    this.selected3 = !this.selected3;
    invalidate();
  }

  public boolean isSelected() {
	  return this.selected3;
  }
  
  /**
   * Adding 3 and reducing mod 4 steps back one quarter turn; for example 0 with pAdvance false
   * becomes 3.
   */
  public final void advanceRotation(final boolean pAdvance)
  {
    this.rotation += (pAdvance ? 1 : 3);
    this.rotation %= 4;
  }

  public final void saveRotation()
  {
    this.savedRotation = this.rotation;
  }

  @Override
  public final boolean isValid()
  {
    return true;
  }

  @Override
  public final FormItemGroup getGroup()
  {
    return this;
  }
}
