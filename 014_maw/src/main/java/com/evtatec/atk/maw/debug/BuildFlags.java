/*
 * Global switches: five final flags fixed to false in the static block, plus tracing and logging,
 * which start false and can be changed at runtime.
 */
package com.evtatec.atk.maw.debug;

public final class BuildFlags {
    public final static boolean legacyMode;
    /**
     * TextMeasure copies this into a static final when its class loads, so later changes don't
     * reach it.
     */
    public static boolean enableTracing = false;
    public static boolean enableLogging = false;
    public final static boolean experimentalMode;
    public final static boolean strictMode;
    public final static boolean verboseMode;
    public final static boolean profilingMode;

    static {
        legacyMode = false;
        experimentalMode = false;
        strictMode = false;
        verboseMode = false;
        profilingMode = false;
    }
}
