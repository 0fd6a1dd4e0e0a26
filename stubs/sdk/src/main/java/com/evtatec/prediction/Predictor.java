package com.evtatec.prediction;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

/**
 * Stand-in for the outside recognition SDK's predictor: attached to a recognizer, it completes the
 * last word with the words of the attached lexicons that begin with it.
 */
public final class Predictor extends EngineObject {

    private int completionListSize;

    private Predictor(Engine engine) {
        super(engine);
    }

    public static Predictor create(Engine engine) {
        return new Predictor(engine);
    }

    public void setWordCompletionCandidateListSize(int size) {
        completionListSize = size;
    }

    /** The stand-in predicts no next words. */
    public void setWordPredictionCandidateListSize(int size) {
    }

    /** Stand-in plumbing, not SDK API. */
    public int getWordCompletionCandidateListSize() {
        return completionListSize;
    }
}
