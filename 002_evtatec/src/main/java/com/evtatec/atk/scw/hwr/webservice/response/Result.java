/*
 * Top-level text segment plus flat word and character candidate segments.
 */
package com.evtatec.atk.scw.hwr.webservice.response;

public class Result
{
    public SegmentJson textSegmentResult;
    public SegmentJson wordCandidates[];
    public SegmentJson charCandidates[];
}
