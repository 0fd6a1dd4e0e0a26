/*
 * Holds a bitmap together with the rectangle it covers; ImageBackgroundRenderer fills both and
 * returns them from createBackground.
 */
package com.evtatec.atk.gew.view.background;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class Background
{
  private Bitmap image;
  
  private RectF rect;
  
  public final void setImage(Bitmap image)
  {
    this.image = image;
  }
  
  public final Bitmap getImage()
  {
    return image;
  }
  
  public final void setRect(RectF rect)
  {
    this.rect = rect;
  }
  
  public final RectF getRect()
  {
    return rect;
  }
}
