/*
 * Word form item type declaring only an empty Callback interface.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

public abstract interface FormItemWord
  extends FormItem
{
  public abstract interface Callback
  {
  }
}
