/*
 * Android editor widget that paints a gradient-filled, outlined box, then the content drawn by its
 * ItemWidget parent. It matches the handler box except for its gradient colors and the inherited
 * gap field set to 3.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemEditor;

public class BoxedTypesetItemAndroid extends ItemWidget
  implements FormItemEditor
{
  private final Paint fillPaint;
  private final Paint strokePaint;
  private FormItemEditor.Callback callback;

  public BoxedTypesetItemAndroid(Context context)
  {
    super(context);

    this.fillPaint = new Paint();

    this.fillPaint.setStyle(Paint.Style.FILL);

    this.strokePaint = new Paint();
    // Same outline paint as the handler box: anti-aliased, dithered, width 1, fixed color.
    this.strokePaint.setAntiAlias(true);
    this.strokePaint.setDither(true);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setColor(-12303292);
    this.strokePaint.setStrokeWidth(1.0F);

    this.gap = 3.0F;
  }

  @Override
  public final void notifyChanged()
  {
    if (this.callback != null)
    {
      FormItemEditor.Callback currentCallback = this.callback;
      String currentText = this.text;
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);

    // Rebuilt per layout because the vertical gradient ends at the current height; MIRROR tiling
    // reflects it beyond that range.
    this.fillPaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, getHeight(), -1974048, -1974855, Shader.TileMode.MIRROR));
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    // This order keeps the outline above the fill and the parent's content above both.
    canvas.drawRect(this.innerRect, this.fillPaint);
    canvas.drawRect(this.innerRect, this.strokePaint);

    super.onDraw(canvas);
  }
}
