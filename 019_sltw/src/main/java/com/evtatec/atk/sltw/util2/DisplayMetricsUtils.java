/*
 * Holds shared tables of dp sizes and millisecond delays and converts dp to pixels with the given
 * DisplayMetrics.
 */
package com.evtatec.atk.sltw.util2;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayMetricsUtils {

    public static final float[] dpSizes = new float[] {  40f,  60f, 80f, 100f, 120f };
    public static final int[]  scrollDelays = new int[] { 250, 181, 132,  98,  76,  63, 55,  52,  50 };
    public static final int[]  repeatDelays = new int[] { 400, 297, 223, 172, 139, 119, 108, 102, 100 };

    /**
     * For dp units applyDimension multiplies by the display density, e.g. 40 dp at density 2 gives
     * 80 px.
     */
    public static float dpToPx(float dp, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * Returns a new array with each dpSizes entry converted in the same order.
     */
    public static float[] dpArrayToPx(DisplayMetrics displayMetrics) {
        float[] pxSizes = new float[dpSizes.length];
        for (int i = 0; i < pxSizes.length; ++i) {
            pxSizes[i] = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSizes[i], displayMetrics);
        }
        return pxSizes;
    }

}
