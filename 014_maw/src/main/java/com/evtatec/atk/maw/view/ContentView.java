/*
 * Builds a frame holding one inner frame that stacks a grid view under a capture view, all filling
 * their parents. Each view gets a string tag, and getCaptureView exposes the capture view.
 */
package com.evtatec.atk.maw.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evtatec.atk.maw.view.grid.GridView;

public class ContentView extends FrameLayout
{
  private CaptureView captureView;
  private GridView gridView;
  private FrameLayout widgetLayout;
  
  public ContentView(Context context)
  {
    super(context);
    
    setTag("equationFrameView");

    captureView = new CaptureView(context);
    captureView.setTag("equationView");
    
    gridView = new GridView(context);
    gridView.setTag("gridView");
    
    // FILL_PARENT is the older name for MATCH_PARENT, so every layer takes the full size of its
    // parent.
    LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    LayoutParams viewParams = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    
    widgetLayout = new FrameLayout(context);
    widgetLayout.setTag("widgetLayout");
    widgetLayout.addView(gridView, viewParams);
    // Added after the grid, so the frame draws the capture view on top of it.
    widgetLayout.addView(captureView, viewParams);
    
    addView(widgetLayout, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
    setLayoutParams(contentParams);
  }
  
  // =====
  // Getters
  
  public final CaptureView getCaptureView()
  {
    return captureView;
  }
  
}
