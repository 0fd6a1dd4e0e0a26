/*
 * Holds native settings for building numeric output: decimal count, decimal separator, baseline,
 * midline shift, rounding mode and an inside-number flag. Each accessor reads or writes the native
 * field at once, with no copy kept in Java. The no-argument constructor creates a native object
 * that this wrapper owns, and delete frees it only while the ownership flag is set.
 */
package com.evtatec.atk.math;

public class BuildData {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public BuildData(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(BuildData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		// Clearing the flag before the native free and zeroing the handle afterwards make repeated
		// calls, such as the one from finalize, do nothing.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKMathJNI.delete_BuildData(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setNbOfDecimal(int value) {
		ATKMathJNI.BuildData_nbOfDecimal_set(swigCPtr, this, value);
	}

	public int getNbOfDecimal() {
		return ATKMathJNI.BuildData_nbOfDecimal_get(swigCPtr, this);
	}

	public void setDecimalSeperator(String value) {
		// The Java string is passed as is; any conversion happens on the native side.
		ATKMathJNI.BuildData_decimalSeperator_set(swigCPtr, this, value);
	}

	public String getDecimalSeperator() {
		return ATKMathJNI.BuildData_decimalSeperator_get(swigCPtr, this);
	}

	public void setBaseline(float value) {
		ATKMathJNI.BuildData_baseline_set(swigCPtr, this, value);
	}

	public float getBaseline() {
		return ATKMathJNI.BuildData_baseline_get(swigCPtr, this);
	}

	public void setMidlineshift(float value) {
		ATKMathJNI.BuildData_midlineshift_set(swigCPtr, this, value);
	}

	public float getMidlineshift() {
		return ATKMathJNI.BuildData_midlineshift_get(swigCPtr, this);
	}

	public void setRoundingMode(RoundingMode value) {
		// Sends the enum's integer code, so a null mode throws NullPointerException here.
		ATKMathJNI.BuildData_roundingMode_set(swigCPtr, this, value.swigValue());
	}

	public RoundingMode getRoundingMode() {
		// Converts the native integer back to the enum through RoundingMode.swigToEnum.
		return RoundingMode.swigToEnum(ATKMathJNI.BuildData_roundingMode_get(swigCPtr, this));
	}

	public void setInsideNumber(boolean value) {
		ATKMathJNI.BuildData_insideNumber_set(swigCPtr, this, value);
	}

	public boolean getInsideNumber() {
		return ATKMathJNI.BuildData_insideNumber_get(swigCPtr, this);
	}

	public BuildData() {
		// Creates a fresh native object and marks this wrapper as its owner.
		this(ATKMathJNI.new_BuildData(), true);
	}

}
