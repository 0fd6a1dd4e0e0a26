/*
 * Gesture intents shared with native code, each tied to an explicit int, with lookup from that int
 * back to the constant.
 */
package com.evtatec.atk.core;

public enum GestureIntent {
	/**
	 * ALL uses 2147483646, one below Integer.MAX_VALUE, so setting SwigNext.next to value + 1
	 * cannot overflow.
	 */
	ADD(0), ERASE(1), SELECT(2), INSERT(3), JOIN(4), DECORATE(5), TAP(6), ALL(2147483646);

	public final int swigValue() {
		return swigValue;
	}

	public static GestureIntent swigToEnum(int swigValue) {
		GestureIntent[] swigValues = GestureIntent.class.getEnumConstants();
		// swigToEnum(6) returns TAP by index. Index 7 holds ALL, whose value differs, so
		// swigToEnum(7) falls through to the loop and then throws IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0
				&& swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (GestureIntent swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + GestureIntent.class
				+ " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private GestureIntent() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private GestureIntent(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private GestureIntent(GestureIntent swigEnum) {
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
