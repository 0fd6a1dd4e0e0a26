/*
 * Builds a full-size frame that holds one inner FrameLayout, which in turn hosts a newly created
 * LayersView. Each view is tagged so it can be found by tag, and the LayersView is exposed to
 * callers through a getter.
 */
package com.evtatec.atk.gew.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ContentView extends FrameLayout
{
	private FrameLayout widgetLayout; // the layout that will contain all layers added to the interactive view
	private LayersView layersView;

	public ContentView(Context context) {
		super(context);
		setTag("geometryFrameView");
		
		layersView = new LayersView(context);
		layersView.setTag("captureView");
		// Both child views use FILL_PARENT, so the LayersView always matches this frame's size.
		FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		FrameLayout.LayoutParams widgetParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		
		widgetLayout = new FrameLayout(context);
		widgetLayout.setTag("widgetLayout");
		widgetLayout.addView(layersView, widgetParams);
		addView(widgetLayout, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		setLayoutParams(flParams);
	}

	public LayersView getLayersView() {
		return layersView;
	}

}
