/*
 * Presents a native vector of Point values as a Java list. size, get and the iterator call into
 * ATKCoreJNI with swigCPtr, and push_back appends natively. Wrappers made by the no-argument or
 * Iterable constructor own a new native vector; the pointer constructor adopts an existing one.
 * delete frees an owned vector once and detaches any vector, and finalize calls delete so an
 * undeleted owned vector is still freed.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorPoint extends ArrayList<Point> {
    private static final long serialVersionUID = 1L;
    /**
     * Native address of the vector; zero after delete, and what getCPtr returns for a non-null
     * wrapper.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Wraps an existing native vector without copying; cMemoryOwn decides whether delete frees it.
     */
    public SWIGVectorPoint(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorPoint obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Owned native vector first, then one push_back per source element, keeping source order.
     */
    public SWIGVectorPoint(Iterable<Point> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorPoint(), true);
        Iterator<Point> it = initialElements.iterator();
        while (it.hasNext()) {
            Point element = it.next();
            push_back(element);
        }
    }

    @Override
    public Point get(int index) {
        return at(index);
    }

    @Override
    public Iterator<Point> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<Point> {
        int cursor;
        /**
         * Taken once when the iterator is made, so the loop runs over exactly the elements present
         * then.
         */
        int mSize = SWIGVectorPoint.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public Point next() {
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorPoint.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Lets collection free an owned vector; after an explicit delete it finds a zero pointer and
     * does nothing.
     */
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before the native free, so even a repeated call frees the vector only
     * once; an unowned vector is detached without being freed.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorPoint(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
    }

    public void push_back(Point element) {
        ATKCoreJNI.SWIGVectorPoint_push_back(this.swigCPtr, this, Point.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorPoint_size(this.swigCPtr, this);
    }

    /**
     * Each call builds a new Point wrapper around the native result, passing true as its ownership
     * flag.
     */
    public Point at(int index) {
        return new Point(ATKCoreJNI.SWIGVectorPoint_at(this.swigCPtr, this, index), true);
    }

    /**
     * Empty native vector owned by this wrapper.
     */
    public SWIGVectorPoint() {
        this(ATKCoreJNI.new_SWIGVectorPoint(), true);
    }
}
