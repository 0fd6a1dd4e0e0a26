/*
 * Common contract for strokes and annotations stacked in a layer, with type checks and
 * conversions.
 */
package com.evtatec.atk.gew.view.item;

import android.graphics.RectF;

import java.util.List;

public interface LayerItem extends Comparable
{
	boolean isStroke();
	boolean isAnnotation();
	IStrokeItem getStroke();
	IAnnotationItem getAnnotation();
	RectF getFrameRect();
	void startAnim();
	boolean stopAnim(List listeners);

}
