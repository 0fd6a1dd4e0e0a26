package com.evtatec.atk.ui;

/**
 * Contains values that can be set from an up Candidate view.
 *
 */

public class OptionValues {
	/**
	 * Both fields are set only in the constructor, so an instance never changes after it is built.
	 */
	private String mOptionKey;
	private boolean mOptionValue;

	public OptionValues(String optionKey, boolean optionValue) {
		mOptionKey = optionKey;
		mOptionValue = optionValue;
	}

	public String getOptionKey() {
		return mOptionKey;
	}

	public boolean getOptionValue() {
		return mOptionValue;
	}

}
