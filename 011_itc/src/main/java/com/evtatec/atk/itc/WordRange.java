/*
 * Wraps a native range of SmartWord objects, together with begin and end index lists, through a
 * JNI handle that follows the same ownership and delete rules as Transform. Construction from Java
 * lists goes through static helpers, so the native object is built and the caller's lists are
 * refilled before this(...) runs. Equality is decided natively, and the list getters return
 * native-backed lists that own their data.
 */
package com.evtatec.atk.itc;

import java.util.List;

public class WordRange {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	protected WordRange(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	protected static long getCPtr(WordRange obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				InteractiveTextComponentJNI.delete_WordRange(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * A null or non-WordRange argument is unequal, the same reference is equal without a native
	 * call, and any other pair is compared by nativeEquals.
	 */
	public boolean equals(Object obj) {
	  boolean equal = false;
	  if (obj != null && obj instanceof WordRange) {
	    if (this == obj) {
	        equal = true;
	    } else {
	        equal = nativeEquals((WordRange) obj);
	      }
	  }
	  return equal;
	}
	
	public WordRange() {
		this(InteractiveTextComponentJNI.new_WordRange__SWIG_0(), true);
	}

	/**
	 * Static so it can run inside the this(...) call; the caller's list is cleared and refilled
	 * from the native copy even when construction throws.
	 */
	private static long SwigConstructWordRange(List<SmartWord> words) {
		SWIGListSmartWord words_temp = new SWIGListSmartWord(words);
		try {
			return InteractiveTextComponentJNI.new_WordRange__SWIG_1(SWIGListSmartWord.getCPtr(words_temp), words_temp);
		} finally {
			words.clear();
			words.addAll(words_temp);
		}
	}
	
	public WordRange(List<SmartWord> words) {
		this(SwigConstructWordRange(words), true);
	}

	public WordRange(SmartWord word) {
		this(InteractiveTextComponentJNI.new_WordRange__SWIG_2(SmartWord.getCPtr(word), word), true);
	}

	/**
	 * Each of the three lists is copied to a native list and written back afterwards, in the order
	 * words, begin, end.
	 */
	private static long SwigConstructWordRange(List<SmartWord> words, List<Integer> begin, List<Integer> end) {
		SWIGListSmartWord words_temp = new SWIGListSmartWord(words);
		SWIGListInt begin_temp = new SWIGListInt(begin);
		SWIGListInt end_temp = new SWIGListInt(end);
		try {
			return InteractiveTextComponentJNI.new_WordRange__SWIG_3(SWIGListSmartWord.getCPtr(words_temp), words_temp, SWIGListInt.getCPtr(begin_temp), begin_temp, SWIGListInt.getCPtr(end_temp), end_temp);
		} finally {
			words.clear();
			words.addAll(words_temp);
			begin.clear();
			begin.addAll(begin_temp);
			end.clear();
			end.addAll(end_temp);
		}
	}
	
	public WordRange(List<SmartWord> words, List<Integer> begin, List<Integer> end) {
		this(SwigConstructWordRange(words, begin, end), true);
	}

	public WordRange(SmartWord word, int beginCharacter, int endCharacter) {
		this(InteractiveTextComponentJNI.new_WordRange__SWIG_4(SmartWord.getCPtr(word), word, beginCharacter, endCharacter), true);
	}

	public void addWord(SmartWord word) {
		InteractiveTextComponentJNI.WordRange_addWord__SWIG_0(swigCPtr, this, SmartWord.getCPtr(word), word);
	}

	public void addWord(SmartWord word, int beginIndex, int endIndex) {
		InteractiveTextComponentJNI.WordRange_addWord__SWIG_1(swigCPtr, this, SmartWord.getCPtr(word), word, beginIndex, endIndex);
	}

	public void clear() {
		InteractiveTextComponentJNI.WordRange_clear(swigCPtr, this);
	}

	/**
	 * Each call returns a new list proxy that owns the native list it wraps.
	 */
	public List<SmartWord> getWords() {
		return new SWIGListSmartWord(InteractiveTextComponentJNI.WordRange_getWords(swigCPtr, this), true);
	}

	public List<Integer> getBegin() {
		return new SWIGListInt(InteractiveTextComponentJNI.WordRange_getBegin(swigCPtr, this), true);
	}

	public List<Integer> getEnd() {
		return new SWIGListInt(InteractiveTextComponentJNI.WordRange_getEnd(swigCPtr, this), true);
	}

	public boolean nativeEquals(WordRange wordRange) {
		return InteractiveTextComponentJNI.WordRange_nativeEquals(swigCPtr, this, getCPtr(wordRange), wordRange);
	}

	public String toString() {
		return new String(InteractiveTextComponentJNI.WordRange_toString(swigCPtr, this));
	}

}
