package com.evtatec.atk.sltw.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ScaleGestureDetector.OnScaleGestureListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.sltw.util2.DisplayMetricsUtils;

/**
 * An InkScrollView is a horizontal scroll view which acts as a container for the ink widget,
 * the renderer views and the overlay.
 * It tracks touch, hover and pinch events and forwards them to its listeners.
 *
 */
public final class InkScrollView extends HorizontalScrollView
        implements OnGestureListener, OnScaleGestureListener {

  /** Used to track touch events like fling and scroll. */
  private GestureDetector gestureDetector;
  /** Used to track pinch-in and pinch-out. */
  private ScaleGestureDetector scaleDetector;
  /** Max pinch spread value in pixels. */
  private float maxSpan;
  /** Min pinch spread value in pixels. */
  private float minSpan;
  /** Main frame. */
  private FrameLayout contentFrame;
  /** Renderer view. */
  private RulerView pageView;
  /** Used by writer. */
  private CompositeLayout leftPane;
  /** Used by writer. */
  private CompositeLayout rightPane;
  /** Image view stretched to its content. */
  private ImageView imageView;
  /** Canvas on which the writing is emitted. */
  private InkWidget inkWidget;
  /** View at the bottom of the frame, kept informed of the scroll offset and content width. */
  private TiledBackgroundView overlay;
  /** Highlight view laid out at the top of the frame. */
  private HighlightView headerView;
  /** Whether the first scroll in a right-to-left layout has not happened yet. */
  private boolean firstScroll = true;
  /** Listener called when a pinch limit is crossed. */
  private ZoomListener zoomListener;
  /** Listener receiving touch, hover, scroll and fling events. */
  private TouchListener touchListener;
  /** Fired when scroll view size or scroll position changes. */
  private ScrollListener sizeListener;
  /** The pinch started above the max threshold. */
  private static final int PINCH_MAX = 1;
  /** The pinch started below the min threshold. */
  private static final int PINCH_MIN = 2;
  /** Set when the opposite pinch threshold has been crossed. */
  private static final int PINCH_OUT = 3;
  /** State of the pinch. */
  private int zoomState;
  /** Whether cursor entered the text zone. */
  private boolean hoverActive;

  /**
   * InkScrollView main constructor used to initialize the scroll view.
   * This methods initializes all views composing the scroll view and the threshold used when zooming in or out.
   * @param context the context in which the scroll view is instantiated.
   */
  public InkScrollView(Context context) {
    super(context);
    Resources res = context.getResources();
    DisplayMetrics displayMetrics = res.getDisplayMetrics();
    // Compute the pinch threshold depending on the device display metrics
    minSpan = DisplayMetricsUtils.dpToPx(300, displayMetrics);
    // Pinches that begin between these two spreads are ignored. At density 2 the band is 600 to
    // 800 px.
    maxSpan = DisplayMetricsUtils.dpToPx(400, displayMetrics);

    // TODO move the hard coded values.
    int lineHeight = Math.round(DisplayMetricsUtils.dpToPx(105, displayMetrics));
    // Declare interline an integer as it is intensively used with integers
    int interlineInt = Math.round(DisplayMetricsUtils.dpToPx(10, displayMetrics));

    pageView = new RulerView(context);
    // Every full-width child uses getMaxSize (32768 px), so they all share one scrollable width.
    pageView.setMinimumWidth(getMaxSize());

    leftPane = new CompositeLayout(context);
    leftPane.setMinimumWidth(getMaxSize());

    rightPane = new CompositeLayout(context);
    rightPane.setMinimumWidth(getMaxSize());

    imageView = new ImageView(context);
    imageView.setScaleType(ScaleType.FIT_XY);
    imageView.setMinimumWidth(1);

    inkWidget = new InkWidget(context);
    inkWidget.setMinimumWidth(getMaxSize());

    overlay = new TiledBackgroundView(context);
    overlay.setMinimumWidth(getMaxSize());

    headerView = new HighlightView(context);
    headerView.setMinimumWidth(getMaxSize());

    FrameLayout.LayoutParams rulerLayoutParams =
        new FrameLayout.LayoutParams(getMaxSize(), interlineInt);
    FrameLayout.LayoutParams renderedImageLayoutParams =
        new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
    FrameLayout.LayoutParams leftPaneLayoutParams =
        new FrameLayout.LayoutParams(getMaxSize(), FrameLayout.LayoutParams.FILL_PARENT);
    FrameLayout.LayoutParams rightPaneLayoutParams =
        new FrameLayout.LayoutParams(getMaxSize(), FrameLayout.LayoutParams.FILL_PARENT);
    FrameLayout.LayoutParams idlLayoutParams =
        new FrameLayout.LayoutParams(getMaxSize(), FrameLayout.LayoutParams.FILL_PARENT);
    FrameLayout.LayoutParams headerLayoutParams =
        new FrameLayout.LayoutParams(getMaxSize(), lineHeight);
    FrameLayout.LayoutParams overlayLayoutParams =
        new FrameLayout.LayoutParams(getMaxSize(), FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM);

    // The ruler sits directly below the header, which is lineHeight tall.
    rulerLayoutParams.topMargin = lineHeight;

    contentFrame = new FrameLayout(context);
    contentFrame.setBackgroundColor(Color.WHITE);
    // FrameLayout draws children in the order they are added, so each later view is drawn over the
    // earlier ones. The overlay is on top and the header is at the bottom.
    contentFrame.addView(headerView, headerLayoutParams);
    contentFrame.addView(rightPane, rightPaneLayoutParams);
    contentFrame.addView(leftPane, leftPaneLayoutParams);
    contentFrame.addView(pageView, rulerLayoutParams);
    contentFrame.addView(imageView, renderedImageLayoutParams);
    contentFrame.addView(inkWidget, idlLayoutParams);
    contentFrame.addView(overlay, overlayLayoutParams);

    // The 32768 px content frame sets the horizontal scroll range.
    addView(contentFrame, getMaxSize(), ViewGroup.LayoutParams.MATCH_PARENT);

    // Fill the viewport, even if the content is not big enough.
    setFillViewport(true);

    setHorizontalScrollBarEnabled(false);
    setHorizontalFadingEdgeEnabled(false);
    setFadingEdgeLength(0);
    // setOverScrollMode only exists from API level 9.
    if (Build.VERSION.SDK_INT >= 9) {
      setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    gestureDetector = new GestureDetector(context, this);
    scaleDetector = new ScaleGestureDetector(context, this);
  }

  /*
  * (non-Javadoc)
  * android.widget.HorizontalScrollView#scrollTo(int, int)
  */
  @Override
  public void scrollTo(int x, int y) {
    super.scrollTo(x, y);

    // Configuration.getLayoutDirection only exists from API level 17.
    if (Build.VERSION.SDK_INT >= 17) {

      Configuration config = getResources().getConfiguration();
      int layoutDirection = config.getLayoutDirection();

      // firstScroll is only cleared in a right-to-left layout, so in left-to-right it stays true
      // and this branch never runs.
      if (firstScroll && layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        // On the first scroll in a right-to-left layout, pass the offset to the overlay.
        overlay.setScrollOffset(x);
        firstScroll = false;
      }
    }
  }

  /**
   * Accessor on the the renderer view.
   * @return the renderer view
   */
  public RulerView getPageView() {
    return pageView;
  }

  /**
   * Accessor on the left pane used by writing algorihtm.
   * @return the left pane view
   */
  public CompositeLayout getLeftPane() {
    return leftPane;
  }

  /**
   * Accessor on the right pane used by writing algorihtm.
   * @return the right pane view
   */
  public CompositeLayout getRightPane() {
    return rightPane;
  }

  /**
   * Accessor on the image view.
   * @return imageView
   */
  public ImageView getCursorLayer() {
    return imageView;
  }

  /**
   * Accessor on the Ink Display List.
   * @return idl
   */
  public InkWidget getInkWidget() {
    return inkWidget;
  }

  /**
   * Accessor on the highlight view.
   * @return headerView
   */
  public HighlightView getHeaderView() {
    return headerView;
  }

  /**
   * Accessor on the overlay.
   * @return the overlay view
   */
  public TiledBackgroundView getOverlayView() {
    return overlay;
  }

  /**
   * Sets the Zoom listener
   * @param pinchLimitListener listener which is in charge of reacting to Zoom events.
   */
  public void setZoomListener(ZoomListener pinchLimitListener) {
    this.zoomListener = pinchLimitListener;
  }

  /**
   * Sets the touch listener
   * @param touchListener listener which is in charge of reacting to touch events.
   */
  public void setTouchListener(TouchListener touchListener) {
    this.touchListener = touchListener;
  }

  /**
   * Sets the scroll listener
   * @param scrollListener listener in charge of reacting to layout events like size changes.
   */
  public void setSizeListener(ScrollListener scrollListener) {
    this.sizeListener = scrollListener;
  }

  /**
   * @return the contentFrame
   */
  public FrameLayout getContentFrame() {
    return contentFrame;
  }

  /**
   * Returns the maximal size that the Ink Scroll View can display.
   * @return maximal size that the Ink Scroll View can display.
   */
  public static int getMaxSize() {
    // 2^15 = 32768 px.
    return (int) Math.pow(2, 15);
  }

  /*
   * (non-Javadoc)
   * @see android.view.View#onSizeChanged(int, int, int, int)
   */
  @Override
  protected void onSizeChanged(int width, int height, int oldw, int oldh) {
    super.onSizeChanged(width, height, oldw, oldh);
    // The overlay is given the viewport width, not the content frame width.
    overlay.setContentWidth(width);
    if (null != sizeListener)
      sizeListener.onSizeChanged(width, height);
  }

  /*
  * (non-Javadoc)
  * @see android.view.View#onScrollChanged(int, int, int, int)
  */
  @Override
  protected void onScrollChanged(int newHorizontal, int newVertical, int oldHorizontal,
      int oldVertical) {
    super.onScrollChanged(newHorizontal, newVertical, oldHorizontal, oldVertical);
    overlay.setScrollOffset(newHorizontal);
    if (null != sizeListener)
      sizeListener.onScrolled(newHorizontal);
  }

  /*
  * (non-Javadoc)
  * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
  */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // The scale detector is fed from the intercept path, which sees events before the children get
    // them. The gesture detector is only fed in onTouchEvent.
    scaleDetector.onTouchEvent(ev);
    boolean intercept = false;

    // Interception is decided only on ACTION_DOWN. Every other event returns false here.
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      if (null != touchListener) {
        // The overlay has bottom gravity, so true means the down event is below the overlay's top
        // edge.
        intercept = touchListener.onInterceptTouch(ev.getY() > overlay.getTop());
      }
    }
    return intercept;
  }

  /*
   * (non-Javadoc)
   * @see android.view.View#onTouchEvent(android.view.MotionEvent)
   */
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    gestureDetector.onTouchEvent(ev);
    if (null != touchListener) {
      // onTouchDown and onTouchUp are only reported when a touch listener is set. The event is
      // consumed either way.
      if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
        touchListener.onTouchDown();
      }
      if (ev.getActionMasked() == MotionEvent.ACTION_UP
          || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
        touchListener.onTouchUp();
      }
    }
    // Consume all events.
    return true;
  }

  /*
  * (non-Javadoc)
  * @see android.view.View#dispatchHoverEvent(android.view.MotionEvent)
  */
  @Override
  protected boolean dispatchHoverEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER) {
      if (null != touchListener) {
        // hoverActive changes only on HOVER_ENTER, and only when a listener is set. It keeps its
        // value until the next enter.
        hoverActive = touchListener.isHoverEnabled();
      }
    }
    if (hoverActive) {
      if (null != touchListener) {
        if (ev.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER) {
          touchListener.onHoverEnter();
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT
            || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
          touchListener.onHoverExit();
        }
      }
    }

    // Hover events reach the children only while hoverActive. Otherwise they are reported as
    // unhandled.
    if (hoverActive && super.dispatchHoverEvent(ev)) {
      return true;
    }

    return false;
  }

  @Override
  public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if (null != touchListener)
      touchListener.onFling(velocityX);
    return true;
  }

  @Override
  public void onLongPress(MotionEvent e) {
    // Nothing to do here.
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    if (null != touchListener)
      touchListener.onScroll(distanceX);
    return true;
  }

  @Override
  public void onShowPress(MotionEvent e) {
    // Nothing to do here.
  }

  /**
   * Zoom listener which should react to Pitch in and Pitch out events.
   *
   */
  public interface ZoomListener {
    /**
     * Called when the user pinches in.
     *
     */
    void onPinchInLimit();

    /**
     * Called when the user pinches out.
     *
     */
    void onPinchOutLimit();
  }

  /**
   * Touch listener which should react to touch events and forward them.
   *
   */
  public interface TouchListener {
    /**
     * Called on a down event; when this returns true, the scroll view takes the touch events.
     *
     * @param isInDrawingZone Whether the down event happened below the top of the overlay.
     * @return True if the scroll view should handle the touch events itself
     */
    boolean onInterceptTouch(boolean isInDrawingZone);

    /**
     * Executed when pressing down.
     *
     */
    void onTouchDown();

    /**
     * Executed when pressing up or cancels.
     *
     */
    void onTouchUp();

    /**
     * Executed when cursor is entering on the view. Not executed when hover is disabled.
     *
     */
    void onHoverEnter();

    /**
     * Executed when cursor is exiting from the view.
     *
     */
    void onHoverExit();

    /**
     * Scrolled event.
     *
     * @param amount scroll amount in pixels.
     */
    void onScroll(float amount);

    /**
     * Called when a fast scroll is detected.
     *
     * @param velocity in pixel/second
     */
    void onFling(float velocity);

    /**
     * @return true if hover events should be handled, false to block them.
     */
    boolean isHoverEnabled();

  }

  /**
   * Listener which should react to size and scroll position changes.
   *
   */
  public interface ScrollListener {
    /**
     * Called when width changes.
     *
     * @param width The new width in pixels
     * @param height The new height in pixels
     */
    void onSizeChanged(int width, int height);

    /**
     * Called when the view is scrolled.
     *
     * @param position The new relative position in pixels
     */
    void onScrolled(int position);
  }

  /*
  * (non-Javadoc)
  * @see android.view.ScaleGestureDetector.OnScaleGestureListener#onScale(android.view.ScaleGestureDetector)
  */
  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    float span = detector.getCurrentSpan();

    switch (zoomState) {
      case PINCH_MAX:
        // The pinch started wider than maxSpan and has closed below minSpan, so it has crossed the
        // whole band.
        if (span < minSpan) {
          // PINCH_OUT matches neither case below, so each limit fires at most once per gesture
          // until onScaleEnd.
          zoomState = PINCH_OUT;
          if (null != zoomListener)
            zoomListener.onPinchInLimit();
        }
        break;
      case PINCH_MIN:
        // The pinch started narrower than minSpan and has opened past maxSpan.
        if (span > maxSpan) {
          zoomState = PINCH_OUT;
          if (null != zoomListener)
            zoomListener.onPinchOutLimit();
        }
        break;
      default:
        // No limit already crossed
    }
    return true;
  }

  /*
  * (non-Javadoc)
  * @see android.view.ScaleGestureDetector.OnScaleGestureListener#onScaleBegin(android.view.ScaleGestureDetector)
  */
  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    float span = detector.getCurrentSpan();

    // Spans exactly equal to a threshold fall into the ignored band.
    if (span > maxSpan) {
      zoomState = PINCH_MAX;
    } else if (span < minSpan) {
      zoomState = PINCH_MIN;
    } else {
      // Zero is the idle state, matching none of the PINCH_ constants.
      zoomState = 0;
    }

    // By returning false we tell the detector to discard the current gesture
    return zoomState != 0;
  }

  /*
  * (non-Javadoc)
  * @see android.view.ScaleGestureDetector.OnScaleGestureListener#onScaleEnd(android.view.ScaleGestureDetector)
  */
  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    // Reset so the next gesture is classified afresh in onScaleBegin.
    zoomState = 0;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

  /**
   * super.scrollBy is never called, so scrollBy does not move this view. The x amount only goes to
   * the touch listener, and only while hover is active.
   */
  @Override
  public void scrollBy(int x, int y) {
    if (hoverActive) {
      if (null != touchListener) {
        touchListener.onScroll(x);
      }
    }
  }
}
