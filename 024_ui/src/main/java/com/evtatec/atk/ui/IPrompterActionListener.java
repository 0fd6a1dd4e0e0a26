/*
 * Callbacks handed to SmartGuideComponent_setPrompterActionListener as a Java object. Every method
 * except typesetText and typesetShape takes a content field id as its first argument.
 */
package com.evtatec.atk.ui;

import com.evtatec.atk.core.ContentFieldType;
import com.evtatec.atk.core.Selection;
import com.evtatec.atk.text.CandidateInfo;

import java.util.HashMap;

public interface IPrompterActionListener {
	void typesetText(String uid);

	void typesetShape(String uid, Selection selection);

	void typesetActiveArea(String contentFieldId);

	HashMap<String, String> copy(String contentFieldId);

	/**
	 * Returns an OptionValues object, whereas the native getOptionValue returns an address.
	 */
	OptionValues getOptionValue(String contentFieldId, int option);

	boolean setValueForOption(String contentFieldId, String mOptionValue, int mOptionPosition);

	void deleteBox(String contentFieldId);

	void changeTextCandidate(String contentFieldId, CandidateInfo candidate, int candidateIndex);

	void changeShapeCandidate(String contentFieldId, Selection root, int candidateIndex);

	void changeStyle(String contentFieldId, int typeSet);

	void changeAnalyzerType(String contentFieldId, Selection selectionPrompter, ContentFieldType newType);
}
