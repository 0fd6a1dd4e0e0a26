package com.evtatec.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside recognition SDK's recognition result: a tree of text candidates, word
 * segments, word candidates, character segments and character candidates.
 */
public final class RecognitionResult {

    /** A candidate: its label, whether the predictor added it, and its segments. */
    static final class Node {
        final String label;
        final boolean completed;
        final List<Segment> segments;

        Node(String label, boolean completed, List<Segment> segments) {
            this.label = label;
            this.completed = completed;
            this.segments = segments;
        }
    }

    /** A segment: its candidates, the first selected, and the input it was read from. */
    static final class Segment {
        final List<Node> candidates = new ArrayList<>();
        final List<InputRangeElement> range = new ArrayList<>();
    }

    private final List<Node> candidates;

    RecognitionResult(List<Node> candidates) {
        this.candidates = candidates;
    }

    public CandidateIterator getCandidates() {
        return new CandidateIterator(candidates);
    }

    public void dispose() {
    }
}
