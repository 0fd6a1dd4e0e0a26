/*
 * Timer task that clears the smart guide when it fires, but only while the guide's timer setting
 * is on.
 */
package com.evtatec.atk.ui;

import java.util.TimerTask;

class SmartGuideHideTask extends TimerTask
{
	private SmartGuide mSmartGuide;

	SmartGuideHideTask(SmartGuide smartguide)
	{
		mSmartGuide = smartguide;
	}

	@Override
	public void run()
	{
		if(mSmartGuide.getUseTimer())
		{
			mSmartGuide.clearSmartGuide();
		}
	}
}
