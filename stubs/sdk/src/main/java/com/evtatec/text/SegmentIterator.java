package com.evtatec.text;

import java.util.List;

/**
 * Stand-in for the outside recognition SDK's segment iterator over the segments of one candidate.
 * The first candidate of each segment is the selected one.
 */
public final class SegmentIterator {

    private final List<RecognitionResult.Segment> segments;
    private int index;

    SegmentIterator(List<RecognitionResult.Segment> segments) {
        this.segments = segments;
    }

    public boolean isAtEnd() {
        return index >= segments.size();
    }

    public void next() {
        index++;
    }

    public CandidateIterator getCandidates() {
        return new CandidateIterator(segments.get(index).candidates);
    }

    public int getSelectedCandidateIndex() {
        return 0;
    }

    public InputRange getInputRange() {
        return new InputRange(segments.get(index).range.toArray(new InputRangeElement[0]));
    }

    public void dispose() {
    }
}
