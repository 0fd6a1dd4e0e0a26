/*
 * Presents a native string vector as a Java List: get, size, at, push_back and iteration all go
 * through JNI to native storage rather than the inherited ArrayList array. The owning flag decides
 * whether delete, run directly or from finalize, frees that native vector.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Java list view of a native std::vector of AtkStringType.
 */
public class SWIGVectorAtkStringType extends ArrayList<String> {

    private static final long serialVersionUID = 1L;

    private transient long swigCPtr;

    protected boolean swigCMemOwn;

    public SWIGVectorAtkStringType(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorAtkStringType obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Allocates a new owned native vector, then appends each element in iteration order; for
     * example, ["a","b"] gives size 2 with at(0) equal to "a".
     */
    public SWIGVectorAtkStringType(Iterable<String> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorAtkStringType(), true);

        for (String current : initialElements) {
            this.push_back(current);
        }
    }

    @Override
    public String get(int index) {
        return at(index);
    }

    @Override
    public Iterator<String> iterator() {
        return new Itr();
    }

    /**
     * Simple iterator. Skip iterator.remove() support for being a "read-only" iterator. Throws UnsupportedOperationException in it's
     * Iterator.remove() method.
     */
    private class Itr implements java.util.Iterator<String> {

        int cursor;
        /**
         * The size is read once, when the iterator is created, so elements appended during
         * iteration are not visited.
         */
        int mSize = size();

        public boolean hasNext() {
            return cursor != mSize;
        }

        public String next() {
            if (cursor >= mSize) {
                throw new NoSuchElementException();
            }
            return get(cursor++);
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Ownership is cleared before the native free and the address is zeroed afterward, so a second
     * call or a later finalize does nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                ATKCoreJNI.delete_SWIGVectorAtkStringType(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public void push_back(String x) {
        ATKCoreJNI.SWIGVectorAtkStringType_push_back(swigCPtr, this, x);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorAtkStringType_size(swigCPtr, this);
    }

    public String at(int n) {
        return ATKCoreJNI.SWIGVectorAtkStringType_at(swigCPtr, this, n);
    }

    public SWIGVectorAtkStringType() {
        this(ATKCoreJNI.new_SWIGVectorAtkStringType(), true);
    }
}
