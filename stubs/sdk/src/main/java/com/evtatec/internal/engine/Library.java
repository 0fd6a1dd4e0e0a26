package com.evtatec.internal.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the outside recognition SDK's native library entry: object properties, kept by
 * object reference and property id.
 */
public final class Library {

    private static final Map<Long, Map<Integer, Integer>> PROPERTIES = new HashMap<>();

    private Library() {
    }

    public static synchronized void setProperty(long engine, long object, int id, Pointer value) {
        PROPERTIES.computeIfAbsent(object, k -> new HashMap<>()).put(id, value.target.value);
    }

    /** Stand-in plumbing, not SDK API: a property set on an object, or 0 when none was. */
    public static synchronized int getProperty(long object, int id) {
        return PROPERTIES.getOrDefault(object, Map.of()).getOrDefault(id, 0);
    }
}
