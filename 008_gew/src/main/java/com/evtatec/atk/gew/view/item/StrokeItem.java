/*
 * Holds one ink stroke as a list of points, with a bounding box kept up to date as points are
 * added and a separate offset that shifts only the reported frame. Color, width and dash style
 * live in the attached Renderer (width also in the Stroker), and the getters fall back to defaults
 * when none is attached. The stroke id is stored in the user parameters of an observer created at
 * construction. Changes that affect display notify an optional listener, and ordering against
 * other layer items reuses AnnotationItem.compare.
 */
package com.evtatec.atk.gew.view.item;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;

import com.evtatec.atk.gew.debug.Debug;
import com.evtatec.atk.gew.view.item.params.StrokeUserParams;
import com.evtatec.atk.gew.view.item.params.StrokeUserParamsListener;
import com.evtatec.atk.gew.view.item.params.StrokeUserParamsObserver;
import com.evtatec.atk.inw.InkPoint;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.Stroker;

import java.util.ArrayList;
import java.util.List;

public class StrokeItem implements IStrokeItem, StrokeUserParamsListener.StrokeIdListener
{
	private final static boolean debug = Debug.forcedOff;
	/**
	 * Box around the raw points only; getFrameRect adds the line width and the offset to it.
	 */
	private final RectF bounds = new RectF();
	private final ArrayList points = new ArrayList();
	private StrokeUserParamsObserver observer;
	/**
	 * Offsets add up over offsetStroke calls and move only the frame rect, never the stored
	 * points.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	private Stroker stroker;
	private Renderer renderer;
	private boolean selected = false;
	private boolean visible = true;
	private Bundle extraData = new Bundle();

	private StrokeItemAndroidListener listener = null;

	public StrokeItem(long id)
	{
		init(id);
	}

	/**
	 * Copies the points through the matrix, passing on only x, y and p, and keeps the id; the
	 * renderer, stroker, offset and flags are not copied.
	 */
	public StrokeItem(StrokeItem iStrokeItem, Matrix m)
	{
		List<InkPoint> listPoints = (List<InkPoint>) iStrokeItem.getPoints();
		float[] dest = new float[2];
		for (InkPoint point : listPoints)
		{
			dest[0] = point.x;
			dest[1] = point.y;
			m.mapPoints(dest);
			addPoint(dest[0], dest[1], point.p);
		}

		init(iStrokeItem.getStrokeId());
	}

	private void init(long id)
	{
		// The id is kept only inside the observer's user params, and getStrokeId reads it back
		// from there.
		setObserver(new StrokeUserParamsObserver(this));
		StrokeUserParams userParams = getObserver().getUserParams();
		userParams.setItemID(id);
	}

	@Override
	public IStrokeItem clone()
	{
		// The new observer built here is replaced below by the original's, so the clone and the
		// original share user params and therefore their id.
		StrokeItem strokeItem = new StrokeItem(this.getStrokeId());

		strokeItem.bounds.set(bounds);

		// The same InkPoint objects are shared with the original, not copied.
		strokeItem.points.addAll(points);

		strokeItem.visible = visible;
		strokeItem.offsetX = offsetX;
		strokeItem.offsetY = offsetY;
		strokeItem.setRenderer(getRenderer());
		strokeItem.setStroker(getStroker());
		// The renderer and stroker are already shared, so these calls find equal values and do
		// nothing; the listener is not copied.
		strokeItem.setColor(getColor());
		strokeItem.setWidth(getWidth());
		strokeItem.setObserver(getObserver());
		strokeItem.setSelected(getSelected());
		strokeItem.extraData = new Bundle(getExtraData());

		return strokeItem;
	}

	public boolean isEmpty()
	{
		return this.points.isEmpty();
	}

	public void clear()
	{
		// Empties points and bounds but keeps offsets, id and display settings.
		this.bounds.setEmpty();
		this.points.clear();
	}

	public void addPoint(final float x, final float y, float p)
	{
		// The first point collapses the box onto itself and later points enlarge it: (5,5) and
		// then (10,2) give left 5, top 2, right 10, bottom 5.
		if (points.isEmpty())
		{
			bounds.set(x, y, x, y);
		}
		else
		{
			bounds.union(x, y);
		}
		points.add(new InkPoint(x, y, p));
	}

	public void offsetStroke(int x, int y)
	{
		// A zero delta returns without notifying the listener.
		if (x == 0 && y == 0) return;

		// The listener receives the item once with the old offset and once with the new one.
		if(listener!=null)
			listener.onStrokeDisplayChanged(this);

		offsetX += x;
		offsetY +=y;

		if(listener!=null)
			listener.onStrokeDisplayChanged(this);
	}

	public int compareTo(LayerItem oi)
	{
		return AnnotationItem.compare(this, oi);
	}

	// StrokeIdListener implementation
	public void strokeIdChanged(long oldId, long newId, List childStrokesIds)
	{
		// Writes the new id and the associated child ids into the shared user params, which
		// getStrokeId then reflects.
		getObserver().getUserParams().setItemID(newId);
		getObserver().getUserParams().setAssociated(childStrokesIds);
	}

