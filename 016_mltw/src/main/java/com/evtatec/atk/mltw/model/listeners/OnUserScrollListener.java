package com.evtatec.atk.mltw.model.listeners;

/**
 * Interface definition for a callback to be invoked when the user scrolls the view.
 */
public interface OnUserScrollListener
{
  
  /**
   * Called when a user scroll starts.
   * 
   * @param scrollY
   */
  void onUserScrollStart(int scrollY);

  /**
   * Called when a user scroll occurs.
   * 
   * @param scrollY
   */
  void onUserScroll(int scrollY);
  
  /**
   * Called when a user scroll ends.
   * 
   * @param scrollY
   */
  void onUserScrollEnd(int scrollY);
}
