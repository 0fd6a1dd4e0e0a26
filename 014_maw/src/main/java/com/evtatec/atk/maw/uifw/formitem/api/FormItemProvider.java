/*
 * Contract for any object that can hand out a FormItemView.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

public abstract interface FormItemProvider
{
  public abstract FormItemView getView();
}
