/*
 * Holds one public, mutable static default color value.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.graphics.Color;

public final class ViewDefaults {
	public static int defaultColor = Color.rgb(0xFF, 0x7F, 0x00);
}
