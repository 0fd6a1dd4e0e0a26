/*
 * Draws a rounded rectangle, filled and then outlined, behind whatever the superclass draws. Each
 * call to notifyChanged switches the colours between black border with light-grey fill and the
 * default colour for both, and redraws. The corner radius is a fifth of the view's shorter side
 * and is recomputed at each layout.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemFrame;
import com.evtatec.atk.maw.uifw.formview.impl.ViewDefaults;

/**
 * A label drawn on a rounded background that toggles its colours
 */
public class CursiveLabelItemAndroid extends ItemWidget implements FormItemFrame
{
  private int itemId;
  private boolean active = false;
  private int borderColor = Color.BLACK;
  private int fillColor = Color.LTGRAY;
  private float cornerRadius;

  /**
   * Static, so every instance uses the same divisor.
   */
  private static int cornerDivisor = 5;
  private final Paint fillPaint;
  private final Paint strokePaint;
  private FormItemFrame.Callback listener;
  /**
   * A Handler created with no arguments is bound to the Looper of the thread that constructs the
   * view.
   */
  private Handler handler = new Handler();

  /**
   * @param context
   *          Context to the view
   */
  public CursiveLabelItemAndroid(final Context context)
  {
    super(context);

    this.fillPaint = new Paint();
    this.fillPaint.setAntiAlias(true);
    this.fillPaint.setDither(true);
    this.fillPaint.setStyle(Paint.Style.FILL);

    this.strokePaint = new Paint();
    this.strokePaint.setAntiAlias(true);
    this.strokePaint.setDither(true);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setStrokeWidth(1.0f);

    this.gap = 0;
    this.padding = 10;
  }

  /**
   * Keeps the id in itemId as well as on the view itself.
   */
  public void setId(int id)
  {
    super.setId(id);
    itemId = id;
  }

  @Override
  protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight,
      final int pBottom)
  {
    super.onLayout(pChanged, pLeft, pTop, pRight, pBottom);
    // The division is integer division, so a height of 48 gives a radius of 9, not 9.6.
    if (this.getWidth() > this.getHeight()) {
      this.cornerRadius = this.getHeight() / cornerDivisor;
    } else {
      this.cornerRadius = this.getWidth() / cornerDivisor;
    }
  }

  @Override
  protected void onDraw(final Canvas pCanvas)
  {
    // The fill comes first so the border is drawn over its edge.
    this.fillPaint.setColor(this.fillColor);
    this.strokePaint.setColor(this.borderColor);
    pCanvas.drawRoundRect(this.innerRect, this.cornerRadius, this.cornerRadius, this.fillPaint);
    pCanvas.drawRoundRect(this.innerRect, this.cornerRadius, this.cornerRadius, this.strokePaint);

    super.onDraw(pCanvas);
  }

  @Override
  public final void notifyChanged()
  {
    if (this.active) {
      this.borderColor = Color.BLACK;
      this.fillColor = Color.LTGRAY;
      this.active = false;
    } else {
      this.borderColor = ViewDefaults.defaultColor;
      this.fillColor = ViewDefaults.defaultColor;
      this.active = true;
    }
    invalidate();
    
    // With a listener set, a task is posted to run 100 ms later on the handler's thread.
    if (listener != null)
    	handler.postDelayed(new Runnable() {
			public void run() {
				final FormItemFrame.Callback callback = listener;
				final int id = itemId;
			}
		}, 100);
  }
}
