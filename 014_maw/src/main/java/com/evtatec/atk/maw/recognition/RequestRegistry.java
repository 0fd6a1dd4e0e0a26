/*
 * Tracks the current recognition request in a SparseArray under key 0. Every create, register,
 * store or update call replaces or edits that one slot, and getRequest returns whatever it holds.
 * Each access to the array is synchronized on the array itself.
 */
package com.evtatec.atk.maw.recognition;

import android.util.SparseArray;

public final class RequestRegistry
{
    //
    // Instance members
    //

    private SparseArray requests;


    //
    // Constructor
    //

    public RequestRegistry()
    {
        this.requests = new SparseArray();
    }


    //
    // Methods
    //

    public final int createRequest(int mask)
    {
        // The new request's id comes from the IdentifiedRequest counter and is returned to the
        // caller.
        IdentifiedRequest idReq = new IdentifiedRequest();
        synchronized (this.requests) {
            this.requests.put(0, idReq);  // Only one simultaneous recognition.
        }
        return idReq.getRequestId();
    }
    public final int registerRequest(int mask, RecognitionBeautifier reco)
    {
        IdentifiedRequest idReq = new IdentifiedRequest(reco);
        synchronized (this.requests) {
            this.requests.put(0, idReq);  // Only one simultaneous recognition.
        }
        return idReq.getRequestId();
    }
    public final void storeRequest(int mask, RecognitionBeautifier req, int id)
    {
        IdentifiedRequest idReq = new IdentifiedRequest(id, req);
        synchronized (this.requests) {
            this.requests.put(0, idReq);  // Only one simultaneous recognition.
        }
    }
    public final void updateRequest(int mask, RecognitionBeautifier req)
    {
        synchronized (this.requests) {
            // An existing wrapper keeps its id and only swaps in req. With none stored, a new
            // wrapper with a fresh counter id is created, holding a new RecognitionBeautifier
            // built from req's state id rather than req itself.
            IdentifiedRequest cur = (IdentifiedRequest)this.requests.get(0);
            if (cur != null) {
                cur.request = req;
            }
            else {
                int id = req.getStateId();
                IdentifiedRequest newReq = new IdentifiedRequest();
                newReq.request = new RecognitionBeautifier(id);
                this.requests.put(0, newReq);  // Only one simultaneous recognition.
            }
        }
    }
    public final IdentifiedRequest getRequest(int id)
    {
        synchronized (this.requests) {
            // Null until one of the storing methods has run.
            return (IdentifiedRequest)this.requests.get(0);  // Only one simultaneous recognition.
        }
    }
}
