/*
 * Builds the user parameters for strokes derived from an existing stroke, whether translated, cut
 * to a point range or decoded from bytes. Translated strokes shift each point and a copy of the
 * old path by the transform's translation only. Sub-strokes and decoded strokes rebuild their path
 * by replaying their points through the shared Stroker. New copies get a cloned renderer and are
 * marked recognized. The plain stroke case returns the old params object itself rather than a
 * copy.
 */
package com.evtatec.atk.mltw.input.stroking;

import android.graphics.Path;

import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.stroker.Stroker;
import com.evtatec.atk.itc.IStrokeUserParamsFactory;
import com.evtatec.atk.itc.IUserParams;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.Transform;
import com.evtatec.atk.mltw.util.Logger;

// Factory that creates IUserParams objects around our custom StrokeUserParams objects.
public class StrokeUserParamsFactory implements IStrokeUserParamsFactory
{
	private static final String TAG = StrokeUserParamsFactory.class.getSimpleName();

	/**
	 * Shared by every computePath call and cleared after each one, so two path builds must not
	 * overlap on it.
	 */
	private Stroker mStroker;

	public StrokeUserParamsFactory(Stroker stroker)
	{
		mStroker = stroker;
	}

	@Override
	public IUserParams createUserParamsForTransformedStroke(SmartStroke newStroke, SmartStroke oldStroke, Transform transform)
	{
		Logger.log(1, false, TAG, "createUserParamsForTransformedStroke");
		
		// The old stroke's params must be a StrokeUserParams; any other type throws
		// ClassCastException here.
		StrokeUserParams s = (StrokeUserParams)oldStroke.getUserParams();
		
		float dx = transform.getXTranslation();
		float dy = transform.getYTranslation();
		
		int count = s.getPoints().length;
		InkPoint[] points = new InkPoint[count];
		for(int i = 0; i < count; i ++)
		{
			InkPoint point = s.getPoints()[i];
			points[i] = new InkPoint(point.x + dx, point.y + dy, point.p, point.t);
		}

		Path path = new Path();
		// The path is copied before it is offset so the old stroke's path stays where it was; with
		// dx 5 and dy -2, a point at (10,10) moves to (15,8).
		path.set(s.getPath());
		path.offset(dx, dy);
		
		StrokeUserParams stroke = new StrokeUserParams(points, path, s.isPointSize(), s.getRenderer().clone());
		stroke.setRecognized(true);
		return stroke;
	}

	@Override
	public IUserParams createUserParamsForStroke(SmartStroke newStroke, SmartStroke oldStroke)
	{
		Logger.log(1, false, TAG, "createUserParamsForStroke");
		
		// we don't create a new user params object at this point, but reuse the old one
		return oldStroke.getUserParams();
	}

	@Override
	public IUserParams createUserParamsForSubStroke(SmartStroke newStroke, SmartStroke oldStroke, int begin, int end)
	{
		Logger.log(1, false, TAG, "createUserParamsForSubStroke ["+begin+"|"+end+"]");
		
		StrokeUserParams s = (StrokeUserParams)oldStroke.getUserParams();
		
		// The end index is exclusive, so begin 2 and end 5 copy points 2, 3 and 4 into a
		// three-element array.
		InkPoint[] points = new InkPoint[end - begin];
		for(int i = begin; i < end; i ++)
		{
			InkPoint point = s.getPoints()[i];
			points[i - begin] = new InkPoint(point);
		}

		StrokeUserParams stroke = new StrokeUserParams(points, computePath(points), s.isPointSize(), s.getRenderer().clone());
		stroke.setRecognized(true);
		return stroke;
	}

	@Override
	public IUserParams readUserParamsFromBytes(byte[] userParamsBytes)
	{
		Logger.log(1, false, TAG, "readUserParamsForStroke");
		
		StrokeUserParams s = new StrokeUserParams(userParamsBytes);
		// The bytes carry no path, so it is rebuilt from the decoded points.
		s.setPath(computePath(s.getPoints()));
		return s;
	}
	
	private Path computePath(InkPoint[] points)
	{
		Logger.log(1, false, TAG, "computePath");
			
		// Reads points[0], so an empty array throws ArrayIndexOutOfBoundsException.
		mStroker.startAt(points[0].x, points[0].y, points[0].p, points[0].t);
		for(int i = 1; i < points.length; i ++)
			mStroker.moveTo(points[i].x, points[i].y, points[i].p, points[i].t, false);
		mStroker.end();
		
		Path path = new Path();
		// The path is copied out before clear() resets the stroker.
		path.set(mStroker.getPath());
		
		mStroker.clear();
		
		return path;
	}
}
