/*
 * Draws one text marker per word, keeping a map from each word to the painter built for it. Adding
 * a marker registers this view as the word's bounds listener, so an alternate or selection change
 * repaints only that marker's rectangle. A whole-pixel horizontal offset shifts every marker, both
 * when invalidating and when drawing.
 */
package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.evtatec.atk.sltw.stroke.Word;

import java.util.HashMap;
import java.util.Iterator;

public final class MarkerView extends View implements Word.BoundsListener {
	
	private HashMap<Word, TextPainter> itemMap;
	private Rect clipRect;
	private int offset;
	
	public MarkerView(Context context) {
		super(context);
		
		itemMap = new HashMap<Word, TextPainter>();
		clipRect = new Rect();
	}
	
	public void setOffset(float offset) {
		// Rounded so that the integer invalidate rectangles match the translation used in onDraw.
		this.offset = Math.round(offset);
		invalidate();
	}
	
	public boolean containsMarker(Word word) {
		return itemMap.containsKey(word);
	}
	
	public void addMarker(Word word) {
		word.setBoundsListener(this);
		TextPainter painter = new TextPainter(word);
		itemMap.put(word, painter);
		invalidateBounds(painter.getBounds());
	}
	
	public void removeMarker(Word word) {
		word.setBoundsListener((Word.BoundsListener) null);
		TextPainter painter = (TextPainter) itemMap.remove(word);
		invalidateBounds(painter.getBounds());
	}
	
	private void invalidateMarker(Word word) {
		TextPainter painter = (TextPainter) itemMap.get(word);
		invalidateBounds(painter.getBounds());
	}
	
	private void invalidateBounds(Rect bounds) {
		invalidate(bounds.left + offset, bounds.top, bounds.right + offset, bounds.bottom);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.getClipBounds(clipRect);
		// Moves the clip into marker coordinates before the translate. With offset 30, a clip from
		// 0 to 100 becomes -30 to 70, so only markers overlapping that range are drawn.
		clipRect.offset(-offset, 0);
		
		canvas.save();
		{
			canvas.translate(offset, 0f);
			for (Iterator<TextPainter> iterator = itemMap.values().iterator(); iterator.hasNext();) {
				TextPainter painter = (TextPainter) iterator.next();
				if (painter.intersects(clipRect))
					painter.draw(canvas);
			}
		}
		canvas.restore();
	}
	
	/* *********************************** WORD BOUNDS LISTENER *********************************** */
	
	public void onAlternateChanged(Word word) {
		invalidateMarker(word);
	}
	
	public void onSelectionChanged(Word word) {
		invalidateMarker(word);
	}
	
}
