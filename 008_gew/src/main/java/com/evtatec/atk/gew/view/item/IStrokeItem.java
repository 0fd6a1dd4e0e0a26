/*
 * Contract for a stroke layer item: its points, display settings, offset, visibility, selection
 * and the stroker, renderer and user-parameter observer attached to it.
 */
package com.evtatec.atk.gew.view.item;

import android.os.Bundle;

import com.evtatec.atk.gew.view.item.params.StrokeUserParamsObserver;
import com.evtatec.atk.inw.renderer.Renderer;
import com.evtatec.atk.inw.stroker.Stroker;

import java.util.List;

public interface IStrokeItem extends LayerItem
{

	IStrokeItem clone();

	boolean getSelected();

	void setSelected(boolean value);

	/**
	 * Shifts the stroke by a delta that is added to its offsets; getOffsetX and getOffsetY return
	 * the running totals.
	 */
	void offsetStroke(int x, int y);

	long getStrokeId();

	int getOffsetX();
	int getOffsetY();

	void setPoints(List points);
	List getPoints();

	void setColor(int color);
	int getColor();

	void setWidth(float width);
	float getWidth();

	void setDashed(boolean dashed);
	boolean getDashed();

	void setVisible(boolean value);
	boolean isVisible();

	/**
	 * Timestamps of the first and last points.
	 */
	long getStartTimestamp();
	long getEndTimestamp();
	void setStroker(Stroker stroker);
	Stroker getStroker();
	void setRenderer(Renderer renderer);
	Renderer getRenderer();
	StrokeUserParamsObserver getObserver();
	Bundle getExtraData();
}
