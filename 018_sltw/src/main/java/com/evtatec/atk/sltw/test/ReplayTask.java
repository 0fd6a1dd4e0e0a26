/*
 * Replays handwriting strokes from an asset file into a single-line writing widget on a background
 * thread, keeping the recorded timing. The caller sets count, speed and stroke delay through
 * chained setters, then calls replay, which loads the strokes and starts the task. doInBackground
 * turns each stroke's points into pen down, move and up events posted to the UI thread, sleeping
 * between them by the recorded timestamps. Each point is shifted by the widget's scroll and
 * baseline before delivery.
 */
package com.evtatec.atk.sltw.test;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.sltw.SingleLineWidget;
import com.evtatec.atk.sltw.SingleLineWidgetApi;
import com.evtatec.atk.text.common.test.AssetsItfReader;

import java.util.List;

public class ReplayTask extends AsyncTask<Path, Void, Void>
{
  private static final String TAG = "ReplayTask";
  private String mFileName;
  /**
   * Number of times the whole stroke sequence is replayed; zero or less replays nothing.
   */
  private int mCount;
  /**
   * Divides every wait, so 2.0 replays twice as fast.
   */
  private float mSpeedScaleFactor;
  private int mStrokeDelay;
  private Activity mActivity;
  private SingleLineWidgetApi mWidget;
  /**
   * Baseline of the recorded ink, used by offsetPoint to line it up with the widget's baseline.
   */
  private float mBaseline;

  public ReplayTask(Activity activity, SingleLineWidgetApi widget)
  {
    mActivity = activity;
    mWidget = widget;
    mCount = 1;
    mSpeedScaleFactor = 1.0f;
    mStrokeDelay = 0;
  }

  public ReplayTask setCount(int count)
  {
    mCount = count;
    return this;
  }

  public ReplayTask setSpeedScaleFactor(float factor)
  {
    mSpeedScaleFactor = factor;
    return this;
  }

  public ReplayTask setStrokeDelay(int delay)
  {
    mStrokeDelay = delay;
    return this;
  }

  public void replay(String fileName)
  {
    SingleLineWidget w = (SingleLineWidget) mWidget;
    AssetsItfReader itf = new AssetsItfReader(mActivity, fileName, w.getWidth(), w.getHeight());
    mFileName = fileName;
    mBaseline = itf.getBaseline();
    // An AsyncTask can be executed only once, so each replay needs a new ReplayTask.
    this.execute(itf.getStrokes());
  }

  @Override
  protected Void doInBackground(Path... params)
  {
    for (int index = 0; index < mCount; ++index)
    {
      Log.d(TAG, String.format("Replay ink %s [%d/%d]", mFileName, index + 1, mCount));
      int strokeIndex = 0;
      for (Path path : params)
      {
        List<CaptureInfo> points = path.points();
        if (points.size() != 0)
        {
          // A one-point stroke becomes a down and an up at the same place.
          if (points.size() == 1)
          {
            penDown(points.get(0));
            penUp(points.get(0));
          }
          else
          {
            int pointIndex = 0;
            for (final CaptureInfo point : points)
            {
              if (pointIndex == 0)
                penDown(point);
              else if (pointIndex == points.size() - 1)
                penUp(point);
              else
                penMove(point);
              if (pointIndex < points.size() - 1)
              {
                // Sleeps the recorded gap to the next point; timestamps 100 and 130 give 30 ms at
                // factor 1.
                wait_for(points.get(pointIndex + 1).getT() - points.get(pointIndex).getT());
              }
              ++pointIndex;
            }
          }
        }
        // Wait before next stroke.
        if (strokeIndex < params.length - 1)
          if (!params[strokeIndex].empty() && !params[strokeIndex + 1].empty())
          {
            long t1 = params[strokeIndex].getBack().getT();
            long t2 = params[strokeIndex + 1].points().get(0).getT();
            wait_for(t2 - t1);
          }
        // Added after every stroke, including the last one.
        if (mStrokeDelay != 0)
          wait_for(mStrokeDelay);
        ++strokeIndex;
      }
    }
    return null;
  }

  /**
   * Offset in screen coordinates to match what touch screen events must look like.
   */
  private CaptureInfo offsetPoint(CaptureInfo point)
  {
    CaptureInfo tmp = new CaptureInfo();
    tmp.setX(point.getX() + mWidget.getWritingAreaScrollX());
    // With recorded baseline 100, widget baseline 140 and no scroll, y 90 becomes 130, staying 10
    // above the baseline.
    tmp.setY(point.getY() + mWidget.getWritingAreaScrollY() + mWidget.getBaselinePosition() - mBaseline);
    tmp.setT(point.getT());
    tmp.setF(point.getF());
    tmp.setW(point.getW());
    return tmp;
  }

  private void penDown(final CaptureInfo point)
  {
    // The event is queued on the UI thread; the replay thread goes on without waiting for it to
    // run.
    mActivity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        mWidget.penDown(offsetPoint(point));
      }
    });
  }

  private void penMove(final CaptureInfo point)
  {
    mActivity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        mWidget.penMove(offsetPoint(point));
      }
    });
  }

  private void penUp(final CaptureInfo point)
  {
    mActivity.runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        mWidget.penUp(offsetPoint(point));
      }
    });
  }

  private void wait_for(long milliseconds)
  {
    // Zero or negative gaps, such as from out-of-order timestamps, cause no sleep.
    if (milliseconds > 0)
    {
      try
      {
        Thread.sleep(Math.round(milliseconds / mSpeedScaleFactor));
      }
      catch (InterruptedException e)
      {
        // An interrupt only cuts this sleep short; the replay carries on.
        e.printStackTrace();
      }
    }
  }
}
