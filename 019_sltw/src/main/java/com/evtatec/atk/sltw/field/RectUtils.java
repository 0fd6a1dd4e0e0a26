/*
 * Converts Android RectF bounds into the ink library's left, top, width, height Rect, and compares
 * two RectF objects for exactly equal edges.
 */
package com.evtatec.atk.sltw.field;

import android.graphics.RectF;

import com.evtatec.atk.styluscore.Rect;

public final class RectUtils {

    public static Rect toRect(RectF rectF) {
        float x = rectF.left;
        float y = rectF.top;
        float width = rectF.width();
        float height = rectF.height();
        return new Rect(x, y, width, height);
    }

    /**
     * Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, unlike ==. Matching has
     * no tolerance.
     */
    public static boolean sameBounds(RectF rectA, RectF rectB) {
        return Float.compare(rectA.left, rectB.left) == 0
                && Float.compare(rectA.right, rectB.right) == 0
                && Float.compare(rectA.top, rectB.top) == 0
                && Float.compare(rectA.bottom, rectB.bottom) == 0;
    }

}
