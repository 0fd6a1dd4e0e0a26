package com.evtatec.atk.mltw.model.helper;

import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.input.stroking.StrokeUserParams;
import com.evtatec.atk.mltw.util.Logger;
import com.evtatec.atk.mltw.util.SmartWordUtil;

import java.util.List;

/**
 * Helper to handle the line breaks of a SmartWord through its {@link StrokeUserParams}.
 */
public final class LineBreaksHelper
{
  private static final String TAG = LineBreaksHelper.class.getSimpleName();

  private LineBreaksHelper()
  {
  }

  /**
   * Add a line break for a SmartWord.
   * 
   * @param smartWord the SmartWord
   * @see #remove(SmartWord)
   * @see #set(SmartWord, int)
   */
  public static void add(SmartWord smartWord)
  {
    // The count lives on every stroke of the word, and each stroke is incremented on its own.
    for (SmartStroke smartStroke : smartWord.getStrokes())
    {
      // User params that are not StrokeUserParams throw ClassCastException here.
      StrokeUserParams userParams = (StrokeUserParams)smartStroke.getUserParams();
      Logger.log(1, false, TAG, "add " + SmartWordUtil.toString(smartWord) + " ("
          + userParams.getLineBreaksCount() + ")");
      userParams.addLineBreak();
    }
  }

  /**
   * Set the line breaks count for a SmartWord.
   * 
   * @param smartWord the SmartWord
   * @see #add(SmartWord)
   * @see #remove(SmartWord)
   */
  public static void set(SmartWord smartWord, int count)
  {
    for (SmartStroke smartStroke : smartWord.getStrokes())
    {
      StrokeUserParams userParams = (StrokeUserParams)smartStroke.getUserParams();
      Logger.log(1, false, TAG, "add " + SmartWordUtil.toString(smartWord) + " ("
          + userParams.getLineBreaksCount() + ")");
      userParams.setLineBreaksCount(count);
    }
  }

  /**
   * Remove all the line breaks for a SmartWord.
   * 
   * @param smartWord the SmartWord
   * @see #add(SmartWord)
   * @see #set(SmartWord, int)
   */
  public static void remove(SmartWord smartWord)
  {
    set(smartWord, 0);
  }

  /**
   * Retrieve the line breaks count for a SmartWord.
   * 
   * @param smartWord the SmartWord
   * @return the line breaks count
   */
  public static int getLineBreaksCount(SmartWord smartWord)
  {
    // Only the first stroke is read, which relies on set keeping all strokes equal. A word without
    // strokes reports 0.
    for (SmartStroke smartStroke : smartWord.getStrokes())
    {
      StrokeUserParams userParams = (StrokeUserParams)smartStroke.getUserParams();
      return userParams.getLineBreaksCount();
    }
    return 0;
  }

  /**
   * Transfer the line breaks from one SmartWord to another SmartWord and remove it from the former
   * SmartWord.
   * 
   * @param oldSmartWord the SmartWord to transfer the line breaks from
   * @param newSmartWord the SmartWord to transfer the line breaks to
   */
  public static void transfer(SmartWord oldSmartWord, SmartWord newSmartWord)
  {
    // With no line breaks on the old word, the new word keeps its own count.
    if (LineBreaksHelper.getLineBreaksCount(oldSmartWord) > 0)
    {
      Logger.log(1, false, TAG, "transfer from \"" + oldSmartWord.getSelectedCandidate() + "\" to \""
          + newSmartWord.getSelectedCandidate() + "\"");
      int lineBreaksCount = LineBreaksHelper.getLineBreaksCount(oldSmartWord);
      // Clearing before setting keeps the count when both words are the same object: cleared to 0,
      // then set back.
      LineBreaksHelper.remove(oldSmartWord);
      LineBreaksHelper.set(newSmartWord, lineBreaksCount);
    }
  }

  /**
   * Transfer the line breaks of the old words to the words following them on the page and remove
   * them from the old words.
   * 
   * @param oldWords
   * @param newWords
   * @param pageHelper
   * @return the SmartWord which will keep the line breaks if any, null otherwise
   */
  public static SmartWord transfer(List<SmartWord> oldWords, List<SmartWord> newWords,
      PageHelper pageHelper)
  {
    Logger.log(1, false, TAG, "transfer");
    SmartWord lbw = null;
    oldWordsLoop:
    for (SmartWord ow : oldWords)
    {
      if (LineBreaksHelper.getLineBreaksCount(ow) > 0)
      {
        for (SmartWord w : newWords)
        {
          if (pageHelper.equalsStrokes(ow, w))
          {
            continue oldWordsLoop;
          }
        }

        // search for the word after the removed one
        SmartWord nw = pageHelper.getSmartWordAfterRemoved(ow);
        if (nw != null)
        {
          // word found : transfer lb to it and remove from ow
          LineBreaksHelper.transfer(ow, nw);
          // keep the first word which should be the next line break
          if (lbw == null || pageHelper.getSmartWordIndex(nw) < pageHelper.getSmartWordIndex(lbw))
          {
            lbw = nw;
          }
        }
      }
    }
    return lbw;
  }
}
