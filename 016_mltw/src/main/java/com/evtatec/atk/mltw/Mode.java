package com.evtatec.atk.mltw;

/**
 * Interactive modes used by the {@link MultiLineTextWidget}.
 */
public final class Mode {
	
	/**
	 * The WRITING mode.
	 */
	public static final int WRITING = 0;
	
	/**
	 * The CORRECTION mode.
	 */
	public static final int CORRECTION = 1;
	
	/**
	 * The INSERTION mode.
	 */
	public static final int INSERTION = 2;
	
	/**
	 * Private constructor: modes are plain int codes, with WRITING as 0.
	 */
	private Mode() {}	
	
}
