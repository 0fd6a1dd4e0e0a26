package com.evtatec.atk.mltw.model.controller;

import android.os.Handler;
import android.os.Message;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.input.InputView;
import com.evtatec.atk.mltw.model.helper.PageHelper;
import com.evtatec.atk.mltw.model.listeners.OnAutoScrollListener;
import com.evtatec.atk.mltw.util.Logger;
import com.evtatec.atk.mltw.util.SafeHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScrollController
{
  private static final String TAG = ScrollController.class.getSimpleName();

  private static final int SCROLL_MSG = 0;

  private InputView mInputView;

  private PageHelper mPageHelper;

  private boolean mAutoScrollEnabled;

  private float mAutoScrollRatio;

  private Scroller mScroller;

  private Handler mAutoScrollHandler;

  private Runnable mAutoScrollRunnable;

  private List<OnAutoScrollListener> mAutoScrollListeners;

  /** The object has been released. */
  private boolean mReleased;

  /**
   * @hide
   */
  public ScrollController()
  {
    Logger.log(1, false, TAG, "ScrollController constructor");
    mAutoScrollRatio = 0.6f;
    // Copy-on-write lets a listener add or remove listeners from inside a callback without a
    // ConcurrentModificationException.
    mAutoScrollListeners = new CopyOnWriteArrayList<>();
    initScrollHandler();
    // Each run advances the animation by one frame and re-posts itself to the scroll view. Posts
    // already queued on the view are not removed by release(), so the mReleased check is what
    // stops them.
    mAutoScrollRunnable = new Runnable()
    {
      @Override
      public void run()
      {
        // ignore scrolling after an object was released
        if (mReleased) return;
        autoScroll();
      }
    };
  }

  /**
   * @hide
   */
  public void initialize(InputView inputView, PageHelper pageHelper)
  {
    Logger.log(1, false, TAG, "initialize");
    mInputView = inputView;
    mPageHelper = pageHelper;
    // Must run before any scroll or cancel call, since those use mScroller unchecked.
    mScroller = new Scroller(mInputView.getContext(), new AccelerateDecelerateInterpolator());
    mReleased = false;
  }

  /**
   * @hide
   */
  public void release()
  {
    Logger.log(1, false, TAG, "release");
    mReleased = true;
    mInputView = null;
    mPageHelper = null;
    // This only clears pending SCROLL_MSG; frames already posted to the scroll view end on the
    // mReleased check.
    mAutoScrollHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Set whether the view should scroll automatically when the ink come to the
   * bottom of the screen.
   * 
   * @param enabled
   */
  public void setAutoScrollEnabled(boolean enabled)
  {
    Logger.log(1, false, TAG, "setAutoScrollEnabled " + enabled);
    mAutoScrollEnabled = enabled;
    if (!enabled) cancelAutoScroll();
  }

  /** Returns true if the view is set to scroll automatically. */
  public boolean isAutoScrollEnabled()
  {
    return mAutoScrollEnabled;
  }

  /**
   * Set the ratio of the InputView used to scroll automatically when the ink
   * comes to the bottom of the screen.
   * 
   * @param ratio
   */
  public void setAutoScrollRatio(float ratio)
  {
    Logger.log(1, false, TAG, "setAutoScrollRatio " + ratio);
    mAutoScrollRatio = ratio;
  }

  /**
   * Scroll the view to the line of the given word.
   * 
   * @param w
   */
  public void scrollTo(SmartWord w)
  {
    // Puts the word's baseline one guideline gap below the top, e.g. baseline 500, gap 100 gives
    // scroll 400.
    int scroll = Math.round(w.getBaseLine() - mInputView.getGuidelineView().getGap());
    triggerManualScroll(scroll);
  }

  public void centerTo(SmartWord w)
  {
    // Aims at the middle of the word's line, then centers it, e.g. baseline 500, gap 100, height
    // 800 gives 450 - 400 = 50.
    float center = w.getBaseLine() - mInputView.getGuidelineView().getGap() / 2;
    triggerManualScroll(center - mInputView.getHeight() / 2);
  }

  /**
   * Scroll the view to a specific position on the y-axis on the page.
   * 
   * @param y
   */
  public void triggerManualScroll(float y)
  {
    cancelAutoScroll();
    // don't scroll more than the latest word position
    float locatedY = y;
    if (!mPageHelper.isEmpty())
    {
      SmartWord last = mPageHelper.getLastSmartWordInPage();
      // use baseline of last word to check the new scroll position
      float maxBottom = (last == null ? 0 : last.getBaseLine()
          - mInputView.getGuidelineView().getGap());
      locatedY = Math.min(y, maxBottom);
    }
    // Applied after the upper bound, so a negative bound still yields 0.
    locatedY = Math.max(0, locatedY);
    Logger.log(1, false, TAG, "triggerManualScroll to " + y + " clamped to " + locatedY);
    int sy = mInputView.getScrollView().getScrollY();
    notifyAutoScrollStart(sy);
    // 400 ms animation expressed as a delta from the current scroll; the runnable drives the
    // frames.
    mScroller.startScroll(0, sy, 0, (int) locatedY - sy, 400);
    mInputView.getScrollView().post(mAutoScrollRunnable);
  }

  private void initScrollHandler()
  {
    Logger.log(1, false, TAG, "initScrollHandler");
    mAutoScrollHandler = SafeHandler.get(new Handler.Callback()
    {
      @Override
      public boolean handleMessage(Message msg)
      {
        // Only SCROLL_MSG is consumed; anything else is left to the default handling.
        if (msg != null && msg.what == SCROLL_MSG)
        {
          postAutoScroll();
          return true;
        }
        return false;
      }
    });
  }

  /**
   * Trigger the auto scrolling feature.
   * 
   * @param delay
   */
  public void triggerAutoScroll(int delay)
  {
    cancelAutoScroll(); // no cumulative scroll
    Logger.log(1, false, TAG, "triggerAutoScroll delay=" + delay);
    if (mAutoScrollEnabled)
    {
      // The earlier cancel clears any pending message, so repeated triggers restart the delay
      // rather than stacking.
      mAutoScrollHandler.sendMessageDelayed(mAutoScrollHandler.obtainMessage(SCROLL_MSG), delay);
    }
  }

  /** Cancel the the auto scrolling feature. */
  public void cancelAutoScroll()
  {
    Logger.log(1, false, TAG, "cancelAutoScroll");
    final boolean scrolling = !mScroller.isFinished();
    mScroller.forceFinished(true);
    mAutoScrollHandler.removeCallbacksAndMessages(null);
    if (mInputView != null) mInputView.getScrollView().removeCallbacks(mAutoScrollRunnable);
    // The removed frame would have sent the end of the cancelled scroll.
    if (scrolling && mInputView != null) notifyAutoScrollEnd(mScroller.getCurrY());
  }

  /** Trigger the view auto scroll if the view is past the expected line or filled enough. */
  private void postAutoScroll()
  {
    Logger.log(1, false, TAG, "postAutoScroll");
    int endY = computeAutoScrollEnd();
    int sy = mInputView.getScrollView().getScrollY();
    float filledRatio = mInputView.computeFilledRatio();
    // Scrolls when the view already sits below the target line, or when content fills more than
    // the ratio (default 0.6) of the view.
    if (sy > endY || filledRatio > mAutoScrollRatio)
    {
      Logger.log(1, false, TAG, "Scrolling to " + endY);
      notifyAutoScrollStart(sy);
      mScroller.startScroll(0, sy, 0, endY - sy, 400);
      mInputView.getScrollView().post(mAutoScrollRunnable);
    }
  }

  /**
   * Compute the maximum y position of the view according to the expected new line..
   * 
   * @return the maximum y position of the view
   */
  private int computeAutoScrollEnd()
  {
    Logger.log(1, false, TAG, "computeAutoScrollEnd");
    int y;
    SmartWord w = mPageHelper.getLatestSmartWord();
    // With no latest word the target equals the current scroll, so the check above only passes on
    // fill ratio and the scroll distance is 0.
    if (w == null)
    {
      y = mInputView.getScrollView().getScrollY();
    }
    else
    {
      y = Math.round(w.getBaseLine() - mInputView.getGuidelineView().getGap());
    }
    return y;
  }

  /** Perform the scrolling animation. */
  private void autoScroll()
  {
    // Advances the animation before getCurrY is read.
    mScroller.computeScrollOffset();
    // While the user drags, the frame is dropped and not re-posted, so the animation stops with no
    // end notification.
    if (!mInputView.isUserScrolling())
    {
      int y = mScroller.getCurrY();
      mInputView.getScrollView().scrollTo(0, y);
      if (!mScroller.isFinished())
      {
        notifyAutoScroll(y);
        mInputView.getScrollView().post(mAutoScrollRunnable);
      }
      else
      {
        notifyAutoScrollEnd(y);
      }
    }
  }

  /**
   * Add a scrolling listener.
   * 
   * @param l
   */
  public void addOnAutoScrollListener(OnAutoScrollListener l)
  {
    if (l != null) mAutoScrollListeners.add(l);
  }

  /**
   * Remove a scrolling listener.
   * 
   * @param l
   */
  public void removeOnAutoScrollListener(OnAutoScrollListener l)
  {
    if (l != null) mAutoScrollListeners.remove(l);
  }

  /** Notify scrolling has started to all scrolling listeners. */
  private void notifyAutoScrollStart(int y)
  {
    for (OnAutoScrollListener l : mAutoScrollListeners)
    {
      l.onAutoScrollStart(y);
    }
  }

  /** Notify scrolling to all scrolling listeners. */
  private void notifyAutoScroll(int y)
  {
    for (OnAutoScrollListener l : mAutoScrollListeners)
    {
      l.onAutoScroll(y);
    }
  }

  /** Notify scrolling has finished to all scrolling listeners. */
  private void notifyAutoScrollEnd(int y)
  {
    for (OnAutoScrollListener l : mAutoScrollListeners)
    {
      l.onAutoScrollEnd(y);
    }
  }
}
