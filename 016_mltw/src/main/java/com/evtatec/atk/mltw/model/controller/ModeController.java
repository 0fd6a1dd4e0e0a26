package com.evtatec.atk.mltw.model.controller;

import android.view.View;

import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.mltw.model.helper.PageHelper;
import com.evtatec.atk.mltw.util.Logger;

import java.util.List;

/**
 * Change the modes and monitor the modification limits.
 * Modes: 0 = writing, 1 = correction, 2 = insertion.
 */
public class ModeController
{
  // Attributes -----------------------------------------------------------------------------------

  private final static String TAG = ModeController.class.getSimpleName();

  /**
   * Receives the previous and new mode (0 writing, 1 correction, 2 insertion).
   */
  public static interface ModeListener
  {
    public void onModeChange(int previousMode, int mode);
  }

  private int                 mMode;
  /**
   * -1 means no index. updateSelectedWord then falls back to the latest word.
   */
  private int                 mSelectedWordIndex;
  private SmartWord           mSelectedWord;
  private boolean             mLocked;
  /**
   * Index 0 is the word before the insertion point and index 1 the word after. Either may be null.
   */
  private final SmartWord[]   mInsertionLimits;

  private View                mView;
  private ModeListener        mModeListener;

  private PageHelper          mPageHelper;

  // Constructor ----------------------------------------------------------------------------------

  public ModeController(ModeListener listener, View view)
  {
    Logger.log(1, false, TAG, "ModeController constructor");

    mModeListener = listener;
    mView = view;

    mLocked = false;
    mInsertionLimits = new SmartWord[2];

    // start by writing mode
    changeMode(0);
  }

  // Initialization Methods -----------------------------------------------------------------------

  public void initialize(PageHelper pageHelper)
  {
    Logger.log(1, false, TAG, "initialize");

    mPageHelper = pageHelper;
  }

  public void release()
  {
    Logger.log(1, false, TAG, "release");

    mPageHelper = null;
    mView = null;
    mModeListener = null;
  }

  // Technical Methods ----------------------------------------------------------------------------

  /**
   * passes the Writing mode and reset associated fields.
   */
  public void setWritingMode()
  {
    if (mLocked)
      return;

    Logger.log(1, false, TAG, "setWritingMode");

    mSelectedWord = null;
    mSelectedWordIndex = -1; // no selected word

    changeMode(0);
  }

  /**
   * passes the Correction mode by selecting the word at wordIndex.
   */
  public void setCorrectionMode(int wordIndex)
  {
    if (mLocked)
      return;

    Logger.log(1, false, TAG, "setCorrectionMode by selecting word at " + wordIndex);

    mSelectedWordIndex = wordIndex;
    mSelectedWord = null;

    updateSelectedWord();

    changeMode(1);
  }

