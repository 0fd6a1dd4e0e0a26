/*
 * Runs native beautification on a math tree. Both methods convert the Java list of symbol
 * rectangles into a SWIGSymbolRectanglesList, pass the tree and that list to native code, and wrap
 * the returned tree as an owned MathTree. beautifyField also takes a destination rectangle, and
 * beautifyForHostApp takes a main font size.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.Rectangle;

import java.util.List;

public class Beautify {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public Beautify(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Beautify obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKMathJNI.delete_Beautify(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Beautify() {
		this(ATKMathJNI.new_Beautify(), true);
	}

	public MathTree beautifyField(MathTree mathTree, List<SymbolRectangles> symbolRects, Rectangle dstRect) {
		// The temporary list is passed as an object as well as a handle, so it stays reachable
		// until the native call returns.
		SWIGSymbolRectanglesList symbolRects_temp = new SWIGSymbolRectanglesList(symbolRects);
		return new MathTree(ATKMathJNI
				.Beautify_beautifyField(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, SWIGSymbolRectanglesList
						.getCPtr(symbolRects_temp), symbolRects_temp, Rectangle.getCPtr(dstRect), dstRect), true);
	}

	public MathTree beautifyForHostApp(MathTree mathTree, List<SymbolRectangles> symbolRects, float mainFontSize) {
		SWIGSymbolRectanglesList symbolRects_temp = new SWIGSymbolRectanglesList(symbolRects);
		return new MathTree(ATKMathJNI
				.Beautify_beautifyForHostApp(swigCPtr, this, MathTree.getCPtr(mathTree), mathTree, SWIGSymbolRectanglesList
						.getCPtr(symbolRects_temp), symbolRects_temp, mainFontSize), true);
	}

}
