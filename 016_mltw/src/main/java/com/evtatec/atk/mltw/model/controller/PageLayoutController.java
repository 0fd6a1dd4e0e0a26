/*
 * Lays words out along guideline rows and records each layout change as removed and added words
 * instead of changing words in place. Moving a word makes a moved copy through the word factory,
 * carries over its line breaks, and appends the old word to the removed list and the copy to the
 * added list. Callers read both lists and reset them with clearReplacedWords. reflow places words
 * left to right from a starting baseline and wraps when a word would pass the right margin or has
 * line breaks. The cut helpers split the words after a cut into those still on its row and those
 * below.
 */
package com.evtatec.atk.mltw.model.controller;

import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.itc.WordFactory;
import com.evtatec.atk.mltw.config.Config;
import com.evtatec.atk.mltw.input.InputView;
import com.evtatec.atk.mltw.input.guideline.GuidelineView;
import com.evtatec.atk.mltw.model.helper.LineBreaksHelper;
import com.evtatec.atk.mltw.model.helper.LocaleHelper;
import com.evtatec.atk.mltw.model.helper.PageHelper;
import com.evtatec.atk.mltw.util.BulletUtils;
import com.evtatec.atk.mltw.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PageLayoutController
{
  // Attributes -----------------------------------------------------------------------------------

  private final static String        TAG = PageLayoutController.class.getSimpleName();
  private final InputView            mInputView;
  private final PageHelper           mPageHelper;
  private final WordFactory          mWordFactory;

  /**
   * Both lists grow across calls until clearReplacedWords; addWord and removeWord append on their
   * own, so the two lists need not line up index by index.
   */
  private final List<SmartWord>      mAddedWords;
  private final List<SmartWord>      mRemovedWords;

  private final float                mPadding;
  private final float                mCJKSpaceWidth;

  // Constructor ----------------------------------------------------------------------------------

  public PageLayoutController(InputView inputView, WordFactory wordFactory, PageHelper pageHelper)
  {
    Logger.log(1, false, TAG, "PageLayoutController constructor");

    mInputView = inputView;
    mWordFactory = wordFactory;
    mPageHelper = pageHelper;

    mAddedWords = new ArrayList<SmartWord>();
    mRemovedWords = new ArrayList<SmartWord>();

    // A 15 dp margin at each end of a line, converted to pixels.
    mPadding = Config.getPxFromDp(15.0f, mInputView.getResources().getDisplayMetrics());
    mCJKSpaceWidth = 2.0f * mPadding;
  }

  // Technical Methods ----------------------------------------------------------------------------

  public List<SmartWord> getAddedWords()
  {
    return mAddedWords;
  }

  public List<SmartWord> getRemovedWords()
  {
    return mRemovedWords;
  }

  public boolean hasReplacedWords()
  {
    return !mAddedWords.isEmpty() || !mRemovedWords.isEmpty();
  }

  public void clearReplacedWords()
  {
    mAddedWords.clear();
    mRemovedWords.clear();
  }

  public void replaceWord(SmartWord oldWord, SmartWord newWord)
  {
    mAddedWords.add(newWord);
    mRemovedWords.add(oldWord);
  }

  public void reflow(List<SmartWord> words, SmartWord lastCut, boolean offsetLine)
  {
    if (words == null || words.isEmpty())
    {
      return;
    }

    // With no previous cut, layout starts at the first guideline; otherwise it starts on the cut
    // word's baseline, or one gap lower when offsetLine is set.
    if (lastCut == null)
    {
      reflow(words, mInputView.getGuidelineView().getFirst());
    }
    else
    {
      if (offsetLine)
      {
        reflow(words, lastCut.getBaseLine() + mInputView.getGuidelineView().getGap());
      }
      else
      {
        reflow(words, lastCut.getBaseLine());
      }
    }
  }

  private void reflow(List<SmartWord> words, float y)
  {
    Logger.log(1, false, TAG, "reflow size=" + words.size() + " y=" + y);

    GuidelineView guidelineView = mInputView.getGuidelineView();

    // Right bound for word ends: with width 1080, scrollbar 20 and padding 45, words may end at x
    // up to 1015.
    float lineMaxWidth = mInputView.getWidth() - guidelineView.getScrollbarMeasuredWidth() - mPadding;
    float line = y;
    float tmpX = mPadding;
    for (SmartWord w : words)
    {
      float wordWidth = mPageHelper.checkSmartWordWidth(w, mCJKSpaceWidth);
      // A word at the start of a line always fits, so a word wider than the line stays there
      // rather than wrapping again.
      boolean fit = tmpX == mPadding || tmpX + wordWidth <= lineMaxWidth;
      boolean firstLine = mPageHelper.isFirstSmartWordInPage(w);
      int lineBreaks = LineBreaksHelper.getLineBreaksCount(w);

      // Bullets other than the page's first word start a new line even when no break is recorded.
      if (!firstLine && BulletUtils.isBullet(w) && lineBreaks == 0)
      {
        lineBreaks = 1;
      }

      // Line breaks take precedence: a word with breaks moves down one gap per break, and only a
      // word without breaks that does not fit moves down one gap.
      if (!fit && lineBreaks == 0)
      { // Go to next line because we are too far right
        line += guidelineView.getGap();
        tmpX = mPadding;
      }
      else if (lineBreaks > 0)
      { // Go to next line because there is line breaks
        // With a gap of 100 and 2 breaks, the baseline moves down 200 and x returns to the left
        // margin.
        line += guidelineView.getGap() * lineBreaks;
        tmpX = mPadding;
      }

      // moveWordTo returns the width the word takes, including any leading space, so tmpX moves to
      // where the next word starts.
      tmpX += moveWordTo(w, tmpX, line);
    }
  }

  private float moveWordTo(SmartWord word, float x, float line)
  {
    Logger.log(1, false, TAG, "move " + word.getSelectedCandidate() + " to [" + x + "|" + line + "]");

    // The exact float comparison holds because tmpX is reset to exactly mPadding at each line
    // start.
    boolean isFirstInLine = x == mPadding;
    int spaceBefore = !isFirstInLine && !LocaleHelper.isCJ() && LocaleHelper.hasSpaceBefore(word) ? 1 : 0;
    float wordWidth = mPageHelper.getSmartWordWidth(word, spaceBefore, mCJKSpaceWidth, isFirstInLine);
    float endBound = mPageHelper.getSmartWordEndBound(word);

    // Shifts the word so that its end bound lands at x + wordWidth: with x 45, width 120 and end
    // bound 300, dx is -135.
    float dx = x + wordWidth - endBound;
    float dy = line - word.getBaseLine();
    moveWord(word, spaceBefore, dx, dy);

    return wordWidth;
  }

  public void moveWord(SmartWord word, int spaceBefore, float dx, float dy)
  {
    Logger.log(1, false, TAG, "move " + word.getSelectedCandidate() + " by [" + dx + "|" + dy + "]");

    // A word already in place records nothing, so a reflow that changes nothing leaves both lists
    // as they were.
    if (dx == 0.0f && dy == 0.0f)
    {
      return;
    }

    SmartWord w = mWordFactory.createMovedWord(word, dx, dy, spaceBefore);
    // Line breaks go to the new word so that later reflows still see them.
    LineBreaksHelper.transfer(word, w);

    removeWord(word);
    addWord(w);
  }

  public void addWord(SmartWord word)
  {
    mAddedWords.add(word);
  }

  public void removeWord(SmartWord word)
  {
    mRemovedWords.add(word);
  }

  public void moveLineWords(SmartWord fromWord, float offsetX, float offsetY)
  {
    // In right-to-left locales, a positive offset moves words to the left.
    float dx = offsetX * (LocaleHelper.isRTL() ? -1.0f : 1.0f);
    List<SmartWord> words = mPageHelper.getSmartWordsAfter(fromWord, true);
    for (SmartWord w : words)
    {
      moveWord(w, w.getSpaceBefore(), dx, offsetY);
    }
  }

  public List<SmartWord> getLineWordsAfterCut(SmartWord lastCut, SmartWord restWord)
  {
    float rightEdge = LocaleHelper.isRTL() ? mPadding : mInputView.getWidth() - mPadding;
    // One average character width of the cut word serves as slack, so a word counts as on the row
    // only if that much room remains.
    float extraSpace = mPageHelper.getAverageCharWidth(lastCut);
    if (LocaleHelper.isRTL())
    {
      extraSpace = -extraSpace;
    }

    List<SmartWord> extractWords = mPageHelper.getSmartWordsAfter(lastCut, true);
    // restWord, the remainder of the cut, is checked first.
    extractWords.add(0, restWord);

    List<SmartWord> lineWords = new ArrayList<SmartWord>();
    for (SmartWord w : extractWords)
    {
      if (!LocaleHelper.isRTL() && mPageHelper.getSmartWordEndBound(w) + extraSpace < rightEdge)
      {
        lineWords.add(w);
      }
      else if ((LocaleHelper.isRTL()) && (mPageHelper.getSmartWordEndBound(w) + extraSpace > rightEdge))
      {
        lineWords.add(w);
      }
      else
      {
        // Stops at the first word that crosses the edge, so later words are left out even if they
        // would fit.
        break;
      }
    }
    return lineWords;
  }

  public List<SmartWord> getBelowWordsAfterCut(SmartWord lastCut, SmartWord restWord)
  {
    List<SmartWord> extractWords = mPageHelper.getSmartWordsAfter(lastCut, true);
    extractWords.add(0, restWord);

    List<SmartWord> lineWords = getLineWordsAfterCut(lastCut, restWord);
    // The below words are the tail after the row's words; this assumes getSmartWordsAfter returns
    // the same order on both calls.
    List<SmartWord> belowWords = extractWords.subList(lineWords.size(), extractWords.size());
    return belowWords;
  }
}
