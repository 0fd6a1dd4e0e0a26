/*
 * Exposes a native vector of Node as a Java List; Node uses it to carry children, targets and
 * translated nodes. Size and element reads go to the native vector, and push_back appends to it,
 * passing address 0 for a null Node. When the wrapper owns the vector, delete or finalize frees it
 * once.
 */
package com.evtatec.atk.math;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class SWIGNodeList extends ArrayList<Node> {
	private static final long serialVersionUID = 1L;
	private transient long swigCPtr;
	protected boolean swigCMemOwn;
	
	public SWIGNodeList(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(SWIGNodeList obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public SWIGNodeList(Iterable<Node> initialElements) {
		this(ATKMathJNI.new_SWIGNodeList(), true);
		for (Node element : initialElements) {
			this.push_back(element);
		}
	}
	public Node get(int index) {
		return at(index);
	}

	@Override
	public Iterator<Node> iterator() {
		return new Itr();
	}
	
	/**
	 * Size is fixed when the iterator is created, so next throws NoSuchElementException past that
	 * count. remove is not supported.
	 */
	private class Itr implements Iterator<Node> {
		int cursor;
		int mSize;
		Itr() {
			mSize = size();
		}
		public boolean hasNext() {
			return cursor != mSize;
		}
		public Node next() {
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
				ATKMathJNI.delete_SWIGNodeList(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	public void push_back(Node x) {
		ATKMathJNI.SWIGNodeList_push_back(swigCPtr, this, Node.getCPtr(x), x);
	}

	public int size() {
		return ATKMathJNI.SWIGNodeList_size(swigCPtr, this);
	}

	/**
	 * A zero address maps to null. Any other element comes back as a new owning Node wrapper, so
	 * each get creates a separate wrapper.
	 */
	public Node at(int index) {
		long cPtr = ATKMathJNI.SWIGNodeList_at(swigCPtr, this, index);
		return (cPtr == 0) ? null : new Node(cPtr, true);
	}

	public SWIGNodeList() {
		this(ATKMathJNI.new_SWIGNodeList(), true);
	}
}
