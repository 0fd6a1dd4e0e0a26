package com.evtatec.text;

/**
 * Stand-in for the outside recognition SDK's input item locator: unit, component and item (point
 * or character) index in the recognizer's input.
 */
public final class InputItemLocator {

    private final int unit;
    private final int component;
    private final int item;

    InputItemLocator(int unit, int component, int item) {
        this.unit = unit;
        this.component = component;
        this.item = item;
    }

    public int getUnitIndex() {
        return unit;
    }

    public int getComponentIndex() {
        return component;
    }

    public int getItemIndex() {
        return item;
    }
}
