/*
 * Drives horizontal scrolling of an InkScrollView. It registers itself as the view's size and
 * touch listener and turns drag deltas and flings into host.scrollTo calls, clamped between
 * getScrollLimit and getMaxOffset. Programmatic moves are animated by a Scroller whose steps run
 * when this Runnable is posted to the host. Each scroll change reaches onScrolled, which starts a
 * drag if a touch or hover is held, reports drag and settle progress to the listeners, and
 * repositions the header bounds and the pane offsets through updateScroll. The reversed flag
 * changes which edge is anchored, so most position getters branch on it.
 */
package com.evtatec.atk.sltw.controller;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.evtatec.atk.sltw.view.InkScrollView;

public final class ScrollController implements InkScrollView.TouchListener,
		InkScrollView.ScrollListener, Runnable {

	/**
	 * Drag lifecycle callbacks; canDrag and isAtEnd are queried by onInterceptTouch and
	 * isHoverEnabled rather than announced.
	 */
	public static interface ScrollListener {
		void onDragStart();

		void onDragMove();

		void onScrollbarTouchEnd();

		void onSnapEnd();

		boolean isAtEnd();

		boolean canDrag();
	}

	/**
	 * onSettleStart is sent on every scroll step while a smoothScrollTo animation is settling;
	 * onSettled is sent once, when the animation finishes or is stopped.
	 */
	public static interface SettleListener {
		void onSettleStart();

		void onSettled();
	}

	/**
	 * Called only when the header panel changes from VISIBLE to GONE.
	 */
	public static interface HideListener {
		void onHidden();
	}

	private InkScrollView host;
	private ScrollListener scrollListener;
	private SettleListener settleListener;
	private HideListener hideListener;
	private Scroller scroller;
	/**
	 * Home edge of the header bounds: the left bound when not reversed, the right bound when
	 * reversed.
	 */
	private float position;
	/**
	 * Gap kept between the far header bound and the visible edge of the host.
	 */
	private float padding;
	private float startOffset;
	private float contentSize;
	private float dragStartScroll;
	private boolean dragging;
	private boolean reversed;
	/**
	 * While either held flag is set, the next scroll change starts a drag in onScrolled.
	 */
	private boolean touchHeld;
	private boolean hoverHeld;
	private boolean disabled = false;
	/**
	 * Set by smoothScrollTo and cleared only in notifySettled, so onSettled is delivered once per
	 * animation.
	 */
	private boolean settling;

	public ScrollController(InkScrollView view) {
		this.host = view;
		this.host.setSizeListener(this);
		this.host.setTouchListener(this);
		scroller = new Scroller(view.getContext());
	}

	/**
	 * Moving the page view's top margin changes where it ends, so syncPanelHeight recomputes the
	 * header height to match.
	 */
	public final void setBaselinePosition(float position) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.host
				.getPageView().getLayoutParams();
		params.topMargin = Math.round(position);
		this.host.getPageView().setLayoutParams(params);
		syncPanelHeight();
	}

	public final void setBaselineThickness(float thickness) {
		host.getPageView().setStrokeWidth(thickness);
	}

	public final void setBaselineColor(int color) {
		host.getPageView().setLineColor(color);
	}

	private OffsetSource offsetSource;

	public final void setOffsetSource(OffsetSource source) {
		this.offsetSource = source;
	}

	public final void setBackground(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable tiledDrawable = (BitmapDrawable) drawable;
			tiledDrawable.setTileModeXY(Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			host.getContentFrame().setBackgroundDrawable(tiledDrawable);
		} else {
			host.getContentFrame().setBackgroundDrawable(drawable);
		}
	}

	public final void setScrollbarDrawable(Drawable drawable) {
		host.getOverlayView().setTileDrawable(drawable);
	}

	public final void setScrollbarMask(Drawable drawable) {
		host.getOverlayView().setTrack(drawable);
	}

	public final void setCenterDrawable(Drawable drawable) {
		host.getOverlayView().setBackgroundDrawable(drawable);
	}

	/**
	 * A new header top margin moves its top, so its height is recomputed to keep its bottom level
	 * with the page view.
	 */
	public final void setHandleHeight(int offset) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) host
				.getHeaderView().getLayoutParams();
		params.topMargin = Math.round(offset);
		host.getHeaderView().setLayoutParams(params);
		syncPanelHeight();
	}

	public final void setInsertWindowColor(int color) {
		host.getHeaderView().setColor(color);
	}

	/**
	 * Hiding uses GONE, and the listener is told only on a visible-to-gone change, so repeated
	 * calls with false notify once.
	 */
	public final void setPanelVisible(boolean visible) {
		boolean prevState = host.getHeaderView().getVisibility() == View.VISIBLE;
		if (visible) {
			host.getHeaderView().setVisibility(View.VISIBLE);
		} else {
			host.getHeaderView().setVisibility(View.GONE);
			if (hideListener != null && prevState) {
				hideListener.onHidden();
			}
		}
	}

	public final void setSecondaryOffset(float offset) {
		host.getHeaderView().setGap(offset);
	}

	/**
	 * True only when the header reports itself visible and its view visibility is VISIBLE.
	 */
	public final boolean isAtEnd() {
		return host.getHeaderView().isVisible()
				&& host.getHeaderView().getVisibility() == View.VISIBLE;
	}

	public final void setDragPositions(float pos, float pad) {
		position = pos;
		padding = pad;
		updateScroll(host.getScrollX(), host.getWidth());
	}

	public final void setPadding(float pad) {
		padding = pad;
		updateScroll(host.getScrollX(), host.getWidth());
	}

	public final float getPadding() {
		return padding;
	}

	private void applyPosition(float pos) {
		position = pos;
		updateScroll(host.getScrollX(), host.getWidth());
	}

	public final float getHomePosition() {
		return position;
	}

	/**
	 * Pulls the home position back to the limit only when it lies beyond it. When not reversed, a
	 * position of 120 with limit 100 becomes 100, while 80 is left alone.
	 */
	public final void clampPosition(float limit) {
		if (reversed) {
			if (position < limit) {
				applyPosition(limit);
			}
		} else {
			if (position > limit) {
				applyPosition(limit);
			}
		}
	}

	public final void setSecondaryVisible(boolean visible) {
		if (visible) {
			host.getRightPane().setVisibility(View.VISIBLE);
		} else {
			host.getRightPane().setVisibility(View.GONE);
		}
	}

	/**
	 * Far visible edge moved inward by padding. When not reversed, scrollX 50, width 400 and
	 * padding 20 give 430.
	 */
	public final float getWindowPosition() {
		if (reversed) {
			return getAnchorPosition() + padding;
		}
		return getAnchorPosition() - padding;
	}

	public final void setEdgeDrawable(Drawable drawable) {
		host.getLeftPane().setThumbnailBackground(drawable);
		host.getRightPane().setThumbnailBackground(drawable);
	}

	public final void setHideListener(HideListener listener) {
		hideListener = listener;
	}

	/**
	 * Header span runs from the home position to the far visible edge minus padding. When not
	 * reversed, position 100, scroll 0, width 400 and padding 20 give 100..380. With position 400
	 * the right bound becomes 400, an empty span.
	 */
	private void updateScroll(int panePos, int paneWidth) {
		float leftBound;
		float rightBound;
		if (reversed) {
			leftBound = panePos + padding;
			rightBound = position;
		} else {
			leftBound = position;
			rightBound = panePos + paneWidth - padding;
		}
		if (rightBound <= leftBound) {
			rightBound = leftBound;
		}
		// Bounds are pushed only while the header is VISIBLE, but the offsets below are updated
		// either way.
		boolean panelVisible = host.getHeaderView().getVisibility() == View.VISIBLE;
		if (panelVisible) {
			host.getHeaderView().setBounds(leftBound, rightBound);
		}
		float offset = rightBound;
		if (reversed) {
			// reversed layouts measure the edge from the end of the scroll range
			offset = leftBound - 32768.0F;
		}
		host.getRightPane().setOffset(offset);
		host.getPageView().setSecondaryOffset(offset);
		host.getPageView().refreshSecondarySegments();
	}

	/**
	 * Header height is the page top margin plus page height minus header top margin, so page
	 * margin 40, page height 200 and header margin 10 give a height of 230.
	 */
	private void syncPanelHeight() {
		ViewGroup.MarginLayoutParams pageParams = (ViewGroup.MarginLayoutParams) host
				.getPageView().getLayoutParams();
		ViewGroup.MarginLayoutParams panelParams = (ViewGroup.MarginLayoutParams) host
				.getHeaderView().getLayoutParams();
		panelParams.height = pageParams.topMargin + pageParams.height
				- panelParams.topMargin;
		host.getHeaderView().setLayoutParams(panelParams);
	}

	public final void setStartOffset(float offset) {
		startOffset = offset;
	}

	public final float getStartOffset() {
		return startOffset;
	}

	public final void setReversed(boolean rev) {
		this.reversed = rev;
	}

	public final void setContentSize(float size) {
		this.contentSize = size;
	}

	public final float getEndOffset() {
		return contentSize;
	}

	public final float getViewWidth() {
		return (float) host.getWidth();
	}

	/**
	 * Near edge of the visible area for the layout direction, the mirror of getAnchorPosition.
	 */
	public final float getMaxScroll() {
		if (reversed) {
			return host.getScrollX() + host.getWidth();
		}
		return host.getScrollX();
	}

	public final float getAnchorPosition() {
		if (reversed) {
			return host.getScrollX();
		}
		return host.getScrollX() + host.getWidth();
	}

	public final float getCurrentScroll() {
		return (float) host.getScrollX();
	}

	/**
	 * Lower bound for every clamp and fling. When reversed, the end gap is the constant minus
	 * content size minus start offset, floored at 0, and it is taken off the view's maximum size
	 * less its width. Content 30000 with start offset 768 gives a gap of 2000. When not reversed,
	 * the bound is content size minus the source's offset, rounded, or 0 when no source is set.
	 */
	public final float getScrollLimit() {
		if (reversed) {
			float endGap = 32768.0F - contentSize - startOffset;
			if (endGap < 0) {
				endGap = 0;
			}
			int nativeLimit = Math.round(InkScrollView.getMaxSize()
					- host.getWidth() - endGap);
			return nativeLimit;
		}

		if (offsetSource != null) {
			float halfWidth = contentSize - offsetSource.getOffset();
			int scrollEnd = Math.round(halfWidth);
			return (float) scrollEnd;
		}
		return 0.0F;
	}

	/**
	 * Upper bound. When not reversed it is content size minus start offset, rounded and floored at
	 * 0, so content 500 with start offset 600 gives 0.
	 */
	private float getMaxOffset() {
		if (reversed) {
			return InkScrollView.getMaxSize() - host.getWidth();
		}
		float limit = contentSize - startOffset;
		if (limit < 0) {
			limit = 0;
		}
		int gap = Math.round(limit);
		return (float) gap;
	}

	/**
	 * Anchor minus content size, with the sign flipped when reversed so the distance reads the
	 * same way in both directions.
	 */
	public final float getDragDistance() {
		float dist = getAnchorPosition() - contentSize;
		return reversed ? -dist : dist;
	}

	/**
	 * Ignored while dragging or disabled. A running animation is stopped first, which may fire
	 * onSettled, then the view jumps to the clamped, rounded target.
	 */
	public final void jumpTo(float target) {
		if (dragging || disabled) {
			return;
		}
		stopScroll();
		float clamped = clampToBounds(target);
		int coord = Math.round(clamped);
		host.scrollTo(coord, 0);
	}

	/**
	 * Marks settling, then starts the Scroller from the current x by the rounded distance to the
	 * clamped target. Posting this queues run, which reposts itself until the Scroller finishes.
	 */
	public final void smoothScrollTo(float target) {
		if (dragging || disabled) {
			return;
		}
		stopScroll();
		if (!settling) {
			settling = true;
			if (settleListener != null) {
				SettleListener settleTracker = settleListener;
			}
		}
		float startX = host.getScrollX();
		float destX = clampToBounds(target);
		int fromX = Math.round(startX);
		int dX = Math.round(destX - startX);
		scroller.startScroll(fromX, 0, dX, 0);
		host.post(this);
	}

	/**
	 * Both snap methods target the scroll limit when reversed and the max offset otherwise;
	 * snapToStart jumps there, snapToEnd animates.
	 */
	public final void snapToStart() {
		if (reversed) {
			float dest = getScrollLimit();
			jumpTo(dest);
			return;
		}
		float maxX = getMaxOffset();
		jumpTo(maxX);
	}

	public final void snapToEnd() {
		if (reversed) {
			float dest = getScrollLimit();
			smoothScrollTo(dest);
			return;
		}
		float maxX = getMaxOffset();
		smoothScrollTo(maxX);
	}

	/**
	 * Delivers onSettled first if an animation was settling, then drops any queued step and forces
	 * the Scroller finished, so isScrolling returns false.
	 */
	public final void stopScroll() {
		notifySettled();
		host.removeCallbacks(this);
		scroller.forceFinished(true);
	}

	public final boolean isScrolling() {
		return !scroller.isFinished();
	}

	public final boolean canScrollForward() {
		return host.getScrollX() > getScrollLimit();
	}

	public final boolean canScrollBackward() {
		return host.getScrollX() < getMaxOffset();
	}

	/**
	 * The lower bound is checked first, so if the limit exceeds the max offset, values below it
	 * get the limit and all others get the max offset. With bounds 0..300, an input of 350 gives
	 * 300.
	 */
	public final float clampToBounds(float value) {
		float lo = getScrollLimit();
		float hi = getMaxOffset();
		if (value < lo) {
			return lo;
		}
		if (value > hi) {
			return hi;
		}
		return value;
	}

	public final void setSettleListener(SettleListener listener) {
		settleListener = listener;
	}

	private void notifySettled() {
		if (!settling) {
			return;
		}
		settling = false;
		if (settleListener != null) {
			settleListener.onSettled();
		}
	}

	public final void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	public final boolean isDragging() {
		return dragging;
	}

	private void endDrag() {
		if (!dragging) {
			return;
		}
		dragging = false;
		if (scrollListener != null) {
			scrollListener.onScrollbarTouchEnd();
		}
	}

	public final void setDisabled(boolean flag) {
		this.disabled = flag;
	}

	/**
	 * Reapplies the header bounds with the width passed in and re-syncs the header height.
	 */
	public final void onSizeChanged(int width, int height) {
		updateScroll(host.getScrollX(), width);
		syncPanelHeight();
	}

	/**
	 * A drag begins on the first scroll change seen while a touch or hover is held, and the scroll
	 * x at that moment is recorded.
	 */
	public final void onScrolled(int x) {
		boolean beginDrag = !dragging && (touchHeld || hoverHeld);
		if (beginDrag) {
			dragging = true;
			dragStartScroll = (float) host.getScrollX();
			if (scrollListener != null) {
				scrollListener.onDragStart();
			}
		}

		if (dragging && scrollListener != null) {
			scrollListener.onDragMove();
		}

		if (settling && settleListener != null) {
			settleListener.onSettleStart();
		}

		updateScroll(x, host.getWidth());
	}

	/**
	 * Sends onSnapEnd, then applies the delta to the current x, clamped and rounded. For example,
	 * x 200 and delta -30.6 give 169 when within bounds.
	 */
	public final void onScroll(float delta) {
		if (scrollListener != null) {
			scrollListener.onSnapEnd();
		}
		float curX = host.getScrollX();
		float targetX = curX + delta;
		targetX = clampToBounds(targetX);
		int ix = Math.round(targetX);
		host.scrollTo(ix, 0);
	}

	/**
	 * The velocity is passed negated, so a positive value flings toward lower x, within the same
	 * rounded bounds that clampToBounds uses.
	 */
	public final void onFling(float velocity) {
		int lowBound = Math.round(getScrollLimit());
		int highBound = Math.round(getMaxOffset());
		int fromX = host.getScrollX();
		int flingVelocity = Math.round(velocity);
		scroller.fling(fromX, 0, -flingVelocity, 0, lowBound, highBound, 0, 0);
		host.post(this);
	}

	/**
	 * A new touch cancels any animation and marks the touch as held, so a following scroll change
	 * starts a drag.
	 */
	public final void onTouchDown() {
		stopScroll();
		host.getOverlayView().setMirrored(true);
		touchHeld = true;
	}

	/**
	 * A drag whose fling is still running is not ended here; run ends it when the Scroller
	 * finishes.
	 */
	public final void onTouchUp() {
		if (dragging && !isScrolling()) {
			endDrag();
		}
		host.getOverlayView().setMirrored(false);
		touchHeld = false;
	}

	public final void onHoverEnter() {
		hoverHeld = true;
	}

	public final void onHoverExit() {
		if (dragging && !isScrolling()) {
			endDrag();
		}
		hoverHeld = false;
	}

	/**
	 * Never intercepts without a listener. Otherwise the listener must allow dragging, and either
	 * a drag is already active or the caller's flag is set.
	 */
	public final boolean onInterceptTouch(boolean extra) {
		if (scrollListener != null) {
			return scrollListener.canDrag() && (dragging || extra);
		}
		return false;
	}

	public final boolean isHoverEnabled() {
		if (scrollListener != null) {
			return scrollListener.isAtEnd();
		}
		return false;
	}

	public final void setPinchListener(InkScrollView.ZoomListener listener) {
		host.setZoomListener(listener);
	}

	/**
	 * One animation step: advance the Scroller, apply its x, and repost while it is unfinished. On
	 * the final step, any drag is ended and onSettled is delivered.
	 */
	public final void run() {
		scroller.computeScrollOffset();
		host.scrollTo(scroller.getCurrX(), 0);

		if (isScrolling()) {
			host.post(this);
		}
		if (dragging && !isScrolling()) {
			endDrag();
		}
		if (settling && !isScrolling()) {
			notifySettled();
		}
	}

	public static interface OffsetSource {
		float getOffset();
	}

}
