/*
 * Supplies empty bodies for the gesture callbacks of ISmartPageGestureListener, so a subclass
 * overrides only the gestures it cares about and the rest are silently ignored. Each callback is
 * handed the page the gesture was made on.
 */
package com.evtatec.atk.itc;

import java.util.List;

public class SmartPageGestureAdapter implements ISmartPageGestureListener {

	@Override
	public void insertGesture(SmartPage smartPage,
                              List<SmartStroke> gestureStrokes,
                              float interlineRatio, SmartWord nearestWord, int characterRank) {
	}

	@Override
	public void joinGesture(SmartPage smartPage, List<SmartStroke> gestureStrokes, float interlineRatio, SmartWord nearestWord1, int characterRank) {
	}	

	@Override
	public void eraseGesture(SmartPage smartPage, List<SmartStroke> gestureStrokes, WordRange smartWordRange) {
	}	

	/**
	 * Unlike the other callbacks, this one receives no gesture strokes, only the affected word
	 * range.
	 */
	@Override
	public void overwriteGesture(SmartPage smartPage, WordRange smartWordRange) {
	}	

	@Override
	public void singleTapGesture(SmartPage smartPage, List<SmartStroke> gestureStrokes, float x, float y) {
	}	

	@Override
	public void selectionGesture(SmartPage smartPage, List<SmartStroke> gestureStrokes, WordRange smartWordRange) {
	}	

	@Override
	public void underlineGesture(SmartPage smartPage, List<SmartStroke> gestureStrokes, WordRange smartWordRange) {
	}	

	/**
	 * Receives the same interline ratio, nearest word and character rank as insertGesture.
	 */
	@Override
	public void returnGesture(SmartPage smartPage, List<SmartStroke> gestures, float interlineRatio, SmartWord nearestWord, int characterRank) {
	}
}
