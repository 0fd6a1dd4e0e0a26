/*
 * Android activity that adds nothing beyond the framework's default creation.
 */
package com.evtatec.atk.maw.uifw;

import android.app.Activity;
import android.os.Bundle;

public class UiFw extends Activity
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
}
