/*
 * Defines two rounding modes with explicitly fixed codes, Truncation 0 and Rounding 1, and
 * converts them to and from the native integers.
 */
package com.evtatec.atk.math;

public enum RoundingMode {
	Truncation(0),
	Rounding(1);

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * The fixed codes equal the declaration indexes, so both constants resolve through the array
	 * shortcut without a scan.
	 */
	public static RoundingMode swigToEnum(int swigValue) {
		RoundingMode[] swigValues = RoundingMode.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (RoundingMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + RoundingMode.class + " with value " + swigValue);
	}

	private RoundingMode() {
		this.swigValue = SwigNext.next++;
	}

	/**
	 * Used by both constants. It stores the given code and sets the counter to the code plus one;
	 * after Rounding the counter is therefore 2.
	 */
	private RoundingMode(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	private RoundingMode(RoundingMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
		private static int next = 0;
	}
}
