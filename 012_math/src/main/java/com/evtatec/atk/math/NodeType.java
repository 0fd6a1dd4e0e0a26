/*
 * Lists the kinds of expression node, each with the integer code used on the native side, and
 * converts codes back to constants. Every constant uses the no-argument constructor, so codes
 * follow declaration order: MultiLine is 0 and NoType is 23.
 */
package com.evtatec.atk.math;

public enum NodeType {
	MultiLine,
	Group,
	Symbol,
	Number,
	Fence,
	LeftFence,
	Fraction,
	FractionWithoutNumerator,
	FractionWithoutDenominator,
	SquareRoot,
	Superscript,
	Subscript,
	SubSuperscript,
	Underscript,
	Overscript,
	UnderOverscript,
	PreSuperscript,
	PreSubscript,
	PreSubSuperscript,
	Table,
	Cell,
	Border,
	Overlap,
	NoType;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * First tries the code as an array index; for example, 2 returns Symbol directly. It falls
	 * back to a linear scan only if that slot holds a different code. Unknown codes throw
	 * IllegalArgumentException.
	 */
	public static NodeType swigToEnum(int swigValue) {
		NodeType[] swigValues = NodeType.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (NodeType swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + NodeType.class + " with value " + swigValue);
	}

	private NodeType() {
		this.swigValue = SwigNext.next++;
	}

	private NodeType(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	private NodeType(NodeType swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	/**
	 * The counter lives in a nested class because enum constructors may not read the enum's own
	 * non-constant static fields.
	 */
	private static class SwigNext
	{
		private static int next = 0;
	}
}
