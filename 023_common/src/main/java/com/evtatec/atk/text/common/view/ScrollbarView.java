/*
 * Draws a horizontal strip whose tiled pattern slides sideways with a scroll offset, optionally
 * clipped by a mask and laid over a background. Each drawable is rendered once into its own bitmap
 * whenever a drawable or the view width changes, and onDraw only combines these bitmaps: the mask
 * and the shifted pattern go into an offscreen bitmap, then the background and that bitmap go onto
 * the view canvas. One Canvas is shared and re-pointed with setBitmap at each step, so those steps
 * run one after another. The height comes from the pattern's intrinsic height, and with no pattern
 * or zero width the bitmaps are released and nothing is drawn.
 */
package com.evtatec.atk.text.common.view;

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

public class ScrollbarView extends View {

	private Drawable mPattern;
    private Drawable mMask;
    private Drawable mBackground;

	/**
	 * Pattern rendered in its default and pressed states, one tile wider than the view so it can
	 * be shifted without leaving a gap.
	 */
	private Bitmap mPatternBitmapDefault;
    private Bitmap mPatternBitmapPressed;
    private Bitmap mMaskBitmap;
    private Bitmap mBackgroundBitmap;
    /**
     * Offscreen target where the mask and the pattern are combined on each draw.
     */
    private Bitmap mCompositingBitmap;
    
    /**
     * Shared by every bitmap-building method and by onDraw, each of which sets its own target
     * bitmap before drawing.
     */
    private Canvas mCanvas;
    
    private Paint mPaint;
    
    private int mScrollOffset;
    
    public ScrollbarView(Context context) {
		super(context);
		mCanvas = new Canvas();
		
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// SRC_IN keeps the pattern only where the mask already drawn into the compositing bitmap
		// has alpha, so the mask shapes the pattern.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	}
	
	/**
	 * Every bitmap depends on the pattern's size, so all are rebuilt here, and a new layout is
	 * requested because the measured height follows the pattern.
	 */
	public void setScrollbarDrawable(Drawable drawable) {
		mPattern = drawable;
		createAndDrawPatternBitmapDefault();
		createAndDrawPatternBitmapPressed();
		createAndDrawMaskBitmap();		
		createAndDrawBackgroundBitmap();
		createCompositingBitmap();
		invalidate();
		requestLayout();
	}
	
	public Drawable getScrollbarDrawable() {
		return mPattern;
	}
	
	/**
	 * Only the mask bitmap depends on the mask, so only it is rebuilt.
	 */
	public void setScrollbarMaskDrawable(Drawable drawable) {
		mMask = drawable;
		createAndDrawMaskBitmap();
		invalidate();
	}
	
	public Drawable getScrollbarMaskDrawable() {
		return mMask;
	}
	
    public void setScrollbarBackgroundDrawable(Drawable drawable) {
		mBackground = drawable;
		createAndDrawBackgroundBitmap();
		invalidate();
	}
	
	public Drawable getScrollbarBackgroundDrawable() {
		return mBackground;
	}

    @Override
    public void setPressed(boolean pressed) {
    	super.setPressed(pressed);
    	invalidate();
    }

    public void setScrollOffset(int offset) {
    	mScrollOffset = offset;
    	invalidate();
    }

	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mCompositingBitmap != null) {
	        mCanvas.setBitmap(mCompositingBitmap);
	        // Clearing matters because SRC_IN reads the destination alpha, and leftover pixels
	        // from the last frame would let the pattern through where the mask is empty.
	        mCompositingBitmap.eraseColor(0x00000000);
	        if (mMask != null) {
	        	mCanvas.drawBitmap(mMaskBitmap, 0.0F, 0.0F, null);
	        }
	        if (mPattern != null) {
	        	// Only the offset within one tile matters because the pattern repeats: with a tile
	        	// width of 20 and an offset of 45, dx is 5 and the pattern is drawn at -5, and the
	        	// extra tile of width still covers the view's right edge.
	        	int dx = mScrollOffset%(mPattern.getIntrinsicWidth());    	
	        	if (isPressed()) {
	        		// Without a mask the pattern is copied as-is; with one, mPaint clips it to the
	        		// mask.
	        		mCanvas.drawBitmap(mPatternBitmapPressed, -dx, 0.0F, mMask == null ? null : mPaint);
	        	} else {
	        		mCanvas.drawBitmap(mPatternBitmapDefault, -dx, 0.0F, mMask == null ? null : mPaint);
	        	}
	        }
	    	// The background goes straight onto the view canvas before the composite so that it
	    	// shows through wherever the mask leaves the composite empty.
	    	if (mBackground != null) {
	        	canvas.drawBitmap(mBackgroundBitmap, 0.0F, 0.0F, null);
	    	}
	    	canvas.drawBitmap(mCompositingBitmap, 0.0F, 0.0F, null);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes whatever width the parent offers; the height is fixed by the pattern, or 0 when no
		// pattern is set.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = mPattern != null ? mPattern.getIntrinsicHeight() : 0;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The bitmap widths follow the view width, so all of them are rebuilt for the new size.
		createAndDrawPatternBitmapDefault();
		createAndDrawPatternBitmapPressed();
		createAndDrawMaskBitmap();
		createAndDrawBackgroundBitmap();
		createCompositingBitmap();
		invalidate();
	}
	
