package com.evtatec.text;

import com.evtatec.engine.Engine;
import com.evtatec.engine.EngineObject;

/**
 * Stand-in for the outside recognition SDK's recognition resource, what a loaded resource file
 * gives.
 */
public class Resource extends EngineObject {

    /** Stand-in plumbing, not SDK API: EngineObject.load makes plain resources. */
    public Resource(Engine engine) {
        super(engine);
    }
}
