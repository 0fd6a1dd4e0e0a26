/*
 * Wraps a rendered stroke with its bounds, rounded outward to whole pixels once at construction,
 * and hands drawing to the stroke.
 */
package com.evtatec.atk.sltw.view;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.evtatec.atk.sltw.stroke.RenderedStroke;

public final class OverlayItem {
	
	private RenderedStroke model;
	private Rect bounds;
	
	public OverlayItem(RenderedStroke model) {
		bounds = new Rect();
		this.model = model;
		this.model.getBounds().roundOut(bounds);
	}
	
	public Rect getBounds() {
		return bounds;
	}
	
	public void draw(Canvas canvas) {
		model.draw(canvas);
	}
	
}
