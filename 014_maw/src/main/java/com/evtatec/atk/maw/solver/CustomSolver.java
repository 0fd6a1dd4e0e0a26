/*
 * Single-method contract that turns one interpreted character sequence into another.
 */
package com.evtatec.atk.maw.solver;

public interface CustomSolver
{
  InterpretedString solve(final InterpretedString in);
}
