/*
 * Draws an erase marker. The marker is a translucent filled box with a dashed gray outline one
 * pixel inside the view, plus a red X inside a square centered in the view. onLayout sizes the
 * square and the stroke from the view's width and height. It does this after the base layout has
 * built viewRect and innerRect, and onDraw reads all of these, so it depends on a layout pass
 * having run first. The base onDraw then adds any label on top.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemLine;

public class MagicEraseItemAndroid extends ItemWidget implements FormItemLine
{
    private int id;
    /**
     * Square holding the X, in view coordinates; rebuilt on each layout.
     */
    RectF bounds;
    /**
     * Distance the ends of the X stay inside the square: a tenth of its side.
     */
    private int cornerInset;

    private final Paint outlinePaint = new Paint();
    private final Paint strokePaint;
    private final Paint fillPaint;

    private Callback listener;

    public MagicEraseItemAndroid(Context context)
    {
        super(context);

        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.GRAY);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xFFBE0303);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x60FFAF00);
    }

    /**
     * Keeps a copy of the id alongside the View id, for notifyChanged to read.
     */
    public void setId(int id) {
        super.setId(id);
        this.id = id;
    }

    @Override
    public final void notifyChanged()
    {
        if(listener != null)
        {
            Callback callback = listener;
            int itemId = id;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        // square cross area, centered in the view
        int dimension = getWidth() >= (getHeight() / 3) ? (getHeight() / 3) : getWidth();
        // The side is the smaller of the width and a third of the height. A 90 by 300 view gives
        // min(90, 100) = 90, and a 200 by 300 view gives 100.
        bounds = new RectF(0, 0, dimension, dimension);
        // Integer division halves the side, so an odd side leaves the square up to half a pixel
        // off center.
        bounds.offsetTo(viewRect.centerX() - (dimension  / 2), viewRect.centerY() - (dimension / 2));
        int inset = dimension / 10;
        cornerInset = dimension / 10;
        // The stroke width equals cornerInset, so the round caps, which reach half a stroke past
        // each end, stay inside the square.
        strokePaint.setStrokeWidth(inset);
        // Dashes of 5 pixels drawn and 1 skipped, applied to the one-pixel outline.
        outlinePaint.setPathEffect(new DashPathEffect(new float[]{5.0f, 1.0f}, 0.0f));
        outlinePaint.setStrokeWidth(1.0f);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // The fill goes first so the outline and the X are drawn over it.
        canvas.drawRect(innerRect, fillPaint);
        canvas.drawRect(innerRect, outlinePaint);
        canvas.drawLine(bounds.left + cornerInset, bounds.top + cornerInset, bounds.right - cornerInset, bounds.bottom - cornerInset, strokePaint);
        canvas.drawLine(bounds.left + cornerInset, bounds.bottom - cornerInset, bounds.right - cornerInset, bounds.top + cornerInset, strokePaint);

        super.onDraw(canvas);
    }
}
