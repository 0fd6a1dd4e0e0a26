/*
 * User data that can be turned into a byte array.
 */
package com.evtatec.atk.itc;

public interface IUserParams {
	public byte[] toByteArray();
}
