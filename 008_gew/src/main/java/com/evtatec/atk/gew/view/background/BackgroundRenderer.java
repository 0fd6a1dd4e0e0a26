/*
 * Base for renderers that build a Background for a page and view rectangle, keeping page, units
 * and dpi in protected fields that subclasses set through the final setters.
 */
package com.evtatec.atk.gew.view.background;

import android.graphics.RectF;

public abstract class BackgroundRenderer
{
  protected int page;
  
  protected float units;
  
  protected int dpi;
  
  public abstract Background createBackground(int page, int dpi, RectF viewRect);
  
  /**
   * Releases the bitmaps a subclass holds; the Background returned earlier shares them.
   */
  public abstract void recycle();
  
  protected final void setUnits(float units)
  {
    this.units = units;
  }
  
  protected final float getUnits()
  {
    return units;
  }
  
  protected final void setPage(int page)
  {
    this.page = page;
  }
  
  protected final int getPage()
  {
    return page;
  }
  
  protected final void setDpi(int dpi)
  {
    this.dpi = dpi;
  }
  
  protected final int getDpi()
  {
    return dpi;
  }
}
