/*
 * Form item describing a drawable grid: point and width lists, color, line width, lock state, an
 * integer offset, a timestamp and a StrokeRenderer style.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer;

import java.util.List;

public abstract interface FormItemGrid extends FormItem
{
  public abstract List getPoints();

  public abstract List getWidths();

  public abstract void setColor(int color);

  public abstract int getColor();

  public abstract void setLineWidth(int lineWidth);

  public abstract int getLineWidth();

  public abstract boolean isVisible();

  public abstract boolean isLocked();

  public abstract void setLocked(boolean locked);

  public abstract void offset(int dx, int dy);

  public abstract int getOffsetX();

  public abstract int getOffsetY();

  public abstract long getTimestamp();

  /**
   * setGridBounds is the only bounds setter here; the inherited getBounds stays read-only at this
   * level.
   */
  public abstract void setGridBounds(RectF bounds);

  public abstract void setStyle(StrokeRenderer style);

  public abstract StrokeRenderer getStyle();
}
