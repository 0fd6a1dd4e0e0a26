/*
 * Draws an overlay for each rendered stroke, keyed by stroke in a map of items that cache integer
 * bounds. Adding an overlay registers this view as the stroke's selection listener, so a selection
 * change repaints just that item. Removing it unregisters the view and repaints the area the item
 * covered. A rounded horizontal offset is added to invalidated rectangles and applied as a canvas
 * translation when drawing.
 */
package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.evtatec.atk.sltw.stroke.RenderedStroke;

import java.util.HashMap;
import java.util.Iterator;

public final class OverlayView extends View implements RenderedStroke.SelectionListener {
	
	private HashMap<RenderedStroke, OverlayItem> itemMap;
	private Rect clipRect;
	private int offset;
	
	public OverlayView(Context context) {
		super(context);
		
		itemMap = new HashMap<RenderedStroke, OverlayItem>();
		clipRect = new Rect();
	}
	
	public void setOffset(float offset) {
		this.offset = Math.round(offset);
		invalidate();
	}
	
	public boolean containsOverlay(RenderedStroke stroke) {
		return itemMap.containsKey(stroke);
	}
	
	public void addOverlay(RenderedStroke stroke) {
		stroke.setListener(this);
		OverlayItem item = new OverlayItem(stroke);
		itemMap.put(stroke, item);
		invalidateItem(item);
	}
	
	public void removeOverlay(RenderedStroke stroke) {
		stroke.setListener((RenderedStroke.SelectionListener) null);
		OverlayItem item = (OverlayItem) itemMap.remove(stroke);
		invalidateItem(item);
	}
	
	private void invalidateItem(OverlayItem item) {
		Rect bounds = item.getBounds();
		// Item bounds are in unshifted coordinates, so the offset is added here to reach the
		// pixels where the item actually appears.
		invalidate(bounds.left + offset, bounds.top, bounds.right + offset, bounds.bottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.getClipBounds(clipRect);
		// Shifting the clip by -offset lets the bounds test run in item coordinates, which matches
		// the translate below.
		clipRect.offset(-offset, 0);
		
		canvas.save();
		{
			canvas.translate(offset, 0f);
			for (Iterator<OverlayItem> iterator = itemMap.values().iterator(); iterator.hasNext();) {
				OverlayItem item = (OverlayItem) iterator.next();
				if (Rect.intersects(item.getBounds(), clipRect))
					item.draw(canvas);
			}
		}
		canvas.restore();
	}
	
	/* *********************************** STROKE SELECTION LISTENER ********************************** */
	
	public void onSelectionChanged(RenderedStroke stroke) {
		OverlayItem item = (OverlayItem) itemMap.get(stroke);
		invalidateItem(item);
	}
	
}
