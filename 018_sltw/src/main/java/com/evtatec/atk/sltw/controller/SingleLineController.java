package com.evtatec.atk.sltw.controller;

import android.content.Context;

import com.evtatec.atk.text.common.controller.TextController;
import com.evtatec.atk.text.common.util.TypesetInfo;

/**
 * Single line text controller.
 */
public class SingleLineController extends TextController
{
  /**
   * Listener for user tap events.
   */
  public static interface OnSingleTapAtListener
  {
    /**
     * Callback fired when the user taps the single-line text.
     * 
     * @param source The event source.
     * @param index The index that corresponds to the coordinates of the tap gesture. 
     */
    public void onSingleTapAt(SingleLineController source, int index);
  }
  
  /**
   * Listener for user long press events.
   */
  public static interface OnLongPressAtListener
  {
    /**
     * Callback fired when a long press gesture occurs.
     * 
     * @param source The event source.
     * @param index The index that corresponds to the coordinates of the long press gesture.
     */
    public void onLongPressAt(SingleLineController source, int index);
  }

  /**
   * Listener for scroll events.
   */
  public static interface OnScrollListener
  {
    /**
     * Callback fired when the scroll bounds change.
     * 
     * @param source The event source.
     * @param ox The lower scroll bound.
     * @param oy The upper scroll bound.
     */
    public void onSetScrollBounds(SingleLineController source, float ox, float oy);
    
    /**
     * Callback fired when some scrolling is performed.
     * 
     * @param source The event source.
     * @param ox The horizontal scroll offset.
     * @param oy The vertical scroll offset.
     * @param animated True if the scroll is animated.
     */
    public void onScrollTo(SingleLineController source, float ox, float oy,
        boolean animated);
  }
  
  /**
   * Listener for user scroll events.
   */
  public static interface OnUserScrollListener
  {
    /**
     * Callback fired when a user scroll begins.
     */
    public void onUserScrollBegin(SingleLineController source);
    
    /**
     * Callback fired when a user scroll ends.
     */
    public void onUserScrollEnd(SingleLineController source);
    
    /**
     * Callback fired when a user scroll operation is performed.
     */
    public void onUserScroll(SingleLineController source);
  }
  
  /**
   * Listener for baseline events.
   */
  public static interface OnBaselineListener
  {
    /**
     * Callback fired when baseline spaces change.
     * 
     * @param source The event source.
     * @param spaces The baseline spaces.
     * @param ox The start bound.
     * @param oy The end bound.
     */
    public void onSetBaselineSpaces(SingleLineController source, float[] spaces,
        float ox, float oy);
    
    /**
     * Callback fired when baseline spaces visibility change.
     * 
     * @param source The event source.
     * @param visible True if baseline spaces are visible.
     */
    public void onSetTransientSpaceVisible(SingleLineController source, boolean visible);
  }
  
  /**
   * Listener for cursor events.
   */
  public static interface OnCursorListener
  {
    /**
     * Callback fired when cursor visibility changes.
     * 
     * @param source The event source.
     * @param visible True if the cursor is visible.
     */
    public void onSetCursorVisible(SingleLineController source, boolean visible);
    
    /**
     * Callback fired when cursor blinking changes.
     * 
     * @param source The event source.
     * @param blinking True if the cursor is blinking.
     */
    public void onSetCursorBlinking(SingleLineController source, boolean blinking);
    
    /**
     * Callback fired when cursor moves to a new position.
     * 
     * @param source The event source.
     * @param x The horizontal cursor position.
     */
    public void onMoveCursor(SingleLineController source, float x);
  }
  
  /**
   * Listener for typeset events.
   */
  public static interface OnTypesetListener
  {
    /**
     * Callback fired when a new typeset occurs.
     */
    public void onTypeset(SingleLineController source, TypesetInfo typesetInfo);
    
    /**
     * Callback fired when a new typeset request occurs.
     */
    public void onTypesetReq(SingleLineController source, TypesetInfo typesetInfo);
    
    /**
     * Callback fired when an acknowledged typeset information is applied.
     */
    public void onApplyTypeset(SingleLineController source, TypesetInfo typesetInfo);
  }
  
