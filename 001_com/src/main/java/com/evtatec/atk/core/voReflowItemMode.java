/*
 * Converts each reflow item mode to and from the integer code passed to the native layer, through
 * swigValue() and swigToEnum().
 */
package com.evtatec.atk.core;

/**
 List of Reflow Mode Constants.
 */
public enum voReflowItemMode {
	/**
	 Use StringV1InkItem's inferred reflow item mode.
	 */
	REFLOW_ITEM_AUTO_MODE,
	/**
	 Use StringV1InkItem's word reflow item mode.
	 */
	REFLOW_ITEM_WORD_MODE,
	/**
	 Use StringV1InkItem's character reflow item mode.
	 */
	REFLOW_ITEM_CHAR_MODE;

	@SuppressWarnings("unused")
	public final int swigValue() {
		return swigValue;
	}

	public static voReflowItemMode swigToEnum(int swigValue) {
		voReflowItemMode[] swigValues = voReflowItemMode.class.getEnumConstants();
		// Fast path: with codes numbered from zero in declaration order, a code equals its array
		// index, so 2 returns REFLOW_ITEM_CHAR_MODE directly; otherwise the loop scans every
		// constant and an unmatched code throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (voReflowItemMode swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + voReflowItemMode.class + " with value " + swigValue);
	}

	private voReflowItemMode() {
		// Each constant takes the next counter value, giving 0, 1 and 2 in declaration order.
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private voReflowItemMode(int swigValue) {
		this.swigValue = swigValue;
		// Later constants continue counting from this explicit value plus one.
		SwigNext.next = swigValue+1;
	}

	@SuppressWarnings("unused")
	private voReflowItemMode(voReflowItemMode swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext {
		/**
		 * The counter sits in a nested class because an enum constructor cannot read the enum's
		 * own static fields.
		 */
		private static int next = 0;
	}
}
