/*
 * Describes one guide box as a rectangle frame with a has-view flag, a hidden-mask flag and an ink
 * item. The ink item is either given at construction or built lazily from the frame. Equality and
 * hashing use only the four frame coordinates, while ordering uses only the left edge, so sorted
 * boxes run left to right.
 */
package com.evtatec.atk.sltw.stroke;

import android.graphics.RectF;

import com.evtatec.atk.sltw.field.RectUtils;
import com.evtatec.atk.styluscore.InkItem;
import com.evtatec.atk.styluscore.Rect;

public final class GuideBox implements Comparable {

	private final RectF frame;
	private boolean hasView;
	private boolean hiddenMask;
	private InkItem inkItem;

	public GuideBox(final RectF frame, final boolean hasView) {
		this.frame = frame;
		this.hasView = hasView;
	}

	/**
	 * Copies the item's bounding rect into a new RectF and keeps the item, so getInkItem returns
	 * it instead of building one.
	 */
	public GuideBox(final InkItem inkItem) {
		final Rect rect = inkItem.boundingRect();
		this.frame = new RectF(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
		this.hasView = true;
		this.inkItem = inkItem;
	}

	public final boolean getHasView() {
		return this.hasView;
	}

	public final boolean getHiddenMask() {
		return this.hiddenMask;
	}

	public final void setHiddenMask(final boolean hm) {
		this.hiddenMask = hm;
	}

	/**
	 * Builds an ink item from the frame on the first call and caches it, so later calls return the
	 * same instance.
	 */
	public final InkItem getInkItem() {
		if (this.inkItem == null) {
			this.inkItem = InkItem.createGuideBox(RectUtils.toRect(this.frame));
		}
		return this.inkItem;
	}

	public final RectF getFrame() {
		return this.frame;
	}

	/**
	 * Probes at the frame's vertical center so only the horizontal range matters; RectF.contains
	 * includes left but excludes right, so a frame from 10 to 20 accepts 10 but not 20, and a
	 * zero-height frame accepts nothing.
	 */
	public final boolean containsX(final float x) {
		return this.frame.contains(x, this.frame.centerY());
	}

	/**
	 * Shared by hashCode and equals, so boxes with the same coordinates match whatever their flags
	 * or ink item.
	 */
	private String frameString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("frame (");
		sb.append(this.frame.left);
		sb.append(",");
		sb.append(this.frame.top);
		sb.append(",");
		sb.append(this.frame.right);
		sb.append(",");
		sb.append(this.frame.bottom);
		sb.append(")");
		return sb.toString();
	}

	@Override
	public final int hashCode() {
		return frameString().hashCode();
	}

	@Override
	public final boolean equals(final Object o) {
		if (o instanceof GuideBox && ((GuideBox) o).frameString().equals(this.frameString())) {
			return true;
		}
		return false;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("has view: ");
		sb.append(this.hasView);
		sb.append(", has hidden mask: ");
		sb.append(this.hiddenMask);

		sb.append(", frame (");
		sb.append(this.frame.left);
		sb.append(",");
		sb.append(this.frame.top);
		sb.append(",");
		sb.append(this.frame.right);
		sb.append(",");
		sb.append(this.frame.bottom);
		sb.append(")");
		return sb.toString();
	}

	/** Implement Comparable */

	@Override
	public final int compareTo(final Object o) {
		// Only left edges are compared, so boxes with equal left edges compare as 0 even when
		// equals is false; a non-GuideBox argument throws ClassCastException.
		final GuideBox other = (GuideBox) o;
		final int c = Float.compare(this.frame.left, other.frame.left);
		if (c < 0) {
			return -1;
		} else if (c > 0) {
			return 1;
		}
		return 0;
	}
}
