package com.evtatec.atk.core;

/**
 * IInkSamplerListener interface defines the callback you must implement to receive notifications from an InkSampler while drawing strokes with a pencil.
 *
**/
public interface IInkSamplerListener {
	/**
	 * Called by the InkSampler when a new sample has been added to the stroke being drawn.
	 *
	 * @param stroke pending stroke
	 */
	void onSampleAdded(PendingStroke stroke);

	/**
	 * Called by the InkSampler when an in progress stroke is done.
	 * Sending notification that no sample can be added anymore.
	 * Certainly you can change the stroke in order to apply you some visual feedback (resize the stroke, etc)
	 *
	 * @param stroke pending stroke
	 */
	void onStrokeDone(PendingStroke stroke);

	/**
	 * Notifies a given stroke has been removed from internal stroke array in the InkSampler.
	 *
	 * @param stroke pending stroke
	 * @param reset  flag that indicate that the InkSampler has been reseted (set to true)
	 */
	void onStrokeDetached(PendingStroke stroke, boolean reset);
}
