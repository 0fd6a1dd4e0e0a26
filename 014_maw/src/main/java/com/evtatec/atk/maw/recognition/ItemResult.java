/*
 * Holds one tracked RecognitionItem together with whether its form item reported a change and the
 * candidate list it produced.
 */
package com.evtatec.atk.maw.recognition;

import com.evtatec.atk.maw.debug.BuildFlags;

import java.util.List;

// The result of a data extraction from a form item
public final class ItemResult
{
    //
    // Constants
    //

    private static final boolean debug = BuildFlags.enableTracing;


    //
    // Instance members
    //

    private RecognitionItem item;
    private boolean changed;
    private List candidates;


    //
    // Constructors
    //

    public ItemResult(RecognitionItem item, boolean changed, List candidates)
    {
        this.item = item;
        this.changed = changed;
        // The list is kept by reference; ItemTracker.collectResults passes a fresh list to each
        // item's applyItems before building the result.
        this.candidates = candidates;
    }


    //
    // Methods
    //

    public final RecognitionItem getItem()
    {
        return this.item;
    }
    public final List getCandidates()
    {
        return this.candidates;
    }
}
