/*
 * Base contract for form items, covering state queries, bounds and links to a group and a grid
 * layout; extending raw Comparable makes every implementer supply compareTo.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

import android.graphics.RectF;

import java.util.List;

public abstract interface FormItem
  extends Comparable
{
  public abstract boolean applyItems(List items);

  public abstract boolean isValid();

  public abstract void refresh();

  public abstract boolean isEditable();

  public abstract boolean isSelectable();

  public abstract boolean isRequired();

  public abstract RectF getBounds();

  public abstract FormItemGroup getGroup();

  public abstract FormItemGrid getLayout();
}
