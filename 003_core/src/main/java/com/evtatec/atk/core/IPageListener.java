/*
 * Callbacks from a Page: modifications with their area and ink updates, and the success status of
 * save, save-to-temp, save-as and discard-changes operations.
 */
package com.evtatec.atk.core;

import java.util.List;

public interface IPageListener {
	void modified(Page page, Extent area, List<InkUpdate> changes);
	void saveToTempCallbackResult(Page page, boolean status);
	void saveCallbackResult(Page page, boolean status);
	void saveAsCallbackResult(Page page, boolean status);
	void discardChangesCallbackResult(Page page, boolean status);
}
