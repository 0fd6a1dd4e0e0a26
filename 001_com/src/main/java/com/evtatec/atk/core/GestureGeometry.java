package com.evtatec.atk.core;

/**
 * Geometry of a recognized gesture, as the native enum int the engine hands: a point (a tap) or
 * a line drawn across items (an erase).
 */
public enum GestureGeometry {

	POINT(0),
	LINE(1);

	public final int swigValue() {
		return swigValue;
	}

	public static GestureGeometry swigToEnum(int swigValue) {
		for (GestureGeometry swigEnum : GestureGeometry.class.getEnumConstants())
			if (swigEnum.swigValue == swigValue)
				return swigEnum;
		// Unknown values throw instead of returning null.
		throw new IllegalArgumentException("No enum " + GestureGeometry.class + " with value " + swigValue);
	}

	@SuppressWarnings("unused")
	private GestureGeometry(int swigValue) {
		this.swigValue = swigValue;
	}

	private final int swigValue;

}
