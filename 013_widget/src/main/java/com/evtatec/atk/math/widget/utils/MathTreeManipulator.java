/*
 * Builds per-symbol rectangles for a math tree. Each node label is measured through CharacterBoxes
 * at the reference size, using a typeface that FontManager resolves from the layout's regular,
 * italic or transient glyph style. The sizes are then divided by the reference scale of the
 * regular typeface. Each result becomes a SymbolRectangles holding the label, its outer rectangle
 * and one rectangle per character, and the resolved styles are released with delete() once all
 * nodes are done.
 */
package com.evtatec.atk.math.widget.utils;

import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.annotation.NonNull;
import android.util.Log;

import com.evtatec.atk.core.InkStyle;
import com.evtatec.atk.core.Layout;
import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.VO_INK_T;
import com.evtatec.atk.math.MathTree;
import com.evtatec.atk.math.Node;
import com.evtatec.atk.math.SymbolRectangles;
import com.evtatec.atk.math.widget.debug.Debug;

import java.util.ArrayList;
import java.util.List;

public abstract class MathTreeManipulator {

	private static final String TAG= "MathTreeManipulator";
	private static final boolean DBG = Debug.DBG_ENABLED;

    /**
     * Construct a list of symbol rectangles from a MathTree.
     * Each node of the MathTree will be processed.
     *
     * @param expression MathTree
     * @param layout     Atk Layout
     * @return List of symbol rectangles
     */
    public static List<SymbolRectangles> computeSymbolBoxes(@NonNull MathTree expression,
                                                            @NonNull Layout layout) {
		List<SymbolRectangles> symbolRectangles = new ArrayList<>();
		// Null input gives an empty list rather than failing.
		if (expression == null) {
			return symbolRectangles;
		}
		List<Node> nodes = expression.getNodesList();
		int size = nodes.size();
		if (size > 0) {
			// Styles and typefaces are resolved once per call and shared by every node.
			InkStyle refOtherStyle = layout.resolveStyle(VO_INK_T.Glyph.swigValue(), "regularstyle");
			InkStyle refVariableStyle = layout.resolveStyle(VO_INK_T.Glyph.swigValue(), "italicstyle");
			InkStyle refTempStyle = layout.resolveStyle(VO_INK_T.Glyph.swigValue(), "transientstyle");
			Typeface tOther = FontManager.getTypeface(refOtherStyle.getFontFamily(), refOtherStyle.getFontStyle());
			Typeface tVariable = FontManager.getTypeface(refVariableStyle.getFontFamily(), refVariableStyle.getFontStyle());
			Typeface tTemporary = FontManager.getTypeface(refTempStyle.getFontFamily(), refTempStyle.getFontStyle());
			// The scale comes from the regular typeface only, so italic and transient labels are
			// divided by the same value.
			float scale = CharacterBoxes.getCharacterBoundingBoxReferenceScale(tOther);
			float fontSize = CharacterBoxes.getCharacterBoundingBoxReferenceFontHeight();
			List<Rectangle> childRectangles = new ArrayList<>();
			RectF outerBox;
			List<RectF> characterBoxes;
			SymbolRectangles symbolRectangle;
			Rectangle rectangle;
			Rectangle rectangleScaled;
			for (Node node : nodes) {
				String label = node.getLabel();
				long tagId = node.getTagId();
				if (DBG) {
					Log.d(TAG, "Beautifying label: [" + label + "] tagId: [" + tagId + "]");
				}
				outerBox = new RectF();
				// Transient takes priority over variable: a node flagged as both is measured with
				// the transient typeface.
				characterBoxes = CharacterBoxes.getCharacterBoxes(
						node.isTransient() ? tTemporary : node.isVariable() ? tVariable : tOther,
						label,
						fontSize,
						outerBox
				);

				// An empty label yields no character boxes and the node is skipped, so the output
				// can hold fewer entries than the tree has nodes.
				if (characterBoxes.size() > 0) {
					if (DBG) {
						Log.d(TAG, "outerBox:: left: " + outerBox.left + " top: " + outerBox.top + " right: " + outerBox.right + " bottom: " + outerBox.bottom + " width: " + outerBox.width() + " height: " + outerBox.height());
					}
					// Rectangles take left, top, width and height divided by the scale. With scale
					// 36, an outer box at left 2, top -72, width 40 and height 72 becomes 0.06,
					// -2, 1.11 and 2.
					rectangle = new Rectangle(outerBox.left / scale, outerBox.top / scale, outerBox.width() / scale, outerBox.height() / scale);

					// One list is cleared and refilled for each node before being handed to that
					// node's SymbolRectangles.
					childRectangles.clear();
					for (RectF characterBox : characterBoxes) {
						if (DBG) {
							Log.d(TAG, "characterBox:: left: " + characterBox.left + " top: " + characterBox.top + " right: " + characterBox.right + " bottom: " + characterBox.bottom + " width: " + characterBox.width() + " height: " + characterBox.height());
						}
						rectangleScaled = new Rectangle(characterBox.left / scale, characterBox.top / scale, characterBox.width() / scale, characterBox.height() / scale);
						childRectangles.add(rectangleScaled);
					}

					symbolRectangle = new com.evtatec.atk.math.SymbolRectangles();
					symbolRectangle.setLabel(label);
					symbolRectangle.setLabelRectangle(rectangle);
					symbolRectangle.setSubRectangles(childRectangles);
					symbolRectangles.add(symbolRectangle);
					// Unused reference
					rectangle.delete();
				}
			}
            // Unused references
            refTempStyle.delete();
            refVariableStyle.delete();
            refOtherStyle.delete();
        }
        // The node list returned by the tree is emptied before returning.
        nodes.clear();
        return symbolRectangles;
    }
}
