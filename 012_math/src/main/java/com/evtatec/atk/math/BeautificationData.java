/*
 * Wraps a native beautification record behind a JNI handle. Paired getters and setters read or
 * write its transform, bounding box, symbol boxes, forced top, width and height, and box index
 * directly in native memory, so nothing is cached in Java. The handle and ownership flag given at
 * construction decide whether delete frees the native object. delete may be called explicitly or
 * from finalize, and afterwards the handle is zero.
 */
package com.evtatec.atk.math;

import com.evtatec.atk.core.Rectangle;
import com.evtatec.atk.core.Transform;

import java.util.List;

public class BeautificationData {
	/**
	 * Native address of the wrapped object; zero once delete has run.
	 */
	private transient long swigCPtr;
	/**
	 * When true, delete frees the native object. It is cleared before the native free, so a second
	 * call cannot free twice.
	 */
	protected transient boolean swigCMemOwn;

	public BeautificationData(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BeautificationData obj) {
		// Returns 0 for a null wrapper, so callers can pass null straight into native calls.
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized and idempotent: the first call zeroes the handle, so later calls, including the
	 * one from finalize, do nothing.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKMathJNI.delete_BeautificationData(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public BeautificationData() {
		this(ATKMathJNI.new_BeautificationData(), true);
	}

	public void setTransform(Transform value) {
		// Passing the Java objects alongside their handles keeps them reachable, so their
		// finalizers cannot free native memory while the call runs.
		ATKMathJNI.BeautificationData_transform_set(swigCPtr, this, Transform.getCPtr(value), value);
	}

	public Transform getTransform() {
		long cPtr = ATKMathJNI.BeautificationData_transform_get(swigCPtr, this);
		// The returned wrapper passes false as its ownership flag, so it is never the one that
		// frees the native transform.
		return (cPtr == 0) ? null : new Transform(cPtr, false);
	}

	public void setBoundingBox(Rectangle value) {
		ATKMathJNI.BeautificationData_boundingBox_set(swigCPtr, this, Rectangle.getCPtr(value), value);
	}

	public Rectangle getBoundingBox() {
		long cPtr = ATKMathJNI.BeautificationData_boundingBox_get(swigCPtr, this);
		return (cPtr == 0) ? null : new Rectangle(cPtr, false);
	}

	public List<SymbolRectangles> getBoxes() {
		// The list wrapper is built with ownership true, so deleting it frees the native list it
		// was handed.
		return new SWIGSymbolRectanglesList(
				ATKMathJNI.BeautificationData_getBoxes(swigCPtr, this), true);
	}

	public void setBoxes(List<SymbolRectangles> boxes) {
		// The Java list is converted into a SWIGSymbolRectanglesList first, because only that
		// wrapper's handle can reach native code.
		SWIGSymbolRectanglesList boxes_temp = new SWIGSymbolRectanglesList(boxes);
		ATKMathJNI.BeautificationData_setBoxes(swigCPtr, this, SWIGSymbolRectanglesList.getCPtr(boxes_temp), boxes_temp);
	}

	public void setForcedTop(float value) {
		ATKMathJNI.BeautificationData_forcedTop_set(swigCPtr, this, value);
	}

	public float getForcedTop() {
		return ATKMathJNI.BeautificationData_forcedTop_get(swigCPtr, this);
	}

	public void setForcedWidth(float value) {
		ATKMathJNI.BeautificationData_forcedWidth_set(swigCPtr, this, value);
	}

	public float getForcedWidth() {
		return ATKMathJNI.BeautificationData_forcedWidth_get(swigCPtr, this);
	}

	public void setForcedHeight(float value) {
		ATKMathJNI.BeautificationData_forcedHeight_set(swigCPtr, this, value);
	}

	public float getForcedHeight() {
		return ATKMathJNI.BeautificationData_forcedHeight_get(swigCPtr, this);
	}

	public void setBoxIndex(int value) {
		ATKMathJNI.BeautificationData_boxIndex_set(swigCPtr, this, value);
	}

	public int getBoxIndex() {
		return ATKMathJNI.BeautificationData_boxIndex_get(swigCPtr, this);
	}

}
