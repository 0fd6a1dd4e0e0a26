package com.evtatec.atk.scw.hwr.webservice.request;

/**
 * HwrProperties part object of a HwrParameter, as expected by the WS format 
 */
public class HwrProperties
{
    public boolean  enableTagger = false;
    /**
     * These defaults go into every request, and field names must match the WS format.
     */
    public int      wordCandidateListSize = 3;
    public int      wordCompletionListSize = 2;
    public int      characterCandidateListSize = 1;
}
