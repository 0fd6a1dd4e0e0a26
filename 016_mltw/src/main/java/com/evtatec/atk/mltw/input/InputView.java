package com.evtatec.atk.mltw.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.mltw.MultiLineTextWidget;
import com.evtatec.atk.mltw.input.guideline.GuidelineView;
import com.evtatec.atk.mltw.input.insertion.InsertionView;
import com.evtatec.atk.mltw.input.scrolling.ScrollbarView;
import com.evtatec.atk.mltw.input.stroking.StrokeLayout;
import com.evtatec.atk.mltw.model.listeners.OnUserScrollListener;
import com.evtatec.atk.mltw.util.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The embedded input views in a {@link MultiLineTextWidget}.
 * They hold an {@link InkWidget}, a {@link ScrollView} and are in charge of
 * dispatching touch events.
 */
public class InputView extends RelativeLayout {
	
	private static final String TAG = InputView.class.getSimpleName();
	
	/** ink widget **/
	private InkWidget mInkWidget;
	/** stroke layout, embeds the stroke views **/
	private StrokeLayout mStrokeLayout;
	/** scroll view **/
	private final ScrollView mScrollView;
	/** container **/
	private final RelativeLayout mContainer;
	/** scrollbar view **/
	private final ScrollbarView mScrollbarView;
	/** insertion view **/
	private final InsertionView mInsertionView;
	/** the line view **/
	private final GuidelineView mGuidelineView;
	/** user scroll listeners **/
	private final List<OnUserScrollListener> mUserScrollListeners;
	/** the current user touch event listener **/
	private OnTouchListener mOnTouchListener;
	/** the boolean indicating whether a touch is on the scrollbar frame **/
	private boolean mScrollbarTouch;
	/** whether the view has been released **/
    private boolean mReleased;
	
	/**
	 * Default constructor
	 * @param context the current context
	 * @param attrs attributes XML set
	 */
	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.setId(1);

