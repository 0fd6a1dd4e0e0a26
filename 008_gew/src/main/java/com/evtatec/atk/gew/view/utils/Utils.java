/*
 * Static helpers: one replays a stroke's recorded ink points into another stroke's stroker, one
 * measures the Euclidean distance between two points, and one reorders a packed color from ARGB to
 * RGBA.
 */
package com.evtatec.atk.gew.view.utils;

import android.graphics.PointF;
import android.util.Log;

import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.view.item.StrokeItem;
import com.evtatec.atk.inw.InkPoint;

/**
 * Contains static utility methods
 */
public class Utils {

    /**
     * Gates the debug log calls in replayStrokePoints.
     */
    private static final boolean loggingEnabled = Debug.forcedOff;

    /**
     * Replays the stored points of one stroke item into the stroker of another
     */
    public static void replayStrokePoints(StrokeItem fromStrokeItem, StrokeItem toStrokeItem) {
        InkPoint[] points = fromStrokeItem.getStroker().getPoints();
        // An empty source leaves the target stroker untouched, with neither startAt nor end
        // called.
        if (points.length > 0) {
            InkPoint firstPoint = points[0];
            if (loggingEnabled)
                Log.d("Utils", "Started point (" + firstPoint.x + ", " + firstPoint.y + ")");
            toStrokeItem.getStroker().startAt(firstPoint.x, firstPoint.y, firstPoint.p, firstPoint.t);
            for (int i = 0; i < fromStrokeItem.getStroker().getPointCount(); i++) {
                InkPoint point = points[i];
                if (loggingEnabled)
                    Log.d("Utils", "Added point (" + point.x + ", " + point.y + ")");
                // The first point goes to startAt and again to moveTo on the first pass; the final
                // flag is true only for the last index.
                toStrokeItem.getStroker().moveTo(point.x, point.y, point.p, point.t, i == fromStrokeItem.getStroker().getPointCount() - 1);
            }
            toStrokeItem.getStroker().end();
        }
    }

    /**
     * Return distance between two points
     */
    public static double pointDistance(PointF a, PointF b) {
        return Math.sqrt((a.x - b.x) * (a.x - b.x) + (a.y - b.y) * (a.y - b.y));
    }

    /**
     * Return rgba color from argb color
     */
    public static long argbColorTorgba(long argbColor) {
        // Each color channel is masked and shifted up one byte while alpha moves down to the low
        // byte, so 0x80FF0000 becomes 0xFF000080.
        long r = ((0xFF0000 & argbColor) << 8) & 0xFF000000;
        long g = ((0xFF00 & argbColor) << 8) & 0x00FF0000;
        long b = ((0xFF & argbColor) << 8) & 0x0000FF00;
        long a = ((0xFF000000 & argbColor) >> 24) & 0x000000FF;
        return r | g | b | a;
    }

}
