package com.evtatec.text;

/**
 * Stand-in for the outside recognition SDK's input range element: first and last input items,
 * both inclusive.
 */
public final class InputRangeElement {

    private final InputItemLocator first;
    private final InputItemLocator last;

    InputRangeElement(InputItemLocator first, InputItemLocator last) {
        this.first = first;
        this.last = last;
    }

    public InputItemLocator getFirst() {
        return first;
    }

    public InputItemLocator getLast() {
        return last;
    }
}
