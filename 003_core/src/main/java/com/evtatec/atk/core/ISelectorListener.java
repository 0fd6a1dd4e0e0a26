package com.evtatec.atk.core;

import java.util.List;

/**
 * ISelectorListener interface defines the callback you must implement to receive notifications from a selector drawing.
 */

public interface ISelectorListener {
	/**
	 * Notifies the Drawn paths that had been added to this selection.
	 * @param selection : parent selection
	 */
	void notifySelectionDraw(Selection selection);
	/**
	 * Notification for a new path that is in progress of drawing.
	 *
	 * @param curves representing the new portion of the path to be drawn.
	 */
	void addPointsToSelectionDrawing(List<Point> curves);
	/**
	 * Notification for a call of a selector's clear() method.
	 */
	void clearSelectionDrawing();
}
