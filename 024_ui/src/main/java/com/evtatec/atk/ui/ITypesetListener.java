/*
 * Declares measurement callbacks: a style selector by index and block type, per-character boxes
 * for one or several styled spans, and a default character height.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Rectangle;

import java.util.List;

public interface ITypesetListener {
	String getStyleSelector(int index, int blockType);

	List<Rectangle> getCharacterBoundingBoxes(String label, InkStyle style);

	List<Rectangle> getCharacterBoundingBoxes(String label, List<InkStyle> styles,
			List<SpanInterval> spanInterval);

	float getCharacterDefaultHeight(InkStyle style, int blockType);
}
