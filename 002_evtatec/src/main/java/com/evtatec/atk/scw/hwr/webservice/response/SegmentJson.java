/*
 * A response segment: its candidates, the index of the selected one, and an ink-range string used
 * to match word and character candidates.
 */
package com.evtatec.atk.scw.hwr.webservice.response;

public class SegmentJson {
    public int selectedCandidateIdx;
    public String inkRanges;
    public CandidateJson candidates[];

    public boolean isEmpty()
    {
        return candidates.length == 0;
    }

    public CandidateJson[] getCandidates()
    {
        return candidates;
    }

    public CandidateJson getSelectedCandidate()
    {
        // The index must fall inside the candidates array, or the array access throws.
        return candidates[selectedCandidateIdx];
    }

    public int getSelectedIndex()
    {
        return selectedCandidateIdx;
    }

    public String getInkRanges()
    {
        return inkRanges;
    }
}
