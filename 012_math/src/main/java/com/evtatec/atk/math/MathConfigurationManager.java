/*
 * Exposes native math settings: zoom limits, beautification and solver modes as plain ints, ink
 * thickness, text and transient colors, and an invisible color value. Colors cross the boundary as
 * byte arrays. The getters decode them as UTF-8, and the setters encode with the platform default
 * charset through getBytes. Each call reads or writes native state directly, and delete frees the
 * native object only while this wrapper owns it.
 */
package com.evtatec.atk.math;

public class MathConfigurationManager {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public MathConfigurationManager(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(MathConfigurationManager obj) {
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
				ATKMathJNI.delete_MathConfigurationManager(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public MathConfigurationManager() {
		this(ATKMathJNI.new_MathConfigurationManager(), true);
	}

	public float getMinZoomValue() {
		// The zoom limits come from native code and have no Java setter.
		return ATKMathJNI.MathConfigurationManager_getMinZoomValue(swigCPtr, this);
	}

	public float getMaxZoomValue() {
		return ATKMathJNI.MathConfigurationManager_getMaxZoomValue(swigCPtr, this);
	}

	public int getBeautificationMode() {
		// The mode is a raw int with no enum check on either side of the boundary.
		return ATKMathJNI.MathConfigurationManager_getBeautificationMode(swigCPtr, this);
	}

	public void setBeautificationMode(int mode) {
		ATKMathJNI.MathConfigurationManager_setBeautificationMode(swigCPtr, this, mode);
	}

	public int getSolverMode() {
		return ATKMathJNI.MathConfigurationManager_getSolverMode(swigCPtr, this);
	}

	public void setSolverMode(int mode) {
		ATKMathJNI.MathConfigurationManager_setSolverMode(swigCPtr, this, mode);
	}

	public float getInkThickness() {
		return ATKMathJNI.MathConfigurationManager_getInkThickness(swigCPtr, this);
	}

	public void setInkThickness(float thickness) {
		ATKMathJNI.MathConfigurationManager_setInkThickness(swigCPtr, this, thickness);
	}

	public String getTextColor() {
		try {
			// UTF-8 is a charset every Java platform must support, so the null return in the catch
			// is not reached in practice.
			return new String(ATKMathJNI.MathConfigurationManager_getTextColor(swigCPtr, this), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	public void setTextColor(String textColor) {
		// A null color throws NullPointerException before any native call is made.
		ATKMathJNI.MathConfigurationManager_setTextColor(swigCPtr, this, textColor.getBytes());
	}

	public String getTransientColor() {
		try {
			return new String(ATKMathJNI.MathConfigurationManager_getTransientColor(swigCPtr, this), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
	}

	public void setTransientColor(String transientColor) {
		// A null color throws NullPointerException here as well.
		ATKMathJNI.MathConfigurationManager_setTransientColor(swigCPtr, this, transientColor.getBytes());
	}

	public long invisibleColor() {
		// Returned as a long, unchanged from native code, unlike the string-based color accessors.
		return ATKMathJNI.MathConfigurationManager_invisibleColor(swigCPtr, this);
	}

}
