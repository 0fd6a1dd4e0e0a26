/*
 * Wraps a native vector of InkUpdate items and lets Java read it as a list. size, get and the
 * iterator forward to ATKCoreJNI with swigCPtr, and push_back appends natively. A wrapper either
 * adopts an existing pointer, or creates and owns a new native vector through the no-argument or
 * Iterable constructor. An owned vector is released natively by delete, which finalize also calls,
 * and the release happens at most once.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorInkUpdate extends ArrayList<InkUpdate> {
    private static final long serialVersionUID = 1L;
    /**
     * Native address, zeroed by delete so later delete calls do nothing.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Adopts an existing native vector; with cMemoryOwn false, delete only detaches it and never
     * frees it.
     */
    public SWIGVectorInkUpdate(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorInkUpdate obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Starts from an owned empty native vector and pushes each source element in order; a null
     * source throws NullPointerException after the allocation.
     */
    public SWIGVectorInkUpdate(Iterable<InkUpdate> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorInkUpdate(), true);
        Iterator<InkUpdate> it = initialElements.iterator();
        while (it.hasNext()) {
            InkUpdate element = it.next();
            push_back(element);
        }
    }

    @Override
    public InkUpdate get(int index) {
        return at(index);
    }

    @Override
    public Iterator<InkUpdate> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<InkUpdate> {
        int cursor;
        /**
         * Captured once, so iteration covers exactly the elements present when iterator() was
         * called.
         */
        int mSize = SWIGVectorInkUpdate.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public InkUpdate next() {
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorInkUpdate.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Runs delete at collection, so an owned vector left undeleted is still freed; after an
     * explicit delete it finds a zero pointer and does nothing.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before the native free and the pointer zeroed after it, so a repeated
     * call, whether explicit or from finalize, cannot free the same vector twice.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorInkUpdate(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void push_back(InkUpdate element) {
        ATKCoreJNI.SWIGVectorInkUpdate_push_back(this.swigCPtr, this, InkUpdate.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorInkUpdate_size(this.swigCPtr, this);
    }

    /**
     * Each call wraps the native result in a new InkUpdate with the ownership flag set to true.
     */
    public InkUpdate at(int index) {
        return new InkUpdate(ATKCoreJNI.SWIGVectorInkUpdate_at(this.swigCPtr, this, index), true);
    }

    /**
     * Creates an empty native vector that this wrapper owns and delete will free.
     */
    public SWIGVectorInkUpdate() {
        this(ATKCoreJNI.new_SWIGVectorInkUpdate(), true);
    }
}