	private void recycleBitmap(Bitmap bm) {
		// Lets callers pass a bitmap that was never created.
		if ((bm != null)) {
			bm.recycle();
		}
	}
	
	private void createAndDrawPatternBitmapDefault() {
		if ((mPattern != null) && (getWidth() != 0)) {
			// A view 300 wide with a tile 20 wide gives a 320-pixel bitmap. The bitmap is only
			// reallocated when this size differs; otherwise it is cleared and redrawn in place.
			int width = mPattern.getIntrinsicWidth() + getWidth();
			int height = mPattern.getIntrinsicHeight();
			boolean sizeChanged = (mPatternBitmapDefault == null) ||
				((mPatternBitmapDefault.getWidth() != width) || (mPatternBitmapDefault.getHeight() != height));
			if (sizeChanged) {
				recycleBitmap(mPatternBitmapDefault);
				mPatternBitmapDefault = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			mCanvas.setBitmap(mPatternBitmapDefault);
			mPatternBitmapDefault.eraseColor(0x00000000);
			// Selects the non-pressed look if the pattern is a state-list drawable.
			mPattern.setState(ENABLED_STATE_SET);
			mPattern.setBounds(0, 0, width, height);
	        Drawable drawable = mPattern.getCurrent();
	        if (drawable instanceof BitmapDrawable) {
	        	BitmapDrawable bd = (BitmapDrawable)drawable;
	            // A BitmapDrawable would otherwise stretch across the bounds; REPEAT makes it
	            // tile.
	            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	        }
			mPattern.draw(mCanvas);
		} else {
			recycleBitmap(mPatternBitmapDefault);
			mPatternBitmapDefault = null;
		}
	}

	private void createAndDrawPatternBitmapPressed() {
		if ((mPattern != null) && (getWidth() != 0)) {
			int width = mPattern.getIntrinsicWidth() + getWidth();
			int height = mPattern.getIntrinsicHeight();
			boolean sizeChanged = (mPatternBitmapPressed == null) ||
				((mPatternBitmapPressed.getWidth() != width) || (mPatternBitmapPressed.getHeight() != height));
			if (sizeChanged) {
				recycleBitmap(mPatternBitmapPressed);
				mPatternBitmapPressed = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			}
			mCanvas.setBitmap(mPatternBitmapPressed);
			mPatternBitmapPressed.eraseColor(0x00000000);
			// The same as the default bitmap, but in the pressed state.
			mPattern.setState(PRESSED_ENABLED_STATE_SET);
			mPattern.setBounds(0, 0, width, height);
	        Drawable drawable = mPattern.getCurrent();
	        if (drawable instanceof BitmapDrawable) {
	        	BitmapDrawable bd = (BitmapDrawable)drawable;
	            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	        }
			mPattern.draw(mCanvas);
		} else {
			recycleBitmap(mPatternBitmapPressed);
			mPatternBitmapPressed = null;
		}
	}

	private void createAndDrawMaskBitmap() {
		// The mask does not scroll, so its bitmap is only as wide as the view, while its height
		// still comes from the pattern.
		if ((mPattern != null) && (mMask != null) && (getWidth() != 0)) {
			int height = mPattern.getIntrinsicHeight();
			boolean sizeChanged = (mMaskBitmap == null) ||
				((mMaskBitmap.getWidth() != getWidth()) || (mMaskBitmap.getHeight() != height));
			if (sizeChanged) {
				recycleBitmap(mMaskBitmap);
				mMaskBitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
			}
	        mCanvas.setBitmap(mMaskBitmap);
			mMaskBitmap.eraseColor(0x00000000);
	        mMask.setBounds(0, 0, getWidth(), height);
	        mMask.draw(mCanvas);
		} else {
			recycleBitmap(mMaskBitmap);
        	mMaskBitmap = null;
		}
    }

	private void createAndDrawBackgroundBitmap() {
		if ((mPattern != null) && (mBackground != null) && (getWidth() != 0)) {
			int height = mPattern.getIntrinsicHeight();
			boolean sizeChanged = (mBackgroundBitmap == null) ||
				((mBackgroundBitmap.getWidth() != getWidth()) || (mBackgroundBitmap.getHeight() != height));
			if (sizeChanged) {
				recycleBitmap(mBackgroundBitmap);
				mBackgroundBitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
			}
	        mCanvas.setBitmap(mBackgroundBitmap);
			mBackgroundBitmap.eraseColor(0x00000000);
	        mBackground.setBounds(0, 0, getWidth(), height);
	        mBackground.draw(mCanvas);
		} else {
			recycleBitmap(mBackgroundBitmap);
    		mBackgroundBitmap = null;
		}
    }

	private void createCompositingBitmap() {
		// Only allocated here; its content is redrawn on every onDraw.
		if ((mPattern != null) && (getWidth() != 0)) {
			int height = mPattern.getIntrinsicHeight();
			boolean sizeChanged = (mCompositingBitmap == null) ||
				((mCompositingBitmap.getWidth() != getWidth()) || (mCompositingBitmap.getHeight() != height));
			if (sizeChanged) {
				recycleBitmap(mCompositingBitmap);
				mCompositingBitmap = Bitmap.createBitmap(getWidth(), height, Bitmap.Config.ARGB_8888);
			}
		} else {
			recycleBitmap(mCompositingBitmap);
    		mCompositingBitmap = null;
		}
	}
}
