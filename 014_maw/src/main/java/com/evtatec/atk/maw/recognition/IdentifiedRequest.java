/*
 * Pairs a RecognitionBeautifier with an integer id, drawn from a counter shared by all instances
 * unless the caller supplies one.
 */
package com.evtatec.atk.maw.recognition;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdentifiedRequest
{
    //
    // Static members
    //

    private static AtomicInteger idCounter = new AtomicInteger(0);


    //
    // Instance members
    //

    private final int requestId;
    public RecognitionBeautifier request;


    //
    // Constructors
    //

    public IdentifiedRequest()
    {
        // getAndIncrement hands out 0, 1, 2 and so on across threads, giving each generated id out
        // once.
        this.requestId = IdentifiedRequest.idCounter.getAndIncrement();
        this.request = new RecognitionBeautifier();
    }

    public IdentifiedRequest(RecognitionBeautifier request)
    {
        this.requestId = IdentifiedRequest.idCounter.getAndIncrement();
        this.request = request;
    }

    /**
     * A supplied id does not advance the counter, so a later generated id can equal it.
     */
    public IdentifiedRequest(int id, RecognitionBeautifier request)
    {
        this.requestId = id;
        this.request = request;
    }


    //
    // Methods
    //

    public final RecognitionBeautifier getRequest()
    {
        return this.request;
    }
    public final int getRequestId()
    {
        return this.requestId;
    }
}
