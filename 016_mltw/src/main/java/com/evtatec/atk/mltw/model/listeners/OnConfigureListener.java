package com.evtatec.atk.mltw.model.listeners;

/**
 * Interface definition for a callback to be invoked when the recognition configuration starts,
 * stops or fails.
 * 
 */
public interface OnConfigureListener
{
  
  /**
   * Called just before the configuration begins.
   */
  void onConfigureBegin();
  
  /**
   * Called when the configuration ends.
   */
  void onConfigureEnd();
  
  /**
   * Called when the configuration fails.
   * 
   * @param code the error code
   */
  void onConfigureFailed(int code);
}
