/*
 * Turns a native engine handle into an Engine object.
 */
package com.evtatec.engine;

public class EngineWrapper {
    public static Engine wrap(long peerHandle) {
        return new Engine(peerHandle);
    }
}
