/*
 * Creates per-stroke user parameters, either from a byte array or for a stroke derived from
 * another, as a whole, as a sub-range between two indices, or under a Transform.
 */
package com.evtatec.atk.itc;

public interface IStrokeUserParamsFactory {

	IUserParams readUserParamsFromBytes(byte[] input);

	IUserParams createUserParamsForStroke(SmartStroke smartStroke,
			SmartStroke smartStroke2);

	IUserParams createUserParamsForSubStroke(SmartStroke smartStroke,
			SmartStroke smartStroke2, int firstIndex, int lastIndex);

	IUserParams createUserParamsForTransformedStroke(SmartStroke smartStroke,
			SmartStroke smartStroke2, Transform transform);

}
