/*
 * Holds a constant flag; while it is false, code guarded by DBG does not run.
 */
package com.evtatec.atk.inw.debug;

public class Debug
{
    public final static boolean DBG = false;
}
