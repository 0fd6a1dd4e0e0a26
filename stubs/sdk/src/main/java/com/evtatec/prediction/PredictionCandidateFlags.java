package com.evtatec.prediction;

/**
 * Stand-in for the outside recognition SDK's candidate flags: COMPLETED marks characters the
 * predictor added after what was written.
 */
public final class PredictionCandidateFlags {

    public static final PredictionCandidateFlags COMPLETED = new PredictionCandidateFlags(1);

    /** Stand-in plumbing, not SDK API: no flag set. */
    public static final PredictionCandidateFlags NONE = new PredictionCandidateFlags(0);

    private final int bits;

    private PredictionCandidateFlags(int bits) {
        this.bits = bits;
    }

    public boolean has(PredictionCandidateFlags flag) {
        return flag.bits != 0 && (bits & flag.bits) == flag.bits;
    }
}
