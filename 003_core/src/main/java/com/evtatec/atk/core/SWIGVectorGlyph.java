/*
 * Presents a native vector of Glyph values as a Java list. size, get and iteration all go through
 * JNI calls on the pointer held in swigCPtr, and push_back appends on the native side. The
 * Iterable constructor allocates a new owned native vector and fills it, while the pointer
 * constructor wraps one that already exists. The ownership flag set at construction decides what
 * delete does.
 */
package com.evtatec.atk.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGVectorGlyph extends ArrayList<Glyph> {
    private static final long serialVersionUID = 1L;
    /**
     * Native address of the vector; zero once delete has detached it, and getCPtr also reports
     * zero for a null wrapper.
     */
    private transient long swigCPtr;
    protected boolean swigCMemOwn;

    /**
     * Wraps an existing native vector without copying it; cMemoryOwn marks whether delete treats
     * it as owned.
     */
    public SWIGVectorGlyph(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public static long getCPtr(SWIGVectorGlyph obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * The native vector is allocated before initialElements is read, so a null argument throws
     * NullPointerException after that allocation; elements are pushed in iteration order.
     */
    public SWIGVectorGlyph(Iterable<Glyph> initialElements) {
        this(ATKCoreJNI.new_SWIGVectorGlyph(), true);
        Iterator<Glyph> it = initialElements.iterator();
        while (it.hasNext()) {
            Glyph element = it.next();
            push_back(element);
        }
    }

    @Override
    public Glyph get(int index) {
        return at(index);
    }

    @Override
    public Iterator<Glyph> iterator() {
        return new Itr();
    }

    private class Itr implements Iterator<Glyph> {
        int cursor;
        /**
         * Size is read once when the iterator is created, so elements pushed later are not
         * visited.
         */
        int mSize = SWIGVectorGlyph.this.size();

        private Itr() {}

        @Override
        public boolean hasNext() {
            return this.cursor != this.mSize;
        }

        @Override
        public Glyph next() {
            if (this.cursor >= this.mSize) {
                throw new NoSuchElementException();
            }
            return SWIGVectorGlyph.this.get(this.cursor++);
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * For an owned vector, the first call clears ownership and throws, leaving the pointer set; a
     * second call then finds it unowned and zeroes the pointer.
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

    public void push_back(Glyph element) {
        ATKCoreJNI.SWIGVectorGlyph_push_back(this.swigCPtr, this, Glyph.getCPtr(element), element);
    }

    @Override
    public int size() {
        return ATKCoreJNI.SWIGVectorGlyph_size(this.swigCPtr, this);
    }

    /**
     * Each call makes a new Glyph wrapper around the native result and passes true as its
     * ownership flag.
     */
    public Glyph at(int index) {
        return new Glyph(ATKCoreJNI.SWIGVectorGlyph_at(this.swigCPtr, this, index), true);
    }
}
