/*
 * Stroke capture states mirrored from native code, each carrying the int the native side uses,
 * with lookup from that int back to the constant.
 */
package com.evtatec.atk.core;

public enum CaptureStrokeState {
	/**
	 * These constants take no arguments, so the no-arg constructor numbers them 0, 1, 2, 3 in
	 * declaration order through SwigNext.next.
	 */
	INIT, ADDED, DELAYED_REMOVAL, AWAITING_COMMIT;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * Tries the direct index first, so swigToEnum(2) returns DELAYED_REMOVAL at once. It then
	 * scans all constants and throws IllegalArgumentException when none match.
	 */
	public static CaptureStrokeState swigToEnum(int swigValue) {
		CaptureStrokeState[] swigValues = CaptureStrokeState.class
				.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (CaptureStrokeState swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + CaptureStrokeState.class
				+ " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private CaptureStrokeState() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private CaptureStrokeState(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private CaptureStrokeState(CaptureStrokeState swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * The counter sits in a nested class because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
