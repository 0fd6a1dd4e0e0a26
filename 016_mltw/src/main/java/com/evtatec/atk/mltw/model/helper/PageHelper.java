/*
 * Answers queries about the words of a SmartPage given through setPage. It covers lookup by
 * character index, neighbouring words in page or line order, line geometry oriented by
 * LocaleHelper.isRTL, and conversion of the page into an Editable text and a list of Word objects.
 * Two index spaces are used. The smart index adds each word's getSpaceBefore and character count.
 * The editable index mirrors the newlines and spaces that getEditableText inserts, and
 * getEditableIndex and getWords repeat the same separator rules, so a change to one must be copied
 * to all three. Most lookups match words with equals(word1, word2), which compares selected
 * candidate text and stroke shape rather than object identity, so a word equal in both to an
 * earlier one resolves to the earlier one.
 */
package com.evtatec.atk.mltw.model.helper;

import android.graphics.RectF;
import android.text.Editable;

import com.evtatec.atk.itc.Rect;
import com.evtatec.atk.itc.SmartPage;
import com.evtatec.atk.itc.SmartStroke;
import com.evtatec.atk.itc.SmartWord;
import com.evtatec.atk.itc.WordRange;
import com.evtatec.atk.mltw.input.stroking.StrokeUserParams;
import com.evtatec.atk.mltw.model.Word;
import com.evtatec.atk.mltw.util.BulletUtils;
import com.evtatec.atk.mltw.util.Logger;
import com.evtatec.atk.mltw.util.SmartWordUtil;
import com.evtatec.atk.mltw.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state besides the current page, and every query rescans mPage, so results always
 * reflect the page as it is at call time.
 */
public final class PageHelper {
    private static final String TAG = PageHelper.class.getSimpleName();

    /**
     * Page read by every query. It stays null until setPage is called, and the methods that read
     * it dereference it directly, so setPage must run first.
     */
    private SmartPage mPage;

    public void setPage(SmartPage page) {
        mPage = page;
    }

    /**
     * Walks the page adding each word's leading spaces, then its label size, and returns the word
     * whose label span equals [startIndex, endIndex) exactly. For example, with "a" (0 spaces, 1
     * char) then "bc" (1 space, 2 chars), "bc" spans 2..4, so (2, 4) finds it while (1, 4) returns
     * null because the span here excludes the leading spaces.
     */
    public SmartWord getSmartWordAt(int startIndex, int endIndex) {
        Logger.log(1, false, TAG, "getSmartWordAt ["
                + startIndex + " | " + endIndex + "]");
        int tmpIndex = 0;
        for (SmartWord word : mPage.getWords()) {
            tmpIndex += word.getSpaceBefore();
            if (tmpIndex == startIndex
                    && (tmpIndex + word.getLabelCharSize()) == endIndex) {
                return word;
            }
            tmpIndex += word.getLabelCharSize();
        }
        return null;
    }

    /**
     * Tries the one-character range starting at index, then the one ending at index, so a caret
     * placed just after a word's last character still finds it. A range touching zero or several
     * words yields null. With "a" then " bc", index 1 falls on the space before "bc", which
     * getSmartWordsIn counts as part of "bc", so "bc" is returned.
     */
    public SmartWord getSmartWordAt(int index) {
        Logger.log(1, false, TAG, "getSmartWordAt index=" + index);
        List<SmartWord> words = getSmartWordsIn(index, index + 1);
        if (words == null || words.isEmpty() || words.size() != 1) {
            words = getSmartWordsIn(index - 1, index);
            if (words == null || words.isEmpty() || words.size() != 1) {
                return null;
            }
        }
        return words.get(0);
    }

    /**
     * Unlike getSmartWordAt(int, int), the span tested here includes the word's leading spaces, so
     * a word occupies [wordIndex, wordIndex + spaceBefore + labelSize). It is kept when that span
     * overlaps the half-open range [startIndex, endIndex). The result is in page order and empty
     * rather than null when nothing overlaps.
     */
    public List<SmartWord> getSmartWordsIn(int startIndex, int endIndex) {
        Logger.log(1, false, TAG, "getSmartWordsIn ["
                + startIndex + " | " + endIndex + "]");
        List<SmartWord> words = new ArrayList<>();
        int wordIndex = 0;
        for (SmartWord word : mPage.getWords()) {
            int wordLength = word.getSpaceBefore() + word.getLabelCharSize();
            // A word ending at or before startIndex, or starting at or after endIndex, does not
            // overlap and is skipped.
            if ((wordIndex + wordLength <= startIndex) || wordIndex >= endIndex) {
                // Browse until we get the words between start & end indexes
            } else {
                // Add current word to the list
                words.add(word);
            }
            wordIndex += wordLength;
        }
        return words;
    }

