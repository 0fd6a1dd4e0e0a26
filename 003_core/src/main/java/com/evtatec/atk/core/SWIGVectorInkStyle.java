/*
 * Exposes a native vector of InkStyle entries through the ArrayList interface. The list calls that
 * matter here, size, get and iterator, forward to ATKCoreJNI using the stored pointer, and
 * push_back adds entries natively. An Iterable constructor builds and owns a new native vector
 * before copying the elements in; the pointer constructor adopts one from elsewhere. delete looks
 * at ownership before clearing the pointer.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorInkStyle extends ArrayList<InkStyle> {
    private static final long serialVersionUID = 1L;
    /**
     * Native vector address passed to every JNI call; delete sets it to zero.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Adopts a native vector created elsewhere; cMemoryOwn says whether this wrapper is treated as
     * its owner.
     */
    public SWIGVectorInkStyle(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorInkStyle obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Elements are appended one at a time through push_back, so after construction size equals the
     * number of elements the Iterable produced.
     */
    public SWIGVectorInkStyle(Iterable<InkStyle> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorInkStyle(), true);
        Iterator<InkStyle> it = initialElements.iterator();
        while (it.hasNext()) {
            InkStyle element = it.next();
            push_back(element);
        }
    }

    @Override
    public InkStyle get(int index) {
        return at(index);
    }

    @Override
    public Iterator<InkStyle> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<InkStyle> {
        int cursor;
        /**
         * Fixed when the iterator is made; hasNext compares against this snapshot, not the live
         * size.
         */
        int mSize = SWIGVectorInkStyle.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public InkStyle next() {
            // Past the last snapshot index, next throws NoSuchElementException instead of calling
            // into the vector.
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorInkStyle.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * When ownership is set, it is cleared and an exception is thrown before the pointer is
     * zeroed; a later call, now unowned, zeroes it.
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

    public void push_back(InkStyle element) {
        ATKCoreJNI.SWIGVectorInkStyle_push_back(this.swigCPtr, this, InkStyle.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorInkStyle_size(this.swigCPtr, this);
    }

    /**
     * Indexed access builds a new InkStyle wrapper each time, passing true as its ownership flag.
     */
    public InkStyle at(int index) {
        return new InkStyle(ATKCoreJNI.SWIGVectorInkStyle_at(this.swigCPtr, this, index), true);
    }
}
