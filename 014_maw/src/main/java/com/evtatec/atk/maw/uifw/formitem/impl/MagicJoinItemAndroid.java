/*
 * Draws a join marker: a red X from corner to corner of the view, inset on every side by a margin.
 * onLayout sets the margin and stroke width to a tenth of the view width before drawing, and the
 * base onDraw adds any label on top.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemChar;

public class MagicJoinItemAndroid extends ItemWidget implements FormItemChar
{
    private int id;
    private final Paint paint = new Paint();
    private int margin;

    private Callback listener;

    public MagicJoinItemAndroid(Context context)
    {
        super(context);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFBE0303);
    }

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

        // The margin is taken from the width but also serves as the vertical inset. On a view 40
        // wide and 100 tall, the lines start 4 pixels from the top and the bottom.
        margin = getWidth() / 10;
        int stroke = getWidth() / 10;
        paint.setStrokeWidth(stroke);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // a cross from corner to corner
        canvas.drawLine(margin, margin, getWidth() - margin, getHeight() - margin, paint);
        // Mirrors the first line vertically, giving the other diagonal.
        canvas.drawLine(margin, getHeight() - margin, getWidth() - margin, margin, paint);

        super.onDraw(canvas);
    }
}