  /**
   * passes the Correction mode by selecting the word at wordIndex asynchronously and enable a lock that don't change
   * modes.
   */
  public void postCorrectionMode(final int wordIndex)
  {
    Logger.log(1, false, TAG, "postCorrectionMode by selecting word at " + wordIndex);

    // While locked, every mode setter and textChange returns early. Text changes arriving before
    // the posted runnable runs cannot override the pending selection. The layout edits call this
    // after replace(), so their own text change is one of them.
    mLocked = true;
    mView.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Unlock first, because setCorrectionMode returns early while locked.
        mLocked = false;
        if (mPageHelper == null || mModeListener == null)
          return;
        setCorrectionMode(wordIndex);
      }
    });
  }

  /**
   * passes the Insertion mode and set insertion limits between previous word and word parameter.
   */
  public void setInsertionModeBefore(SmartWord word)
  {
    if (mLocked)
      return;

    Logger.log(1, false, TAG, "setInsertionModeBefore");

    mSelectedWord = null;
    mSelectedWordIndex = -1;

    // Limits are set before changeMode, so they are current when the listener is notified.
    mInsertionLimits[0] = mPageHelper.getPreviousSmartWord(word);
    mInsertionLimits[1] = word;

    changeMode(2);
  }

  /**
   * passes the Insertion mode and set insertion limits between word parameter and next word.
   */
  public void setInsertionModeAfter(SmartWord word)
  {
    if (mLocked)
      return;

    Logger.log(1, false, TAG, "setInsertionModeAfter");

    mSelectedWord = null;
    mSelectedWordIndex = -1;

    mInsertionLimits[0] = word;
    mInsertionLimits[1] = mPageHelper.getNextSmartWord(word);

    changeMode(2);
  }

  /**
   * passes the Insertion mode and set insertion limits between prevWord and nextWord parameters.
   */
  public void setInsertionModeBetween(SmartWord prevWord, SmartWord nextWord)
  {
    if (mLocked)
      return;

    Logger.log(1, false, TAG, "setInsertionModeBetween");

    mSelectedWord = null;
    mSelectedWordIndex = -1;

    mInsertionLimits[0] = prevWord;
    mInsertionLimits[1] = nextWord;

    changeMode(2);
  }

  /**
   * @return true if Writing mode is the current mode.
   */
  public boolean isWritingMode()
  {
    return mMode == 0;
  }

  /**
   * @return true if Correction mode is the current mode.
   */
  public boolean isCorrectionMode()
  {
    return mMode == 1;
  }

  /**
   * @return true if Insertion mode is the current mode.
   */
  public boolean isInsertionMode()
  {
    return mMode == 2;
  }

  /**
   * @return true if lock is enabled.
   */
  public boolean isLocked()
  {
    return mLocked;
  }

  /**
   * @return the selected word.
   */
  public SmartWord getSelectedWord()
  {
    // Re-resolves a selection cleared by a page change. It can still return null if neither the
    // index nor the latest word resolves.
    updateSelectedWord();
    return mSelectedWord;
  }

  /**
   * gets the nearest word of removedWord and update selected word and index.
   */
  private void selectNearestWord(SmartWord removedWord)
  {
    SmartWord nearest = mPageHelper.getSmartWordNearRemoved(removedWord);

    mSelectedWordIndex = mPageHelper.getSmartWordIndex(nearest);
    mSelectedWord = nearest;
  }

  /**
   * update selected word in case it was lost, it points to latest word by default.
   */
  private void updateSelectedWord()
  {
    if (mSelectedWord == null)
    {
      // Find word to select
      SmartWord selected = null;

      // An index of -1 skips the lookup and goes straight to the latest word.
      if (mSelectedWordIndex != -1)
        selected = mPageHelper.getSmartWordAt(mSelectedWordIndex);

      // If none, select last word by default
      mSelectedWord = (selected != null ? selected : mPageHelper.getLatestSmartWord());

      Logger.log(
          1,
          false,
          TAG,
          "updateSelectedWord ==> \"" + (mSelectedWord == null ? "null" : mSelectedWord.getSelectedCandidate())
              + "\"");
    }
  }

  /**
   * update insertion limits.
   */
  private void updateInsertionWords()
  {
    if (isInsertionMode())
    {
      if (mInsertionLimits[0] != null)
      {
        mInsertionLimits[0] = mPageHelper.updateSmartWord(mInsertionLimits[0]);
      }
      if (mInsertionLimits[1] != null)
      {
        mInsertionLimits[1] = mPageHelper.updateSmartWord(mInsertionLimits[1]);
      }
    }
  }

  /**
   * receives modification parameters and updates current mode according to current mode.
   */
  public void textChange(List<SmartWord> oldWords, List<SmartWord> newWords)
  {
    if (mLocked)
      return;
    // Nothing was added or removed, so the mode is left untouched.
    if (newWords.isEmpty() && oldWords.isEmpty())
      return;

    // An empty page always returns to writing mode, whatever the current mode.
    if (mPageHelper.isEmpty())
    {
      changeMode(0);
      return;
    }

    switch (mMode)
    {
    case 0: // writing
    {
      updateWritingMode(oldWords, newWords);
      break;
    }
    case 1: // correction
    {
      updateCorrectionMode(oldWords, newWords);
      break;
    }
    case 2: // insertion
    {
      updateInsertionMode(oldWords, newWords);
      break;
    }
    default:
      break;
    }
  }

  /**
   * updates current mode following updates from past mode WRITING.
   */
  private void updateWritingMode(List<SmartWord> oldWords, List<SmartWord> newWords)
  {
    Logger.log(1, false, TAG, "updateWritingMode");

    final boolean erasure = newWords.isEmpty(); // erasure
    final boolean writingAtEnd = mPageHelper.isAtPageEnd(newWords); // ajout en fin de page

    if (erasure)
    {
      // a word is removed, select nearest word
      selectNearestWord(oldWords.get(0));
      changeMode(1);
    }
    else if (!writingAtEnd)
    {
      // not at end of page, new word added or modification, Correction mode and last word selected
      mSelectedWord = null;
      mSelectedWordIndex = -1;
      updateSelectedWord();
      changeMode(1);
    }
  }

  /**
   * updates current mode following updates from past mode CORRECTION.
   */
  private void updateCorrectionMode(List<SmartWord> oldWords, List<SmartWord> newWords)
  {
    Logger.log(1, false, TAG, "updateCorrectionMode");

    final boolean erasure = newWords.isEmpty();
    final boolean oldContainsSelectedWord = oldWords.contains(mSelectedWord);
    // An erasure removed other words but not the selection. Keep its new index and drop the
    // reference, so updateSelectedWord reloads it.
    if (mSelectedWord != null && erasure && !oldContainsSelectedWord)
    {
      // correction mode, selected word but not in removed list, selected word moved somewhere, unselect word
      mSelectedWordIndex = mPageHelper.getSmartWordIndex(mSelectedWord);
      mSelectedWord = null;
    }

    updateSelectedWord();

    final boolean writingAtEnd = mPageHelper.isAtPageEnd(newWords);
    final boolean replaceLastWord = mPageHelper.isLastSmartWordInPage(mSelectedWord);
    // A replace is exactly one word swapped for one word, both with the same strokes as the
    // selection.
    final boolean replaceSelectedWord = newWords.size() == 1 && oldWords.size() == 1
        && mPageHelper.equalsStrokes(oldWords.get(0), mSelectedWord)
        && mPageHelper.equalsStrokes(newWords.get(0), mSelectedWord);

    if (erasure) // erasure
    {
      // Select nearest word
      selectNearestWord(oldWords.get(0));
    }
    else if (writingAtEnd && !replaceLastWord) // ajout en fin de page
    {
      // newly added, Writing mode
      changeMode(0);
    }
    else if (!writingAtEnd && replaceSelectedWord) // replace
    { // replace selected word
      mSelectedWord = newWords.get(0);
      changeMode(1);
    }
    else if (!writingAtEnd && !replaceSelectedWord)
    { // word added and unselected correction mode
      mSelectedWord = null;
      mSelectedWordIndex = -1;

      updateSelectedWord(); // update last word in page
    }

  }

  /**
   * updates current mode following updates from past mode INSERTION.
   */
  private void updateInsertionMode(List<SmartWord> oldWords, List<SmartWord> newWords)
  {
    Logger.log(1, false, TAG, "updateInsertionMode");

    // Limits are refreshed first, so isBetween and contains compare against the current words.
    updateInsertionWords(); // update insert boundaries if these are selected

    final boolean isErasure = newWords.isEmpty(); // erasure
    final boolean isPageEnd = mPageHelper.isAtPageEnd(newWords);// ajout en fin de page
    // added or removed
    final boolean isInsertion = mPageHelper.isBetween(newWords, mInsertionLimits);
    // only boundaries left
    final boolean isUnsetInsertion = newWords.size() == 2
        && newWords.contains(mInsertionLimits[0]) && newWords.contains(mInsertionLimits[1]);

    if (isErasure) // erasure
    {
      // Just remove, select nearest word
      selectNearestWord(oldWords.get(0));
      changeMode(1);
    }
    else if (isPageEnd) // ajout en fin de page
    {
      changeMode(0);
    }
    else if (!isInsertion && !isUnsetInsertion) // not a insert and not a unset, changed an existing word
    {
      updateSelectedWord(); // update last word in page

      changeMode(1);
    }
  }

  /**
   * this method changes mode and call onModeChange listener.
   */
  private void changeMode(int mode)
  {
    final int previousMode = mMode;
    // Mode 1 is notified even when unchanged, so the listener sees every new selection. Other
    // modes notify only on an actual change.
    if ((mMode != mode) || (mode == 1) // a change to correction mode is always notified
    )
    {
      Logger.log(1, false, TAG, "changeMode to " + mode);

      mMode = mode;
      mModeListener.onModeChange(previousMode, mode);
    }
  }
}
