package com.evtatec.atk.mltw;

/**
 * Gestures codes used by the {@link MultiLineTextWidget}.
 */
public final class Gesture {

	/**
	 * The INSERT gesture.
	 */
	public static final int INSERT = 1;
	
	/**
	 * The JOIN gesture.
	 */
	public static final int JOIN = 2;
	
	/**
	 * The ERASE gesture.
	 */
	public static final int ERASE = 3;
	
	/**
	 * The OVERWRITE gesture.
	 */
	public static final int OVERWRITE = 4;
	
	/**
	 * The SINGLE_TAP gesture.
	 */
	public static final int SINGLE_TAP = 5;
	
	/**
	 * The SELECTION gesture.
	 */
	public static final int SELECTION = 6;
	
	/**
	 * The UNDERLINE gesture.
	 */
	public static final int UNDERLINE = 7;
		
	/**
	 * The RETURN gesture.
	 */
	public static final int RETURN = 8;
	
	/**
	 * Private constructor: gestures are plain int codes from 1 to 8, and none of them uses 0.
	 */
	private Gesture() {}	
	
}
