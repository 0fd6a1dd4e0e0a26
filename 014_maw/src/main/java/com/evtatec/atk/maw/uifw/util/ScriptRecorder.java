/*
 * Turns touch callbacks into lines of a MonkeyRunner script: each event adds a touch command with
 * absolute screen coordinates, and each down or up is first preceded by a sleep for the seconds
 * since the previous recorded event. Recording only happens when the constructor's record flag is
 * true; otherwise the fields stay unset and onTouch does nothing.
 */
package com.evtatec.atk.maw.uifw.util;

import android.content.Context;
import android.view.View;

/**
 * This class is used to record screen interaction as a python script suitable
 * for the MonkeyRunner application.
 * 
 */
public final class ScriptRecorder implements TouchListener
{
  public ScriptRecorder(Context context, boolean record, String label)
  {
    if (record == true)
    {
      this.context = context;
      recording = record;
      this.label = label;
      started = true;
      script = new StringBuffer();
      location = new int[2];
      lastTimeMillis = 0;
    }
  }
  
  public final void onTouch(View view, int eventAction, float x, float y)
  {
    String action;
    float waitTimeMillis;
    float waitTime = 0;
    if (recording && started)
    {
      // Adds the view's on-screen origin, so a view at (100,200) touched at (10.5,5) records
      // (110,205).
      view.getLocationOnScreen(location);
      int xx = (int)(location[0] + x);
      int yy = (int)(location[1] + y);
      // 1 is a move, 2 an up, anything else a down
      action = "MOVE";
      if (eventAction != 1)
      {
        waitTimeMillis = System.currentTimeMillis() - lastTimeMillis;
        // A clock set backwards gives a negative gap, clamped to zero; otherwise 1500 ms becomes
        // 1.5 seconds.
        if (waitTimeMillis < 0)
        {
          waitTime = 0;
        }
        else
        {
          waitTime = waitTimeMillis / 1000;
        }
        // Skipped for the first event, while lastTimeMillis is still zero.
        if (lastTimeMillis != 0)
        {
          script.append("MonkeyRunner.sleep(" + waitTime + ")\n");
        }
        action = (eventAction == 2) ? "UP" : "DOWN";
      }
      script.append("device.touch(" + xx + ", " + yy + ", '" + action + "')\n");
      lastTimeMillis = System.currentTimeMillis();
    }
  }
  
  private boolean recording;
  private String label;
  private Context context;
  private boolean started;
  private StringBuffer script;
  private long lastTimeMillis;
  private int[] location;
}
