package com.evtatec.atk.math.widget.debug;

/**
 * All the debug settings of the library are supposed to be here
 */
public class Debug {

	/**
	 * Read only when this class initializes: DBG_ENABLED copies it then, and other classes copy
	 * DBG_ENABLED into their own DBG, so later changes go unseen.
	 */
	public static boolean DBG_FORCE_ENABLED =
            false;

	/** Activate the debug for this library */
	public static boolean DBG_ENABLED =
			DBG_FORCE_ENABLED;

	/** draw debug info on canvas */
	public static final boolean DBG_DRAW =
			false;

    /** draw stylusCore debug info on canvas */
    public static final boolean DBG_STYLUSCORE =
            false;

	/** TIME BENCHMARKING Debug */
	public static final boolean TIME_BENCHMARKING =
			false;

	/** TAG Message for the Time Benchmarking */
	public static final String TAG_TIME_BENCHMARKING = "TIME_BENCHMARKING";

	/** Run the monkey test **/
	public static final boolean RUN_MONKEY_RUN =
			false;

	/** Display dev info **/
	public static final boolean DEV =
			false;

}