    /**
     * Returns the smart index of the matching word's first character, past its leading spaces, or
     * -1 for a null or absent word. Note that this advances by the character box count, while
     * getSmartWordAt advances by label char size.
     */
    public int getSmartWordIndex(SmartWord word) {
        if (word != null) {
            Logger.log(1, false, TAG, "getSmartWordIndex for \""
                    + word.getSelectedCandidate() + "\"");
            int index = 0;
            for (SmartWord tmpWord : mPage.getWords()) {
                index += tmpWord.getSpaceBefore();
                // The first word equal in candidate text and strokes wins, so of two identical
                // words the earlier one's index is returned.
                if (equals(word, tmpWord)) {
                    return index;
                }
                index += tmpWord.getCharBoxes().size();
            }
        }
        return -1;
    }

    /**
     * Returns the word just before the first match in page order. It returns null both when the
     * word is first and when it is not on the page. The word must be non-null because its
     * candidate is logged.
     */
    public SmartWord getPreviousSmartWord(SmartWord word) {
        Logger.log(1, false, TAG, "getPreviousSmartWord for \""
                + word.getSelectedCandidate() + "\"");
        SmartWord previousWord = null;
        for (SmartWord tmpWord : mPage.getWords()) {
            if (equals(word, tmpWord)) {
                return previousWord;
            }
            previousWord = tmpWord;
        }
        return null;
    }

    /**
     * The flag set on a match makes the following iteration return that word. A match on the last
     * word leaves the loop and yields null.
     */
    public SmartWord getNextSmartWord(SmartWord word) {
        Logger.log(1, false, TAG, "getNextSmartWord for \""
                + word.getSelectedCandidate() + "\"");
        boolean nextWordFlag = false;
        for (SmartWord tmpWord : mPage.getWords()) {
            if (nextWordFlag) {
                return tmpWord;
            }
            nextWordFlag = equals(word, tmpWord);
        }
        return null;
    }

    /**
     * Reuses the page-order neighbour and returns it only when the page reports it on the same
     * line number, so a neighbour across a line break yields null.
     */
    public SmartWord getPreviousSmartWordInLine(SmartWord word) {
        Logger.log(1, false, TAG, "getPreviousSmartWordInLine for \""
                + word.getSelectedCandidate() + "\"");
        SmartWord previousWord = getPreviousSmartWord(word);
        if (previousWord == null) {
            return null;
        }
        int wordLine = mPage.getLineNumber(new WordRange(word));
        int previousLine = mPage.getLineNumber(new WordRange(previousWord));
        if (previousLine != wordLine) {
            return null;
        }
        return previousWord;
    }

    public SmartWord getNextSmartWordInLine(SmartWord word) {
        Logger.log(1, false, TAG, "getNextSmartWordInLine for \""
                + word.getSelectedCandidate() + "\"");
        SmartWord nextWord = getNextSmartWord(word);
        if (nextWord == null) {
            return null;
        }
        int wordLine = mPage.getLineNumber(new WordRange(word));
        int nextWordLine = mPage.getLineNumber(new WordRange(nextWord));
        if (nextWordLine != wordLine) {
            return null;
        }
        return nextWord;
    }

    /**
     * @return the smart words before a given word in its line, plus the words
     * above it unless sameLine is set.
     */
    public List<SmartWord> getSmartWordsBefore(SmartWord word, boolean sameLine) {
        // In right-to-left mode the preceding words of a line lie to its right, so the side is
        // swapped. Words from earlier lines are appended after the same-line words, so the
        // combined list is not in page order.
        List<SmartWord> words = LocaleHelper.isRTL()
                ? getSmartWordsRight(word)
                : getSmartWordsLeft(word);
        if (!sameLine) {
            words.addAll(getSmartWordsAbove(word));
        }
        return words;
    }

    /**
     * @return the smart words after a given word in its line, plus the words
     * below it unless sameLine is set.
     */
    public List<SmartWord> getSmartWordsAfter(SmartWord word, boolean sameLine) {
        // The mirror of getSmartWordsBefore: the trailing side of the line first, then all lines
        // below unless sameLine is set.
        List<SmartWord> words = LocaleHelper.isRTL()
                ? getSmartWordsLeft(word)
                : getSmartWordsRight(word);
        if (!sameLine) {
            words.addAll(getSmartWordsBelow(word));
        }
        return words;
    }

    /**
     * @return the smart words on the right of a given word, regarding the
     * current line.
     */
    public List<SmartWord> getSmartWordsRight(SmartWord word) {
        Logger.log(1, false, TAG, "getSmartWordsRight \""
                + word.getSelectedCandidate() + "\"");
        List<SmartWord> words = new ArrayList<>();
        int line = mPage.getLineNumber(new WordRange(word));
        List<SmartWord> lineWords = mPage.getWordsAtLineNumber(line);
        if (lineWords != null) {
            for (SmartWord lineWord : lineWords) {
                float wordMiddleX = word.getBoundingRect().getLeft()
                        + (word.getBoundingRect().getWidth() / 2);
                float lineWordMiddleX = lineWord.getBoundingRect().getLeft()
                        + (lineWord.getBoundingRect().getWidth() / 2);
                if (lineWordMiddleX > wordMiddleX) {
                    words.add(lineWord);
                }
            }
        }
        return words;
    }

