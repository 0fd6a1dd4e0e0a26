/*
 * Holds the default ink width and color, and converts density-independent pixel sizes into screen
 * pixels for the given display metrics.
 */
package com.evtatec.atk.inw.config;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class Config
{
    public final static float INK_WIDTH = 5f;
    public final static int INK_COLOR = Color.BLACK;



    /**
     * For example, 5 dp at a density of 2.0 gives 10 pixels.
     */
    public static float getDimension(float value, DisplayMetrics metrics)
    {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                metrics
        );
    }

}
