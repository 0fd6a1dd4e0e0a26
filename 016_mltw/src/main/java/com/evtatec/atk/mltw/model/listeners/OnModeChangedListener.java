package com.evtatec.atk.mltw.model.listeners;

/**
 * Interface definition for a callback to be invoked when the view mode is changed.
 */
public interface OnModeChangedListener
{
  /**
   * Called when view mode is changed.
   * 
   * @param oldMode
   * @param newMode
   */
  void onModeChanged(int oldMode, int newMode);
}