		// The children are created here but only attached in initialize(), which must run before
		// touch events or release(), since those use mInkWidget and mStrokeLayout.
		mContainer = new RelativeLayout(context, attrs);
		mScrollbarView = new ScrollbarView(context, attrs);	
		mGuidelineView = new GuidelineView(context, attrs);
		mInsertionView = new InsertionView(context, attrs, mGuidelineView);
		// Keeps the scrollbar frame in step with the scroll offset t, whether the scroll came from
		// a touch or from code.
		mScrollView = new ScrollView(context, attrs) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				mScrollbarView.setScrollbarFramePosition(t);
			}
		};
		// The built-in scrollbar, fading edges and overscroll glow are off because ScrollbarView
		// draws the indicator. fillViewport stretches the content to at least the visible height.
		mScrollView.setVerticalScrollBarEnabled(false);
		mScrollView.setVerticalFadingEdgeEnabled(false);
		mScrollView.setFadingEdgeLength(0);
		mScrollView.setFillViewport(true);
		mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
		// Copy-on-write lets a listener add or remove listeners during a notification loop without
		// a ConcurrentModificationException.
		mUserScrollListeners = new CopyOnWriteArrayList<OnUserScrollListener>();

	}
	
	/**
	 * Call only once: a second call adds children that already have a parent, and addView throws.
	 */
	public void initialize(InkWidget inkWidget, StrokeLayout strokeLayout) {
		mInkWidget = inkWidget;
		mStrokeLayout = strokeLayout;
		
		LayoutParams scrollLP = new LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.MATCH_PARENT);
		scrollLP.addRule(ALIGN_PARENT_RIGHT);
		// Add order is draw order: scrollbar lowest, then guideline and insertion, with strokes on
		// top inside the scrolled container.
		mContainer.addView(mScrollbarView, scrollLP);
		mContainer.addView(mGuidelineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mContainer.addView(mInsertionView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mContainer.addView(mStrokeLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mScrollView.addView(mContainer, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(mScrollView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Added after the scroll view, the ink widget lies on top and does not scroll with the
		// content.
		addView(mInkWidget, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mReleased = false;
	}

    public void release() {
        // Once released, touch and size events are ignored, but the children stay attached.
        mReleased = true;
        mStrokeLayout.removeAllStrokes();
        mInsertionView.release();
    }
	
	/**
	 * Taking every event keeps children from handling touches; onTouchEvent does all routing.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// all touch events are handled by this view
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        if (mReleased) {
            return true;
        }

		// The previous value lets an UP or CANCEL that ends a scrollbar drag still send the scroll
		// end.
		boolean saveScrollbarTouch = mScrollbarTouch;
		mScrollbarTouch = mScrollbarView.onTouchEvent(event);
		
		notifyUserScrollEvent(event, saveScrollbarTouch);

		boolean result = false;

		// Scrollbar touches scroll the content; every other touch goes to the ink widget.
		if (mScrollbarTouch) {
			result = mScrollView.onTouchEvent(event);
		}
		else {
			result = mInkWidget.onTouchEvent(event);	
		}
		
		// The listener runs after routing and its return value is ignored. The parent is passed as
		// source and must be a MultiLineTextWidget, or the cast throws.
		if (mOnTouchListener != null) {
			MultiLineTextWidget mltw = (MultiLineTextWidget) getParent();
			mOnTouchListener.onTouch(mltw, event);
		}
			
		return result;
	}
	
	/**
	 * Add a listener that will be called when user touch the view.
	 * @param l onTouch generic listener for the widget
	 */
	public void setOnTouchListener(OnTouchListener l) {
		mOnTouchListener = l;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
        if (mReleased) {
            return;
        }
		mScrollbarView.setScrollbarFrameHeight(h);
	}
	
	/**
	 * Adds the given OnUserScrollListener.
	 * 
	 * @param l the OnUserScrollListener
	 * 
	 * @see #removeOnUserScrollListener(OnUserScrollListener)
	 */
	public void addOnUserScrollListener(OnUserScrollListener l) {
		// A null listener is ignored. Adding the same listener twice makes it be called twice, and
		// one remove drops only one copy.
		if (l != null) {
			mUserScrollListeners.add(l);
		}
	}
	
	/**
	 * Removes the given OnUserScrollListener.
	 * 
	 * @param l the OnUserScrollListener
	 * 
	 * @see #addOnUserScrollListener(OnUserScrollListener)
	 */
	public void removeOnUserScrollListener(OnUserScrollListener l) {
		if (l != null) {
			mUserScrollListeners.remove(l);
		}
	}

	/**
	 * Ensure that the ScrollView height and contained widgets heights is at least requestedHeight 
	 * and root inksView is widgetHeight.
	 * The ScrollBar stroke will be sized with the inksView.
	 * @param requestedHeight min height
	 * @param widgetHeight minimum height for the inksView
	 */
	public void ensureMinimumHeight(int requestedHeight, int widgetHeight) {
		Logger.log(1, false, TAG, "ensureMinimumHeight requested="+requestedHeight+" widget="+widgetHeight);
		// The scrolled layers are never shorter than the widget: requested 500 with widget 800
		// gives 800.
		requestedHeight = Math.max(requestedHeight, widgetHeight);
		setHeight(mGuidelineView, requestedHeight);
		setHeight(mInsertionView, requestedHeight);
		setHeight(mStrokeLayout, requestedHeight);
		setHeight(mScrollbarView, requestedHeight);
		setHeight(mInkWidget, widgetHeight);
		setHeight(mScrollView, widgetHeight);
		setContainerHeight(widgetHeight);
		// Gives the new height at once; the posted requestLayout runs a full layout pass after the
		// current call returns.
		setMeasuredDimension(getWidth(), widgetHeight);
		
		this.post(new Runnable() {
			@Override
			public void run() {
				requestLayout();
			}
		});
	}
	
	/**
	 * The view must already have RelativeLayout params from initialize(); otherwise the cast or
	 * the null params fail.
	 */
	private void setHeight(View v, int height) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v.getLayoutParams();
		lp.height = height;
		v.setLayoutParams(lp);
	}
	private void setContainerHeight(int height) {
		// The container's parent is the ScrollView, a FrameLayout, so its params are
		// FrameLayout.LayoutParams.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}

	/**
	 * Get the ratio between the last stroke bottom minus the current scrollView offset, and the view height.
	 * @return the filled ratio
	 */
	public float computeFilledRatio() {
		float canvasHeight = getHeight();
		float inkBottom = mStrokeLayout.getBounds().bottom;
		float scrollOffset = mScrollView.getScrollY();
		// Ink bottom 1200, scroll 400 and height 1000 give 0.8; above 1 the ink reaches below the
		// visible area. A zero height gives Infinity or NaN.
		return (inkBottom - scrollOffset) / canvasHeight;
	}
	
	//--- Background overriding methods: the background is applied to the
	//--- scrolled container instead of this view
	@Override
	public void setBackground(Drawable drawable) {
		// mContainer is still null when the superclass constructor applies an XML background, so
		// that early call is ignored.
		if (mContainer != null) {
			// This view's own background is cleared so only the container background is drawn, and
			// it scrolls with the content.
			super.setBackgroundDrawable(null);
			mContainer.setBackgroundDrawable(drawable);
		}
	}
	
	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		if (mContainer != null) {
			super.setBackgroundDrawable(null);
			mContainer.setBackgroundDrawable(drawable);
		}
	}

	@Override
	public void setBackgroundColor(int color) {
		if (mContainer != null) {	
			super.setBackgroundDrawable(null);
			mContainer.setBackgroundColor(color);
		}
	}
	
	@Override
	public void setBackgroundResource(int resid) {
		if (mContainer != null) {
			super.setBackgroundDrawable(null);
			mContainer.setBackgroundResource(resid);
		}
	}
	
	@Override
	public Drawable getBackground() {
		return (mContainer != null) ? mContainer.getBackground() : null;
	}
	
	public InkWidget getInkWidget() {
		return mInkWidget;
	}
	
	public ScrollView getScrollView() {
		return mScrollView;
	}
	
	public StrokeLayout getStrokeLayout() {
		return mStrokeLayout;		
	}
	
	public ScrollbarView getScrollbarView() {
		return mScrollbarView;		
	}
	
	public InsertionView getInsertionView() {
		return mInsertionView;
	}
	
	public GuidelineView getGuidelineView() {
		return mGuidelineView;
	}
	
	/**
	 * Whether the user is scrolling using the scrollbar
	 * @return true if it is the case, false otherwise 
	 */
	public boolean isUserScrolling() {
		return mScrollbarTouch;
	}

    private void notifyUserScrollEvent(MotionEvent event,
			boolean saveScrollbarTouch) {
		final int action = event.getActionMasked();
		final boolean actionCancelOrUp = (action == MotionEvent.ACTION_CANCEL) || (action == MotionEvent.ACTION_UP);
		// A touch counts as a user scroll while the scrollbar holds it, or when it ends with UP or
		// CANCEL right after the scrollbar held it.
		final boolean userScroll = mScrollbarTouch || ((saveScrollbarTouch) && actionCancelOrUp);
		
		if (userScroll) {
			final int scrollY = mScrollView.getScrollY();
			
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					notifyUserScrollStart(scrollY);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					notifyUserScrollEnd(scrollY);
					break;
				case MotionEvent.ACTION_MOVE:
					notifyUserScroll(scrollY);
					break;
				default:
					break;
			}
		}		
	}
    
	private void notifyUserScrollStart(int scrollY){
		for (OnUserScrollListener l : mUserScrollListeners) {
			l.onUserScrollStart(scrollY);
		}
	}
	
	private void notifyUserScroll(int scrollY){
		for (OnUserScrollListener l : mUserScrollListeners) {
			l.onUserScroll(scrollY);
		}
	}
	
	private void notifyUserScrollEnd(int scrollY){
		for (OnUserScrollListener l : mUserScrollListeners) {
			l.onUserScrollEnd(scrollY);
		}
	}    
    
}
