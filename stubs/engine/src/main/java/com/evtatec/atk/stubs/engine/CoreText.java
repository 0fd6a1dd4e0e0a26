package com.evtatec.atk.stubs.engine;

import java.util.List;

/**
 * Engine stand-in: text records (here the candidate records behind 022's CandidateInfo).
 */
public final class CoreText {

    private CoreText() {
    }

    /** Candidates of a word or a character: labels, the one chosen, and where it stands. */
    public static final class Candidates {
        public final List<String> labels;
        public final int selected;
        public final int start, end, wordIndex;

        Candidates(List<String> labels, int selected, int start, int end, int wordIndex) {
            this.labels = labels;
            this.selected = selected;
            this.start = start;
            this.end = end;
            this.wordIndex = wordIndex;
        }
    }
}
