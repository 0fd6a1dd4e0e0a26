/*
 * Declares what a view controller must offer: setup, rendering, clearing, queries for writing,
 * empty and busy state, exporting the result as a bitmap, and releasing resources.
 */
package com.evtatec.atk.gew.view.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public abstract class AbstractViewController
{
  public abstract boolean initialize();
  
  public abstract void renderView();
  
  public abstract void clear(boolean refresh);
  
  public abstract boolean isWriting();
  
  public abstract boolean isEmpty();
  
  public abstract boolean isBusy();
  
  public abstract Bitmap getResultAsImage(Context context, Drawable drawable);
  
  public abstract void recycle();
}
