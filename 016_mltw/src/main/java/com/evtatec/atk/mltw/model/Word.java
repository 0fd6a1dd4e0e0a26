package com.evtatec.atk.mltw.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity representing a recognized word, with its candidates and the selected one.
 */
public class Word
{
	private final List<String> mCandidates;
	private final int mStart;
	private final int mEnd;
	private final int mSelectedIndex;
	private final int mSmartWordStart;

	public Word(List<String> candidates, int selected, int smartWordStart, int start, int end)
	{
		// The list is kept as given, so later changes by the caller show through.
		mCandidates = candidates;
		mSelectedIndex = selected;
		mSmartWordStart = smartWordStart;
		mStart = start;
		mEnd = end;
	}

	public String getText()
	{
		// This throws if the selected index is outside the candidate list.
		return mCandidates.get(mSelectedIndex);
	}

	public List<String> getCandidates()
	{
		// A copy is returned, so callers cannot change the stored candidates.
		return new ArrayList<String>(mCandidates);
	}

	/** The start index of the word. */
	public int getStart()
	{
		return mStart;
	}

	/** The end index of the word. */
	public int getEnd()
	{
		return mEnd;
	}

	/** The start index of the word in the smart word. */
	public int getSmartWordStart()
	{
		return mSmartWordStart;
	}

	/** The end index of the word in the smart word, keeping the word's length. */
	public int getSmartWordEnd()
	{
		// With start 10, end 14 and smart word start 3, this returns 7.
		return mSmartWordStart + (mEnd - mStart);
	}

	/**
	 * mSmartWordStart is left out here and in equals, so words that differ only in that value are
	 * equal.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 53;
		int result = 1;
		result = prime * result + ((mCandidates == null) ? 0 : mCandidates.hashCode());
		result = prime * result + mEnd;
		result = prime * result + mSelectedIndex;
		result = prime * result + mStart;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Word other = (Word) obj;
		if (mCandidates == null)
		{
			if (other.mCandidates != null)
				return false;
		}
		else if (!mCandidates.equals(other.mCandidates))
			return false;
		if (mEnd != other.mEnd)
			return false;
		if (mSelectedIndex != other.mSelectedIndex)
			return false;
		if (mStart != other.mStart)
			return false;
		return true;
	}
}
