package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Stand-in for the outside recognition SDK's alphabet knowledge resource. The stand-in makes none:
 * it reads no resource file's content.
 */
public final class AlphabetKnowledge extends Resource {

    private AlphabetKnowledge(Engine engine) {
        super(engine);
    }
}
