/*
 * Callbacks for pen writing sessions and erase gestures in math input.
 */
package com.evtatec.atk.math;

public interface IMathPenListener {
	public boolean		shouldCommitIndividualStrokesInSession();

	public boolean		isStartingWritingSession();

	public void			eraseGesturePerformed();
}
