package com.evtatec.atk.scw.model.util;

import com.evtatec.atk.scw.CandidateInfo;
import com.evtatec.atk.scw.hwr.LocalRecognizer;
import com.evtatec.atk.scw.model.ResultModel;

/**
 * A {@code ResultModelEditor} is an helper that permits to replace characters
 * into a {@code ResultModel}.
 */
public class ResultModelEditor
{

    private ResultModel mResultModel;
    private LocalRecognizer mLocalRecognizer;

    public ResultModelEditor(ResultModel resultModel,
                             LocalRecognizer localRecognizer)
    {
        mResultModel = resultModel;
        mLocalRecognizer = localRecognizer;
    }

    public ResultModel getResultModel()
    {
        return mResultModel;
    }

    /**
     * Tries, in order: a word candidate with matching completion, a word candidate, then a
     * character candidate. Only after that is newWord segmented by the recognizer and inserted,
     * deleted or replaced. start and end are char offsets into the selected label, end exclusive.
     * Returns this for chaining.
     */
    public ResultModelEditor replaceCharacters(int start, int end, String newWord)
    {
        // An empty insertion is a no-op and makes no recognizer call.
        if ((start == end) && (newWord.isEmpty()))
        {
            return this;
        }

        // Test if the new word and the old word are equals: If both have the same label and the same completion label, select it
        CandidateInfo wordCandidateInfo = mResultModel.getWordCandidateInfo(start);
        int matchingCandidateIndex = getIndexForLabelAndCompletion(wordCandidateInfo, start, end, newWord);
        if (matchingCandidateIndex != -1)
        {
            mResultModel = mResultModel.selectWordCandidateWithCompletion(start, matchingCandidateIndex);
            return this;
        }

        // Test if the new word is a word candidate from the old word. If so, select it.
        matchingCandidateIndex = getIndexForLabel(wordCandidateInfo, start, end, newWord);
        if (matchingCandidateIndex != -1)
        {
            mResultModel = mResultModel.selectWordCandidate(start, matchingCandidateIndex);
            return this;
        }

        // Test if the new word is a character candidate. If so, select it
        CandidateInfo characterCandidateInfo = mResultModel.getCharacterCandidateInfo(start);
        matchingCandidateIndex = getIndexForLabel(characterCandidateInfo, start, end, newWord);
        if (matchingCandidateIndex != -1)
        {
            mResultModel = mResultModel.selectCharacterCandidate(start, matchingCandidateIndex);
            return this;
        }

        // If this is a pure insertion
        ResultModel inputResult = mLocalRecognizer.segment(newWord);
        // Insertion is decided by the span alone, even if segmenting newWord gives an empty
        // result.
        if (start == end)
        {
            mResultModel = insertText(start, inputResult);
            return this;
        }

        // if deletion is needed
        if (inputResult.isEmpty())
        {
            mResultModel = deleteText(start, end);
            return this;
        }

        // If replacing is needed
        mResultModel = replaceText(start, end, inputResult);
        return this;
    }

    private ResultModel insertText(int position, ResultModel inputResult)
    {
        int selectedLabelLength = mResultModel.getSelectedLabel().length();

        // Inserting at either end concatenates without splitting, so no empty split part is
        // produced.
        if (position == 0)
        {
            return mLocalRecognizer.concat(inputResult, mResultModel);
        }
        else if (position == selectedLabelLength)
        {
            return mLocalRecognizer.concat(mResultModel, inputResult);
        }
        else
        {
            ResultModel[] splits = mResultModel.split(position);
            return mLocalRecognizer.concat(splits[0], inputResult, splits[1]);
        }
    }

    private ResultModel deleteText(int start, int end)
    {
        int selectedLabelLength = mResultModel.getSelectedLabel().length();

        if ((start == 0) && (end == selectedLabelLength))
        {
            // Everything is removed
            return ResultModel.emptyResultModel();
        }
        else if (start == 0)
        {
            // The first part is removed
            ResultModel[] splits = mResultModel.split(end);
            return splits[1];
        }
        else if (end == selectedLabelLength)
        {
            // The last part is removed
            ResultModel[] splits = mResultModel.split(start);
            return splits[0];
        }
        else
        {
            // It is a part of the string that is removed
            ResultModel[] splits1 = mResultModel.split(start);
            // Offsets in splits1[1] are relative to start, hence end - start. For example, with
            // label "abcdef" and deleting [2,4): split(2) gives "ab"|"cdef", split(2) gives
            // "cd"|"ef", and the result is "abef".
            ResultModel[] splits2 = splits1[1].split(end - start);
            return mLocalRecognizer.concat(splits1[0], splits2[1]);
        }
    }

    private ResultModel replaceText(int start, int end, ResultModel inputResult)
    {
        int selectedLabelLength = mResultModel.getSelectedLabel().length();

        // Replacing the whole label drops the old model entirely, candidates included.
        if ((start == 0) && (end == selectedLabelLength))
        {
            // Everything is replaced
            return inputResult;
        }
        else if (start == 0)
        {
            // The first part is replaced
            ResultModel[] splits = mResultModel.split(end);
            return mLocalRecognizer.concat(inputResult, splits[1]);
        }
        else if (end == selectedLabelLength)
        {
            // The last part is replaced
            ResultModel[] splits = mResultModel.split(start);
            return mLocalRecognizer.concat(splits[0], inputResult);
        }
        else
        {
            // A part of the string is replaced
            ResultModel[] splits1 = mResultModel.split(start);
            // Uses the same two-step split as deleteText, with inputResult placed between the kept
            // parts.
            ResultModel[] splits2 = splits1[1].split(end - start);
            return mLocalRecognizer.concat(splits1[0], inputResult, splits2[1]);
        }
    }

    /**
     * A candidate counts only when its span is exactly [start, end). Otherwise -1 means no match.
     */
    private static int getIndexForLabelAndCompletion(CandidateInfo candidateInfo, int start, int end, String label)
    {
        return ((candidateInfo != null) && (candidateInfo.start == start) && (candidateInfo.end == end))
            ? (candidateInfo.getIndexForLabelAndCompletion(label)) : (-1);
    }

    private static int getIndexForLabel(CandidateInfo candidateInfo, int start, int end, String label)
    {
        return ((candidateInfo != null) && (candidateInfo.start == start) && (candidateInfo.end == end))
            ? (candidateInfo.getIndexForLabel(label)) : (-1);
    }


}
