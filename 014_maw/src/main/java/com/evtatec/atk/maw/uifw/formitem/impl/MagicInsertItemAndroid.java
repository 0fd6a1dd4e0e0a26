/*
 * Draws an insert marker: a green V whose arms run from the top corners, inset by a margin, down
 * to the bottom center. onLayout derives the margin and the stroke width from the view width, and
 * onDraw uses them, so layout must come first. The base class draws any label last.
 */
package com.evtatec.atk.maw.uifw.formitem.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evtatec.atk.maw.uifw.formitem.api.FormItemWord;

public class MagicInsertItemAndroid extends ItemWidget implements FormItemWord
{
    /**
     * Copy of the View id, kept for notifyChanged.
     */
    private int id;
    private final Paint paint = new Paint();
    private int margin;

    private Callback listener;

    public MagicInsertItemAndroid(Context context)
    {
        super(context);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF007F02);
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

        // Margin and stroke are both a tenth of the width, so a 50-pixel-wide view gives 5 for
        // each. Widths under 10 give 0, which Android draws as a hairline stroke.
        margin = getWidth() / 10;
        int stroke = getWidth() / 10;
        paint.setStrokeWidth(stroke);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // a "V" shape meeting at the bottom center
        canvas.drawLine(margin, margin, getWidth() >> 1, getHeight() - margin, paint);
        // The shift halves the width as an integer, so both arms end on the same bottom-center
        // point.
        canvas.drawLine(getWidth() - margin, margin, getWidth() >> 1, getHeight() - margin, paint);

        super.onDraw(canvas);
    }
}
