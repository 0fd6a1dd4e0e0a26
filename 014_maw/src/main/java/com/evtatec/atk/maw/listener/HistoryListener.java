/*
 * Callback for history events: undo, redo, a new conversion pair, and a solved-state change.
 */
package com.evtatec.atk.maw.listener;

import com.evtatec.atk.maw.conversion.ConversionPair;

public interface HistoryListener {
  void onSolvedChanged(boolean solvedOrTrigo);

  void onUndo();

  void onRedo();

  void onConversionChanged(ConversionPair conv);
}
