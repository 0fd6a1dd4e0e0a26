package com.evtatec.engine;

/**
 * Stand-in for the outside recognition SDK's input unit types: a line of text, or one character.
 */
public enum InputUnit {
    SINGLE_LINE_TEXT,
    CHAR
}
