package com.evtatec.atk.maw.uifw.util;

import android.view.View;

/**
 * An interface for use in classes interested in access touch events.
 * 
 */
public interface TouchListener
{
  /**
   * ScriptRecorder treats x and y as relative to the given view.
   */
  public void onTouch(View view, int eventAction, float x, float y);
}
