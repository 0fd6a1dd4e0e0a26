package com.evtatec.text;

import com.evtatec.engine.Engine;

/**
 * Stand-in for the outside recognition SDK's subset knowledge, a resource that enables or disables
 * characters. The text rule gives only its own three characters, which stay enabled; the subset
 * decides whether the recognizer gives a gesture character.
 */
public final class SubsetKnowledge extends Resource {

    private boolean allEnabled = true;
    private String enabled = "", disabled = "";

    private SubsetKnowledge(Engine engine) {
        super(engine);
    }

    public static SubsetKnowledge create(Engine engine) {
        return new SubsetKnowledge(engine);
    }

    public void setName(String name) {
    }

    public void enableAllCharacters() {
        allEnabled = true;
        enabled = disabled = "";
    }

    public void disableAllCharacters() {
        allEnabled = false;
        enabled = disabled = "";
    }

    public void enableCharacter(String characters) {
        enabled += characters;
    }

    public void disableCharacter(String characters) {
        disabled += characters;
    }

    /** Stand-in plumbing, not SDK API: whether the subset lets the character through. */
    public boolean enables(String character) {
        return allEnabled ? !disabled.contains(character) : enabled.contains(character);
    }
}
