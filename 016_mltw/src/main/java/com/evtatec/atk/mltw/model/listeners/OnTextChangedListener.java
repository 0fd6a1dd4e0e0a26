package com.evtatec.atk.mltw.model.listeners;

import android.text.Editable;

/**
 * Interface definition for a callback to be invoked when the text of the view is changed.
 */
public interface OnTextChangedListener
{

  /**
   * Called when the text is replaced.
   * 
   * @param editable the Editable used to retrieve the current text.
   */
  void onTextChanged(Editable editable);
}
