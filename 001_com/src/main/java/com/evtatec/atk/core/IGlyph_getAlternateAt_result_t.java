/*
 * Wraps a native result record that holds a float p and a String label, each read and written
 * directly in native memory through ATKCoreJNI accessors. The no-argument constructor allocates a
 * new record that this wrapper owns, while the two-argument constructor wraps an existing address.
 * delete frees the record only when it is owned, and only once.
 */
package com.evtatec.atk.core;

public class IGlyph_getAlternateAt_result_t {

	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public IGlyph_getAlternateAt_result_t(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(IGlyph_getAlternateAt_result_t obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_IGlyph_getAlternateAt_result_t(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setP(float value) {
		ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_set(swigCPtr, this, value);
	}

	public float getP() {
		return ATKCoreJNI.IGlyph_getAlternateAt_result_t_p_get(swigCPtr, this);
	}

	public void setLabel(String value) {
		ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_set(swigCPtr, this, value);
	}

	public String getLabel() {
		return ATKCoreJNI.IGlyph_getAlternateAt_result_t_label_get(swigCPtr, this);
	}

	public IGlyph_getAlternateAt_result_t() {
		this(ATKCoreJNI.new_IGlyph_getAlternateAt_result_t(), true);
	}

}
