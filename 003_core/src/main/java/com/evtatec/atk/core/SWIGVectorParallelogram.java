/*
 * Maps a native vector of Parallelogram values onto the Java list interface. Reads go through
 * ATKCoreJNI: size returns the native count, and get and iteration call at for each index.
 * push_back appends natively. The Iterable constructor allocates and owns a fresh vector and fills
 * it; the pointer constructor wraps one made elsewhere. The ownership flag chosen at construction
 * controls whether delete throws or simply detaches.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorParallelogram extends ArrayList<Parallelogram> {
    private static final long serialVersionUID = 1L;
    /**
     * Native vector address handed to every JNI call; zero after a successful delete.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Wraps an existing native vector; with cMemoryOwn false, delete just zeroes the pointer.
     */
    public SWIGVectorParallelogram(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorParallelogram obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * The new native vector is owned, so delete on a wrapper built this way takes the throwing
     * branch.
     */
    public SWIGVectorParallelogram(Iterable<Parallelogram> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorParallelogram(), true);
        Iterator<Parallelogram> it = initialElements.iterator();
        while (it.hasNext()) {
            Parallelogram element = it.next();
            push_back(element);
        }
    }

    @Override
    public Parallelogram get(int index) {
        return at(index);
    }

    @Override
    public Iterator<Parallelogram> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<Parallelogram> {
        int cursor;
        /**
         * Read once when the iterator is built: a vector of two gives next results for indices 0
         * and 1, then hasNext turns false.
         */
        int mSize = SWIGVectorParallelogram.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public Parallelogram next() {
            // next throws NoSuchElementException at or past the snapshot size rather than asking
            // the native vector for that index.
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorParallelogram.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * With ownership set, the flag is cleared and an exception thrown while the pointer stays set;
     * calling again takes the unowned path and zeroes it.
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

    public void push_back(Parallelogram element) {
        ATKCoreJNI.SWIGVectorParallelogram_push_back(this.swigCPtr, this, Parallelogram.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorParallelogram_size(this.swigCPtr, this);
    }

    /**
     * Creates a new Parallelogram wrapper around the native result on each call, with the
     * ownership flag set to true.
     */
    public Parallelogram at(int index) {
        return new Parallelogram(ATKCoreJNI.SWIGVectorParallelogram_at(this.swigCPtr, this, index), true);
    }
}
