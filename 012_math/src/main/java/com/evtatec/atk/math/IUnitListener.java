/*
 * Notifications about angle unit use, radian or degree choice, and unit changes.
 */
package com.evtatec.atk.math;

public interface IUnitListener {
	public void	angleUnitIsUsed(boolean useAngleUnit);
	public void	radianSelected();
	public void	degreeSelected();
	public void	unitChanged();
}
