package com.evtatec.atk.mltw.model.listeners;

/**
 * Interface definition for a callback to be invoked when a scroll occurs.
 * 
 * @see ScrollController
 */
public interface OnAutoScrollListener
{

  /**
   * Called when an auto scrolling starts.
   * 
   * @param scrollY
   */
  void onAutoScrollStart(int scrollY);
  
  /**
   * Called when an auto scrolling occurs.
   * 
   * @param scrollY
   */
  void onAutoScroll(int scrollY);
  
  /**
   * Called when the auto scrolling ends.
   * 
   * @param scrollY
   */
  void onAutoScrollEnd(int scrollY);
}
