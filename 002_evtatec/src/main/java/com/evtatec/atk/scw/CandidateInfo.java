package com.evtatec.atk.scw;

/**
 * Candidates of one word or character of the text: the span [start, end) they stand for, their
 * labels, the completion each label carries (empty when none) and the selected index (-1 when none
 * is selected).
 */
public class CandidateInfo
{
	public final int start;
	public final int end;
	public final int selectedIndex;
	public final String[] labels;
	public final String[] completions;

	public CandidateInfo(int start, int end, int selectedIndex, String[] labels, String[] completions)
	{
		this.start = start;
		this.end = end;
		this.selectedIndex = selectedIndex;
		this.labels = labels;
		this.completions = completions;
	}

	/**
	 * The index of the first candidate with this label, or -1.
	 */
	public int getIndexForLabel(String label)
	{
		for (int i = 0; i < labels.length; i++)
		{
			if (labels[i].equals(label))
				return i;
		}
		return -1;
	}

	/**
	 * The index of the first candidate whose label followed by its completion is this text, or -1.
	 */
	public int getIndexForLabelAndCompletion(String label)
	{
		for (int i = 0; i < labels.length; i++)
		{
			if ((labels[i] + completions[i]).equals(label))
				return i;
		}
		return -1;
	}

	/**
	 * The selected label followed by its completion, or "" when none is selected.
	 */
	@Override
	public String toString()
	{
		if (selectedIndex < 0 || selectedIndex >= labels.length)
			return "";
		return labels[selectedIndex] + completions[selectedIndex];
	}
}
