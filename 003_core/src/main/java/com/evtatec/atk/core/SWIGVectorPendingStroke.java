/*
 * Lets Java code use a native vector of PendingStroke items as a list. Counting, indexed reads and
 * iteration call ATKCoreJNI with swigCPtr; push_back appends on the native side. The no-argument
 * and Iterable constructors create a native vector owned by this wrapper, while the pointer
 * constructor adopts an existing one. delete frees an owned vector natively and zeroes the
 * pointer, and finalize calls it, so release happens whether or not delete is called explicitly.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorPendingStroke extends ArrayList<PendingStroke> {
    private static final long serialVersionUID = 1L;
    /**
     * Native address; being transient, it is not serialized, and delete resets it to zero.
     */
    private transient long swigCPtr;
    /**
     * True only while this wrapper is responsible for freeing the native vector; delete clears it
     * before freeing.
     */
    protected boolean swigCMemOwn;

    /**
     * Adopts a native vector as is; ownership comes only from cMemoryOwn.
     */
    public SWIGVectorPendingStroke(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorPendingStroke obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Allocates an owned empty vector, then pushes the source elements in iteration order.
     */
    public SWIGVectorPendingStroke(Iterable<PendingStroke> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorPendingStroke(), true);
        Iterator<PendingStroke> it = initialElements.iterator();
        while (it.hasNext()) {
            PendingStroke element = it.next();
            push_back(element);
        }
    }

    @Override
    public PendingStroke get(int index) {
        return at(index);
    }

    @Override
    public Iterator<PendingStroke> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<PendingStroke> {
        int cursor;
        /**
         * Snapshot of the size at creation; later pushes are not seen by this iterator.
         */
        int mSize = SWIGVectorPendingStroke.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public PendingStroke next() {
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorPendingStroke.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Collection-time call to delete, which is a no-op if the pointer was already zeroed.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Clearing ownership first and zeroing the pointer last means the native free runs at most
     * once, even when finalize follows an explicit delete.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorPendingStroke(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void push_back(PendingStroke element) {
        ATKCoreJNI.SWIGVectorPendingStroke_push_back(this.swigCPtr, this, PendingStroke.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorPendingStroke_size(this.swigCPtr, this);
    }

    /**
     * Returns a newly built PendingStroke around the native result, with the ownership flag set to
     * true.
     */
    public PendingStroke at(int index) {
        return new PendingStroke(ATKCoreJNI.SWIGVectorPendingStroke_at(this.swigCPtr, this, index), true);
    }

    /**
     * Empty native vector owned by this wrapper, freed by delete or finalize.
     */
    public SWIGVectorPendingStroke() {
        this(ATKCoreJNI.new_SWIGVectorPendingStroke(), true);
    }
}
