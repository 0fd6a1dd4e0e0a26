/*
 * Wraps a native vector of SymbolRectangles as a Java List, following the same pattern as the node
 * list. Size is read natively, elements are read by index through at, and push_back appends. When
 * owned, the vector is released once on delete or finalize. Building it from an Iterable allocates
 * an owning native vector and copies the elements in iteration order.
 */
package com.evtatec.atk.math;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGSymbolRectanglesList extends ArrayList<SymbolRectangles> {
	private static final long serialVersionUID = 1L;
	private transient long swigCPtr;
	protected boolean swigCMemOwn;
	
	public SWIGSymbolRectanglesList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SWIGSymbolRectanglesList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGSymbolRectanglesList(Iterable<SymbolRectangles> initialElements) {
		this(ATKMathJNI.new_SWIGSymbolRectanglesList(), true);
		for (SymbolRectangles element : initialElements) {
			this.push_back(element);
		}
	}
	public SymbolRectangles get(int index) {
		return at(index);
	}

	@Override
	public Iterator<SymbolRectangles> iterator() {
		return new Itr();
	}
	
	/**
	 * Reads the size once at construction, so next stops at that count even if the native vector
	 * grows, throwing NoSuchElementException after the last element. remove always throws
	 * UnsupportedOperationException.
	 */
	private class Itr implements Iterator<SymbolRectangles> {
		int cursor;
		int mSize;
		Itr() {
			mSize = size();
		}
		public boolean hasNext() {
			return cursor != mSize;
		}
		public SymbolRectangles next() {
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
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKMathJNI.delete_SWIGSymbolRectanglesList(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public void push_back(SymbolRectangles x) {
		ATKMathJNI.SWIGSymbolRectanglesList_push_back(swigCPtr, this, SymbolRectangles.getCPtr(x), x);
	}

	public int size() {
		return ATKMathJNI.SWIGSymbolRectanglesList_size(swigCPtr, this);
	}

	/**
	 * Unlike SWIGNodeList.at, this makes no zero check: every index yields a new owning
	 * SymbolRectangles wrapper.
	 */
	public SymbolRectangles at(int index) {
		return new SymbolRectangles(ATKMathJNI.SWIGSymbolRectanglesList_at(swigCPtr, this, index), true);
	}

	public SWIGSymbolRectanglesList() {
		this(ATKMathJNI.new_SWIGSymbolRectanglesList(), true);
	}
}
