/*
 * A form view on the Android form-view base that keeps one listener, replaced on each setListener
 * call.
 */
package com.evtatec.atk.maw.view;

import android.content.Context;

import com.evtatec.atk.maw.uifw.formview.impl.FormViewAndroid;

public class CaptureView extends FormViewAndroid {

  public CaptureView(Context context)
  {
    super(context);
  }

  public interface Listener
  {
  }

  private Listener listener2;
  
  public final void setListener(Listener l)
  {
    listener2 = l;
  }
  
}