  /**
   * Listener for glyph view events.
   */
  public static interface OnGlyphViewListener
  {
    /**
     * Callback fired when a range of recognized stroke begins or ends.
     * 
     * @param start The begin stroke index.
     * @param end The end stroke index.
     * @param state The new state of this range: glyph view start or end.
     */
    public void onSetGlyphViewRangeState(SingleLineController source, int start, int end, int state);
  }
  
  private static final String TAG = SingleLineController.class.getSimpleName();
  
  static
  {
    // The library is loaded when the class is initialised, before any native method below can be
    // reached. If it cannot be loaded, class initialisation fails with an UnsatisfiedLinkError.
    System.loadLibrary("ATKSltw");
  }

  /**
   * Constructor: create a new single-line text controller.
   * 
   * @param certificate The ATK certificate
   * @param context The Android system context.
   */
  public SingleLineController(byte[] certificate, Context context)
  {
    // The new controller is handed to the native side together with the certificate and context. A
    // zero handle means native creation failed, and throwing here keeps a controller with a zero
    // cptr from reaching any caller.
    cptr = native_create(this, certificate, context);
    if (cptr == 0)
      throw new IllegalStateException();
  }

  /**
   * Set the listener for user tap events.
   * 
   * @param listener The new listener for user tap events, or null to clear the listener.
   */
  public void setOnSingleTapAtListener(OnSingleTapAtListener listener)
  {
    // Passing null stops delivery of tap events, including taps already posted to the handler.
    mOnSingleTapAtListener = listener;
  }
  
  /**
   * Set the listener for user long press events.
   * 
   * @param listener The new listener for user long press events, or null to clear the listener.
   */
  public void setOnLongPressAtListener(OnLongPressAtListener listener)
  {
    // Passing null also drops long press events that are still queued on the handler.
    mOnLongPressAtListener = listener;
  }
  
  /**
   * Set the listener for scroll events.
   * 
   * @param listener The new listener for scroll events, or null to clear the listener.
   */
  public void setOnScrollListener(OnScrollListener listener)
  {
    mOnScrollListener = listener;
  }
  
  /**
   * Set the listener for user scroll events.
   * 
   * @param listener The new listener for user scroll events, or null to clear the listener. 
   */
  public void setOnUserScrollListener(OnUserScrollListener listener)
  {
    mOnUserScrollListener = listener;
  }
  
  /**
   * Set the listener for baseline events.
   * 
   * @param listener The new listener for baseline events, or null to clear the listener.
   */
  public void setOnBaselineListener(OnBaselineListener listener)
  {
    mOnBaselineListener = listener;
  }
  
  /**
   * Set the listener for cursor events.
   * 
   * @param listener The new listener for cursor events, or null to clear the listener.
   */
  public void setOnCursorListener(OnCursorListener listener)
  {
    mOnCursorListener = listener;
  }
  
  /**
   * Set the listener for typeset events.
   * 
   * @param listener The new listener for typeset events, or null to clear the listener.
   */
  public void setOnTypesetListener(OnTypesetListener listener)
  {
    // The typeset listener gets onTypeset synchronously but onTypesetReq through the handler. Its
    // methods can therefore run on different threads.
    mOnTypesetListener = listener;
  }
  
  /**
   * Set the listener for glyph view events.
   * 
   * @param listener The new listener for glyph view events, or null to clear the listener.
   */
  public void setOnGlyphViewListener(OnGlyphViewListener listener)
  {
    mOnGlyphViewListener = listener;
  }
 
