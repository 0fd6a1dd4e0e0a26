package com.evtatec.atk.ui;

import com.evtatec.atk.core.Extent;

/**
 * UI Callback interface invoked from SmartGuideComponent.
 *
 */

public interface ISmartGuideComponentListener {
	/**
	 * The handwriting analysis was changed and a new text was recognized. Layout
	 * is updated automatically. The labels handled from UI should not contain the
	 * word space informations as it's not displayed to the user.
	 *
	 * @param areaOfInterest      This rectangle represents the grew dimension that
	 *                            will be displayed. It could be used to resize the
	 *                            Guide text.
	 * @param box                 The new Box structure that contain the
	 *                            coordinates of all labels with associated
	 *                            informations.
	 * @param wordShouldBeAnimate The UI might animate this moved word.
	 * @param candidateDisplayed  False if a candidate list disappears.
	 * @param typesetActive       True if the smart guide is typeset.
	 * @param isPendingProcess    True if the smart guide is waiting on an event
	 *                            from server.
	 * @param callChangeVisibility Should call the change visibility procedure
	 */
	void smartGuideTextUpdated(Extent areaOfInterest, PrompterBox box, PrompterWord wordShouldBeAnimate,
							   boolean candidateDisplayed, boolean typesetActive, boolean isPendingProcess,
							   boolean callChangeVisibility);

	/**
	 * Change the currentFieldFlow of the UI. This information was sent by the
	 * recognition engine. This event is invoked after smartGuideTextUpdated().
	 *
	 * @param label                The label of the change.
	 * @param areaOfInterest       This rectangle represents where the grew
	 *                             dimension that will be displayed in full screen
	 *                             mode. It could be used by platform specific UI
	 *                             implementation to position elements correctly on
	 *                             screen like the candidate window.
	 * @param blockType            The new flow name of field recognized.
	 * @param candidateDisplayed   True if candidate should be displayed.
	 * @param keepPreviousPosition True if the current position must not change
	 * @param isPendingProcess     Should wait for reply from server.
	 */
	void smartGuideBlockTypeUpdated(String label, Extent areaOfInterest, SmartGuideBlockType blockType,
									boolean candidateDisplayed, boolean keepPreviousPosition, boolean isPendingProcess);

	/**
	 * The shape analysis was changed and a new shape label was recognized. Layout
	 * is updated automatically. The labels handled from UI should not contain the
	 * word space information as it's not displayed to the user.
	 *
	 * @param areaOfInterest         This rectangle represents the grew dimension
	 *                               that will be displayed. It could be used to
	 *                               resize the shape guide element.
	 * @param boxShouldBeAnimate     The box shape that contains the selected
	 *                               candidate structure and position.
	 * @param candidateDisplayed     False if a candidate list disappears.
	 * @param typesetActive          True if it is currently typeset.
	 * @param isPendingProcess       Should wait for reply from server.
	 * @param callChangeVisibility   Should call the change visibility procedure
	 */
	void smartGuideModelShapeUpdated(Extent areaOfInterest, PrompterShapeSupport boxShouldBeAnimate,
									 boolean candidateDisplayed, boolean typesetActive, boolean isPendingProcess,
									 boolean callChangeVisibility);

	/**
	 * Clear the UI prompters and candidate area.
	 */
	void clearSmartGuide();

	/**
	 * Clean UI guide and candidate area specific to the prompter.
	 * 
	 * @param contentFieldId The ID of the prompter.
	 */
	void clearSmartGuide(String contentFieldId);

	/**
	 * Clear the prompter that contains all recognized elements.
	 */
	void clearPrompter();

	/**
	 * Change the visibility of the guide with parameters.
	 * 
	 * @param shouldAnimate        True if it should move.
	 * @param preserveWritingFlows True if the prompter is opened.
	 */
	void changeVisibility(boolean shouldAnimate, boolean preserveWritingFlows);

	/**
	 * Change the currently edited prompter.
	 * 
	 * @param keepPreviousPosition True if position might be kept. False if canvas should be scroll
	 */
	void smartGuidePrompterChanged(boolean keepPreviousPosition);
}
