package com.evtatec.atk.scw.config;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Static holder of widget defaults and limits. Many values come in pairs, with a _CJK variant used
 * for CJK languages. The _MIN/_MAX pairs bound the matching setters, for example an auto-commit
 * delay of 100 to 10000 ms. MAX_RESOURCES_SIZE is 64 MiB (64 × 1024 × 1024 = 67108864 bytes).
 * Sizes marked DIP, such as the point size and the pinch thresholds, must go through getDimension
 * before they are compared with touch coordinates, which are in pixels.
 */
public final class Config {

    // General config

    /**
     * Product id.
     */
    public static final int PRODUCT_ID = 26528700;

    /**
     * Maximum number of simultaneous widget instances.
     */
    public static final int MAX_INSTANCES = 3;

    /**
     * Tag to disable gesture recognition.
     */
    public static String GESTURES_DISABLED_TAG = "gestures-disabled";

    /**
     * Maximum resources size in bytes.
     */
    public static final int MAX_RESOURCES_SIZE = 67108864;

    // Candidates parameters

    /**
     * Character candidates.
     */
    public static final int NUM_TEXT_CANDIDATES = 1;

    /**
     * Word candidates.
     */
    public static final int NUM_WORD_CANDIDATES = 3;

    /**
     * Word candidates for CJK languages.
     */
    public static final int NUM_WORD_CANDIDATES_CJK = 10;

    /**
     * Word completion.
     */
    public static final int NUM_WORD_COMPLETIONS = 2;

    /**
     * Word completion for CJK languages.
     */
    public static final int NUM_WORD_COMPLETIONS_CJK = 3;

    /**
     * Character candidates according to strokes.
     */
    public static final int NUM_CHAR_CANDIDATES = 1;

    /**
     * Speed-versus-quality compromise.
     */
    public static final int SPEED_QUALITY_COMPROMISE = -1;

    /**
     * Speed-versus-quality compromise for CJK languages.
     */
    public static final int SPEED_QUALITY_COMPROMISE_CJK = 221;

    // Recognition parameters

    /**
     * Maximum number of strokes.
     */
    public static final int MAX_MSB_INPUT_STROKES = 1000;

    /**
     * Maximum length of a correction/recognition.
     */
    public static final int HWR_CONTEXT_WINDOW_SIZE = 3;

    /**
     * Maximum length of a correction/recognition for CJK languages.
     */
    public static final int HWR_CONTEXT_WINDOW_SIZE_CJK = 5;

    // Rendering parameters

    /**
     * Default ink buildup ink thickness.
     */
    public static final float INK_WIDTH_DEFAULT = 8.0f;

    /**
     * Minimum ink buildup ink thickness.
     */
    public static final float INK_WIDTH_MIN = 1.0f;

    /**
     * Maximum ink buildup ink thickness.
     */
    public static final float INK_WIDTH_MAX = 25.0f;

    /**
     * Default ink buildup ink color.
     */
    public static final int INK_COLOR_DEFAULT = 0xff33b5e5;

    /**
     * Default ink buildup ink effect.
     */
    public static final int INK_EFFECT_DEFAULT = 1;

    // Delay parameters

    /**
     * Auto-commit delay between 2 successive characters.
     */
    public static final int AUTO_COMMIT_DELAY = 500;

    /**
     * Auto-commit delay between 2 successive characters for CJK languages.
     */
    public static final int AUTO_COMMIT_DELAY_CJK = 500;

    /**
     * Minimum auto-commit delay.
     */
    public static final int AUTO_COMMIT_DELAY_MIN = 100;

    /**
     * Maximum auto-commit delay.
     */
    public static final int AUTO_COMMIT_DELAY_MAX = 10000;

    /**
     * Auto-freeze delay between 2 successive horizontal data inputs.
     */
    public static final int AUTO_FREEZE_DELAY = 3000;

    /**
     * Auto-freeze delay between 2 successive horizontal data inputs for CJK languages
     */
    public static final int AUTO_FREEZE_DELAY_CJK = 800;

    /**
     * Minimum auto-freeze delay.
     */
    public static final int AUTO_FREEZE_DELAY_MIN = 100;

    /**
     * Maximum auto-freeze delay.
     */
    public static final int AUTO_FREEZE_DELAY_MAX = 10000;

    /**
     * Delay (ms) used to start fading out when there is no more action.
     */
    public static final int FADE_OUT_DELAY = 400;

    /**
     * Delay (ms) used to start fading out when there is no more action for CJK languages.
     */
    public static final int FADE_OUT_DELAY_CJK = 0;

    /**
     * Minimum fade out delay.
     */
    public static final int FADE_OUT_DELAY_MIN = 0;

    /**
     * Maximum fade out delay.
     */
    public static final int FADE_OUT_DELAY_MAX = 3000;

    /**
     * Fade out duration.
     */
    public static final int FADE_OUT_DURATION = 400;

    /**
     * Fade out duration for CJK languages.
     */
    public static final int FADE_OUT_DURATION_CJK = 2700;

    /**
     * Minimum fade out duration.
     */
    public static final int FADE_OUT_DURATION_MIN = 100;

    /**
     * Maximum fade out duration.
     */
    public static final int FADE_OUT_DURATION_MAX = 3000;

    // Gestures parameters

    /**
     * Point size (in DIP).
     */
    public static final float POINT_SIZE_WIDTH = 20.0f;

    /**
     * Point size (in DIP).
     */
    public static final float POINT_SIZE_HEIGHT = 20.0f;

    /**
     * Pinch-in gesture span threshold min (in DIP).
     */
    public static final float PINCH_GESTURE_SPAN_THRESHOLD_MIN = 100.0f;

    /**
     * Pinch-out gesture span threshold max (in DIP).
     */
    public static final float PINCH_GESTURE_SPAN_THRESHOLD_MAX = 200.0f;

    /**
     * Long press delay in ms.
     */
    public static final int LONG_PRESS_DELAY = 500;

    // Web services

    /**
     * Web service URL.
     */
    public static final String WEB_SERVICES_URL = "https://myscript-webservices.visionobjects.com/api/myscript/v2.0/hwr/doSimpleRecognition.json";

    /**
     * Converts a size in density-independent pixels to physical pixels for the given display. The
     * result scales with metrics.density: at density 2.0, 100 DIP gives 200 px; at density 1.5, it
     * gives 150 px. The result is a float and is not rounded.
     */
    public static float getDimension(float size, DisplayMetrics metrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
    }

}
