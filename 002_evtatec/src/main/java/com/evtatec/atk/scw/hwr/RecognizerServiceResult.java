/*
 * Immutable holder for one recognition pass: the result models before, from and after recognition,
 * plus the strokes removed and those to hide.
 */
package com.evtatec.atk.scw.hwr;

import com.evtatec.atk.scw.model.ResultModel;
import com.evtatec.atk.scw.model.Stroke;

import java.util.List;

public final class RecognizerServiceResult
{
    private final ResultModel mResultBefore;
    private final ResultModel mResultHwr;
    private final ResultModel mResultAfter;
    private final List<Stroke> mRemovedStrokes;
    private final List<Stroke> mStrokesToHide;

    /**
     * Stores each reference as given, with no copying or null checks, so the lists stay shared
     * with the caller and any of the five values may be null.
     */
    public RecognizerServiceResult(ResultModel resultBefore, ResultModel resultHwr, ResultModel resultAfter, List<Stroke> removedStrokes, List<Stroke> strokesToHide)
    {
        mResultBefore = resultBefore;
        mResultHwr = resultHwr;
        mResultAfter = resultAfter;
        mRemovedStrokes = removedStrokes;
        mStrokesToHide = strokesToHide;
    }

    public final ResultModel getResultBefore()  { return mResultBefore  ; }
    public final ResultModel getResultAfter()   { return mResultAfter   ; }
    public final ResultModel getResultHwr()     { return mResultHwr     ; }
    public final List<Stroke> getRemovedStrokes() { return mRemovedStrokes; }
    public final List<Stroke> getStrokesToHide () { return mStrokesToHide ; }
}
