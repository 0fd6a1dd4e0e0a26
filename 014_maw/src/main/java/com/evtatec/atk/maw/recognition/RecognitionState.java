/*
 * Mutable holder for one recognition's display and result state: text, candidates, typefaces,
 * bounds, timing, lock and active flags, and the ink segment. It has no logic; the accessors read
 * and write the fields directly. It is the element type of the list given to
 * RecognitionListener.onListUpdated.
 */
package com.evtatec.atk.maw.recognition;

import android.graphics.RectF;
import android.graphics.Typeface;

import com.evtatec.atk.styluscore.Segment;

import java.util.List;

public final class RecognitionState
{
    //
    // Instance members
    //

    private boolean active;
    private String text;
    private long timestamp;
    /**
     * Raw List; setCandidates keeps the given reference rather than a copy.
     */
    private List candidates;
    private Typeface typeface;
    private Typeface fallbackTypeface;
    private boolean locked;
    /**
     * Held by reference, since setBounds and getBounds neither copy nor check for null, so a
     * caller that mutates the returned RectF mutates this state.
     */
    private RectF bounds;
    private RectF previewBounds;
    private long duration;
    /**
     * Null until setSegment is called, like every reference field after the no-argument
     * constructor; the booleans start false and the longs start at 0.
     */
    private Segment segment;


    //
    // Constructors
    //

    public RecognitionState()
    {
    }
    /**
     * Copies fields shallowly: the candidates list, both RectF bounds, the typefaces and the
     * segment are shared with state, so changing a RectF through one state changes the other. A
     * null state throws NullPointerException.
     */
    public RecognitionState(RecognitionState state)
    {
        this.active = state.active;
        this.text = state.text;
        this.timestamp = state.timestamp;
        this.candidates = state.candidates;
        this.typeface = state.typeface;
        this.fallbackTypeface = state.fallbackTypeface;
        this.locked = state.locked;
        this.bounds = state.bounds;
        this.previewBounds = state.previewBounds;
        this.duration = state.duration;
        this.segment = state.segment;
    }


    //
    // Accessors
    //

    public final boolean getActive()
    {
        return this.active;
    }
    public final void setActive(boolean active)
    {
        this.active = active;
    }
    public final String getText()
    {
        return this.text;
    }
    public final void setText(String text)
    {
        this.text = text;
    }
    public final long getTimestamp()
    {
        return this.timestamp;
    }
    public final void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }
    public final List getCandidates()
    {
        return this.candidates;
    }
    public final void setCandidates(List candidates)
    {
        this.candidates = candidates;
    }
    public final Typeface getTypeface()
    {
        return this.typeface;
    }
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
    }
    public final Typeface getFallbackTypeface()
    {
        return this.fallbackTypeface;
    }
    public final void setFallbackTypeface(Typeface typeface)
    {
        this.fallbackTypeface = typeface;
    }
    public final boolean getLocked()
    {
        return this.locked;
    }
    public final void setLocked(boolean locked)
    {
        this.locked = locked;
    }
    public final RectF getBounds()
    {
        return this.bounds;
    }
    public final void setBounds(RectF bounds)
    {
        this.bounds = bounds;
    }
    public final RectF getPreviewBounds()
    {
        return this.previewBounds;
    }
    public final void setPreviewBounds(RectF bounds)
    {
        this.previewBounds = bounds;
    }
    public final long getDuration()
    {
        return this.duration;
    }
    public final void setDuration(long duration)
    {
        this.duration = duration;
    }
    public final Segment getSegment()
    {
        return this.segment;
    }
    public final void setSegment(Segment segment)
    {
        this.segment = segment;
    }
}
