/*
 * Names three output formats and maps them to native integer codes. The implicit constructor
 * numbers them in order, so TEXT is 0, MATHML 1 and LATEX 2.
 */
package com.evtatec.atk.math;

public enum OutputFormat {
	TEXT, MATHML, LATEX;

	public final int swigValue() {
		return swigValue;
	}

	/**
	 * A code of 1 hits the index shortcut and returns MATHML. A code such as 3 or -1 fails both
	 * the shortcut and the scan, and throws IllegalArgumentException.
	 */
	public static OutputFormat swigToEnum(int swigValue) {
		OutputFormat[] swigValues = OutputFormat.class.getEnumConstants();
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
			return swigValues[swigValue];
		for (OutputFormat swigEnum : swigValues)
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		throw new IllegalArgumentException("No enum " + OutputFormat.class + " with value " + swigValue);
	}

	private OutputFormat() {
		this.swigValue = SwigNext.next++;
	}

	private OutputFormat(int swigValue) {
		this.swigValue = swigValue;
		SwigNext.next = swigValue+1;
	}

	private OutputFormat(OutputFormat swigEnum) {
		this.swigValue = swigEnum.swigValue;
		SwigNext.next = this.swigValue+1;
	}

	private final int swigValue;

	private static class SwigNext
	{
		private static int next = 0;
	}
}
