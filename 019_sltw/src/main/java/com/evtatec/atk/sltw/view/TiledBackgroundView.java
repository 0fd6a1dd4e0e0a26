/*
 * Composes a horizontal strip from a tiled drawable, with an optional track that masks the tiles
 * and an optional thumb drawn beneath them. Each source is pre-rendered into its own bitmap
 * through one reusable canvas whenever its inputs change. onDraw then composes the track and the
 * shifted tiles into the result bitmap and draws it at the scroll offset. The tile drawable's
 * intrinsic height sets every bitmap's height; without a tile drawable, or with a zero content
 * width, the bitmaps are freed and nothing is drawn.
 */
package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TiledBackgroundView extends View {
	
	private Drawable backgroundDrawable;
	private Drawable trackDrawable;
	
	private Drawable thumbDrawable;
	
	private Paint maskPaint;
	private Bitmap bitmapResult;
	private Bitmap bitmapBackground;
	private Bitmap bitmapTrack;
	private Bitmap bitmapThumb;
	private Bitmap bitmapPressed;
	private boolean mirrored;
	
	private Canvas canvas;
	
	private int contentWidth;
	private int scrollOffset;
	
	public TiledBackgroundView(Context context) {
		super(context);
		
		canvas = new Canvas();
		maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		contentWidth = 0;
		scrollOffset = 0;
	}
	
	public void setTileDrawable(Drawable drawable) {
		backgroundDrawable = drawable;
		renderBackground();
		renderPressed();
		renderTrack();
		renderThumb();
		renderResult();
		invalidate();
		requestLayout();
	}
	
	public void setTrack(Drawable drawable) {
		trackDrawable = drawable;
		renderTrack();
		invalidate();
	}
	
	/**
	 * This sets the thumb drawable and re-renders only the thumb bitmap; it does not call the View
	 * implementation.
	 */
	public void setBackgroundDrawable(Drawable drawable) {
		thumbDrawable = drawable;
		renderThumb();
		invalidate();
	}
	
	public void setContentWidth(int width) {
		contentWidth = width;
		// Every bitmap depends on the width, so all of them are re-rendered. The result bitmap is
		// only resized here and is filled in onDraw.
		renderBackground();
		renderPressed();
		renderTrack();
		renderThumb();
		renderResult();
		invalidate();
	}
	
	public void setScrollOffset(int offset) {
		scrollOffset = offset;
		invalidate();
	}
	
	public void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
		invalidate();
	}
	
	@Override
	public boolean isOpaque() {
		return false; // support transparency in the states images
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmapResult != null) {
			// The shared canvas is pointed at the result bitmap, which is cleared each frame
			// before it is rebuilt.
			this.canvas.setBitmap(bitmapResult);
			bitmapResult.eraseColor(0);
			
			/* draw the track first, it masks the tiles drawn over it */
			if (trackDrawable != null) {
				this.canvas.drawBitmap(bitmapTrack, 0f, 0f, null);
			}
			
			if (backgroundDrawable != null) {
				// Tiles repeat every intrinsic width, so only the remainder matters. With a 20
				// pixel tile and scroll offset 45, the tiles are drawn 5 pixels to the left, and
				// the source bitmap's extra tile of width still covers that.
				int offsetX = scrollOffset % backgroundDrawable.getIntrinsicWidth();
				/* draw the pressed or the normal tiles, shifted by the scroll offset */
				if (mirrored) {
					// With a track, SRC_IN keeps tile pixels only where the track bitmap is
					// non-transparent; without a track the tiles are drawn plainly. Setting
					// mirrored selects the pressed-state tiles.
					this.canvas.drawBitmap(bitmapPressed, -offsetX, 0f, trackDrawable == null ? null : maskPaint);
				} else {
					this.canvas.drawBitmap(bitmapBackground, -offsetX, 0f, trackDrawable == null ? null : maskPaint);
				}
			}
			if (thumbDrawable != null) {
				/* draw the thumb below the composed strip */
				canvas.drawBitmap(bitmapThumb, scrollOffset, 0f, null);
			}
			canvas.drawBitmap(bitmapResult, scrollOffset, 0f, null);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Width is taken from the spec as given. Height is the tile's intrinsic height, or 0
		// without a tile, which is why setTileDrawable requests a layout.
		int height = backgroundDrawable != null ? backgroundDrawable.getIntrinsicHeight() : 0;
		setMeasuredDimension(width, height);
	}
	
	private static void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}
	
	private void renderBackground() {
		if (backgroundDrawable == null || contentWidth == 0) {
			recycleBitmap(bitmapBackground);
			bitmapBackground = null;
			return;
		}
		
		// The bitmap is one tile wider than the content, so a shift left of up to one tile width
		// still fills it: content 300 and tile 20 give 320.
		int w = contentWidth + backgroundDrawable.getIntrinsicWidth();
		int h = backgroundDrawable.getIntrinsicHeight();
		// The bitmap is reused when its size is unchanged; otherwise the old one is recycled
		// before a new one is allocated.
		boolean update = bitmapBackground == null || bitmapBackground.getWidth() != w || bitmapBackground.getHeight() != h;
		if (update) {
			recycleBitmap(bitmapBackground);
			bitmapBackground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		
		canvas.setBitmap(bitmapBackground);
		bitmapBackground.eraseColor(0);
		// The enabled state picks which layer of a state drawable is current. A bitmap layer is
		// set to repeat, so it tiles across the width instead of stretching.
		backgroundDrawable.setState(ENABLED_STATE_SET);
		backgroundDrawable.setBounds(0, 0, w, h);
		
		Drawable d = backgroundDrawable.getCurrent();
		if (d instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		}
		
		backgroundDrawable.draw(canvas);
	}
	
	private void renderPressed() {
		if (backgroundDrawable == null || contentWidth == 0) {
			recycleBitmap(bitmapPressed);
			bitmapPressed = null;
			return;
		}
		
		int w = contentWidth + backgroundDrawable.getIntrinsicWidth();
		int h = backgroundDrawable.getIntrinsicHeight();
		boolean update = bitmapPressed == null || bitmapPressed.getWidth() != w || bitmapPressed.getHeight() != h;
		if (update) {
			recycleBitmap(bitmapPressed);
			bitmapPressed = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		
		canvas.setBitmap(bitmapPressed);
		bitmapPressed.eraseColor(0);
		// Rendered the same way as the normal tiles, but with the pressed state selected.
		backgroundDrawable.setState(PRESSED_ENABLED_STATE_SET);
		backgroundDrawable.setBounds(0, 0, w, h);
		
		Drawable d = backgroundDrawable.getCurrent();
		if (d instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		}
		
		backgroundDrawable.draw(canvas);
	}
	
	private void renderTrack() {
		// The track needs the tile drawable as well, because its height comes from there. It is
		// exactly the content width because it is never shifted.
		if (backgroundDrawable == null || trackDrawable == null || contentWidth == 0) {
			recycleBitmap(bitmapTrack);
			bitmapTrack = null;
			return;
		}
		
		int w = contentWidth;
		int h = backgroundDrawable.getIntrinsicHeight();
		boolean update = bitmapTrack == null || bitmapTrack.getWidth() != w || bitmapTrack.getHeight() != h;
		if (update) {
			recycleBitmap(bitmapTrack);
			bitmapTrack = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		
		canvas.setBitmap(bitmapTrack);
		bitmapTrack.eraseColor(0);
		trackDrawable.setBounds(0, 0, w, h);
		trackDrawable.draw(canvas);
	}
	
	private void renderThumb() {
		if (backgroundDrawable == null || thumbDrawable == null || contentWidth == 0) {
			recycleBitmap(bitmapThumb);
			bitmapThumb = null;
			return;
		}
		
		int w = contentWidth;
		int h = backgroundDrawable.getIntrinsicHeight();
		boolean update = bitmapThumb == null || bitmapThumb.getWidth() != w || bitmapThumb.getHeight() != h;
		if (update) {
			recycleBitmap(bitmapThumb);
			bitmapThumb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
		
		canvas.setBitmap(bitmapThumb);
		bitmapThumb.eraseColor(0);
		thumbDrawable.setBounds(0, 0, w, h);
		thumbDrawable.draw(canvas);
	}
	
	private void renderResult() {
		if (backgroundDrawable == null || contentWidth == 0) {
			recycleBitmap(bitmapResult);
			bitmapResult = null;
			return;
		}
		
		int w = contentWidth;
		int h = backgroundDrawable.getIntrinsicHeight();
		boolean update = bitmapResult == null || bitmapResult.getWidth() != w || bitmapResult.getHeight() != h;
		if (update) {
			recycleBitmap(bitmapResult);
			bitmapResult = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
	}
	
}
