/*
 * Measures text per character with an Android Paint. The Typeface overload builds an anti-aliased
 * paint at the given size and delegates to the Paint overload, which returns one box per character
 * and fills the caller's outer box. The reference height and scale let callers divide sizes by
 * half the height of a digit drawn at size 100.
 */
package com.evtatec.atk.math.widget.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.Log;

import com.evtatec.atk.math.widget.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public abstract class CharacterBoxes {

    private static final String TAG = "CharacterBoxes";
    private static final boolean DBG = Debug.DBG_ENABLED;

    private static final int REFERENCE_FONT_HEIGHT = 100;

    public static float getCharacterBoundingBoxReferenceFontHeight() {
        return (float) REFERENCE_FONT_HEIGHT;
    }

    public static float getCharacterBoundingBoxReferenceScale(Typeface typeface) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setTextSize(REFERENCE_FONT_HEIGHT);
        paint.setTypeface(typeface);
        Rect bounds = new Rect();
        // Measures the digit 2 at size 100; if it is 72 pixels tall the scale is 36, so dividing a
        // box by it gives sizes in half-digit units.
        paint.getTextBounds("2", 0, 1, bounds);
        // the scale is half the height of the reference digit
        return bounds.height() / (float) 2.0;
    }

    public static List<RectF> getCharacterBoxes(Paint paint, String string, RectF outerBox) {
        if (DBG) {
            Log.d(TAG, "getCharacterBoxes with Paint");
        }

        List<RectF> boxes = new ArrayList<>();

        Rect bounds = new Rect();

        int length = string.length();
        paint.getTextBounds(string, 0, length, bounds);
        // The outer box receives the bounds of the whole string; for an empty string the loop
        // never runs and the returned list is empty.
        outerBox.set(bounds);
        if (DBG) {
            Log.d(TAG, "box: " + string + " rect[x: " + bounds.left + ", y: " + bounds.top + ", w: " + bounds.width() + ", h: " + bounds.height() + "]");
        }

        float[] widths = new float[length];
        paint.getTextWidths(string, 0, length, widths);
        float offset = 0.0f;
        for (int i = 0; i < length; ++i) {
            paint.getTextBounds(string, i, i + 1, bounds);
            // Single-character bounds start at x 0, so each one is shifted by the summed advance
            // widths of the characters before it, truncated to an int. With widths 50 and 48, the
            // third character moves right by 98.
            bounds.offset((int) offset, 0);

            if (DBG) {
                Log.d(TAG, "box: " + string.charAt(i) + " rect[x: " + bounds.left + ", y: " + bounds.top + ", w: " + bounds.width() + ", h: " + bounds.height() + "]");
            }
            boxes.add(new RectF(bounds));
            offset += widths[i];
        }

        return boxes;
    }

    public static List<RectF> getCharacterBoxes(Typeface typeface, String string, float textSize, RectF outerBox) {
        if (DBG) {
            Log.d(TAG, "getCharacterBoxes with Typeface");
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        return getCharacterBoxes(paint, string, outerBox);
    }
}
