/*
 * Reports ink and text changes on a SmartPage as lists of added and removed strokes or words.
 */
package com.evtatec.atk.itc;

import java.util.List;

public interface ISmartPageChangeListener {

	public void inkChange(SmartPage source, List<SmartStroke> addedStrokesList, List<SmartStroke> removedStrokesList);

	void textChange(SmartPage source, List<SmartWord> addedWords, List<SmartWord> removedWords);

}
