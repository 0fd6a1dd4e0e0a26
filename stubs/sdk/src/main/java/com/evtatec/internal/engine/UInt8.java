package com.evtatec.internal.engine;

/**
 * Stand-in for the outside recognition SDK's unsigned byte holder, a property value.
 */
public final class UInt8 {

    int value;

    public void set(int value) {
        this.value = value & 0xFF;
    }
}
