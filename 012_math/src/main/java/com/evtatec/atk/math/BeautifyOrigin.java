/*
 * Maps three beautification origins to the integer codes used by native code. The counting
 * constructor numbers them Stroke 0, StrokeToGlyph 1 and GlyphToGlyph 2 in declaration order.
 */
package com.evtatec.atk.math;

public enum BeautifyOrigin {
	Stroke, StrokeToGlyph, GlyphToGlyph;

	public final int swigValue() {
		return swigValue;
	}

	public static BeautifyOrigin swigToEnum(int swigValue) {
		BeautifyOrigin[] swigValues = BeautifyOrigin.class.getEnumConstants();
		// Fast path: with sequential codes, code 1 indexes StrokeToGlyph directly. Otherwise a
		// linear scan runs, and an unmatched code throws.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (BeautifyOrigin swigEnum : swigValues) if (swigEnum.swigValue == swigValue) return swigEnum;
		throw new IllegalArgumentException("No enum " + BeautifyOrigin.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private BeautifyOrigin() {
		this.swigValue = SwigNext.next++;
	}

	@SuppressWarnings("unused")
	private BeautifyOrigin(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue + 1;
	}

	@SuppressWarnings("unused")
	private BeautifyOrigin(BeautifyOrigin swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue + 1;
	}

	private final int swigValue;

	/**
	 * Enum constructors cannot read the enum's own static fields, so the counter lives in this
	 * nested class.
	 */
	private static class SwigNext {
		private static int next = 0;
	}
}
