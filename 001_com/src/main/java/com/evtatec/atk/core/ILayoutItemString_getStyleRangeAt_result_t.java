/*
 * Wraps a native result record that holds two int glyph positions, fromGlyph and toGlyph. Each
 * accessor goes straight to native memory through ATKCoreJNI, so no value is kept on the Java
 * side. The no-argument constructor allocates a record that this wrapper owns, the two-argument
 * one wraps an existing address with the given ownership, and delete frees only owned records.
 */
package com.evtatec.atk.core;

public class ILayoutItemString_getStyleRangeAt_result_t {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public ILayoutItemString_getStyleRangeAt_result_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(ILayoutItemString_getStyleRangeAt_result_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_ILayoutItemString_getStyleRangeAt_result_t(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setFromGlyph(int value) {
		ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_fromGlyph_set(swigCPtr, this, value);
	}

	public int getFromGlyph() {
		return ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_fromGlyph_get(swigCPtr, this);
	}

	public void setToGlyph(int value) {
		ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_toGlyph_set(swigCPtr, this, value);
	}

	public int getToGlyph() {
		return ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_toGlyph_get(swigCPtr, this);
	}

	public ILayoutItemString_getStyleRangeAt_result_t() {
		this(ATKCoreJNI.new_ILayoutItemString_getStyleRangeAt_result_t(), true);
	}

}
