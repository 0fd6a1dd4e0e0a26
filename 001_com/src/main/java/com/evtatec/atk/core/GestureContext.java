/*
 * Gesture contexts shared with native code, each tied to an explicit int, with lookup from that
 * int back to the constant.
 */
package com.evtatec.atk.core;

public enum GestureContext {
	/**
	 * ALL uses 2147483646, one below Integer.MAX_VALUE, so setting SwigNext.next to value + 1 does
	 * not overflow.
	 */
	INK(0), TEXT(1), SHAPE(2), MATH(3), MUSIC(4), DRAWING(5), ALL(2147483646);

	public final int swigValue() {
		return swigValue;
	}

	public static GestureContext swigToEnum(int swigValue) {
		GestureContext[] swigValues = GestureContext.class.getEnumConstants();
		// swigToEnum(3) returns MATH through the index check. For ALL the value exceeds the array
		// length, so the loop finds it. An unknown value such as 6 throws
		// IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (GestureContext swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + GestureContext.class
				+ " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private GestureContext() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private GestureContext(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private GestureContext(GestureContext swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * Holds the counter outside the enum because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
