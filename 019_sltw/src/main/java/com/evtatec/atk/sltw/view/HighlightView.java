/*
 * Fills a full-height horizontal band from start to end, and hides it whenever the band is no
 * wider than the gap.
 */
package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class HighlightView extends View {
	
	private Paint paint;
	private float start;
	private float end;
	private float gap;
	
	public HighlightView(Context context) {
		super(context);
		
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x66C7E1E8);
		paint.setStyle(Paint.Style.FILL);
	}
	
	public void setGap(float gap) {
		this.gap = gap;
	}
	
	public void setColor(int color) {
		paint.setColor(color);
		invalidate();
	}
	
	public boolean isVisible() {
		return start < end - gap;
	}
	
	public void setBounds(float start, float end) {
		this.start = start;
		this.end = end;
		// A band that is too narrow gets end = start + gap, which keeps it hidden: with gap 4,
		// bounds 10 and 12 become 10 and 14, and 10 < 14 - 4 fails. Bounds 10 and 20 stay as given
		// and are drawn.
		if (isVisible() == false)
			this.end = this.start + gap;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (isVisible())
			canvas.drawRect(start, 0f, end, getHeight(), paint);
	}
	
}
