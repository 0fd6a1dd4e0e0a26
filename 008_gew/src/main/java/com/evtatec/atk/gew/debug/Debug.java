/*
 * Holds static debug switches: two mutable flags and five final per-area flags. Each final flag is
 * computed once at class initialization and ends in && false, so it is false whatever enabled or
 * forcedOff hold.
 */
package com.evtatec.atk.gew.debug;

/**
 * Helper class to provide debug support.
 */
@SuppressWarnings("ConstantConditions")
public class Debug {
    public static boolean enabled=false;
    public static boolean forcedOff=false;

    // Debug flags, all disabled.
    public static final boolean componentDebug=enabled && !forcedOff && false;

    public static final boolean recognizerDebug=enabled && !forcedOff && false;

    public static final boolean viewDebug=enabled && !forcedOff && false;

    public static final boolean strokeDebug=enabled && !forcedOff && false;

    public static final boolean itemDebug=enabled && !forcedOff && false;
}
