/*
 * Form item that is also a displayed view: it takes text with two typefaces and two colors, bounds
 * and end bounds, transform matrices, visibility, enabled, lock and focus flags, and timing values
 * for animation and fading.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;

public abstract interface FormItemView extends FormItem
{
  public abstract void setCallback(FormItemView.Callback callback);

  /**
   * Colors and typefaces are passed together with the text, so changing any one of them means
   * passing all five arguments again.
   */
  public abstract void setText(String text, Typeface typeface, Typeface secondaryTypeface, int textColor, int transientTextColor);

  public abstract String getText();

  public abstract void setBounds(RectF bounds);

  public abstract void setEndBounds(RectF endBounds);

  public abstract void setAnimationDuration(long animationDuration);

  public abstract RectF getBounds2();

  public abstract void setTransform(Matrix transform);

  /**
   * The inverse matrix is supplied separately; nothing in this interface derives it from the
   * forward transform.
   */
  public abstract void setInverseTransform(Matrix inverseTransform);

  public abstract boolean isVisible();

  public abstract void setVisible(boolean visible);

  public abstract boolean isEnabled();

  public abstract void setEnabled(boolean enabled);

  public abstract long getDuration();

  public abstract void setDuration(long duration);

  public abstract void setStartAlpha(float alpha);

  public abstract void setEndAlpha(float alpha);

  public abstract void setFadeDuration(long duration);

  public abstract void setFadeOffset(long offset);

  public abstract void setLocked(boolean locked);

  public abstract boolean isLocked();

  public abstract void setFocusable(boolean focusable);

  public abstract interface Callback
  {
  }
}
