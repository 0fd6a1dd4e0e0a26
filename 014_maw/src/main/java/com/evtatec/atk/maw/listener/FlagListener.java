/*
 * Single-method callback that receives a boolean flag when a change is reported.
 */
package com.evtatec.atk.maw.listener;

public interface FlagListener {
  void onFlagChanged(boolean solvedOrTrigo);
}
