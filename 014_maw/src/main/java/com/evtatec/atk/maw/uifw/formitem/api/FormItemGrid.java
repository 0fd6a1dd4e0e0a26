package com.evtatec.atk.maw.uifw.formitem.api;

import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer;

import java.util.List;

public abstract interface FormItemGrid extends FormItem
{
  /**
   * Raw lists; this interface does not fix their element type.
   */
  public abstract List getRows();

  public abstract List getColumns();

  /**
   * Counts are set apart from getRows and getColumns; nothing in this interface keeps them in
   * step.
   */
  public abstract void setRowCount(int rowCount);

  public abstract int getRowCount();

  public abstract void setColumnCount(int columnCount);

  public abstract int getColumnCount();

  public abstract boolean isCollapsed();

  public abstract boolean isExpanded();

  public abstract void setCollapsed(boolean collapsed);

  public abstract void setSize(int width, int height);

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract long getTimestamp();

  public abstract void setGridBounds(RectF bounds);

  public abstract void setStyle(StrokeRenderer style);

  public abstract StrokeRenderer getStyle();
}
