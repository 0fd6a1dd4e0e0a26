package com.evtatec.text;

import com.evtatec.engine.Engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside recognition SDK's lexicon resource: the words a predictor completes the
 * last written word with.
 */
public final class Lexicon extends Resource {

    final List<String> words = new ArrayList<>();

    private Lexicon(Engine engine) {
        super(engine);
    }

    public static Lexicon create(Engine engine) {
        return new Lexicon(engine);
    }

    public void addWord(String word) {
        words.add(word);
    }

    /** The stand-in reads the words as added. */
    public void compile() {
    }
}
