package com.evtatec.atk.mltw.model.listeners;

/**
 * Interface definition for a callback to be invoked when recognized words must be re-expanded.
 */
public interface OnExpandListener
{
  
  /**
   * Called when the ITC must expand recognition of the words between the two given offsets of the
   * page.
   * 
   * @param startOffset
   * @param endOffset
   */
  void onExpandNeeded(int startOffset, int endOffset);
}
