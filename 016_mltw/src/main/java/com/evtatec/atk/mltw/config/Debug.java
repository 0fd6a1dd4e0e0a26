/*
 * Holds compile-time debugging constants; both boolean flags are false and the integer is zero.
 */
package com.evtatec.atk.mltw.config;

/**
 * Debugging constants
 */
public final class Debug {

	private Debug() {}
	
	public static final boolean DBG = false;
	
	public static final boolean DBG_DRAW_STROKING = false;
	
	public static final int DBG_ITC = 0;
	
}
