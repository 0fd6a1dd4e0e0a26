/*
 * Group form item type, returned by FormItem.getGroup, with empty Callback.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

public abstract interface FormItemGroup
  extends FormItem
{
  public abstract interface Callback
  {
  }
}
