/*
 * Converts dp values to pixels with the given DisplayMetrics and clamps values to bounds, logging
 * a warning whenever a value is changed. The validate overloads convert their bounds the same way
 * only when metrics are given; with null metrics the bounds are used as passed.
 */
package com.evtatec.atk.text.common.util;

import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

public class DimensionHelper {

    private static final String TAG = "DimensionHelper";

	public static float getDimension(float dimension, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, displayMetrics);
    }

    public static int getDimensionPixelSize(float dimension, DisplayMetrics displayMetrics) {
        // Adds .5 before the int cast, so positive values round to the nearest pixel: 10.4 gives
        // 10 and 10.6 gives 11.
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimension, displayMetrics) + .5f);
    }

    public static float[] getDimensionArray(float[] dimensions, DisplayMetrics displayMetrics) {

        float[] tmp = new float[dimensions.length];

        for (int i = 0; i < dimensions.length; i++) {
            tmp[i] = getDimension(dimensions[i], displayMetrics);
        }

        return tmp;
    }

    public static float validate(String name, float value, float defaultMin, DisplayMetrics displayMetrics) {

        float min         = (displayMetrics == null) ? defaultMin : getDimension(defaultMin, displayMetrics);
        // Only the lower bound applies here; larger values pass unchanged.
        float sanitized = (value < min) ? min : value;

        if (sanitized != value) {
            Log.w(TAG, name + " " + value + " out of bounds, clamped to " + sanitized);
        }

        return sanitized;
    }

    public static float validate(String name, float value, float defaultMin, float defaultMax, DisplayMetrics displayMetrics) {

        float min      = (displayMetrics == null) ? defaultMin : getDimension(defaultMin, displayMetrics);
        float max      = (displayMetrics == null) ? defaultMax : getDimension(defaultMax, displayMetrics);
        // Example with null metrics and bounds 2 and 8: 10 becomes 8, 1 becomes 2, and 5 stays 5
        // with no warning.
        float sanitized = (value < min) ? min : (value > max) ? max : value;

        if (sanitized != value) {
            Log.w(TAG, name + " " + value + " out of bounds (" + min + "-" + max + "), clamped to " + sanitized);
        }

        return sanitized;
    }
}