  /**
   * Callback fired when a user tap occurs.
   * 
   * @param index The index that corresponds to the tap coordinates.
   */
  private void onSingleTapAtCallback(final int index)
  {
    // Inside the anonymous Runnable, this is the Runnable, so the controller is captured here to
    // be passed as the event source.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // The listener field is read when the runnable runs, not when it is posted. If the
        // listener is cleared in between, the event is dropped. If it is replaced, the new
        // listener gets the event.
        if (mOnSingleTapAtListener != null)
          mOnSingleTapAtListener.onSingleTapAt(self, index);
      }
    });
  }
  
  /**
   * Callback fired when a long press occurs.
   * 
   * @param index The index that corresponds to the long press coordinates.
   */
  private void onLongPressAtCallback(final int index)
  {
    // The same deferred pattern applies here: capture the controller, post, and check the listener
    // only at run time.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnLongPressAtListener != null)
          mOnLongPressAtListener.onLongPressAt(self, index);
      }
    });
  }
  
  /**
   * Callback fired when the scroll bounds changes.
   * 
   * @param ox Lower scroll bound.
   * @param oy Upper scroll bound.
   */
  private void onSetScrollBoundsCallback(final float ox, final float oy)
  {
    // Both scroll callbacks share mOnScrollListener. Bounds and offsets reach the listener in the
    // order they are posted to the handler.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Bounds arrive as a lower and an upper value in ox and oy. They are not a point.
        if (mOnScrollListener != null)
          mOnScrollListener.onSetScrollBounds(self, ox, oy);
      }
    });
  }
  
  /**
   * Callback fired when scrolling is performed.
   * 
   * @param x Horizontal scroll offset. 
   * @param y Vertical scroll offset.
   * @param animated True if the scroll is animated.
   */
  private void onScrollToCallback(final float x, final float y, final boolean animated)
  {
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnScrollListener != null)
          mOnScrollListener.onScrollTo(self, x, y, animated);
      }
    });
  }
    
  /**
   * Callback fired when a user scroll operation begins.
   */
  private void onUserScrollBeginCallback()
  {
    // Begin, continuous and end user scroll events all go through the same handler. Because they
    // are posted in order, a listener sees onUserScrollBegin before any onUserScroll from the same
    // post sequence.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnUserScrollListener != null)
          mOnUserScrollListener.onUserScrollBegin(self);
      }
    });
  }
  
  /**
   * Callback fired when a user scroll operations ends.
   */
  private void onUserScrollEndCallback()
  {
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnUserScrollListener != null)
          mOnUserScrollListener.onUserScrollEnd(self);
      }
    });
  }
  
  /**
   * Callback fired when a user scroll operation continues (neither beginning or ending).
   */
  private void onUserScrollCallback()
  {
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnUserScrollListener != null)
          mOnUserScrollListener.onUserScroll(self);
      }
    });
  }
  
  /**
   * Callback fired when baseline spaces change.
   * 
   * @param spaces The baseline spaces intervals.
   * @param ox Start bound.
   * @param oy End bound.
   */
  private void onSetBaselineSpacesCallback(final float[] spaces,
      final float ox, final float oy)
  {
    // The spaces array is not copied before posting. The listener gets the same array object that
    // was passed here, so any change made to it before the runnable runs is visible to the
    // listener.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnBaselineListener != null)
          mOnBaselineListener.onSetBaselineSpaces(self, spaces, ox, oy);
      }
    });
  }
  
  /**
   * Callback fired when baseline spaces visibility changes.
   * 
   * @param visible True if the baseline spaces are visible.
   */
  private void onSetTransientSpaceVisibleCallback(final boolean visible)
  {
    // The transient space visibility shares mOnBaselineListener with the baseline spaces callback.
    // Setting that one listener covers both events.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnBaselineListener != null)
          mOnBaselineListener.onSetTransientSpaceVisible(self, visible);
      }
    });
  }
  
  /**
   * Callback fired when cursor visibility changes.
   * 
   * @param visible True if the cursor is visible.
   */
  private void onSetCursorVisibleCallback(final boolean visible)
  {
    // The three cursor callbacks share mOnCursorListener and are delivered on the handler thread
    // in posting order.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnCursorListener != null)
          mOnCursorListener.onSetCursorVisible(self, visible);
      }
    });
  }
  
  /**
   * Callback fired when cursor blinking changes.
   * 
   * @param blinking True if the cursor is blinking.
   */
  private void onSetCursorBlinkingCallback(final boolean blinking)
  {
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnCursorListener != null)
          mOnCursorListener.onSetCursorBlinking(self, blinking);
      }
    });
  }
  
  /**
   * Callback fired when cursor moves.
   * 
   * @param x Horizontal cursor position.
   */
  private void onMoveCursorCallback(final float x)
  {
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnCursorListener != null)
          mOnCursorListener.onMoveCursor(self, x);
      }
    });
  }
  
  /**
   * Callback fired when a typeset operation occurs.
   * 
   * @param typesetInfo The typeset information.
   */
  private void onTypesetCallback(final TypesetInfo typesetInfo)  
  {
    // This path is not posted to mHandler, so the listener runs on whichever thread invoked this
    // callback, and it runs before this method returns.
    if (mOnTypesetListener != null)
      mOnTypesetListener.onTypeset(this, typesetInfo);
    
    // The info is disposed as soon as the listener returns, so a listener must copy anything it
    // needs and must not keep the TypesetInfo. Disposal happens even when no listener is set.
    typesetInfo.dispose();
  }
  
  /**
   * Callback fired when a typeset operation is requested.
   */
  private void onTypesetReqCallback(final TypesetInfo typesetInfo)
  {
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnTypesetListener != null)
          mOnTypesetListener.onTypesetReq(self, typesetInfo);
        
        // Disposal waits until the posted runnable has run, so the TypesetInfo stays live from the
        // post until the handler runs it. It is disposed whether or not a listener was set when
        // the runnable ran.
        typesetInfo.dispose();
      }
    });
  }
  
  /**
   * Callback fired when typeset information is applied.
   * 
   * @param typesetInfo The typeset information.
   * @param async True to notify the listener on the handler thread.
   */
  private void onApplyTypesetCallback(final TypesetInfo typesetInfo, boolean async)
  {
    // With async true the listener is called later on the handler thread. With async false it is
    // called on the current thread before this method returns. Either way the info is disposed
    // right after the listener, so the listener must not keep it.
    if (async)
    {
      final SingleLineController self = this;
      mHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          if (mOnTypesetListener != null)
            mOnTypesetListener.onApplyTypeset(self, typesetInfo);

          // This is the only release of the info on the async path. Moving it out of the runnable
          // would dispose the info before the listener sees it.
          typesetInfo.dispose();
        }
      });
    }
    else
    {
      if (mOnTypesetListener != null)
        mOnTypesetListener.onApplyTypeset(this, typesetInfo);

      // This is the only release of the info on the synchronous path. It runs after the listener,
      // with or without a listener set.
      typesetInfo.dispose();
    }
  }
  
  /**
   * Callback fired when part of the glyph view state is changed.
   * 
   * @param start The begin stroke index.
   * @param end The end stroke index.
   * @param state The new state: glyph view start or end.
   */
  private void onSetGlyphViewRangeStateCallback(final int start, final int end, final int state)
  {
    // The start, end and state values are captured as finals and passed through unchanged. Nothing
    // here checks that start does not exceed end.
    final SingleLineController self = this;
    mHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (mOnGlyphViewListener != null)
          mOnGlyphViewListener.onSetGlyphViewRangeState(self, start, end, state);
      }
    });
  }
  
  ////////////
  // Config //
  ////////////
  
  /**
   * Get the registration state reported by the native library.
   * 
   * @return True if registered.
   */
  public static boolean isRegistered()
  {
    // This is a static call and needs no native handle, so it can be queried before any controller
    // is constructed.
    return native_isRegistered();
  }
  
  /**
   * Set the position of the baseline.
   * 
   * @param baselinePosition The new baseline position.
   */
  public void setBaselinePosition(float baselinePosition)
  {
    native_setBaselinePosition(cptr, baselinePosition);
  }
  
  /**
   * Get the position of the baseline.
   * 
   * @return The current baseline position.
   */
  public float getBaselinePosition()
  {
    return (native_baselinePosition(cptr));
  }
  
  /**
   * Set the text sizes.
   * 
   * @param textSizes An array containing the new text sizes.
   * @param xHeights An array containing the new x heights.
   */
  public void setTextSizes(float[] textSizes, float[] xHeights)
  {
    // Only textSizes is checked here. A null textSizes fails on the Java side before the native
    // call, while xHeights is passed to the native side as given.
    if (textSizes == null)
      throw new NullPointerException();
    
    // The arrays are handed to the native side, and the getter returns a separate array from
    // native_textSizes.
    native_setTextSizes(cptr, textSizes, xHeights);
  }
  
  /**
   * Get the current text sizes.
   * 
   * @return An array containing the current text sizes.
   */
  public float[] getTextSizes()
  {
    return (native_textSizes(cptr));    
  }

  /**
   * Set the text margin.
   * 
   * @param textMargin The new text margin.
   */
  public void setTextMargin(float textMargin)
  {
    native_setTextMargin(cptr, textMargin);    
  }

  /**
   * Get the text margin.
   * 
   * @return The current text margin.
   */
  public float getTextMargin()
  {
    return (native_textMargin(cptr));    
  }
  
  /**
   * Set the visibility of baseline spaces.
   * 
   * @param visible True to enable baseline spaces.
   */
  public void setTransientSpaceEnabled(boolean visible)
  {
    native_setTransientSpaceEnabled(cptr, visible);
  }
  
  /**
   * Get the visibility of baseline spaces.
   * 
   * @return True if baseline spaces are visible.
   */
  public boolean isTransientSpaceEnabled()
  {
    return (native_transientSpaceEnabled(cptr));
  }
  
  /**
   * Set the baseline spaces width.
   * 
   * @param width The new baseline spaces width.
   */
  public void setTransientSpaceWidth(float width)
  {
    native_setTransientSpaceWidth(cptr, width);
  }
  
  /**
   * Get the baseline spaces width.
   * 
   * @return The baseline spaces width.
   */
  public float getTransientSpaceWidth()
  {
    return (native_transientSpaceWidth(cptr));
  }
  
  /**
   * Set if terminal content must be auto-scrolled.
   * 
   * @param autoScroll True to enable auto scrolling, false to disable it.
   */
  public void setAutoScrollEnabled(boolean autoScroll)
  {
    native_setAutoScrollEnabled(cptr, autoScroll);
  }
  
  /**
   * Get if terminal content must be auto-scrolled.
   * 
   * @return True if the auto scrolling is enabled.
   */
  public boolean isAutoScrollEnabled()
  {
    return (native_autoScrollEnabled(cptr));
  }
  
  /**
   * Set the auto scrolling delays.
   * 
   * @param autoScrollDelay1 The new first auto scrolling delay in ms.
   * @param autoScrollDelay2 The new second auto scrolling delay in ms.
   */
  public void setAutoScrollDelays(int autoScrollDelay1, int autoScrollDelay2)
  {
    // Both delays are set in one call, and no range check is done on the Java side.
    native_setAutoScrollDelays(cptr, autoScrollDelay1, autoScrollDelay2);
  }
  
  /**
   * Get the first auto scrolling delay.
   * 
   * @return The first auto scrolling delay in ms.
   */
  public int getAutoScrollDelay1()
  {
    return (native_autoScrollDelay1(cptr));
  }
  
  /**
   * Get the second auto scrolling delay.
   * 
   * @return The second auto scrolling delay in ms.
   */
  public int getAutoScrollDelay2()
  {
    return (native_autoScrollDelay2(cptr));
  }
  
  /**
   * Set if automatic typeset must be performed.
   * 
   * @param autoTypeset True to enable automatic typesetting, false to disable it.
   */
  public void setAutoTypesetEnabled(boolean autoTypeset)
  {
    native_setAutoTypesetEnabled(cptr, autoTypeset);
  }
  
  /**
   * Get if automatic typeset must be performed.
   * 
   * @return True if automatic typesetting is enabled. 
   */
  public boolean isAutoTypesetEnabled()
  {
    return (native_autoTypesetEnabled(cptr));
  }
  
  /**
   * Set the auto typesetting delays.
   * 
   * @param autoTypesetDelay1 The new first auto typesetting delay in ms.
   * @param autoTypesetDelay2 The new second auto typesetting delay in ms.
   */
  public void setAutoTypesetDelays(int autoTypesetDelay1, int autoTypesetDelay2)
  {
    // As with the auto scroll delays, both values go to the native side in one call with no
    // Java-side check.
    native_setAutoTypesetDelays(cptr, autoTypesetDelay1, autoTypesetDelay2);
  }
  
  /**
   * Get the first auto typesetting delay.
   * 
   * @return The first auto typesetting delay in ms.
   */
  public int getAutoTypesetDelay1()
  {
    return (native_autoTypesetDelay1(cptr));
  }
  
  /**
   * Get the second auto typesetting delay.
   * 
   * @return The second auto typesetting delay in ms.
   */
  public int getAutoTypesetDelay2()
  {
    return (native_autoTypesetDelay2(cptr));
  }
  
  /**
   * Set the long press delay.
   * 
   * @param longPressDelay The new long press delay in ms.
   */
  public void setLongPressDelay(int longPressDelay)
  {
    native_setLongPressDelay(cptr, longPressDelay);
  }
  
  /**
   * Get the long press delay.
   * 
   * @return The current long press delay in ms.
   */
  public int getLongPressDelay()
  {
    return (native_longPressDelay(cptr));
  }

  /////////////////////////
  // Scrolling utilities //
  /////////////////////////
  
  /**
   * Set the scrollable content size. This value may be the projected size of a scrolling container or view.
   * 
   * @param width The scrollable content width in pixels.
   * @param height The scrollable content height in pixels.
   */
  public void setScrollContentSize(int width, int height)
  {
    native_setScrollContentSize(cptr, width, height);
  }
  
  /**
   * Get the scollable content width.
   * 
   * @return The scrollable content width in pixels.
   */
  public int getScrollContentWidth()
  {
    return (native_scrollContentWidth(cptr));
  }
  
  /**
   * Get the scollable content height.
   * 
   * @return The scrollable content height in pixels.
   */
  public int getScrollContentHeight()
  {
    return (native_scrollContentHeight(cptr));
  }
  
  /**
   * Set the scrolling margin.
   * 
   * @param margin The new scrolling margin in pixels.
   */
  public void setScrollMargin(float margin)
  {
    native_setScrollMargin(cptr, margin);
  }
  
  /**
   * Get the scrolling margin.
   * 
   * @return The current scrolling margin in pixels.
   */
  public float getScrollMargin()
  {
    return (native_scrollMargin(cptr));
  }
  
  /**
   * Set the current scrolling offset.
   * 
   * @param xScrollOffset The horizontal scroll offset in pixels.
   * @param yScrollOffset The vertical scroll offset in pixels.
   */
  public void setScrollOffset(float xScrollOffset, float yScrollOffset)
  {
    // Offsets are in pixels, like the content size and margin set above. Only the offset is set
    // here; bounds are reported through onSetScrollBounds.
    native_setScrollOffset(cptr, xScrollOffset, yScrollOffset);
  }
  
  /**
   * Get the horizontal scroll offset.
   * 
   * @return The horizontal scroll offset in pixels.
   */
  public float getScrollOffsetX()
  {
    return (native_scrollOffsetX(cptr));
  }
  
  /**
   * Get the vertical scroll offset.
   * 
   * @return The vertical scroll offset in pixels.
   */
  public float getScrollOffsetY()
  {
    return (native_scrollOffsetY(cptr));
  }
  
  /**
   * Get if a user scroll is currently performed.
   * 
   * @return True if an user scroll is performed.
   */
  public boolean isUserScrolling()
  {
    return (native_userScrolling(cptr));
  }

  /**
   * Inform the controller that a scroll is finished.
   */
  public void onScrollFinished()
  {
    native_onScrollFinished(cptr);
  }
  
  /**
   * Inform the controller that the user touched the scrollbar.
   */
  public void onScrollbarTouchDown()
  {
    native_onScrollbarTouchDown(cptr);
  }
  
  /**
   * Inform the controller that the user released the scrollbar.
   */
  public void onScrollbarTouchUp()
  {
    native_onScrollbarTouchUp(cptr);
  }
  
  /**
   * Inform the controller that the user touched left scroll arrow.
   */
  public void onLeftScrollArrowTouchDown()
  {
    native_onLeftScrollArrowTouchDown(cptr);
  }
  
  /**
   * Inform the controller that the user released the left scroll arrow.
   */
  public void onLeftScrollArrowTouchUp()
  {
    native_onLeftScrollArrowTouchUp(cptr);
  }
  
  /**
   * Inform the controller that the user touched the right arrow.
   */
  public void onRightScrollArrowTouchDown()
  {
    native_onRightScrollArrowTouchDown(cptr);
  }

  /**
   * Inform the controller that the user released the right arrow.
   */
  public void onRightScrollArrowTouchUp()
  {
    native_onRightScrollArrowTouchUp(cptr);
  }
  
  /////////////////////////////
  // Typeset tool procedures //
  /////////////////////////////
  
  /**
   *  Request a typeset.
   */
  public void typeset()
  {
    native_typeset(cptr);
  }
  
  /**
   * Acknowledge a typeset.
   * 
   * @param typesetInfo The typeset information to acknowledge.
   */
  public void typesetAck(TypesetInfo typesetInfo)
  {
    // The acknowledged TypesetInfo is passed to the native side. Acknowledged information that is
    // later applied is reported through onApplyTypeset, and that callback disposes its own
    // TypesetInfo after the listener.
    native_typesetAck(cptr, typesetInfo);
  }
  
  /////////////////////////////////
  // Cursor & selection elements //
  /////////////////////////////////
  
  /**
   * Set the cursor index.
   * 
   * @param caretIndex The new cursor index.
   */
  public void setCursorIndex(int caretIndex)
  {
    // The index goes to the native side without a bounds check on the Java side. getCursorIndex
    // reads the value back from the native side.
    native_setCursorIndex(cptr, caretIndex);
  }
  
  /**
   * Get the cursor index.
   * 
   * @return The current cursor index.
   */
  public int getCursorIndex()
  {
    return (native_cursorIndex(cptr));
  }
  
  /**
   * Move the cursor/caret to a visible position in the terminal if the cursor is located at
   * a position that is not visible in the viewport.
   * @return True if the caret has been moved, false otherwise
   */
  public boolean moveCursorToVisibleIndex()
  {
    // This returns false when no move was made, including when the cursor was already visible.
    return (native_moveCursorToVisibleIndex(cptr));
  }
  
  /**
   * Clear the current text selection (word or white space).
   */
  public void clearSelection()
  {
    native_clearSelection(cptr);
  }
  
  /**
   * Select a word between two character feature elements starting at given index.
   * 
   * @param index The character index, which is not necessary in the selection.
   */
  public void selectWord(int index)
  {
    // The index need not lie inside the resulting selection. The word is located from it.
    native_selectWord(cptr, index);
  }
  
  /**
   * Reduces the word selection to a character at the given index. 
   * @param index The character index, which must be in the current word selection.
   */
  public void selectCharacter(int index)
  {
    native_selectCharacter(cptr, index);
  }
  
  /**
   * Returns the current selection index.
   * @return Current selection index.
   */
  public int getSelectionIndex()
  {
    return native_selectionIndex(cptr);
  }
  
  //////////////////////////
  // Scrolling procedures //
  //////////////////////////
  
  /**
   * Smoothly scroll to cursor position.
   */
  public void smoothScrollToCursor()
  {
    // The smooth variants animate, while the plain variants jump immediately. Either may be
    // reported through onScrollTo with its animated flag.
    native_smoothScrollToCursor(cptr);
  }
  
  /**
   * Scroll immediately to cursor position.
   */
  public void scrollToCursor()
  {
    native_scrollToCursor(cptr);
  }
  
  /**
   * Smoothly scroll to a position. 
   * 
   * @param characterIndex Character index to scroll to.
   */
  public void smoothScrollTo(int characterIndex)
  {
    native_smoothScrollTo(cptr, characterIndex);
  }
  
  /**
   * Scroll immediately to a position.
   * 
   * @param characterIndex Character index to scroll to.
   * 
   */
  public void scrollTo(int characterIndex)
  {
    native_scrollTo(cptr, characterIndex);
  }
  
  /**
   * Smoothly scroll to center on the given character index.
   * 
   * @param characterIndex Index of the character to center to.
   */
  public void smoothCenterTo(int characterIndex)
  {
    native_smoothCenterTo(cptr, characterIndex);
  }
  
  /**
   * Scroll immediately to center on the given character index.
   * 
   * @param characterIndex Index of the character to center to.
   */
  public void centerTo(int characterIndex)
  {
    native_centerTo(cptr, characterIndex);
  }
  
  ////////////////////
  // Native methods //
  ////////////////////
  
  private static native long native_create(SingleLineController jniSlt, byte[] certificate, Context systemContext);
  /**
   * This is the only native entry point that takes no handle.
   */
  private static native boolean native_isRegistered();
  private static native void native_setBaselinePosition(long cptr, float baselinePosition);
  private static native float native_baselinePosition(long cptr);
  private static native void native_setTextSizes(long cptr, float[] textSizes, float[] xHeights);
  private static native float[] native_textSizes(long cptr);
  private static native void native_setTextMargin(long cptr, float textMargin);
  private static native float native_textMargin(long cptr);
  private static native void native_setTransientSpaceEnabled(long cptr, boolean enabled);
  private static native boolean native_transientSpaceEnabled(long cptr);
  private static native void native_setTransientSpaceWidth(long cptr, float width);
  private static native float native_transientSpaceWidth(long cptr);
  private static native void native_setAutoScrollEnabled(long cptr, boolean autoScroll);
  private static native boolean native_autoScrollEnabled(long cptr);
  private static native void native_setAutoScrollDelays(long cptr, int autoScrollDelay1, int autoScrollDelay2);
  private static native int native_autoScrollDelay1(long cptr);
  private static native int native_autoScrollDelay2(long cptr);
  private static native void native_setAutoTypesetEnabled(long cptr, boolean autoTypeset);
  private static native boolean native_autoTypesetEnabled(long cptr);
  private static native void native_setAutoTypesetDelays(long cptr, int autoTypesetDelay1, int autoTypesetDelay2);
  private static native int native_autoTypesetDelay1(long cptr);
  private static native int native_autoTypesetDelay2(long cptr);
  private static native void native_setLongPressDelay(long cptr, int longPressDelay);
  private static native int native_longPressDelay(long cptr);
  private static native void native_setScrollContentSize(long cptr, int width, int height);
  private static native int native_scrollContentWidth(long cptr);
  private static native int native_scrollContentHeight(long cptr);
  private static native void native_setScrollMargin(long cptr, float margin);
  private static native float native_scrollMargin(long cptr);
  private static native void native_setScrollOffset(long cptr, float xScrollOffset, float yScrollOffset);
  private static native float native_scrollOffsetX(long cptr);
  private static native float native_scrollOffsetY(long cptr);
  private static native boolean native_userScrolling(long cptr);
  private static native void native_onScrollFinished(long cptr);
  private static native void native_onScrollbarTouchDown(long cptr);
  private static native void native_onScrollbarTouchUp(long cptr);
  private static native void native_onLeftScrollArrowTouchDown(long cptr);
  private static native void native_onLeftScrollArrowTouchUp(long cptr);
  private static native void native_onRightScrollArrowTouchDown(long cptr);
  private static native void native_onRightScrollArrowTouchUp(long cptr);
  private static native void native_typeset(long cptr);
  private static native void native_typesetAck(long cptr, TypesetInfo typesetInfo);
  private static native void native_smoothScrollToCursor(long cptr);
  private static native void native_scrollToCursor(long cptr);
  private static native void native_smoothScrollTo(long cptr, int characterIndex);
  private static native void native_scrollTo(long cptr, int characterIndex);
  private static native void native_smoothCenterTo(long cptr, int characterIndex);
  private static native void native_centerTo(long cptr, int characterIndex);
  private static native void native_setCursorIndex(long cptr, int caretIndex);
  private static native int native_cursorIndex(long cptr);
  private static native boolean native_moveCursorToVisibleIndex(long cptr);
  private static native void native_clearSelection(long cptr);
  private static native void native_selectWord(long cptr, int characterIndex);
  private static native void native_selectCharacter(long cptr, int characterIndex);
  private static native int native_selectionIndex(long cptr);
    
  /**
   * Each listener may be null. The setters replace the field directly, and the posted runnables
   * read it at delivery time, so a change also affects events already posted but not yet run.
   */
  private OnSingleTapAtListener mOnSingleTapAtListener;
  private OnLongPressAtListener mOnLongPressAtListener;
  private OnScrollListener mOnScrollListener;
  private OnUserScrollListener mOnUserScrollListener;
  private OnBaselineListener mOnBaselineListener;
  private OnCursorListener mOnCursorListener;
  /**
   * This field is also read on the calling thread by onTypesetCallback and by
   * onApplyTypesetCallback with async false, not only on the handler thread.
   */
  private OnTypesetListener mOnTypesetListener;
  private OnGlyphViewListener mOnGlyphViewListener;
}
