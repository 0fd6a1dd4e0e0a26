/*
 * Callbacks for editing gestures recognized on a SmartPage, each naming the source page and most
 * also the strokes that formed the gesture. Insert, join and return gestures give a target by
 * SmartWord line and character index. Erase, overwrite, selection and underline gestures give a
 * WordRange, and a single tap gives x and y.
 */
package com.evtatec.atk.itc;

import java.util.List;

public interface ISmartPageGestureListener {

	void insertGesture(SmartPage source, List<SmartStroke> strokes,
			float destPointX, SmartWord insertLineID, int insertCharacterID);

	void joinGesture(SmartPage source, List<SmartStroke> strokes,
			float destPointX, SmartWord joinLineID, int joinCharacterID);

	void eraseGesture(SmartPage source, List<SmartStroke> strokes,
			WordRange deleteRange);

	void overwriteGesture(SmartPage source, WordRange deleteRange);

	void singleTapGesture(SmartPage source, List<SmartStroke> strokes, float x,
			float y);

	void selectionGesture(SmartPage source, List<SmartStroke> strokes,
			WordRange wordRange);

	void underlineGesture(SmartPage source, List<SmartStroke> strokes,
			WordRange wordRange);

	void returnGesture(SmartPage source, List<SmartStroke> strokes, float x,
			SmartWord insertTextLine, int insertCharacterID);

}
