package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Stand-in for the outside recognition SDK's subset knowledge, a resource that enables or disables
 * characters. The text rule gives only its own three characters, which stay enabled, so the
 * stand-in keeps no subset.
 */
public final class SubsetKnowledge extends Resource {

    private SubsetKnowledge(Engine engine) {
        super(engine);
    }

    public static SubsetKnowledge create(Engine engine) {
        return new SubsetKnowledge(engine);
    }

    public void setName(String name) {
    }

    public void enableAllCharacters() {
    }

    public void disableAllCharacters() {
    }

    public void enableCharacter(String characters) {
    }

    public void disableCharacter(String characters) {
    }
}
