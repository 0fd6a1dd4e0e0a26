package com.evtatec.atk.text.common.util;

import android.icu.text.ArabicShapingException;

/**
 * Shapes Arabic letters into their contextual forms, in place, through android.icu's shaper. The
 * length never changes: a merged lam-alef leaves a space next to it.
 */
public class ArabicShaping {

    public static final ArabicShaping SHAPER = new ArabicShaping();

    private final android.icu.text.ArabicShaping mShaper = new android.icu.text.ArabicShaping(
            android.icu.text.ArabicShaping.LETTERS_SHAPE
            | android.icu.text.ArabicShaping.TEXT_DIRECTION_LOGICAL
            | android.icu.text.ArabicShaping.LENGTH_FIXED_SPACES_NEAR);

    public void shape(char[] text, int start, int count) {
        try {
            mShaper.shape(text, start, count, text, start, count);
        } catch (ArabicShapingException e) {
            // Left unshaped: the text keeps its plain letters.
        }
    }
}
