package com.evtatec.atk.mltw;

/**
 * Error codes thrown on asynchronous errors by the {@link MultiLineTextWidget}.
 */
public final class ErrorCode {

	/**
	 * A {@link Throwable} is not an error.
	 */
	public static final int NOTHING = 0;
	
	/**
	 * Cannot load the engine's shared library.
	 */
	public static final int CANNOT_LOAD_ENGINE = 1;
	
	/**
	 * Cannot initialize the engine with the corresponding configuration.
	 */
	public static final int CANNOT_INITIALIZE_ENGINE = 2;
	
	/**
	 * Cannot find engine certificate.
	 */
	public static final int MISSING_CERTIFICATE = 3;
	
	/**
	 * Cannot find engine configuration resource.
	 */
	public static final int MISSING_CONFIG = 4;
	
	/**
	 * Unsuitable configuration.
	 */
	public static final int UNSUITABLE_CONFIG = 5;
	
	/**
	 * Cannot load engine resource.
	 */
	public static final int CANNOT_LOAD_RESOURCE = 6;
	
	/**
	 * Cannot import the language model: missing AK resource.
	 */
	public static final int MISSING_AK_RESOURCE = 7;
	
	/**
	 * Cannot import the language model: unsuitable AK resource.
	 */
	public static final int UNSUITABLE_AK_RESOURCE = 8;
	
	/**
	 * Malformed input data.
	 */
	public static final int MALFORMED_INPUT = 9;
	
	/**
	 * Cannot start the widget's internal processing thread.
	 */
	public static final int CANNOT_START_THREAD = 10;
	
	/**
	 * General unspecified error.
	 */
	public static final int GENERAL = 1000;
	
	/**
	 * Private constructor: the codes are plain int constants. Specific errors run from 1 to 10,
	 * GENERAL is 1000 and NOTHING (0) means no error, so a nonzero code always signals a failure.
	 */
	private ErrorCode() {}
	
}