    /**
     * @return the smart words on the left of a given word, regarding the
     * current line.
     */
    public List<SmartWord> getSmartWordsLeft(SmartWord word) {
        Logger.log(1, false, TAG, "getSmartWordsLeft \""
                + word.getSelectedCandidate() + "\"");
        List<SmartWord> words = new ArrayList<>();
        int line = mPage.getLineNumber(new WordRange(word));
        List<SmartWord> lineWords = mPage.getWordsAtLineNumber(line);
        if (lineWords != null) {
            for (SmartWord lineWord : lineWords) {
                float wordMiddleX = word.getBoundingRect().getLeft()
                        + (word.getBoundingRect().getWidth() / 2);
                float lineWordMiddleX = lineWord.getBoundingRect().getLeft()
                        + (lineWord.getBoundingRect().getWidth() / 2);
                if (wordMiddleX > lineWordMiddleX) {
                    words.add(lineWord);
                }
            }
        }
        return words;
    }

    /**
     * @return the smart words above a given word (ignoring word's current
     * line).
     */
    public List<SmartWord> getSmartWordsAbove(SmartWord word) {
        Logger.log(1, false, TAG, "getSmartWordsAbove \""
                + word.getSelectedCandidate() + "\"");
        List<SmartWord> words = new ArrayList<>();
        int line = mPage.getLineNumber(new WordRange(word));
        for (int i = 0; i < line; i++) {
            words.addAll(mPage.getWordsAtLineNumber(i));
        }
        return words;
    }

    /**
     * @return the smart words below a given word (ignoring word's current
     * line).
     */
    public List<SmartWord> getSmartWordsBelow(SmartWord word) {
        Logger.log(1, false, TAG, "getSmartWordsBelow \""
                + word.getSelectedCandidate() + "\"");
        List<SmartWord> words = new ArrayList<>();
        int line = mPage.getLineNumber(new WordRange(word));
        int count = mPage.getLineCount();
        for (int i = line + 1; i < count; i++) {
            words.addAll(mPage.getWordsAtLineNumber(i));
        }
        return words;
    }

    public SmartWord getLatestSmartWord() {
        Logger.log(1, false, TAG, "getLatestSmartWord");
        return getLatestSmartWord(mPage.getWords());
    }

    /**
     * Scores each word by the largest end timestamp among its strokes and keeps the highest score.
     * Because the test is strictly greater, ties keep the earlier word, and words without strokes
     * or with all timestamps at 0 are never chosen. An empty list yields null.
     */
    public SmartWord getLatestSmartWord(List<SmartWord> words) {
        Logger.log(1, false, TAG, "getLatestSmartWord");
        SmartWord word = null;
        long max = 0;
        for (SmartWord tmpWord : words) {
            long tmpMax = 0;
            for (SmartStroke stroke : tmpWord.getStrokes()) {
                tmpMax = Math.max(tmpMax, stroke.getEndTimeStamp());
            }
            if (tmpMax > max) {
                word = tmpWord;
                max = tmpMax;
            }
        }
        return word;
    }

    /**
     * Splits a recognition change into words that really appeared and words that really vanished.
     * Pairs that are equal in candidate and strokes cancel out, and each added word cancels at
     * most one removed word. For example, removed [A, B] and added [A', C] with A' equal to A give
     * newWords [C] and oldWords [B]. removedWords is modified in place, and oldWords and newWords
     * are cleared first, so any prior contents are lost.
     */
    public void filterSmartWords(List<SmartWord> removedWords, List<SmartWord> addedWords,
                                 List<SmartWord> oldWords, List<SmartWord> newWords) {
        Logger.log(1, false, TAG, "filterSmartWords");
        oldWords.clear();
        newWords.clear();

        newWords.addAll(addedWords);
        for (SmartWord added : addedWords) {
            for (SmartWord removed : removedWords) {
                if (equals(added, removed)) {
                    newWords.remove(added);
                    // The break right after removing from removedWords leaves the inner loop
                    // before its iterator advances again; continuing over a list changed this way
                    // would throw ConcurrentModificationException.
                    removedWords.remove(removed);
                    break;
                }
            }
        }
        oldWords.addAll(removedWords);
    }

    /**
     * True when any given word equals the page's last word. On an empty page the last word is
     * null, and equals then matches only a null entry in words.
     */
    public boolean isAtPageEnd(List<SmartWord> words) {
        Logger.log(1, false, TAG, "isAtPageEnd");
        boolean atEnd = false;

        SmartWord pageEndWord = getLastSmartWordInPage();
        for (SmartWord word : words) {
            if (equals(word, pageEndWord)) {
                atEnd = true;
                break;
            }
        }

        return atEnd;
    }

