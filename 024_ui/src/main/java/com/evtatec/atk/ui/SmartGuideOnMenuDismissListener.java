/*
 * Dismissal handler for the smart guide menu that restarts the hide timer, but only when the guide
 * uses the timer.
 */
package com.evtatec.atk.ui;

import android.widget.PopupWindow;

class SmartGuideOnMenuDismissListener implements PopupWindow.OnDismissListener
{
   private SmartGuide mSmartGuide;

   SmartGuideOnMenuDismissListener(SmartGuide smartguide)
   {
      mSmartGuide = smartguide;
   }

   @Override
   public void onDismiss()
   {
      if (mSmartGuide.getUseTimer())
         mSmartGuide.startSmartGuideHideTimer();
   }
}
