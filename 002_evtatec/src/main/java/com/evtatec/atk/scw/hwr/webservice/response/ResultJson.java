package com.evtatec.atk.scw.hwr.webservice.response;

/** Root object in a WS response 
 * The whole point of this class is to dispatch the word/character candidate info directly where they belong (the appropriate segments)
 * More practical than let the client concatenate everything into the top-level segment
 */
public final class ResultJson
{
    private static final CandidateJson EMPTY_CANDIDATES [] = {};
    public Result result;
    public String instanceId;
    public final SegmentJson getTopLevelSegment()
    {
        return result.textSegmentResult;
    }

    // Redispatch word and character candidates to the corresponding segments
    public final void complete()
    {
        // First pass: each word segment under the top-level candidates gets the word candidates
        // with the same inkRanges.
        for(CandidateJson candidate : result.textSegmentResult.candidates)
        {
            if (candidate.children == null) continue;
            for (SegmentJson segment : candidate.children) {
                segment.candidates = getWordCandidates(segment.inkRanges);
            }
        }

        // The arrays are shared, not copied, so character candidates set here also show up under
        // the text segments filled above.
        for(SegmentJson cWord : result.wordCandidates)
        {
            for(CandidateJson candidate : cWord.candidates)
            {
                for (SegmentJson segment : candidate.children) {
                    segment.candidates = getCharCandidates(segment.inkRanges);
                }
            }
        }
    }

    private CandidateJson[] getWordCandidates(String inkRange)
    {
        for(SegmentJson cWord : result.wordCandidates)
        {
            // Two null inkRanges count as a match, and the first match wins.
            if((cWord.inkRanges==null) && (inkRange==null))
            {
                return cWord.candidates;
            }
            if(cWord.inkRanges!=null && cWord.inkRanges.equals(inkRange))
            {
                return cWord.candidates;
            }
        }
        // Unmatched segments get a shared empty array instead of null, so later length checks
        // don't fail.
        return EMPTY_CANDIDATES;
    }

    private CandidateJson[] getCharCandidates(String inkRange)
    {
        for(SegmentJson cChar : result.charCandidates)
        {
            if((cChar.inkRanges==null) && (inkRange==null))
            {
                return cChar.candidates;
            }
            if(cChar.inkRanges!=null && cChar.inkRanges.equals(inkRange))
            {
                return cChar.candidates;
            }
        }
        return EMPTY_CANDIDATES;
    }
}
