package com.evtatec.text;

/**
 * Stand-in for the outside recognition SDK's input range: the input a segment was read from.
 */
public final class InputRange {

    private final InputRangeElement[] elements;

    InputRange(InputRangeElement[] elements) {
        this.elements = elements;
    }

    public InputRangeElement[] getElements() {
        return elements.clone();
    }
}
