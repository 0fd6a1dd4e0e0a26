package com.evtatec.internal.engine;

/**
 * Stand-in for the outside recognition SDK's native pointer: here it points at a UInt8 value.
 */
public final class Pointer {

    final UInt8 target;

    public Pointer(UInt8 target) {
        this.target = target;
    }
}
