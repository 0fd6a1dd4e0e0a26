/*
 * Callbacks for a modified Layout with its dirty extent, optionally with an undo/redo context.
 */
package com.evtatec.atk.core;

public interface ILayoutListener {
	void modified(Layout object, Extent dirty, int undoRedoContext);
	void modified(Layout object, Extent dirty);
}