	@Override
	public boolean equals(Object o)
	{
		// Equal means the same point count and the same x and y at the first and last point;
		// interior points, pressure, offset and style are ignored. Two empty strokes fall through
		// to false.
		if( !(o instanceof StrokeItem) )
			return false;

		StrokeItem otherStroke = (StrokeItem)o;

		if( this.getPoints().size() != otherStroke.getPoints().size() )
			return false;

		if( this.getPoints().size() == 1 )
		{
			if( ( ((InkPoint) otherStroke.getPoints().get(0)).x == ((InkPoint) this.getPoints().get(0)).x )
			&& ( ((InkPoint) otherStroke.getPoints().get(0)).y == ((InkPoint) this.getPoints().get(0)).y ) )
				return true;
			else
				return false;
		}
		else if( this.getPoints().size() >= 2 )
		{
			if( ( ((InkPoint) otherStroke.getPoints().get(0)).x == ((InkPoint) this.getPoints().get(0)).x )
			&& ( ((InkPoint) otherStroke.getPoints().get(0)).y == ((InkPoint) this.getPoints().get(0)).y )
			&& ( ((InkPoint) otherStroke.getPoints().get(otherStroke.getPoints().size()-1)).x == ((InkPoint) this.getPoints().get(this.getPoints().size()-1)).x )
			&& ( ((InkPoint) otherStroke.getPoints().get(otherStroke.getPoints().size()-1)).y == ((InkPoint) this.getPoints().get(this.getPoints().size()-1)).y ) )
				return true;
		}

		return false;
	}

	@Override
	public boolean isStroke()
	{
		return true;
	}

	@Override
	public boolean isAnnotation()
	{
		return false;
	}

	@Override
	public IStrokeItem getStroke()
	{
		return this;
	}

	@Override
	public IAnnotationItem getAnnotation()
	{
		return null;
	}

	@Override
	public void startAnim()
	{

	}

	@Override
	public boolean stopAnim(List listeners)
	{
		return false;
	}

	public long getStrokeId()
	{
		return getObserver().getUserParams().getItemID();
	}

	public int getOffsetX()
	{
		return offsetX;
	}

	public int getOffsetY()
	{
		return offsetY;
	}

	public RectF getFrameRect()
	{
		// Example: bounds (10,10,20,20), width 2 and offset (5,0) give (8,8,22,22) after the inset
		// and (13,8,27,22) after the offset.
		RectF f = new RectF();
		f.set(bounds);
		f.inset(-getWidth(), -getWidth());
		f.offset(offsetX, offsetY);
		return f;
	}

	public long getStartTimestamp()
	{
		// An empty stroke reports 0.
		long result = 0;
		List<InkPoint> pointList = getPoints();
		if (!pointList.isEmpty())
			result = pointList.get(0).t;
		return result;
	}

	public long getEndTimestamp()
	{
		long result = 0;
		List<InkPoint> pointList = getPoints();
		if (!pointList.isEmpty())
			result = pointList.get(pointList.size() - 1).t;
		return result;
	}

	public void setColor(int color)
	{
		// Without a renderer, getColor reports white and nothing stores the new color, yet the
		// listener is still notified when the value differs.
		if (color != getColor())
		{
			if(getRenderer() != null)
				getRenderer().setColor(color);
			if(listener!=null)
				listener.onStrokeDisplayChanged(this);
		}

	}

	public int getColor()
	{
		if(getRenderer() != null)
			return getRenderer().getColor();
		else
			return Color.WHITE;
	}

	public void setWidth(float width)
	{
		// The new width goes to both the renderer and the stroker, but the change check uses
		// getWidth, which prefers the renderer.
		if (width != getWidth())
		{
			if(getRenderer() != null)
				getRenderer().setWidth(width);
			if(getStroker() != null)
				getStroker().setWidth(width);
			if(listener!=null)
				listener.onStrokeDisplayChanged(this);
		}

	}

	public void setDashed(boolean dashed)
	{
		if (dashed != getDashed())
		{
			if(getRenderer() != null)
				getRenderer().setDashed(dashed);
			if(listener!=null)
				listener.onStrokeDisplayChanged(this);
		}
	}

	public boolean getDashed()
	{
		if(getRenderer() != null)
		{
			return getRenderer().getDashed();
		}

		return false;
	}

	public float getWidth()
	{
		// Renderer first, then stroker, otherwise 1.0.
		if(getRenderer() != null)
			return getRenderer().getWidth();
		else if(getStroker() != null)
			return getStroker().getWidth();
		else
			return 1.0f;
	}

	public void setVisible(boolean value)
	{
		if (this.visible != value)
		{
			this.visible = value;
			if(listener!=null)
				listener.onStrokeDisplayChanged(this);
		}
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setPoints(List points)
	{
		// Rebuilds through addPoint so the bounds are recomputed, making new InkPoint objects from
		// x, y and p.
		clear();
		for(Object o:points)
		{
			InkPoint p = (InkPoint) o;
			addPoint(p.x, p.y, p.p);
		}

	}

	/**
	 * Returns the live internal list; changes made through it do not update the bounds.
	 */
	public List getPoints()
	{
		return points;
	}

	public StrokeUserParamsObserver getObserver()
	{
		return observer;
	}

	public void setObserver(StrokeUserParamsObserver observer)
	{
		this.observer = observer;
	}

	public void setListener(StrokeItemAndroidListener listener)
	{
		this.listener = listener;
	}

	public void setStroker(Stroker stroker)
	{
		this.stroker = stroker;
	}

	public Stroker getStroker()
	{
		return stroker;
	}

	public void setRenderer(Renderer renderer)
	{
		this.renderer = renderer;
	}

	public Renderer getRenderer()
	{
		return renderer;
	}

	public boolean getSelected()
	{
		return selected;
	}

	/**
	 * Selection changes do not notify the listener.
	 */
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	public Bundle getExtraData()
	{
		return extraData;
	}

	@Override
	public int compareTo(Object o)
	{
		return compareTo((LayerItem) o);
	}

	/**
	 * Receives strokes whose display changed: offset, color, width, dash style or visibility.
	 */
	public static interface StrokeItemAndroidListener
	{
		void onStrokeDisplayChanged(IStrokeItem item);
	}
}
