package com.evtatec.atk.mltw.model.listeners;

import com.evtatec.atk.mltw.model.Word;

import java.util.List;

/**
 * Interface definition for a callback to be invoked when a new gesture is performed by the user.
 */
public interface OnGestureDetectedListener
{
  
  /**
   * Called when a tap gesture is detected on a word.
   * 
   * @param word
   */
  void onSingleTapGesture(Word word, int offset);
  
  /**
   * Called when a return gesture is detected on a word.
   * 
   * @param word
   */
  void onReturnGesture(Word word, int offset);
  
  /**
   * Called when an insert gesture is detected on a word.
   * 
   * @param word
   */
  void onInsertGesture(Word word, int offset);
  
  /**
   * Called when a join gesture is detected on words.
   * 
   * @param word
   * @param offset
   */
  void onJoinGesture(Word word, int offset);
  
  /**
   * Called when a selection (circle or lasso) gesture is detected on words.
   * 
   * @param words
   */
  void onSelectionGesture(List<Word> words);
  
  /**
   * Called when an underline gesture is detected on words.
   * 
   * @param words
   */
  void onUnderlineGesture(List<Word> words);
}
