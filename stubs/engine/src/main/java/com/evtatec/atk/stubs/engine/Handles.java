package com.evtatec.atk.stubs.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine stand-in: the table from native handles to the stand-in's Java objects. Proxies wrap the
 * handles as usual; 0 stays the null handle.
 */
public final class Handles {

    private static final Map<Long, Object> OBJECTS = new HashMap<>();
    private static long next = 1;

    private Handles() {
    }

    /** Keeps an object and returns its new handle. */
    public static synchronized long put(Object object) {
        long handle = next++;
        OBJECTS.put(handle, object);
        return handle;
    }

    /** The object behind a handle, or null. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(long handle) {
        return (T) OBJECTS.get(handle);
    }

    /** Puts another object behind a handle. */
    public static synchronized void replace(long handle, Object object) {
        OBJECTS.put(handle, object);
    }

    /** Forgets a handle, as the native delete does. */
    public static synchronized void remove(long handle) {
        OBJECTS.remove(handle);
    }
}
