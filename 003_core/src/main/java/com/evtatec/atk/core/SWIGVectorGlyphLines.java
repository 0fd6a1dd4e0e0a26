/*
 * Wraps a native vector of GlyphLines so Java code can read it as a list. Element count, indexed
 * reads and iteration each call into ATKCoreJNI with swigCPtr, and push_back appends natively. The
 * wrapper is either built around an existing pointer or built from an Iterable, which first
 * allocates an owned vector and then pushes every element into it. delete consults the ownership
 * flag before touching the pointer.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorGlyphLines extends ArrayList<GlyphLines> {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so the native address is not part of serialized state; zero means detached.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Takes an existing native vector as is; cMemoryOwn records whether this wrapper counts as its
     * owner.
     */
    public SWIGVectorGlyphLines(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorGlyphLines obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Allocation happens before the source is iterated, so a null initialElements fails with
     * NullPointerException only after a native vector exists; order of the source is kept.
     */
    public SWIGVectorGlyphLines(Iterable<GlyphLines> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorGlyphLines(), true);
        Iterator<GlyphLines> it = initialElements.iterator();
        while (it.hasNext()) {
            GlyphLines element = it.next();
            push_back(element);
        }
    }

    @Override
    public GlyphLines get(int index) {
        return at(index);
    }

    @Override
    public Iterator<GlyphLines> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<GlyphLines> {
        int cursor;
        /**
         * Captured once at creation: with three elements, hasNext is true for cursor 0, 1 and 2,
         * and pushes made meanwhile are ignored.
         */
        int mSize = SWIGVectorGlyphLines.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public GlyphLines next() {
            // Guards calls to next past the captured size, which would otherwise reach the native
            // at call with an index beyond the snapshot.
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorGlyphLines.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * An owned vector is never released here: ownership is cleared and an exception thrown, so
     * only a repeat call zeroes the pointer.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                throw new UnsupportedOperationException("C++ destructor does not have public access");
            }
            this.swigCPtr = 0L;
        }
    }

    public void push_back(GlyphLines element) {
        ATKCoreJNI.SWIGVectorGlyphLines_push_back(this.swigCPtr, this, GlyphLines.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorGlyphLines_size(this.swigCPtr, this);
    }

    /**
     * Returns a fresh GlyphLines wrapper per call, created with the ownership flag set to true.
     */
    public GlyphLines at(int index) {
        return new GlyphLines(ATKCoreJNI.SWIGVectorGlyphLines_at(this.swigCPtr, this, index), true);
    }
}
