/*
 * Declares an empty class with an empty static nested class VERSION; neither has members.
 */
package com.evtatec.atk.gew.geometry;

public class Build {

    public static class VERSION {
    }

}