    /**
     * Picks the word to land on after removedWord disappears, by sorting page words by baseline.
     * Smaller baseline goes to before, larger to after2, and an equal baseline is split by
     * horizontal bounds. The preference is: the first word overlapping or following on the same
     * baseline, then the last word preceding it on that baseline, then the first word on a larger
     * baseline, then the last word on a smaller one. An empty page yields null.
     */
    public SmartWord getSmartWordNearRemoved(SmartWord removedWord) {
        Logger.log(1, false, TAG, "getSmartWordNearRemoved");
        SmartWord word = null;

        List<SmartWord> smartWordsOn = new ArrayList<>();
        List<SmartWord> smartWordsAfter = new ArrayList<>();
        List<SmartWord> smartWordsBefore = new ArrayList<>();
        List<SmartWord> smartWordsAfter2 = new ArrayList<>();

        for (SmartWord w : mPage.getWords()) {
            if (removedWord.getBaseLine() > w.getBaseLine()) {
                smartWordsBefore.add(w);
            } else if (removedWord.getBaseLine() < w.getBaseLine()) {
                smartWordsAfter2.add(w);
            } else {
                // In left-to-right mode, this holds for a word whose right bound is at or left of
                // the removed word's left bound. Such same-line words go into smartWordsAfter even
                // though they precede the removed word.
                if (getSmartWordEndBound(w) <= getSmartWordStartBound(removedWord)) {
                    smartWordsAfter.add(w);
                } else {
                    smartWordsOn.add(w);
                }
            }
        }

        if (!smartWordsOn.isEmpty()) {
            word = smartWordsOn.get(0);
        } else if (!smartWordsAfter.isEmpty()) {
            word = smartWordsAfter.get(smartWordsAfter.size() - 1);
        } else if (!smartWordsAfter2.isEmpty()) {
            word = smartWordsAfter2.get(0);
        } else if (!smartWordsBefore.isEmpty()) {
            word = smartWordsBefore.get(smartWordsBefore.size() - 1);
        }

        return word;
    }

    /**
     * Returns the first word in page order whose baseline is equal to or greater than the removed
     * word's. Both branches return the same word, and null means every word has a smaller baseline
     * or the page is empty.
     */
    public SmartWord getSmartWordAfterRemoved(SmartWord removedWord) {
        Logger.log(1, false, TAG, "getSmartWordAfterRemoved for \""
                + removedWord.getSelectedCandidate() + "\"");
        for (SmartWord w : mPage.getWords()) {
            if (removedWord.getBaseLine() == w.getBaseLine()) {
                return w;
            } else if (removedWord.getBaseLine() < w.getBaseLine()) {
                return w;
            }
        }
        return null;
    }

    /* *
     *----------------------- Words Geometry -------------------------*
     * */

    public float getSmartWordStartBound(SmartWord word) {
        return LocaleHelper.isRTL() ? word.getRightBound() : word.getLeftBound();
    }

    public float getSmartWordEndBound(SmartWord word) {
        return LocaleHelper.isRTL() ? word.getLeftBound() : word.getRightBound();
    }

    /**
     * Reading-start edge of the character box at index, with the index passed straight to
     * getCharBox.
     */
    public float getCharBound(SmartWord word, int index) {
        Rect rect = word.getCharBox(index);
        return LocaleHelper.isRTL() ? rect.getRight() : rect.getLeft();
    }

    /**
     * Divides the bounding width by the number of character boxes. For example, width 100 over 4
     * boxes gives 25. With no boxes this float division yields Infinity or NaN rather than
     * throwing.
     */
    public float getAverageCharWidth(SmartWord word) {
        int charNb = word.getCharBoxes().size();
        return word.getBoundingRect().getWidth() / charNb;
    }

    /**
     * Width plus room for one separator: nbs in CJK mode, otherwise one average character width. A
     * 100-wide word with 4 boxes gives 125 outside CJK.
     */
    public float checkSmartWordWidth(SmartWord word, float nbs) {
        float pad;
        if (LocaleHelper.isCJK()) {
            pad = nbs;
        } else {
            pad = getAverageCharWidth(word);
        }
        return word.getBoundingRect().getWidth() + pad;
    }

    /**
     * The width argument acts as a count of padding units. A new word gets no padding. CJK mode
     * pads by at least one nbs even when the count is 0, and otherwise the average character width
     * is multiplied by the count. For example, a 100-wide word with 4 boxes and a count of 2 gives
     * 150 outside CJK and 100 when newWord is set.
     */
    public float getSmartWordWidth(SmartWord word, int width, float nbs, boolean newWord) {
        float pad;
        if (newWord)
            pad = 0;
        else {
            if (LocaleHelper.isCJK()) {
                pad = nbs * Math.max(width, 1);
            } else {
                pad = getAverageCharWidth(word) * width;
            }
        }
        return word.getBoundingRect().getWidth() + pad;
    }

    /* *
     *----------------------- Equals -------------------------*
     * */
    public boolean equals(SmartWord word1, SmartWord word2) {
        if (word1 == null || word2 == null) {
            return word1 == word2;
        }

        return word1.getSelectedCandidate().equals(word2.getSelectedCandidate())
                && equalsStrokes(word1, word2);
    }

