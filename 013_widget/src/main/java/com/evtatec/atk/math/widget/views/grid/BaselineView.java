/*
 * Draws one horizontal line across the view. The view's height follows the line thickness. Each
 * setter changes the color, thickness or dash effect and redraws.
 */
package com.evtatec.atk.math.widget.views.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

/**
 * A single horizontal line, drawn along the top edge of the view.
 */
public class BaselineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaselineView(Context context) {
        super(context);
        mPaint.setStrokeWidth(1f);
        mPaint.setColor(0xFFAAAAAA);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // as high as the line is thick
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                Math.max(1, Math.round(mPaint.getStrokeWidth())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Using half the stroke width puts the top of the stroke on the view's top edge. For
        // example, thickness 4 gives y = 2, so the line covers rows 0 to 4.
        final float y = mPaint.getStrokeWidth() / 2;
        canvas.drawLine(0, y, getWidth(), y, mPaint);
    }

    public void setBaselineColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setBaselineThickness(int thickness) {
        mPaint.setStrokeWidth(thickness);
        // The measured height depends on the stroke width, so a new layout pass is needed as well
        // as a redraw. Thickness 0 still measures 1 pixel high.
        requestLayout();
        invalidate();
    }

    public void setBaselineEffect(DashPathEffect effect) {
        mPaint.setPathEffect(effect);
        invalidate();
    }
}
