/*
 * A Robolectric shadow that swaps TypesetInfo's native calls for a Java Info record kept in
 * Handles under the handle native_create returns: each character gets a glyph row of eight zeros,
 * native_setGeometry overwrites a row, and the native getters read the record's fields back, so
 * glyph values stay zero until they are set.
 */
package com.evtatec.atk.stubs.engine;

import com.evtatec.atk.text.common.util.TypesetInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Engine stand-in for com.evtatec.atk.text.common.util.TypesetInfo: one glyph per character of the
 * text; the geometry is what the Java side measured and wrote back through setGeometry.
 */
@Implements(value = TypesetInfo.class, isInAndroidSdk = false)
public class ShadowTypesetInfo {

    /** A typeset record as the engine keeps it. */
    public static final class Info {
        public final String text;
        public final float textSize;
        public final float textMargin;
        public final float baseline;
        public final boolean rightAlign;
        public final String locale;
        public int token;
        /** Per glyph: left, top, right, bottom, baseline, xHeight, cursorBefore, cursorAfter. */
        public final float[][] geometry;
        public float leftScrollBound, rightScrollBound, scrollOffsetX, scrollOffsetY;
        public float baselineStart, baselineEnd;
        public float[] baselineSpaces = new float[0];

        public Info(String text, float textSize, float textMargin, float baseline, boolean rightAlign, String locale) {
            this.text = text == null ? "" : text;
            this.textSize = textSize;
            this.textMargin = textMargin;
            this.baseline = baseline;
            this.rightAlign = rightAlign;
            this.locale = locale;
            this.geometry = new float[this.text.length()][8];
        }

        public String label(int index) {
            return text.substring(index, index + 1);
        }

        /** The caret position before character index (after the last one at the end). */
        public float cursorAt(int index) {
            if (geometry.length == 0) {
                return textMargin;
            }
            if (index >= geometry.length) {
                return geometry[geometry.length - 1][7];
            }
            return geometry[Math.max(index, 0)][6];
        }
    }

    /** A TypesetInfo wrapping an engine-held record, not owning it (as the engine hands them out). */
    public static TypesetInfo wrap(long handle) {
        return ReflectionHelpers.callConstructor(TypesetInfo.class,
                ClassParameter.from(long.class, handle), ClassParameter.from(boolean.class, false));
    }

    /** The handle a TypesetInfo holds. */
    public static long handleOf(TypesetInfo info) {
        return ReflectionHelpers.getField(info, "cptr");
    }

    private static Info info(long cptr) {
        return Handles.get(cptr);
    }

    @Implementation
    protected static long native_create(String text, float textSize, float textMargin, float baseline, boolean rightAlign, String locale) {
        return Handles.put(new Info(text, textSize, textMargin, baseline, rightAlign, locale));
    }

    @Implementation
    protected static void native_destroy(long cptr) {
        Handles.remove(cptr);
    }

    @Implementation
    protected static String native_text(long cptr) {
        return info(cptr).text;
    }

    @Implementation
    protected static int native_glyphCount(long cptr) {
        return info(cptr).geometry.length;
    }

    @Implementation
    protected static void native_setGeometry(long cptr, int glyphIndex, float left, float top, float right, float bottom, float baseline, float xHeight, float cursorBefore, float cursorAfter) {
        info(cptr).geometry[glyphIndex] = new float[] {left, top, right, bottom, baseline, xHeight, cursorBefore, cursorAfter};
    }

    @Implementation
    protected static String native_glyphLabel(long cptr, int glyphIndex) {
        return info(cptr).label(glyphIndex);
    }

    @Implementation
    protected static float native_glyphLeft(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][0];
    }

    @Implementation
    protected static float native_glyphTop(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][1];
    }

    @Implementation
    protected static float native_glyphRight(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][2];
    }

    @Implementation
    protected static float native_glyphBottom(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][3];
    }

    @Implementation
    protected static float native_glyphBaseline(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][4];
    }

    @Implementation
    protected static float native_glyphXHeight(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][5];
    }

    @Implementation
    protected static float native_glyphCursorBefore(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][6];
    }

    @Implementation
    protected static float native_glyphCursorAfter(long cptr, int glyphIndex) {
        return info(cptr).geometry[glyphIndex][7];
    }

    @Implementation
    protected static int native_token(long cptr) {
        return info(cptr).token;
    }

    @Implementation
    protected static float native_textSize(long cptr) {
        return info(cptr).textSize;
    }

    @Implementation
    protected static float native_textMargin(long cptr) {
        return info(cptr).textMargin;
    }

    @Implementation
    protected static float native_baseline(long cptr) {
        return info(cptr).baseline;
    }

    @Implementation
    protected static boolean native_rightAlign(long cptr) {
        return info(cptr).rightAlign;
    }

    @Implementation
    protected static float native_leftScrollBound(long cptr) {
        return info(cptr).leftScrollBound;
    }

    @Implementation
    protected static float native_rightScrollBound(long cptr) {
        return info(cptr).rightScrollBound;
    }

    @Implementation
    protected static float native_scrollOffsetX(long cptr) {
        return info(cptr).scrollOffsetX;
    }

    @Implementation
    protected static float native_scrollOffsetY(long cptr) {
        return info(cptr).scrollOffsetY;
    }

    @Implementation
    protected static float native_baselineStart(long cptr) {
        return info(cptr).baselineStart;
    }

    @Implementation
    protected static float native_baselineEnd(long cptr) {
        return info(cptr).baselineEnd;
    }

    @Implementation
    protected static float[] native_baselineSpaces(long cptr) {
        return info(cptr).baselineSpaces.clone();
    }
}
