/*
 * Presents a native vector of long tag values as a Java list of Long. Unlike object vectors,
 * elements cross JNI as plain longs: push_back takes a long and at returns one, which get boxes.
 * size, get and iteration go through ATKCoreJNI with swigCPtr. Wrappers built with the no-argument
 * or Iterable constructor own their vector, which delete, or finalize by way of it, frees at most
 * once.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorTagId extends ArrayList<Long> {
    private static final long serialVersionUID = 1L;
    /**
     * Native vector address; zero after delete.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Adopts an existing native vector; cMemoryOwn decides whether delete frees it.
     */
    public SWIGVectorTagId(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorTagId obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Each Long is unboxed for push_back, so a null element throws NullPointerException partway
     * through, with earlier elements already appended.
     */
    public SWIGVectorTagId(Iterable<Long> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorTagId(), true);
        Iterator<Long> it = initialElements.iterator();
        while (it.hasNext()) {
            Long element = it.next();
            push_back(element);
        }
    }

    /**
     * Boxes the primitive from at into a Long.
     */
    @Override
    public Long get(int index) {
        return at(index);
    }

    @Override
    public Iterator<Long> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<Long> {
        int cursor;
        /**
         * Captured once at creation; hasNext stops at this count even if the vector grows.
         */
        int mSize = SWIGVectorTagId.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public Long next() {
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorTagId.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Frees an owned vector at collection if delete was never called; otherwise the zero pointer
     * makes this a no-op.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Clearing ownership before the native free and zeroing the pointer after it keep the free to
     * a single call.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorTagId(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void push_back(long element) {
        ATKCoreJNI.SWIGVectorTagId_push_back(this.swigCPtr, this, element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorTagId_size(this.swigCPtr, this);
    }

    /**
     * Returns the native value directly as a primitive, with no wrapper object.
     */
    public long at(int index) {
        return ATKCoreJNI.SWIGVectorTagId_at(this.swigCPtr, this, index);
    }

    public SWIGVectorTagId() {
        this(ATKCoreJNI.new_SWIGVectorTagId(), true);
    }
}
