/*
 * Replays handwriting from an asset file into the widget. replay reads the strokes, scaled to the
 * widget's current size, and starts this task with them. doInBackground walks each stroke on a
 * worker thread and posts pen down, move and up calls to the UI thread, pausing between points and
 * between strokes. Pauses are divided by the speed factor, so setSpeedScaleFactor must be called
 * before replay to take effect.
 */
package com.evtatec.atk.scw.test;

import android.app.Activity;
import android.os.AsyncTask;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.core.Path;
import com.evtatec.atk.scw.SingleCharWidget;
import com.evtatec.atk.scw.SingleCharWidgetApi;
import com.evtatec.atk.text.common.test.AssetsItfReader;

import java.util.List;

public class ReplayTask extends AsyncTask<Path, Void, Void>
{
	private Activity mActivity;
	private SingleCharWidgetApi mWidget;
	private float mSpeedScaleFactor;
	private int mSamplingRate;
	/**
	 * Defaults give 1000 / 50 = 20 ms between points and 100 ms between strokes; with a speed
	 * factor of 2 these become 10 ms and 50 ms.
	 */
	private int mStrokeDelay;

	public ReplayTask(Activity activity, SingleCharWidgetApi widget)
	{
		mActivity = activity;
		mWidget = widget;
		mSpeedScaleFactor = 1.0f;
		mSamplingRate = 50;
		mStrokeDelay = 100;
	}
	
	public void setSpeedScaleFactor(float factor)
	{
		mSpeedScaleFactor = factor;
	}

	public void replay(String fileName)
	{
        // This cast throws unless the widget is a SingleCharWidget.
        SingleCharWidget w = (SingleCharWidget) mWidget;
        AssetsItfReader itf = new AssetsItfReader(mActivity, fileName, w.getWidth(), w.getHeight());
        // execute can run only once per AsyncTask instance, so each replay needs a new ReplayTask.
        execute(itf.getStrokes());
	}	
	
	@Override
	protected Void doInBackground(Path... params)
	{		
		for (Path path : params)
		{						
			List<CaptureInfo> points = path.points();			
			// An empty stroke sends no pen events but still gets the stroke delay below.
			if (points.size() == 0)
			{
				// 0-point stroke
			}
			else if (points.size() == 1)
			{
				// 1-point stroke
				penDown(points.get(0));
				// A single point is sent as both pen down and pen up, with no pause between them.
				penUp(points.get(0));
			}
			else
			{				
				int i = 0;
				for (CaptureInfo point : points)
				{					
					// The first point is pen down, the last is pen up, and every point between is
					// pen move.
					if (i == 0)
					{
						penDown(point);
					}
					else if (i == points.size() - 1)
					{
						penUp(point);
					}
					else
					{
						penMove(point);
					}		
					
					if (mSamplingRate != 0)
					{
						wait(1000 / mSamplingRate);
					}
					
					i++;
				}
			}
						
			if (mStrokeDelay != 0)
			{
				wait(mStrokeDelay);
			}
		}	
		
		return null;
	}
	
	private void penDown(final CaptureInfo point)
	{
		// doInBackground runs off the UI thread, so each widget call is posted to the UI thread in
		// the order it is issued.
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				mWidget.penDown(point);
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
				mWidget.penMove(point);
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
				mWidget.penUp(point);
			}
		});						
	}
	
	private void wait(int milliseconds)
	{	
		try
		{
			// Math.round on a float gives an int; for example, 20 / 2.0f = 10.0 gives 10 ms.
			Thread.sleep(Math.round(milliseconds / mSpeedScaleFactor));
		}
		catch (InterruptedException e)
		{
			// An interrupt ends only this pause; the replay carries on with the next point.
			e.printStackTrace();
		}
	}
}