    /**
     * Null stroke lists match only null, and empty lists match only empty. Lists of different
     * sizes never match. The remaining pairs are compared stroke by stroke in order, and every
     * stroke's user params must be a StrokeUserParams or the cast throws.
     */
    public boolean equalsStrokes(SmartWord word1, SmartWord word2) {
        List<SmartStroke> strokes1 = word1.getStrokes();
        List<SmartStroke> strokes2 = word2.getStrokes();

        if (strokes1 == null) {
            return strokes2 == null;
        }
        if (strokes2 == null) {
            return strokes1 == null;
        }
        if (strokes1.isEmpty()) {
            return strokes2.isEmpty();
        }
        if (strokes2.isEmpty()) {
            return strokes1.isEmpty();
        }
        if (strokes1.size() != strokes2.size()) {
            return false;
        }

        boolean equals = true;
        StrokeUserParams s1 = (StrokeUserParams) strokes1.get(0).getUserParams();
        StrokeUserParams s2 = (StrokeUserParams) strokes2.get(0).getUserParams();

        // The offset between the first points of the two first strokes is passed into every stroke
        // comparison, so a word translated as a whole can still match. For example, first points
        // (110, 50) and (100, 40) give an offset of (10, 10).
        float offsetX = s1.getX(0) - s2.getX(0);
        float offsetY = s1.getY(0) - s2.getY(0);
        for (int i = 0; i < strokes1.size(); i++) {
            StrokeUserParams strokeParams1 = (StrokeUserParams) strokes1.get(i).getUserParams();
            StrokeUserParams strokeParams2 = (StrokeUserParams) strokes2.get(i).getUserParams();

            equals &= strokeParams1.equals(strokeParams2, offsetX, offsetY);
            if (!equals) {
                break;
            }
        }
        return equals;
    }

    /**
     * Reading-start edge of the whole line: the rightmost right bound in right-to-left mode,
     * otherwise the leftmost left bound.
     */
    public float getLineStart(SmartWord word) {
        return LocaleHelper.isRTL() ? getLineRightEdge(word) : getLineLeftEdge(word);
    }

    public float getLineEnd(SmartWord word) {
        return LocaleHelper.isRTL() ? getLineLeftEdge(word) : getLineRightEdge(word);
    }

