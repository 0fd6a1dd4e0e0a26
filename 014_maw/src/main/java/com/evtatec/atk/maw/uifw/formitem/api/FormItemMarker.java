/*
 * Marker form item type that adds nothing to FormItem.
 */
package com.evtatec.atk.maw.uifw.formitem.api;

public abstract interface FormItemMarker
  extends FormItem
{
}
