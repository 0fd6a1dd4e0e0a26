/*
 * Presents a native vector of shared temporary-node pointers as a Java List. It extends ArrayList,
 * but get, size and iterator are overridden to read the native vector through ATKMathJNI, and
 * push_back appends to it. The Iterable constructor allocates an owning native vector and pushes
 * each element in iteration order. When the vector is owned, delete or finalize frees it once and
 * then zeroes the address.
 */
package com.evtatec.atk.math;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGMathTemporaryNodeList extends ArrayList<SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t> {
	private static final long serialVersionUID = 1L;
	private transient long swigCPtr;
	protected boolean swigCMemOwn;
	
	public SWIGMathTemporaryNodeList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SWIGMathTemporaryNodeList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGMathTemporaryNodeList(Iterable<SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t> initialElements) {
		this(ATKMathJNI.new_SWIGMathTemporaryNodeList(), true);
		for (SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t element : initialElements) {
			this.push_back(element);
		}
	}
	public SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t get(int index) {
		return at(index);
	}

	@Override
	public Iterator<SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t> iterator() {
		return new Itr();
	}
	
	/**
	 * Snapshot iterator: mSize is read once at creation, so elements pushed later are not visited.
	 * With size 3, next returns get(0), get(1) and get(2), and a fourth call throws
	 * NoSuchElementException. remove always throws.
	 */
	private class Itr implements Iterator<SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t> {
		int cursor;
		int mSize;
		Itr() {
			mSize = size();
		}
		public boolean hasNext() {
			return cursor != mSize;
		}
		public SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t next() {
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
				ATKMathJNI.delete_SWIGMathTemporaryNodeList(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public void push_back(SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t x) {
		ATKMathJNI.SWIGMathTemporaryNodeList_push_back(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t.getCPtr(x));
	}

	public int size() {
		return ATKMathJNI.SWIGMathTemporaryNodeList_size(swigCPtr, this);
	}

	/**
	 * Each call wraps the element address in a new owning wrapper, without checking for zero.
	 */
	public SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t at(int index) {
		return new SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t(ATKMathJNI.SWIGMathTemporaryNodeList_at(swigCPtr, this, index), true);
	}

	public SWIGMathTemporaryNodeList() {
		this(ATKMathJNI.new_SWIGMathTemporaryNodeList(), true);
	}
}
