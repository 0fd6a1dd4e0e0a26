package com.evtatec.engine;

/**
 * Stand-in for the outside recognition SDK's engine: the native engine handle that
 * 002's EngineWrapper wraps once the licence check has passed.
 */
public class Engine {

    private final long reference;

    Engine(long reference) {
        this.reference = reference;
    }

    public long getNativeReference() {
        return reference;
    }
}
