/*
 * Draws one cached thumbnail image at the top-left of each guide box it holds. The image is built
 * lazily in onDraw. Every change to the item list or the background drops the cache, so the next
 * draw rebuilds it.
 */
package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.evtatec.atk.sltw.stroke.GuideBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThumbnailView extends View {
	
	private Drawable background;
	private List<GuideBox> items;
	private Bitmap cache;
	private boolean cacheOwned;
	
	public ThumbnailView(Context context) {
		super(context);
		
		items = new ArrayList<GuideBox>();
	}
	
	public void setItemBackground(Drawable background) {
		this.background = background;
		invalidateCache();
	}
	
	public void addItems(List<GuideBox> items) {
		for (Iterator<GuideBox> iterator = items.iterator(); iterator.hasNext();) {
			GuideBox item = (GuideBox) iterator.next();
			// Only boxes that report having a view are kept. A box already in the list is skipped,
			// so repeated add calls do not duplicate it.
			if (item.getHasView() && !this.items.contains(item))
				this.items.add(item);
		}
		invalidateCache();
	}
	
	public void removeItems(List<GuideBox> items) {
		for (Iterator<GuideBox> iterator = items.iterator(); iterator.hasNext();) {
			GuideBox item = (GuideBox) iterator.next();
			this.items.remove(item);
		}
		invalidateCache();
	}
	
	public void clearItems() {
		items.clear();
		invalidateCache();
	}
	
	private void invalidateCache() {
		if (cache != null) {
			if (cacheOwned)
				cache.recycle();
			cache = null;
		}
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// With no items, nothing is built or drawn. The first item's frame sets the cache size
		// after rounding, so a 47.6 by 20.2 frame gives a 48 by 20 bitmap. A missing background
		// falls back to a plain grey fill.
		if (cache == null && !items.isEmpty()) {
			GuideBox item = (GuideBox) items.get(0);
			Drawable d = background == null ? new ColorDrawable(0xffcccccc) : background;
			Bitmap bitmap;
			// A BitmapDrawable's bitmap is used as it is, at its own size, rather than redrawn at
			// the frame size.
			if (d instanceof BitmapDrawable)
				bitmap = ((BitmapDrawable) d).getBitmap();
			else {
				bitmap = Bitmap.createBitmap(
						Math.round(item.getFrame().width()),
						Math.round(item.getFrame().height()),
						Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmap);
				d.setBounds(0, 0, c.getWidth(), c.getHeight());
				d.draw(c);
			}
			cache = bitmap;
			/* a BitmapDrawable's bitmap belongs to the drawable and must not be recycled here */
			cacheOwned = !(d instanceof BitmapDrawable);
		}
		
		for (Iterator<GuideBox> iterator = items.iterator(); iterator.hasNext();) {
			GuideBox item = (GuideBox) iterator.next();
			if (cache != null)
				canvas.drawBitmap(cache, item.getFrame().left, item.getFrame().top, null);
		}
	}
	
}
