/*
 * Holds one pen stroke as an ordered list of points with per-point widths, plus a color, line
 * width, integer offset and timestamp, and exposes it as a form grid item. addPoint keeps a
 * running bounding box of the raw points. setGridBounds and getBounds grow that box by the line
 * width and shift it by the offset, and the result drives ordering against other items. The
 * constructors copy points from another stroke, either mapped through a matrix or as an index
 * slice. setColor, setLineWidth and offset report real changes to an optional listener.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGroup;
import com.evtatec.atk.maw.uifw.util.stroke.StrokePoint;
import com.evtatec.atk.maw.uifw.util.stroke.StrokeRenderer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StrokeItem implements FormItemGrid
{

    /**
     * Receives the stroke itself when its color, line width or offset actually changes.
     */
    public interface Listener {

        void onItemChanged(FormItemGrid item);
    }

    private Listener listener;
    private final RectF bounds;
    /**
     * Raw StrokePoint objects; the offset is kept separately and is not applied to them.
     */
    private final ArrayList points;
    private boolean dirty;
    private boolean visible;
    private int offsetX;
    private int offsetY;
    private long timestamp;
    private int color;
    private int lineWidth;
    private StrokeRenderer style;
    private boolean locked;

    public StrokeItem() {
        this.listener = null;
        this.bounds = new RectF();
        this.points = new ArrayList();
        this.dirty = false;
        this.visible = true;
        this.offsetX = 0;
        this.offsetY = 0;
        this.timestamp = 0L;
        // -16777216 is 0xFF000000 as an ARGB int: opaque black.
        this.color = -16777216;
        // Default width, which setGridBounds also adds as padding around the points.
        this.lineWidth = 5;
        this.locked = false;
    }

    public StrokeItem(long timestamp, StrokeItem source, Matrix matrix) {
        this.listener = null;
        this.bounds = new RectF();
        this.points = new ArrayList();
        this.dirty = false;
        this.visible = true;
        this.offsetX = 0;
        this.offsetY = 0;
        this.timestamp = 0L;
        this.color = -16777216;
        this.lineWidth = 5;
        this.locked = false;
        // A single two-float buffer; mapPoints transforms it in place, so each point is loaded,
        // mapped and read back before the next one.
        float[] coords = new float[2];
        Iterator iterator = source.points.iterator();

        // copy the source points, mapped through the matrix
        while(iterator.hasNext()) {
            StrokePoint point = (StrokePoint)iterator.next();
            coords[0] = point.x;
            coords[1] = point.y;
            matrix.mapPoints(coords);
            // Widths are copied unchanged, even when the matrix scales.
            this.addPoint(coords[0], coords[1], point.width);
        }

        this.timestamp = timestamp;
    }

    /**
     * Copies points start through end inclusive, hence end + 1; start 2 and end 4 copy three
     * points. Only the points come from the source, so color, width and offset keep their
     * defaults. Out-of-range indices make subList throw.
     */
    public StrokeItem(long timestamp, FormItemGrid source, int start, int end) {
        this.listener = null;
        this.bounds = new RectF();
        this.points = new ArrayList();
        this.dirty = false;
        this.visible = true;
        this.offsetX = 0;
        this.offsetY = 0;
        this.timestamp = 0L;
        this.color = -16777216;
        this.lineWidth = 5;
        this.locked = false;
        this.setPoints(source.getPoints().subList(start, end + 1));
        this.timestamp = timestamp;
    }

    /**
     * Copies from start to the end of the source list; a start equal to the list size gives an
     * empty stroke.
     */
    public StrokeItem(long timestamp, FormItemGrid source, int start) {
        this.listener = null;
        this.bounds = new RectF();
        this.points = new ArrayList();
        this.dirty = false;
        this.visible = true;
        this.offsetX = 0;
        this.offsetY = 0;
        this.timestamp = 0L;
        this.color = -16777216;
        this.lineWidth = 5;
        this.locked = false;
        List rows = source.getPoints();
        this.setPoints(rows.subList(start, rows.size()));
        this.timestamp = timestamp;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clears first, so newPoints must not be this stroke's own getPoints list, which would already
     * be empty when the loop starts.
     */
    public final void setPoints(List newPoints) {
        this.clearPoints();
        Iterator iterator = newPoints.iterator();

        while(iterator.hasNext()) {
            StrokePoint point = (StrokePoint)iterator.next();
            this.addPoint(point.x, point.y, point.width);
        }

    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the live list. The bounding box only follows changes made through addPoint,
     * setPoints or clearPoints.
     */
    public final List getPoints() {
        return this.points;
    }

    /**
     * Builds a new list of boxed widths in point order; changing it does not touch the points.
     */
    public final List getWidths() {
        ArrayList widths = new ArrayList();
        Iterator iterator = this.points.iterator();

        while(iterator.hasNext()) {
            StrokePoint point = (StrokePoint)iterator.next();
            widths.add(Float.valueOf(point.width));
        }

        return widths;
    }

    public final void setColor(int color) {
        // Only a different value notifies, so repeated calls with the same color stay silent.
        if(this.color != color) {
            this.color = color;
            if(this.listener != null) {
                this.listener.onItemChanged(this);
            }
        }

    }

    public final int getColor() {
        return this.color;
    }

    public final void setLineWidth(int lineWidth) {
        // Same rule as setColor. A new width also changes the padding that setGridBounds adds.
        if(this.lineWidth != lineWidth) {
            this.lineWidth = lineWidth;
            if(this.listener != null) {
                this.listener.onItemChanged(this);
            }
        }

    }

    public final int getLineWidth() {
        return this.lineWidth;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final void offset(int dx, int dy) {
        // A move with both deltas at zero is ignored.
        if(dx != 0 || dy != 0) {
            // notify before and after the move
            if(this.listener != null) {
                // The listener hears once before the offset changes, while getBounds still gives
                // the old box, and once after.
                this.listener.onItemChanged(this);
            }

            this.offsetX += dx;
            this.offsetY += dy;
            if(this.listener != null) {
                this.listener.onItemChanged(this);
            }
        }

    }

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Outsets by the line width, then shifts. A raw box from 10,10 to 50,30 with width 5 and
     * offset 3,0 becomes 8,5 to 58,35.
     */
    public final void setGridBounds(RectF out) {
        out.set(this.bounds);
        out.inset((float)(-this.lineWidth), (float)(-this.lineWidth));
        out.offset((float)this.offsetX, (float)this.offsetY);
    }

    public final void clearPoints() {
        // The empty list makes the next addPoint seed the box afresh.
        this.bounds.setEmpty();
        this.points.clear();
    }

    public final void addPoint(float x, float y, float width) {
        // The first point seeds the box because union with the zeroed box would also take in the
        // origin; for example, a lone point at 40,40 would give 0,0 to 40,40.
        if(this.points.isEmpty()) {
            this.bounds.set(x, y, x, y);
        } else {
            this.bounds.union(x, y);
        }

        this.points.add(new StrokePoint(x, y, width));
    }

    /**
     * Changes only the width, so the bounds stay valid. An index outside the list throws.
     */
    public final void setPressure(int index, float width) {
        ((StrokePoint)this.points.get(index)).width = width;
    }

    public final boolean isEmpty() {
        return this.points.isEmpty();
    }

    public final boolean isEditable() {
        return false;
    }

    public final boolean isRequired() {
        return true;
    }

    public final boolean isValid() {
        return false;
    }

    public final boolean isSelectable() {
        return false;
    }

    /**
     * A stroke serves as its own grid layout.
     */
    public final FormItemGrid getLayout() {
        return this;
    }

    public final void refresh() {
    }

    public final boolean applyItems(List items) {
        return false;
    }

    public final FormItemGroup getGroup() {
        return null;
    }

    public final void setStyle(StrokeRenderer style) {
        this.style = style;
    }

    public final StrokeRenderer getStyle() {
        return this.style;
    }

    /**
     * Returns a new RectF on each call, so callers may keep or change it.
     */
    public final RectF getBounds() {
        RectF result = new RectF();
        this.setGridBounds(result);
        return result;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Orders strokes by the top-left corner of their padded, offset bounds.
     */
    public final int compareTo(Object other) {
        return ItemWidget.compareByPosition(this, (FormItem)other);
    }

    @Override
    public final Object clone() {
        // The copy shares the same StrokePoint objects, so setPressure on one shows in the other.
        // The listener, style and locked flag are not copied.
        StrokeItem copy = new StrokeItem();
        copy.bounds.set(this.bounds);
        copy.points.addAll(this.points);
        copy.dirty = this.dirty;
        copy.visible = this.visible;
        copy.offsetX = this.offsetX;
        copy.offsetY = this.offsetY;
        copy.timestamp = this.timestamp;
        copy.color = this.color;
        copy.lineWidth = this.lineWidth;
        return copy;
    }

    // Strokes are equal when their first and last points match.
    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof StrokeItem)) {
            return false;
        }
        StrokeItem item = (StrokeItem)other;
        // An empty other stroke is never equal, even to an empty one; an empty this falls through
        // to the final false.
        if(item.points.isEmpty()) {
            return false;
        } else if(this.points.size() == 1) {
            StrokePoint otherFirst = (StrokePoint)item.points.get(0);
            StrokePoint first = (StrokePoint)this.points.get(0);
            StrokePoint otherLast = (StrokePoint)item.points.get(item.points.size() - 1);
            return otherFirst.x == first.x && otherFirst.y == first.y && otherLast.x == first.x && otherLast.y == first.y;
        } else if(this.points.size() >= 2) {
            // Only x and y are compared; widths, color, offset and the points in between are
            // ignored.
            StrokePoint otherFirst = (StrokePoint)item.points.get(0);
            StrokePoint first = (StrokePoint)this.points.get(0);
            StrokePoint otherLast = (StrokePoint)item.points.get(item.points.size() - 1);
            StrokePoint last = (StrokePoint)this.points.get(this.points.size() - 1);
            return otherFirst.x == first.x && otherFirst.y == first.y && otherLast.x == last.x && otherLast.y == last.y;
        } else {
            return false;
        }
    }
}
