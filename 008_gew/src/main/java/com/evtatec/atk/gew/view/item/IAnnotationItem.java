/*
 * Layer item backed by a view that can be repositioned, optionally animated.
 */
package com.evtatec.atk.gew.view.item;

import android.graphics.RectF;
import android.view.View;

public interface IAnnotationItem extends LayerItem
{
	void setFrameRect(RectF rect, boolean animate, boolean init);

	View getView();

}
