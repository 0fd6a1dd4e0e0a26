/*
 * Contract for measuring text when laying out character boxes: ascent, bounds and width of text,
 * plus a midline shift and a space width. CharBoxFactory reads the third argument as a count in
 * the String overloads and as an end index in the Char list overloads.
 */
package com.evtatec.atk.itc;

import java.util.List;

public interface ICharBoxFactory {

	float getAscent();

	Rect getTextBounds(String text, int start, int count);

	float getMeasureText(String text, int start, int count);

	/**
	 * CharBoxFactory treats lastIndex as an exclusive end and converts it to a count before
	 * measuring.
	 */
	Rect getTextBounds(List<Char> predicted_word, int firstIndex, int lastIndex);

	float getMeasureText(List<Char> predicted_word, int firstIndex, int lastIndex);

	float getMidlineShift();

	float getSpaceWidth();

}
