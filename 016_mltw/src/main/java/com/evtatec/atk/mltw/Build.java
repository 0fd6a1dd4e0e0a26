package com.evtatec.atk.mltw;

/**
 * The MyScript multi-line text widget for Android build informations. 
 */
public final class Build {

	public static final class VERSION {
		private VERSION() {}
		
		public static final String VERSION_NAME = "2.0.0";
		public static final int VERSION_CODE = 1503060048;
		public static final String RELEASE = "2.0.0.1503060049";
	}
	
	/**
	 * Private constructor: this class only holds version constants and is never instantiated.
	 */
	private Build() {}

}
