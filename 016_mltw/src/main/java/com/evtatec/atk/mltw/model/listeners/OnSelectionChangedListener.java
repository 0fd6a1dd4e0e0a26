package com.evtatec.atk.mltw.model.listeners;

import com.evtatec.atk.mltw.model.Word;

/**
 * Interface definition for a callback to be invoked when the text selection is modified by the
 * user.
 */
public interface OnSelectionChangedListener
{
  
  /**
   * Called when the text selection is modified by the user.
   * 
   * @param word
   */
  void onSelectionChanged(Word word);
}
