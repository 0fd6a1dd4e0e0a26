package com.evtatec.atk.math.widget.utils;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.evtatec.atk.core.Extent;
import com.evtatec.atk.core.Glyph;
import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Rectangle;

/**
 * Converter Utils for Atk
 * <p>
 * This class is just a bunch of useful static methods
 */
public class AtkConvertor {

    /**
     * Convert a Rectangle into a RectF
     *
     * @param rectangle to convert
     * @return the resulting rectangle
     */
    public static RectF toRectF(Rectangle rectangle) {
        return new RectF(rectangle.getLeft(), rectangle.getTop(),
                rectangle.getRight(), rectangle.getBottom());
    }

    /**
     * Convert a Rectangle into a Rect
     *
     * @param rectangle to convert
     * @return the resulting rectangle
     */
    public static Rect toRect(Rectangle rectangle) {
        // Casts truncate toward zero, so 10.7 becomes 10 and -3.4 becomes -3; the Rect can differ
        // from the source by almost a pixel per edge.
        return new Rect((int) rectangle.getLeft(), (int) rectangle.getTop(),
                (int) rectangle.getRight(), (int) rectangle.getBottom());
    }

    /**
     * Used to dump an InkStyle to string
     *
     * @param style to convert
     * @return style as a string
     */
    public static String toString(InkStyle style) {
        // The color goes through hashCode(Object) to print in hex. %f uses the default locale, so
        // the decimal separator may vary.
        return String.format("InkStyle[%s, %s, %s, %f]",
                style.getBrush(), style.getFontFamily(), hashCode(style.getColor()), style.getWidth());
    }

    /**
     * Used to dump an Android Canvas to string
     *
     * @param canvas to convert
     * @return canvas as a string
     */
    public static String toString(Canvas canvas) {
        // Reports the current clip size, not the full canvas size.
        Rect rect = canvas.getClipBounds();
        return String.format("Canvas[%d %d, %s]",
                rect.width(), rect.height(), hashCode(canvas.hashCode()));
    }

    /**
     * Used to dump an Extent to string
     *
     * @param extent to convert
     * @return extent as a string
     */
    public static String toString(Extent extent) {
        if (extent == null) {
            return "Extent[null]";
        }
        // Width and height are absolute and rounded, e.g. xMin 3.6 and xMax 10.2 print 7. Only
        // this overload accepts null.
        return String.format("Extent[%.0f %.0f, %s]",
                Math.abs(extent.getXMax() - extent.getXMin()),
                Math.abs(extent.getYMax() - extent.getYMin()),
                hashCode(extent.hashCode()));
    }

    /**
     * Used to dump a Glyph to string
     *
     * @param glyph to convert
     * @return glyph as a string
     */
    public static String toString(Glyph glyph) {
        return String.format("Glyph[%s]", glyph.getLabel());
    }

    /** Convert an Object hashCode to a String */
    private static String hashCode(Object o) {
        // toHexString treats the value as unsigned, so -1 prints as ffffffff. Passing null throws
        // NullPointerException.
        return String.valueOf(Integer.toHexString(o.hashCode()));
    }
}
