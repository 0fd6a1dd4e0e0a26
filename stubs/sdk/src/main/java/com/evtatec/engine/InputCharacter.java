package com.evtatec.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside recognition SDK's typed character: its alternate labels, best score
 * first.
 */
public final class InputCharacter extends EngineObject {

    private final List<String> labels = new ArrayList<>();
    private final List<Float> scores = new ArrayList<>();

    private InputCharacter(Engine engine) {
        super(engine);
    }

    public static InputCharacter create(Engine engine) {
        return new InputCharacter(engine);
    }

    public void addAlternate(String label, float score) {
        int i = 0;
        while (i < scores.size() && scores.get(i) >= score) {
            i++;
        }
        labels.add(i, label);
        scores.add(i, score);
    }

    String[] alternates() {
        return labels.toArray(new String[0]);
    }
}
