/*
 * Provides a base Android view for form items, which can draw an optional text label and gives
 * default answers for the FormItem interface. Each layout pass rebuilds the view-space rectangles.
 * When text is set, the same pass derives scale factors from the ratio of itemRect to the layout
 * box, and onDraw scales the canvas by those factors before drawing the label. moveTo shifts
 * itemRect, requests a new layout and marks the widget dirty, so the text placement is recomputed
 * on the next pass. Subclasses draw their shapes first and call super.onDraw last, which puts the
 * label over them.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.evtatec.atk.maw.uifw.formitem.api.FormItem;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGrid;
import com.evtatec.atk.maw.uifw.formitem.api.FormItemGroup;

import java.util.List;

public class ItemWidget extends View implements FormItem
{
    /**
     * Item box in the caller's coordinates; moveTo positions it, and onLayout divides its size by
     * the layout box to get the text scale.
     */
    public RectF itemRect;
    /**
     * Bounds from the parent's last layout pass; null until the first onLayout runs.
     */
    public RectF layoutRect;

    /**
     * Set by the constructor and by every moveTo.
     */
    public boolean dirty;

    protected Matrix transform;
    protected RectF scratchRect;
    protected RectF viewRect;
    protected RectF innerRect;
    protected RectF tempRect;
    protected float scaleX, scaleY;
    protected float textOffsetX, textOffsetY;
    protected float offsetX, offsetY;
    protected float baseX, baseY;
    protected float gap;
    protected float padding;
    protected Rect textPadding;
    protected String text;
    protected Paint textPaint;

    public boolean selected;

    public ItemWidget(Context context)
    {
        super(context);
        itemRect = new RectF();
        scratchRect = new RectF();
        tempRect = new RectF();

        textPadding = new Rect();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.BLACK);
        baseX = 0;
        baseY = 0;
        selected = false;
        dirty = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt on every layout pass, so drawing code sees the current size.
        layoutRect = new RectF(left, top, right, bottom);

        viewRect = new RectF(0.0f, 0.0f, (float)getWidth(), (float) getHeight());
        // one pixel inside the view bounds
        innerRect = new RectF(viewRect.left + 1.0f, viewRect.top + 1.0f, viewRect.right - 1.0f, viewRect.bottom - 1.0f);

        // Scale and text origin are only computed when a label is set.
        if(text != null)
        {
            offsetX = 0.0f;
            offsetY = 0.0f;
            // For example, an itemRect 200 wide in a view laid out 100 wide gives scaleX 2. A
            // padding of 10 then becomes baseX 5, and the canvas scale in onDraw turns that back
            // into 10 pixels.
            scaleX = itemRect.width() / layoutRect.width();
            scaleY = itemRect.height() / layoutRect.height();
            baseX = padding / scaleX;
            baseY = padding / scaleY;
            // Paint ascent is negative, so subtracting textOffsetY in onDraw moves the baseline
            // down by the ascent height, putting the top of the text near the padded origin.
            textOffsetY = getTextAscent() / scaleY;
            textOffsetX = textPadding.left / scaleX;
        }
    }

    public void notifyChanged()
    {
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public boolean applyItems(List list)
    {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if(text != null)
        {
           // Scaling first makes the coordinates from onLayout, which are already divided by the
           // scale, land back on their pixel positions.
           canvas.scale(scaleX, scaleY);
           canvas.drawText(text, baseX - textOffsetX, baseY - textOffsetY, textPaint);
        }

        super.onDraw(canvas);
    }

    public final void setTransform2(Matrix transform) {
        this.transform = transform;
    }

    public void moveTo(float x, float y)
    {
        // An existing box keeps its size and moves so its top-left sits padding before the point.
        // A missing box becomes an empty box at the point itself, without the padding.
        if(itemRect != null)
            itemRect.offsetTo(x - padding, y - padding);
        else
            itemRect = new RectF(x, y, x, y);

        // Schedules onLayout, which recomputes the rectangles and the text placement.
        requestLayout();
        dirty = true;
    }

    public boolean isEditable()
    {
        return false;
    }

    public final boolean isRequired()
    {
        return false;
    }

    public boolean isValid()
    {
        return false;
    }

    public boolean isSelectable()
    {
        return false;
    }

    public final FormItemGrid getLayout()
    {
        return null;
    }

    public FormItemGroup getGroup() { return null; }

    public RectF getBounds() { return null; }

    /**
     * Casts other to FormItem, so any other type throws ClassCastException.
     */
    public int compareTo(Object other)
    {
        return compareByPosition(this, (FormItem)other);
    }

    // Orders items top to bottom, then left to right.
    public static int compareByPosition(FormItem firstItem, FormItem secondItem) {
        // Both items must return non-null bounds. Equal tops fall through to the left edges, and
        // equal top and left give 0. For example, tops 10 and 10 with lefts 5 and 8 return -1.
        RectF first = firstItem.getBounds();
        RectF second = secondItem.getBounds();
        if(first.top > second.top)
            return 1;
        else if(first.top < second.top)
            return -1;
        else if(first.left > second.left)
            return 1;
        else
            return first.left < second.left ? -1 : 0;
    }

    /**
     * Ascent of the label paint, negative above the baseline; onLayout divides it by scaleY.
     */
    protected float getTextAscent() {
        return textPaint.ascent();
    }
}
