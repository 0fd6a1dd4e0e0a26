/*
 * Holds fixed defaults for ink, the baseline, cursor margins, scrolling and text display. Several
 * defaults have a minimum and maximum next to them, and each default falls inside its range.
 */
package com.evtatec.atk.text.common.config;

import android.graphics.Color;

import com.evtatec.atk.core.ui.IStroker;

public class Config {

    // Ink
    public static final float INK_WIDTH        = 5f;
    public static final float INK_WIDTH_MIN    = 1f;
    public static final float INK_WIDTH_MAX    = 25f;
    /**
     * Colors are Android ARGB ints; the leading 0xFF alpha byte makes them fully opaque.
     */
    public static final int INK_COLOR          = 0xFF33B5E5;
    public static final IStroker.Stroking INK_EFFECT  = IStroker.Stroking.FELT_PEN;
    // Baseline
    public static final float BASELINE_POSITION = 105f;
    public static final float BASELINE_HEIGHT   = 10f;
    public static final float BASELINE_THICKNESS = 2f;
    public static final float BASELINE_THICKNESS_MIN = 1f;
    public static final float BASELINE_THICKNESS_MAX = 5f;
    public static final int BASELINE_COLOR = 0xFF949494;

    // Cursor
    public static final float CURSOR_TOP_MARGIN    = 2f;
    /**
     * Cursor margins may be negative. Both defaults, 2 and 15, sit inside the -100 to 100 range.
     */
    public static final float CURSOR_TOP_MARGIN_MIN = -100f;
    public static final float CURSOR_TOP_MARGIN_MAX = 100f;
    public static final float CURSOR_BOTTOM_MARGIN = 15f;
    public static final float CURSOR_BOTTOM_MARGIN_MIN = -100f;
    public static final float CURSOR_BOTTOM_MARGIN_MAX = 100f;

    //Scroll
    public static final int SCROLL_CONTENT_WIDTH = 32768;
    public static final float SCROLL_MARGIN = 40f;

    //Transient space
    public static final float TRANSIENT_SPACE_WIDTH = 40;

    //Text
    public static final int TEXT_COLOR_DEFAULT = Color.BLACK;
    /**
     * Selected text uses the same color value as INK_COLOR.
     */
    public static final int TEXT_COLOR_SELECTED = 0xFF33B5E5;
    /**
     * Seven sizes, in ascending order from 10 to 120.
     */
    public static final float[] TEXT_SIZES = {10,20,40,60,80,100,120};
    public static final float TEXT_ASCENT_DEFAULT = 80;
    public static final float TEXT_MARGIN = 50;
}
