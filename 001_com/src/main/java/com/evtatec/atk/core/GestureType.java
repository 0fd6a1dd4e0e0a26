/*
 * Maps gesture kinds to the integer codes exchanged with native code: NONE is 0, the codes from 1
 * to 18 run consecutively, and ALL is Integer.MAX_VALUE - 1.
 */
package com.evtatec.atk.core;

public enum GestureType {

	NONE(0),
	SCRATCH_OUT(1),
	STRIKE_THROUGH(2),
	DOUBLE_STRIKE_THROUGH(3),
	CROSS_OUT(4),
	PIGTAIL_OUT(5),
	ELLIPSE(6),
	FREE_FORM(7),
	UNDERLINE(8),
	DOUBLE_UNDERLINE(9),
	I_BEAM(10),
	V_INSERT(11),
	RETURN(12),
	ARC_JOIN(13),
	TAP(14),
	DOUBLE_TAP(15),
	LONG_PRESS(16),
	OVERWRITE_STROKES(17),
	INSERT_STROKES(18),
	ALL(Integer.MAX_VALUE - 1);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * The fast path indexes by code: 14 reaches swigValues[14], which is TAP, and its code
	 * matches. ALL fails the length check and is found by the linear scan. An unknown code such as
	 * 19 throws IllegalArgumentException.
	 */
	public static GestureType swigToEnum(int swigValue) {
		GestureType[] swigValues = GestureType.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (GestureType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + GestureType.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private GestureType() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private GestureType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private GestureType(GestureType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext {
		private static int next = 0;
	}

}
