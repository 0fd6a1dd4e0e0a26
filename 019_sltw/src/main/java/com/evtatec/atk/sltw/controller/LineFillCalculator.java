package com.evtatec.atk.sltw.controller;

import android.graphics.RectF;

import com.evtatec.atk.sltw.layout.LayoutController;
import com.evtatec.atk.sltw.stroke.RenderedStroke;
import com.evtatec.atk.sltw.f.caret.TextLineModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Estimates what fraction of the view width the line content covers.
 */
public final class LineFillCalculator {

    
    public LineFillCalculator(LayoutController layout) {
        this.layout = layout;
        lineRects = new ArrayList<RectF>();
    }
    
    
    public float computeFillRatio() {
        
        // A zero width would divide by zero below, so a fixed 0.5 is returned.
        if (layout.getViewport().getViewWidth() == 0f) {
            return 0.5f;
        }
        
        // in right-to-left mode we check two line sets (ink and text), find their extreme rightmost and 
        // leftmost compute the union of those as a junction of intervals, accumulate the sum of these intervals 
        // and divide it by the line boundaries to get the fill ratio
        if (layout.isRightToLeft()) {
            
            final float lineBoundsMax = layout.getViewport().getMaxScroll();
            final float lineBoundsMin = layout.getViewport().getAnchorPosition();
            
            lineRects.clear();

            final TextLineModel wordList = layout.getWordList();
            final int elementCount = wordList.getElementCount();
            for (var i = 0; i < elementCount; ++i) {
                final var word = wordList.getElement(i);
                if (!word.isSpace()) {
                    final var rect = word.getBounds();
                    // Keeps only rectangles overlapping the scroll range [min, max].
                    if (rect.right >= lineBoundsMin && rect.left <= lineBoundsMax) {
                        lineRects.add(rect);
                    }
                }
            }

            // Stroke bounds from the word list model are collected alongside the word bounds.
            final TextLineModel textWordList = layout.getWordList();
            final int strokeCount = textWordList.getStrokeTotal();
            for (var i = 0; i < strokeCount; ++i) {
                final RenderedStroke stroke = textWordList.getStroke(i);
                final RectF rect = stroke.getBounds();
                if (rect.right >= lineBoundsMin && rect.left <= lineBoundsMax) {
                    lineRects.add(rect);
                }
            }
            
            // Sorting by right edge, descending, lets a single pass merge overlapping intervals,
            // so rangeRight never needs extending.
            Collections.sort(lineRects, ByRightDescending);
            
            if (lineRects.isEmpty()) {
                return 0.0f;
            }
            
            var rect = lineRects.get(0);
            float accFillRatio = 0f;
            var rangeLeft = rect.left;
            var rangeRight = rect.right;

            // iterate from the rightmost, if next shape fits in current range
            // extend its boundary
            // otherwise add the current range to total fill
            // and assign current range to next shape
            final int count = lineRects.size();
            for (int i = 1; i < count; ++i) {
                rect = lineRects.get(i);

                // Example: range [50,100], next [30,60]: 60 > 50, so the range becomes [30,100].
                // Next [10,20]: 20 <= 30, so 70 is added and [10,20] starts. Touching edges count
                // as separate.
                if (rect.right > rangeLeft) {
                    // extend range
                    rangeLeft = Math.min(rect.left, rangeLeft);
                } else {
                    // add total fill
                    accFillRatio += Math.min(lineBoundsMax, rangeRight) - Math.max(lineBoundsMin, rangeLeft);
                    rangeLeft = rect.left;
                    rangeRight = rect.right;
                }
            }
            
            // Closes the last open range; every range is clipped to [min, max].
            accFillRatio += Math.min(lineBoundsMax, rangeRight) - Math.max(lineBoundsMin, rangeLeft);

            // divide total filled area w the line's area to get the percentage
            return accFillRatio / layout.getViewport().getViewWidth();
        }
        
        else { // left to right

            // calculate the fill distance of section from the left edge (x=0) to the last element
            final float leftBounds = layout.getViewport().getMaxScroll();
            final float width = layout.getViewport().getViewWidth();
            // Example: content edge 300, max scroll 100, width 400 gives 0.5. The result is not
            // clamped to 0..1.
            final float fillDistance = layout.getContentEdge() - leftBounds;

            // return fill ratio (fill distance / view width)
            return fillDistance / width;
        }
        
    }
    

    private LayoutController layout;
    private ArrayList<RectF> lineRects;
    
    
    /**
     * Ties compare equal, and Collections.sort is stable, so equal rights keep insertion order.
     */
    private Comparator<RectF> ByRightDescending = new Comparator<RectF>() {

        public int compare(RectF r1, RectF r2) {
            final float right1 = r1.right;
            final float right2 = r2.right;

            return right1 > right2 ? -1
                    : right1 < right2 ? 1
                    : 0;
        }
    };
    


}
