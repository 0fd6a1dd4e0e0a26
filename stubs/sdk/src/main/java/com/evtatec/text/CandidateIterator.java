package com.evtatec.text;

import com.evtatec.prediction.PredictionCandidateFlags;

import java.util.List;

/**
 * Stand-in for the outside recognition SDK's candidate iterator over one candidate list of a
 * recognition result.
 */
public final class CandidateIterator {

    private final List<RecognitionResult.Node> candidates;
    private int index;

    CandidateIterator(List<RecognitionResult.Node> candidates) {
        this.candidates = candidates;
    }

    public boolean isAtEnd() {
        return index >= candidates.size();
    }

    public void next() {
        index++;
    }

    public String getLabel() {
        return candidates.get(index).label;
    }

    public SegmentIterator getSegments() {
        return new SegmentIterator(candidates.get(index).segments);
    }

    public PredictionCandidateFlags getFlags() {
        return candidates.get(index).completed ? PredictionCandidateFlags.COMPLETED : PredictionCandidateFlags.NONE;
    }

    public void dispose() {
    }
}
