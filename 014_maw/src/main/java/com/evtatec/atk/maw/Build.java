/*
 * Holds the library's release version string as a constant in a nested VERSION class.
 */
package com.evtatec.atk.maw;

public class Build {
    public static class VERSION {
        public static final String RELEASE = "1.5.2.1503060056";
    }
}
