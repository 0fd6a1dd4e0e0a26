/*
 * Records handwriting from the widget into a text file: the constructor registers this object for
 * all four pen events and opens one output file. Pen down starts a fresh point buffer, pen move
 * appends to it, and pen up appends the last point and writes the whole stroke. Pen abort discards
 * the buffer, so aborted strokes are never written. If the file cannot be opened, the writer stays
 * null and strokes are collected but never written.
 */
package com.evtatec.atk.scw.test;

import android.app.Activity;
import android.util.Log;

import com.evtatec.atk.core.CaptureInfo;
import com.evtatec.atk.scw.SingleCharWidgetApi;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecordTask implements SingleCharWidgetApi.OnPenDownListener, SingleCharWidgetApi.OnPenMoveListener,
		SingleCharWidgetApi.OnPenUpListener, SingleCharWidgetApi.OnPenAbortListener
{

	private static final String TAG = "RecordTask";
	
    private List<CaptureInfo> mPoints;
    
    private FileWriter mWriter;
	
	public RecordTask(Activity activity, SingleCharWidgetApi widget)
	{		
		widget.setOnPenDownListener(this);
	    widget.setOnPenMoveListener(this);		
	    widget.setOnPenUpListener(this);
		widget.setOnPenAbortListener(this); 
		
		mPoints = new ArrayList<CaptureInfo>();
		
		try
		{
			String filePath = "/sdcard/";
			// The name is the construction time to the second, so instances created in different
			// seconds write to different files.
			String fileName = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			mWriter = new FileWriter(filePath + fileName + ".itf");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		} 				
	}
	
	@Override
	public void onPenDown(SingleCharWidgetApi w, CaptureInfo point)
	{
		// Clearing here drops any points left from a stroke that ended without pen up or abort.
		mPoints.clear();		
		mPoints.add(point);
	}

	@Override
	public void onPenMove(SingleCharWidgetApi w, CaptureInfo point)
	{
		mPoints.add(point);
	}

	@Override
	public void onPenUp(SingleCharWidgetApi w, CaptureInfo point)
	{
		mPoints.add(point);
		// The pen-up point is added before writing, so each written stroke includes its last
		// point.
		dump();
	}
	
	@Override
    public void onPenAbort(SingleCharWidgetApi w)
    {       
        mPoints.clear();
    }
	
	private void dump() {
		// An empty buffer writes nothing, not even an "AddStroke" line.
		if (mWriter != null && !mPoints.isEmpty()) {
			try {
				Log.d(TAG, "Writing stroke (" + mPoints.size() + " points)");
				mWriter.write("AddStroke\n");
				for (CaptureInfo point : mPoints) {
					// Each point becomes one line of x, y, t, f and w; Locale.US keeps the decimal
					// separator a period on every device locale.
					mWriter.write(String.format(
							Locale.US,
							"%f %f %d %f %f\n",
							point.getX(),
							point.getY(),
							point.getT(),
							point.getF(),
							point.getW()));
				}
				// Flushing after each stroke puts complete strokes on disk without closing the
				// writer.
				mWriter.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
