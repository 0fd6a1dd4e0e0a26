/*
 * Supplies form item views: each getView call creates a new CalcItemAndroid bound to the context
 * passed at construction.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemProvider;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemView;

public class FormItemFactoryAndroid implements FormItemProvider
{
	Context context;
	
	public FormItemFactoryAndroid(Context context)
	{
		this.context = context;
	}
	
	@Override
	public final FormItemView getView() 
	{	
		return new CalcItemAndroid(context);
	}
}
