/*
 * Motion helper that createForPlatform picks for API level 8 and up; it overrides only the
 * action-index lookup.
 */
package com.evtatec.atk.maw.uifw.formview.impl;

import android.view.MotionEvent;

public final class MultiTouchHelperApi8 extends MultiTouchHelper
{
	/* (non-Javadoc)
	 * @see com.evtatec.atk.maw.uifw.formview.impl.MultiTouchHelper#getActionIndex()
	 */
	@Override
    public final int getActionIndex()
    {
		// Uses the parent's same mask and shift to unpack the pointer index.
		return (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
    }
}
