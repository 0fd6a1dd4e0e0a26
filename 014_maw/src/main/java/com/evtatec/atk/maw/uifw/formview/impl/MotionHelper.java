package com.evtatec.atk.maw.uifw.formview.impl;

import android.os.Build;
import android.view.MotionEvent;

/**
 * This class provides a compatibility layer over the pre-2.0, single-pointer
 * {@link android.view.MotionEvent} API, ensuring that code compiled against the
 * SDK &lt; 2.0 can run on platforms &gt;= 2.0, and still support multiple
 * pointers.
 *
 */
public class MotionHelper
{
	/**
	 * Creates a suitable <code>MotionHelper</code> instance for the platform.
	 *
	 * @return
	 *         the <code>MotionHelper</code>
	 */
	public static MotionHelper createForPlatform()
	{
        // Build.VERSION.SDK is a string, so a non-numeric value makes parseInt throw
        // NumberFormatException.
        int apiLevel = Integer.parseInt( Build.VERSION.SDK );

        // API level 8 and up gets MultiTouchHelperApi8, 5 to 7 gets MultiTouchHelper, and anything
        // lower gets this single-pointer base.
        if ( apiLevel >= 8 )
        {
            return new MultiTouchHelperApi8();
        }
        else if ( apiLevel >= 5 )
        {
            return new MultiTouchHelper();
        }
        
        return new MotionHelper();
	}
		
    /**
     * Sets the current event. This method is called by the view each time
     * <code>onTouchEvent</code> is called.
     *
     * @param event
     *    the new event
     */
    public final void setEvent( MotionEvent event )
    {
        // Must be called before any accessor that reads event; until then event is null and those
        // accessors throw NullPointerException.
        this.event = event;
    }

	/**
	 * Gets the motion event action index.
	 * <p>
	 * The index is relative to the following pointer actions:
	 * <ul>
	 *   <li>{@link MotionEvent#ACTION_POINTER_DOWN}
	 *   <li>{@link MotionEvent#ACTION_POINTER_UP}
	 * </ul>
	 * The index is always zero on platforms which only support single-touch.
	 *
	 * @return
	 *          the pointer index
	 * @see
	 *          MotionEvent#getActionIndex()
	 */
	public int getActionIndex()
	{
		// Single-pointer base: the pointer a pointer action refers to is always index 0.
		return 0;
	}

    /**
     * Returns a pointer identifier for the given pointer index.
     *
     * @param pointerIndex
     *          the pointer index
     * @return
     *          the pointer identifier
     */
	public int getPointerId( int pointerIndex )
    {
        return 0;
    }

	/**
	 * @see MotionEvent#getAction()
	 */
	protected int getActionMasked()
	{
		// Returns the raw action with no masking, so any pointer index bits are left in the value.
		return event.getAction();
	}

    /**
     * @return
     *         the pointer id
     * @see    MotionEvent#getPointerId(int)
     */
    public int getActionPointerId()
    {
        // Only one pointer exists here, so its id is reported as 0.
        return 0;
    }

    /**
     * @see    MotionEvent#findPointerIndex(int)
     */
    public int findPointerIndex( int pointerId )
    {
        // Every id maps to index 0, the only pointer in this base class.
        return 0;
    }

	/**
	 * Checks if the motion event action is a pointer up
	 * ({@link MotionEvent#ACTION_POINTER_UP}).
	 *
	 * @return
	 *          <code>true</code>, if pointer up
	 */
    public boolean isActionUp()
    {
		// The comparison uses the unmasked action, so it matches only when no pointer index bits
		// are set.
		if ( event.getAction() == MotionEvent.ACTION_POINTER_UP )
		{
			return true;
		}

		return false;
    }

	/**
	 * Checks if the motion event action is a pointer down
	 * ({@link MotionEvent#ACTION_POINTER_DOWN}).
	 *
	 * @return
	 *          <code>true</code>, if pointer down
	 */
    public boolean isActionDown()
    {
		// Like isActionUp, this compares the raw action, so index bits would prevent a match.
		if ( event.getAction() == MotionEvent.ACTION_POINTER_DOWN )
		{
			return true;
		}

		return false;
    }

	/**
	 * @see MotionEvent#getHistoricalX(int)
	 * @param pointerIndex
	 *          the pointer index, unused
	 * @param pos
	 *          the historical event position
	 * @return
	 *          the x coordinate of the event at the given position in history
	 */
	public float getHistoricalX( int pointerIndex, int pos )
	{
		return event.getHistoricalX( pos );
	}

	/**
	 * @see MotionEvent#getHistoricalY(int)
	 * @param pointerIndex
	 *          the pointer index, unused
	 * @param pos
	 *          the historical event position
	 * @return
	 *          the y coordinate of the event at the given position in history
	 */
	public float getHistoricalY( int pointerIndex, int pos )
	{
		return event.getHistoricalY( pos );
	}

	/**
	 * @see MotionEvent#getHistoricalPressure(int)
	 * @param pointerIndex
	 *          the pointer index, unused
	 * @param pos
	 *          the historical event position
	 * @return
	 *          the pressure of the event at the given position in history
	 */
	public float getHistoricalPressure( int pointerIndex, int pos )
	{
		return event.getHistoricalPressure( pos );
	}

    /**
     * @see    android.view.MotionEvent#getX(int)
     */
    protected float getX( int pointerIndex )
    {
        // multipointer unsupported, return generic value
        return event.getX();
    }

    /**
     * @see    android.view.MotionEvent#getY(int)
     */
    protected float getY( int pointerIndex )
    {
        // multipointer unsupported, return generic value
        return event.getY();
    }

    /**
     * @see    android.view.MotionEvent#getPressure(int)
     */
    protected float getPressure( int pointerIndex )
    {
        // multipointer unsupported, return generic value
        return event.getPressure();
    }

	/**
	 * @see MotionEvent#getHistorySize()
	 * @return
	 *          the history event count
	 */
	public final int getHistorySize()
	{
		// Final and shared by all subclasses; the count covers the whole event, not one pointer.
		return event.getHistorySize();
	}

    /**
     * The current motion event.
     */
    protected MotionEvent event;
}
