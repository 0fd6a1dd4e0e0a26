package com.evtatec.engine;

import com.evtatec.atk.stubs.engine.Handles;
import com.evtatec.text.Resource;

import java.io.File;

/**
 * Stand-in for the outside recognition SDK's base engine object: each object holds a handle in
 * the engine stand-in's table until it is disposed of.
 */
public class EngineObject {

    private final Engine engine;
    private long reference;

    protected EngineObject(Engine engine) {
        this.engine = engine;
        this.reference = Handles.put(this);
    }

    /**
     * Loads a resource file. The stand-in reads no resource content: any readable file gives a
     * plain resource; a missing one throws, as a failed load does.
     */
    public static EngineObject load(Engine engine, String path) {
        if (!new File(path).canRead()) {
            throw new IllegalStateException("cannot load resource " + path);
        }
        return new Resource(engine);
    }

    public Engine getEngine() {
        return engine;
    }

    public long getNativeReference() {
        return reference;
    }

    public void dispose() {
        Handles.remove(reference);
        reference = 0;
    }
}
