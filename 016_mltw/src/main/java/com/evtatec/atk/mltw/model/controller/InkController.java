/*
 * Receives stroke-drawing callbacks from an ink widget and turns each finished stroke into a
 * recognizer stroke on the current page plus a drawn stroke in the input view's stroke layout. A
 * stroke is accepted only while the controller is enabled and the page controller has a page.
 * Begin marks pen down and stops auto-scroll, end builds the stroke from its start and end times,
 * and cancel aborts the pen down. initialize must run before any stroke, because every callback
 * dereferences the controllers it supplies.
 */
package com.evtatec.atk.mltw.model.controller;

import com.evtatec.atk.inw.InkWidget;
import com.evtatec.atk.inw.InkWidgetApi;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.mltw.input.InputView;
import com.evtatec.atk.mltw.input.stroking.StrokeUserParams;
import com.evtatec.atk.mltw.util.Logger;

public class InkController implements InkWidgetApi.OnStrokeDrawListener
{
  // Attributes -----------------------------------------------------------------------------------

  private final static String    TAG = InkController.class.getSimpleName();

  private InputView              mInputView;
  private PageController         mPageController;
  private ScrollController       mScrollController;

  private boolean                mEnabled;
  /**
   * Wall-clock start of the current stroke in milliseconds, set on begin and paired with the end
   * time when the stroke is built.
   */
  private long                   mTimestampStart;

  // Constructor ----------------------------------------------------------------------------------

  public InkController()
  {
    Logger.log(1, false, TAG, "InkController constructor");

    mEnabled = true;
  }

  // Initialization Methods -----------------------------------------------------------------------

  public void initialize(InputView inputView, PageController pageController, ScrollController scrollController)
  {
    Logger.log(1, false, TAG, "initialize");

    mInputView = inputView;
    mPageController = pageController;
    mScrollController = scrollController;
  }

  public void release()
  {
    Logger.log(1, false, TAG, "release");

    mInputView = null;
    mPageController = null;
    mScrollController = null;
  }

  // Ink Methods ----------------------------------------------------------------------------------

  @Override
  public boolean shouldBeginDraw(InkWidget widget, float x, float y, int pointerId, long timestamp, boolean isStylus)
  {
    // Accepts a touch only while enabled and while a page exists, since the begin, end and cancel
    // callbacks all call getPage().
    return mEnabled && mPageController.hasPage();
  }

  @Override
  public void onStrokeDrawBegin(InkWidget widget)
  {
    Logger.log(1, false, TAG, "onStrokeDrawBegin");

    mTimestampStart = System.currentTimeMillis();
    mPageController.getPage().penDown();
    // The scroll offset is read again at stroke end, so stopping auto-scroll here keeps it from
    // changing while the stroke is drawn.
    mScrollController.cancelAutoScroll();
  }

  @Override
  public void onStrokeDraw(InkWidget widget, float x, float y)
  {}

  @Override
  public void onStrokeDrawEnd(InkWidget widget)
  {
    Logger.log(1, false, TAG, "onStrokeDrawEnd");

    long timestampEnd = System.currentTimeMillis();
    // The stroke parameters carry the scroll view's current vertical offset together with the
    // widget's stroke.
    StrokeUserParams strokeUserParams = new StrokeUserParams(widget, mInputView.getScrollView().getScrollY());
    SmartStroke strokeReco = mPageController.getSmartStrokeFactory().createSmartStroke(strokeUserParams, mTimestampStart, timestampEnd);
    // The same parameters feed both the page's recognizer stroke and the stroke layout, so both
    // hold the same stroke.
    mPageController.getPage().addStroke(strokeReco);
    mInputView.getStrokeLayout().addStroke(strokeUserParams);
    // Empties the widget after the stroke has been handed off, leaving it ready for the next
    // stroke.
    widget.clear();
  }

  @Override
  public void onStrokeDrawCancel(InkWidget widget)
  {
    Logger.log(1, false, TAG, "onStrokeDrawCancel");

    // Undoes the pen down from onStrokeDrawBegin without adding any stroke.
    mPageController.getPage().penAbort();
  }

  // Technical Methods ----------------------------------------------------------------------------

  public void setEnabled(boolean enabled)
  {
    mEnabled = enabled;
  }

  public boolean isEnabled()
  {
    return mEnabled;
  }
}
