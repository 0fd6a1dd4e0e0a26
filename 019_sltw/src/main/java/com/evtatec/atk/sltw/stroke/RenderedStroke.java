/*
 * Bundles a recognized ink item with the path, bitmaps, matrices and renderer needed to paint it,
 * and tracks selected and hidden flags. draw uses the extended MarkerRenderer overload when the
 * renderer is one, and the plain path draw otherwise. Selection changes are pushed to an optional
 * listener.
 */
package com.evtatec.atk.sltw.stroke;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.renderer.MarkerRenderer;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.styluscore.InkItem;

public final class RenderedStroke {

	/**
	 * Called by setSelected only when the flag actually changes, after the new value is stored.
	 */
	public interface SelectionListener {

		void onSelectionChanged(final RenderedStroke stroke);
	}

	private final InkItem item;
	private final InkPoint[] points;
	private final RectF bounds;
	private final Path path;
	private final boolean closed;
	private final Bitmap primaryBitmap;
	private final Bitmap secondaryBitmap;
	private final Renderer renderer;
	private final Matrix primaryMatrix;
	private final Matrix secondaryMatrix;
	private boolean selected;
	/**
	 * Set from Word.setVerticalRendering and carried over by the copy constructor.
	 */
	private boolean hidden;

	private SelectionListener listener;

	public RenderedStroke(final InkItem item, final InkPoint[] points,
			final RectF bounds, final Path path, final boolean closed,
			final Bitmap primaryBitmap, final Bitmap secondaryBitmap,
			final Renderer renderer, final Matrix primaryMatrix,
			final Matrix secondaryMatrix, final boolean selected) {
		this.item = item;
		this.points = points;
		this.bounds = bounds;
		this.path = path;
		this.closed = closed;
		this.primaryBitmap = primaryBitmap;
		this.secondaryBitmap = secondaryBitmap;
		this.renderer = renderer;
		this.primaryMatrix = primaryMatrix;
		this.secondaryMatrix = secondaryMatrix;
		this.selected = selected;
	}

	/**
	 * Copies references, so the copy shares points, path, bitmaps and matrices with the other
	 * stroke; the listener is not copied, leaving the copy without one.
	 */
	public RenderedStroke(final RenderedStroke other) {
		this.item = other.item;
		this.points = other.points;
		this.bounds = other.bounds;
		this.path = other.path;
		this.closed = other.closed;
		this.primaryBitmap = other.primaryBitmap;
		this.secondaryBitmap = other.secondaryBitmap;
		this.renderer = other.renderer;
		this.primaryMatrix = other.primaryMatrix;
		this.secondaryMatrix = other.secondaryMatrix;
		this.selected = other.selected;
		this.hidden = other.hidden;
	}

	public final InkItem getItem() {
		return this.item;
	}

	public final RectF getBounds() {
		return this.bounds;
	}

	public final void setListener(final SelectionListener listener) {
		this.listener = listener;
	}

	public final void setSelected(final boolean selected) {
		// Returning early on an unchanged value keeps the listener from hearing repeated
		// notifications.
		if (this.selected == selected) {
			return;
		}

		this.selected = selected;
		if (this.listener != null) {
			this.listener.onSelectionChanged(this);
		}
	}

	public final void setHidden(final boolean hidden) {
		this.hidden = hidden;
	}

	public final void draw(final Canvas canvas) {
		// Only MarkerRenderer receives the bitmaps and matrices; any other renderer gets just the
		// path and closed flag, and a null renderer throws NullPointerException here.
		if (this.renderer instanceof MarkerRenderer) {
			((MarkerRenderer) this.renderer).draw(canvas, this.path, this.closed, this.primaryBitmap, this.secondaryBitmap,
					this.primaryMatrix, this.secondaryMatrix);
		} else {
			this.renderer.draw(canvas, this.path, this.closed);
		}
	}
}
