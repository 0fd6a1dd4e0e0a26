package com.evtatec.atk.core.ui;

import com.evtatec.atk.core.Path;

/**
 * IStroker interface defines functions to create output stroke data from a
 * source Path object content (example: an AndroidStroker to display a Path in
 * an image view).
 */
public interface IStroker<T> {

	/**
	 * Stroke the input data to the output data.
	 * 
	 * @param input Path to stroke
	 * @param output Result of stroking
	 */
	void stroke(Path input, T output);

	/**
	 * Get the stroking mode of the stroker.
	 * 
	 * @return Stroker's stroking mode
	 */
	Stroking getStroking();

	/**
	 * Get the fill mode of the stroker output. If true, the output is a face
	 * surface, false means the output is a stroke 1D segments.
	 * 
	 * @return True, if stroker's output is a face, false for 1D segments
	 */
	boolean isFill();

	/**
	 * Get the stroking mode from a string.
	 *
	 * @param strokingString
	 *            Stroker's string name
	 * @return Stroker's stroking mode
	 */
    Stroking getStroking(String strokingString);

	/**
	 * Stroking modes available in the SDK.
	 */
	public enum Stroking {
		/**
		 * The ordinal is passed to the native stroker, so reordering or inserting constants
		 * changes which mode the native side receives.
		 */
		FELT_PEN, FOUNTAIN_PEN, CALLIGRAPHIC_QUILL, CALLIGRAPHIC_BRUSH, QALAM, DYNAMIC_ENVELOPE, QUAD_BEZIER, POLYLINE,
	}

}
