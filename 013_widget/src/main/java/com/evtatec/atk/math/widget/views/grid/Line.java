/*
 * Holds a segment's start and stop points, a visibility flag and a link to a next line. Two
 * comparators order lines by start x or by start y.
 */
package com.evtatec.atk.math.widget.views.grid;

import java.util.Comparator;

public class Line {
    float mStartX;
    float mStopX;
    float mStartY;
    float mStopY;
    boolean mVisibility;
    Line next;

    /**
     * Orders lines by start x.
     */
    static class ComparatorVLine implements Comparator<Line> {
        /**
         * Float.compare gives a total order, so sorting does not break on NaN or signed zeros.
         */
        public int compare(Line lhs, Line rhs) {
            return Float.compare(lhs.mStartX, rhs.mStartX);
        }
    }

    /**
     * Orders lines by start y.
     */
    static class ComparatorHLine implements Comparator<Line> {
        public int compare(Line lhs, Line rhs) {
            return Float.compare(lhs.mStartY, rhs.mStartY);
        }
    }

    /**
     * Parameters map (x0, y0) to the start point and (x1, y1) to the stop point.
     */
    protected Line(float x0, float y0, float x1, float y1, boolean visible, int color) {
        mStartX = x0;
        mStopX = x1;
        mStartY = y0;
        mStopY = y1;
        mVisibility = visible;
    }
    /**
     * Leaves all coordinates at zero and the line invisible.
     */
    public Line() {
    }

    public float getStartY() {
      return mStartY;
    }
}