    /**
     * Starts from the word's own bound, so the word counts even if the line list omits it, then
     * takes the minimum left bound over the line.
     */
    public float getLineLeftEdge(SmartWord word) {
        Logger.log(1, false, TAG, "getLineLeftEdge for \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        float startX = word.getLeftBound();
        for (SmartWord wordAtLine : mPage.getWordsAtLineNumber(line)) {
            startX = Math.min(startX, wordAtLine.getLeftBound());
        }
        return startX;
    }

    /**
     * Maximum right bound over the word and its line.
     */
    public float getLineRightEdge(SmartWord word) {
        Logger.log(1, false, TAG, "getLineRightEdge for \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        float endX = word.getRightBound();
        for (SmartWord wordAtLine : mPage.getWordsAtLineNumber(line)) {
            endX = Math.max(endX, wordAtLine.getRightBound());
        }
        return endX;
    }

    /**
     * Minimum top over the word and its line.
     */
    public float getLineTopEdge(SmartWord word) {
        Logger.log(1, false, TAG, "getLineTopEdge for \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        float lineTop = word.getBoundingRect().getTop();
        for (SmartWord wordAtLine : mPage.getWordsAtLineNumber(line)) {
            lineTop = Math.min(lineTop, wordAtLine.getBoundingRect().getTop());
        }
        return lineTop;
    }

    /**
     * Maximum bottom over the word and its line.
     */
    public float getLineBottomEdge(SmartWord word) {
        Logger.log(1, false, TAG, "getLineBottomEdge for \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        float lineBot = word.getBoundingRect().getBottom();
        for (SmartWord wordAtLine : mPage.getWordsAtLineNumber(line)) {
            lineBot = Math.max(lineBot, wordAtLine.getBoundingRect().getBottom());
        }
        return lineBot;
    }

    /**
     * Tallest single word on the line, not the distance from getLineTopEdge to getLineBottomEdge,
     * which is larger when words sit at different heights.
     */
    public float getLineHeight(SmartWord word) {
        Logger.log(1, false, TAG, "getLineHeight for \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        float height = word.getBoundingRect().getHeight();
        for (SmartWord wordAtLine : mPage.getWordsAtLineNumber(line)) {
            height = Math.max(height, wordAtLine.getBoundingRect().getHeight());
        }
        return height;
    }

    /**
     * Last in the order getWordsAtLineNumber returns, not necessarily the rightmost or leftmost
     * geometrically. A null or empty line list gives false.
     */
    public boolean isLastSmartWordInLine(SmartWord word) {
        Logger.log(1, false, TAG, "isLastSmartWordInLine \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        List<SmartWord> lineWords = mPage.getWordsAtLineNumber(line);
        if (lineWords == null || lineWords.isEmpty()) {
            return false;
        }
        return equals(lineWords.get(lineWords.size() - 1), word);
    }

    /**
     * Matched by equals, so an identical earlier copy of the first word also returns true.
     */
    public boolean isFirstSmartWordInPage(SmartWord word) {
        Logger.log(1, false, TAG, "isFirstSmartWordInPage \""
                + word.getSelectedCandidate() + "\"");
        List<SmartWord> pageWords = mPage.getWords();
        if (pageWords == null || pageWords.size() <= 0) {
            return false;
        }
        return equals(word, pageWords.get(0));
    }

    public boolean isLastSmartWordInPage(SmartWord word) {
        Logger.log(1, false, TAG, "isLastSmartWordInPage \""
                + word.getSelectedCandidate() + "\"");
        List<SmartWord> pageWords = mPage.getWords();
        if (pageWords == null || pageWords.size() <= 0) {
            return false;
        }
        return equals(word, pageWords.get(pageWords.size() - 1));
    }

    /**
     * Returns the page's own last entry, or null on an empty page.
     */
    public SmartWord getLastSmartWordInPage() {
        List<SmartWord> pageWords = mPage.getWords();
        if (pageWords.isEmpty()) {
            return null;
        }
        return pageWords.get(pageWords.size() - 1);
    }

    /**
     * Returns whatever list the page gives for the word's line, without copying it here.
     */
    public List<SmartWord> getSmartWordsInLine(SmartWord word) {
        Logger.log(1, false, TAG, "getSmartWordsInLine for \""
                + word.getSelectedCandidate() + "\"");
        int line = mPage.getLineNumber(new WordRange(word));
        return mPage.getWordsAtLineNumber(line);
    }

    /* *
     *---------------------Filters-------------------------*
     * */
    public boolean isBetween(List<SmartWord> words, SmartWord[] limits) {
        if (words.isEmpty()) {
            return false;
        }
        boolean isBefore = true;
        boolean isAfter = true;
        for (SmartWord word : words) {
            isBefore &= isBefore(word, limits[1]);
        }
        for (SmartWord word : words) {
            isAfter &= isAfter(word, limits[0]);
        }
        return isBefore && isAfter;
    }

    /**
     * True when the word's start plus its candidate length does not pass the limit's start. For
     * example, a word at 4 of length 5 ends at 9, which is at or before a limit at 10. A limit
     * that is not on the page makes this false.
     */
    private boolean isBefore(SmartWord word, SmartWord smartWord) {
        boolean isBefore = true;
        if (smartWord != null) {
            int wordIndex = getSmartWordIndex(smartWord);
            if (wordIndex != -1) {
                int index = getSmartWordIndex(word) + word.getSelectedCandidate().length();

                isBefore = index <= wordIndex;
            } else {
                isBefore = false;
            }
        }
        return isBefore;
    }

    /**
     * True when the word starts at or after the limit's end. For example, a limit at 0 of length 3
     * ends at 3, so a word at 4 qualifies. A limit that is not on the page makes this false.
     */
    private boolean isAfter(SmartWord word, SmartWord smartWord) {
        boolean isAfter = true;
        if (smartWord != null) {
            int wordIndex = getSmartWordIndex(smartWord);
            if (wordIndex != -1) {
                int index = getSmartWordIndex(word);
                isAfter = index >= wordIndex + smartWord.getSelectedCandidate().length();
            } else {
                isAfter = false;
            }
        }
        return isAfter;
    }

    public boolean isEmpty() {
        return mPage.getWords().size() == 0;
    }

    /**
     * Both line numbers come from the page through WordRange, so geometry plays no part here.
     */
    public boolean areSmartWordsOnSameLine(SmartWord word1, SmartWord word2) {
        Logger.log(1,
                false,
                TAG,
                "areSmartWordsOnSameLine \"" + word1.getSelectedCandidate() + "\" | \""
                        + word2.getSelectedCandidate() + "\"");
        int line1 = mPage.getLineNumber(new WordRange(word1));
        int line2 = mPage.getLineNumber(new WordRange(word2));
        return line1 == line2;
    }

    public Editable getEditableText() {
        String text = "";
        Logger.log(2, false, TAG, "getEditableText");
        SmartWord previousWord = null;
        for (int line = 0; line < mPage.getLineCount(); line++) {
            List<SmartWord> words = mPage.getWordsAtLineNumber(line);
            for (int i = 0; i < words.size(); i++) {
                SmartWord word = words.get(i);
                boolean isWordChinese = isChineseSmartWord(word);
                boolean isPreviousChinese = isChineseSmartWord(previousWord);
                // Because && binds tighter than ||, this reads: the word is not Chinese, or a
                // previous word exists that is not Chinese. Two Chinese words in a row, or a
                // Chinese first word, get no spaces in CJ mode.
                boolean addSpace = !isWordChinese || previousWord != null && !isPreviousChinese;
                int lineBreaks = LineBreaksHelper.getLineBreaksCount(word);
                Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(word)
                        + " / " + lineBreaks);
                int returnCount;
                int spaceCount;
                if (lineBreaks > 0) {
                    returnCount = 0;
                    spaceCount = 0;
                    returnCount += lineBreaks;
                } else if (line > 0 && (i == 0) && (word.getSpaceBefore() == 0)) {
                    returnCount = 0;
                    spaceCount = 0;
                    if (BulletUtils.isBullet(word)) {
                        returnCount++;
                    } else if (!LocaleHelper.isCJ() || addSpace) {
                        spaceCount++;
                    }
                } else {
                    returnCount = 0;
                    spaceCount = 0;
                    if (!LocaleHelper.isCJ() || addSpace) {
                        spaceCount += word.getSpaceBefore();
                        if (i > 0 && LocaleHelper.hasSpaceBefore(word) && spaceCount == 0) {
                            spaceCount = 1;
                        }
                    }
                }
                text += StringUtils.repeat("\n", returnCount);
                text += StringUtils.repeat(" ", spaceCount);
                text += word.getSelectedCandidate();
                previousWord = word;
            }
        }
        return Editable.Factory.getInstance().newEditable(text);
    }

    /**
     * Replays the separator rules of getEditableText and returns the editable offset of the
     * target's first character, past its separators. The offset advances by the character box
     * count rather than the candidate length, so it agrees with getEditableText only where those
     * are equal. A null target gives 0, and a target not found gives the offset after the last
     * word.
     */
    public int getEditableIndex(SmartWord targetWord) {
        if (targetWord != null) {
            Logger.log(1, false, TAG, "getEditableIndex for \""
                    + targetWord.getSelectedCandidate() + "\"");
            int index = 0;
            SmartWord previousWord = null;
            for (int line = 0; line < mPage.getLineCount(); line++) {
                List<SmartWord> words = mPage.getWordsAtLineNumber(line);
                for (int i = 0; i < words.size(); i++) {
                    SmartWord word = words.get(i);
                    boolean isWordChinese = isChineseSmartWord(word);
                    boolean isPreviousChinese = isChineseSmartWord(previousWord);
                    boolean addSpace = !isWordChinese || previousWord != null
                            && !isPreviousChinese;
                    int lineBreaks = LineBreaksHelper.getLineBreaksCount(word);
                    Logger.log(1, false, TAG, "\t" + SmartWordUtil.toString(word)
                            + " / " + lineBreaks);
                    int returnCount;
                    int spaceCount;
                    if (lineBreaks > 0) {
                        returnCount = 0;
                        spaceCount = 0;
                        returnCount += lineBreaks;
                    } else if (line > 0 && (i == 0) && (word.getSpaceBefore() == 0)) {
                        returnCount = 0;
                        spaceCount = 0;
                        if (BulletUtils.isBullet(word)) {
                            returnCount++;
                        } else if (!LocaleHelper.isCJ() || addSpace) {
                            spaceCount++;
                        }
                    } else {
                        returnCount = 0;
                        spaceCount = 0;
                        if (!LocaleHelper.isCJ() || addSpace) {
                            spaceCount += word.getSpaceBefore();
                            if (i > 0 && LocaleHelper.hasSpaceBefore(word) && spaceCount == 0) {
                                spaceCount = 1;
                            }
                        }
                    }
                    index += returnCount + spaceCount;
                    // The match is tested after adding the separators and before adding the word's
                    // own characters, so the offset points at the word's first character.
                    if (equals(targetWord, word)) {
                        return index;
                    }
                    index += word.getCharBoxes().size();
                    previousWord = word;
                }
            }
            return index == -1 ? 0 : index;
        }
        return 0;
    }

    /**
     * Treats any word whose first candidate character sorts after 'z' as Chinese, so every
     * non-ASCII start qualifies. An empty candidate makes charAt(0) throw.
     */
    private static boolean isChineseSmartWord(SmartWord word) {
        Logger.log(1, false, TAG, "isChineseSmartWord "
                + ((word == null) ? "null" : word.getSelectedCandidate()));
        if (word == null) {
            return false;
        }
        return word.getSelectedCandidate().charAt(0) > 'z';
    }

    /**
     * Combines the editable start, and an end at start plus candidate length, with the smart index
     * from getSmartWordIndex. Each lookup rescans the whole page.
     */
    public Word getWord(SmartWord smartWord) {
        int wordIndex = getEditableIndex(smartWord);
        return new Word(smartWord.getCandidates(),
                        smartWord.getSelectedCandidateIndex(),
                        getSmartWordIndex(smartWord),
                        wordIndex,
                        wordIndex + smartWord.getSelectedCandidate().length());
    }

    /**
     * Builds a Word for every word in a single pass, tracking both index spaces together. The
     * editable index follows the separator rules of getEditableText, and the smart index adds
     * leading spaces, then character boxes, as getSmartWordIndex does. Both follow line order.
     */
    public List<Word> getWords() {
        Logger.log(1, false, TAG, "getWords");
        List<Word> words = new ArrayList<>();
        int wordIndex = 0;
        int smartIndex = 0;
        SmartWord previousWord = null;
        for (int line = 0; line < mPage.getLineCount(); line++) {
            List<SmartWord> smartWords = mPage.getWordsAtLineNumber(line);
            for (int i = 0; i < smartWords.size(); i++) {
                SmartWord word = smartWords.get(i);
                boolean isWordChinese = isChineseSmartWord(word);
                boolean isPreviousChinese = isChineseSmartWord(previousWord);
                boolean addSpace = !isWordChinese || previousWord != null
                        && !isPreviousChinese;
                int lineBreaks = LineBreaksHelper.getLineBreaksCount(word);
                int returnCount;
                int spaceCount;
                if (lineBreaks > 0) {
                    returnCount = 0;
                    spaceCount = 0;
                    returnCount += lineBreaks;
                } else if (line > 0 && (i == 0) && (word.getSpaceBefore() == 0)) {
                    returnCount = 0;
                    spaceCount = 0;
                    if (BulletUtils.isBullet(word)) {
                        returnCount++;
                    } else if (!LocaleHelper.isCJ() || addSpace) {
                        spaceCount++;
                    }
                } else {
                    returnCount = 0;
                    spaceCount = 0;
                    if (!LocaleHelper.isCJ() || addSpace) {
                        spaceCount += word.getSpaceBefore();
                        if (i > 0 && LocaleHelper.hasSpaceBefore(word) && spaceCount == 0) {
                            spaceCount = 1;
                        }
                    }
                }
                // Separators are added before recording startIndex, so each Word starts at its
                // first character rather than at its leading spaces.
                wordIndex += returnCount + spaceCount;
                smartIndex += word.getSpaceBefore();
                int startIndex = wordIndex;
                int endIndex = startIndex + word.getSelectedCandidate().length();
                words.add(new Word(word.getCandidates(),
                                   word.getSelectedCandidateIndex(),
                                   smartIndex,
                                   startIndex,
                                   endIndex));
                smartIndex += word.getCharBoxes().size();
                wordIndex += word.getCharBoxes().size();
                previousWord = word;
            }
        }
        return words;
    }

    /**
     * Copies each character box into a new android RectF with the same left, top, right and
     * bottom.
     */
    private List<RectF> getCharBoxes(SmartWord smartWord) {
        List<RectF> charBoxes = new ArrayList<>();
        for (Rect rect : smartWord.getCharBoxes()) {
            charBoxes.add(new RectF(rect.getLeft(), rect.getTop(), rect.getRight(),
                    rect.getBottom()));
        }
        return charBoxes;
    }

    /**
     * Maps a Word back to a page word through the exact-span lookup of getSmartWordAt, so a Word
     * whose smart range no longer matches any word yields null.
     */
    public SmartWord getSmartWord(Word word) {
        if (word == null) {
            return null;
        }
        return getSmartWordAt(word.getSmartWordStart(), word.getSmartWordEnd());
    }

    /**
     * Returns the page's own instance of the first word equal to previousWord in candidate and
     * strokes, or null when none remains.
     */
    public SmartWord updateSmartWord(SmartWord previousWord) {
        SmartWord closestWord = null;
        for (SmartWord word : mPage.getWords()) {
            if (equals(previousWord, word)) {
                closestWord = word;
                break;
            }
        }
        return closestWord;
    }

    /**
     * Returns the page's word list itself, not a copy made here.
     */
    public List<SmartWord> getSmartWords() {
        Logger.log(1, false, TAG, "getSmartWords");
        return mPage.getWords();
    }

    /**
     * Builds a one-line debug summary: the page text with each newline replaced by an arrow glyph,
     * the line count, then the added and removed words. Inside the brackets, words are joined by "
     * | " and each leading space becomes an underscore. For example, added "a" (0 spaces) and "b"
     * (2 spaces) give "+[a | __b]".
     */
    public String getTextChangeLog(SmartPage page, List<SmartWord> added, List<SmartWord> removed) {
        String text = page.getText();
        text = text.replaceAll("\n", "[\u21b2]");

        String addedText = "";
        for (SmartWord word : added) {
            if (addedText.length() > 0) {
                addedText += " | ";
            }
            for (int i = 0; i < word.getSpaceBefore(); i++) {
                addedText += "_";
            }
            addedText += word.getSelectedCandidate();
        }
        addedText = "+[" + addedText + "]";

        String removedText = "";
        for (SmartWord word : removed) {
            if (removedText.length() > 0) {
                removedText += " | ";
            }
            for (int i = 0; i < word.getSpaceBefore(); i++) {
                removedText += "_";
            }
            removedText += word.getSelectedCandidate();
        }
        removedText = "-[" + removedText + "]";
        return "textChange "
                + text
                + " (" + page.getLineCount() + " lines) "
                + addedText
                + " "
                + removedText;
    }

    /**
     * The upper bound is inclusive, so the position just after the last character of the page text
     * counts as valid.
     */
    public boolean isValidIndex(int index) {
        return index >= 0 && index <= mPage.getText().length();
    }

    /**
     * Requires a non-null Word whose text is non-null and not empty.
     */
    public boolean isValidWord(Word word) {
        return word != null && word.getText() != null && !word.getText().isEmpty();
    }
}
