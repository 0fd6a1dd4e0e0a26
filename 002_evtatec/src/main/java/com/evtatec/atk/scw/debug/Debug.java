package com.evtatec.atk.scw.debug;

public class Debug {

	/**
	 * Compile-time constant; while false, blocks guarded by it never run.
	 */
	public final static boolean DBG = false;
	
}
