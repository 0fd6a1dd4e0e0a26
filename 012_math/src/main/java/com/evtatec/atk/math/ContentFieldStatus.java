/*
 * Maps content field states to native integer codes. The counting constructor numbers them
 * NotInContentField 0, ToBeAddedInContentField 1 and InContentField 2.
 */
package com.evtatec.atk.math;

public enum ContentFieldStatus {
	NotInContentField, ToBeAddedInContentField, InContentField;

	public final int swigValue() {
		return swigValue;
	}

	public static ContentFieldStatus swigToEnum(int swigValue) {
		ContentFieldStatus[] swigValues = ContentFieldStatus.class.getEnumConstants();
		// Fast path: code 2 returns InContentField by index. Negative or out-of-range codes fall
		// through to the scan and then throw IllegalArgumentException.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (ContentFieldStatus swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
		throw new IllegalArgumentException("No enum " + ContentFieldStatus.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private ContentFieldStatus() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private ContentFieldStatus(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private ContentFieldStatus(ContentFieldStatus swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * Holds the running code counter outside the enum, because enum constructors may not touch the
	 * enum's static fields. The explicit-value constructors reset it to the value plus one.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
