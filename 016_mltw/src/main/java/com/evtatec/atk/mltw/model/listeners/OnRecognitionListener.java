package com.evtatec.atk.mltw.model.listeners;

/**
 * Interface definition for a callback to be invoked when the recognition starts or when the
 * recognition ends.
 * 
 */
public interface OnRecognitionListener
{
  /**
   * Called when a recognition starts.
   */
  void onRecognitionBegin();
  
  /**
   * Called when a recognition ends.
   */
  void onRecognitionEnd();
}
