package com.evtatec.atk.maw.uifw.formview.impl;

import android.view.MotionEvent;

/**
 * Created for API level 5 to 7 and, through its subclass, 8 and above; reads real per-pointer
 * data.
 */
public class MultiTouchHelper extends MotionHelper
{
	/* (non-Javadoc)
	 * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#getActionMasked()
	 */
    @Override
    protected final int getActionMasked()
    {
        // Strips the pointer index bits: action 0x106 & 0xff gives 6, which is ACTION_POINTER_UP.
        return ( event.getAction() & MotionEvent.ACTION_MASK );
    }

	/* (non-Javadoc)
	 * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#getActionIndex()
	 */
    @Override
    public int getActionIndex()
    {
        // For action 0x106, (0x106 & 0xff00) >> 8 gives 1, the second pointer.
        return ( event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK ) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
    }

    /* (non-Javadoc)
     * @see   com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#getPointerId(int)
     */
    @Override
    public final int getPointerId( int pointerIndex )
    {
        return event.getPointerId( pointerIndex );
    }

    /**
     * @see    android.view.MotionEvent#getPointerId(int)
     */
    @Override
    public final int getActionPointerId()
    {
        // Id of the pointer the current POINTER_DOWN or POINTER_UP refers to.
        return event.getPointerId( getActionIndex() );
    }

    /**
     * @see    android.view.MotionEvent#findPointerIndex(int)
     */
    @Override
    public final int findPointerIndex( int pointerId )
    {
        // Linear scan that returns -1 if the id is absent; getX, getY and getPressure treat -1 as
        // out of range and use the primary pointer's values.
        for ( int ptidx = 0; ptidx < event.getPointerCount(); ptidx++ )
        {
            if ( event.getPointerId( ptidx ) == pointerId )
            {
                return ptidx;
            }
        }
        
        return -1;
    }

	/**
	 * @see MotionEvent#getHistoricalX(int, int)
	 * @param pointerIndex
	 *            the pointer index
	 * @param pos
	 *            the historical event position
	 * @return the x coordinate of the event at the given position in history
	 */
    @Override
	public final float getHistoricalX( int pointerIndex, int pos )
	{
		// The index is passed straight to MotionEvent, with no range fallback like the one getX
		// has.
		return event.getHistoricalX( pointerIndex, pos );
	}

	/**
	 * @see MotionEvent#getHistoricalY(int, int)
	 * @param pointerIndex
	 *            the pointer index
	 * @param pos
	 *            the historical event position
	 * @return the y coordinate of the event at the given position in history
	 */
    @Override
	public final float getHistoricalY( int pointerIndex, int pos )
	{
		return event.getHistoricalY( pointerIndex, pos );
	}

	/**
	 * @see MotionEvent#getHistoricalPressure(int, int)
	 * @param pointerIndex
	 *            the pointer index
	 * @param pos
	 *            the historical event position
	 * @return the historical pressure of the event at the given position
	 */
    @Override
    public final float getHistoricalPressure( int pointerIndex, int pos )
	{
		return event.getHistoricalPressure( pointerIndex, pos );
	}

	/* (non-Javadoc)
	 * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#isActionUp()
	 */
    @Override
    public final boolean isActionUp()
    {
		// Masking is needed here, or a pointer-up for any index other than 0 would not match.
		if ( getActionMasked() == MotionEvent.ACTION_POINTER_UP )
		{
			return true;
		}

		return false;
    }

	/* (non-Javadoc)
	 * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#isActionDown()
	 */
    @Override
    public final boolean isActionDown()
    {
		if ( getActionMasked() == MotionEvent.ACTION_POINTER_DOWN )
		{
			return true;
		}

		return false;
    }

    /* (non-Javadoc)
     * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#getX(int)
     */
    @Override
    protected final float getX( int pointerIndex )
    {
        // A valid index lies in 0 to getPointerCount() - 1.
        if ( pointerIndex >= 0 && pointerIndex < event.getPointerCount() )
        {
            return event.getX( pointerIndex );
        }

        // index out of range: fall back to the default event value
        return event.getX();
    }

    /* (non-Javadoc)
     * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#getY(int)
     */
    @Override
    protected final float getY( int pointerIndex )
    {
        if ( pointerIndex >= 0 && pointerIndex < event.getPointerCount() )
        {
            return event.getY( pointerIndex );
        }

        // index out of range: fall back to the default event value
        return event.getY();
    }

    /* (non-Javadoc)
     * @see com.evtatec.atk.maw.uifw.formview.impl.MotionHelper#getPressure(int)
     */
    @Override
    protected final float getPressure( int pointerIndex )
    {
        if ( pointerIndex >= 0 && pointerIndex < event.getPointerCount() )
        {
            return event.getPressure( pointerIndex );
        }

        // index out of range: fall back to the default event value
        return event.getPressure();
    }
}
