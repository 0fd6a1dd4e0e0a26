/*
 * Hand-written native method declarations for the page interpreter, smart page, stroke, word and
 * their factories, alongside the bindings declared in InteractiveTextComponentJNI. Each instance
 * method takes the native pointer as a long together with the Java proxy it belongs to, and the
 * listener setters hand Java interface objects to native code.
 */
package com.evtatec.atk.itc;

import java.util.List;

final class InteractiveTextComponentManualJNI {
	static {
		// Calling a static method of InteractiveTextComponentJNI initializes that class, so its
		// setup runs before any native method below is first used.
		InteractiveTextComponentJNI.clinit();
	}
	
	/**
	 * jarg1 is the native pointer and jarg1_ is the proxy passed along with it; the listener goes
	 * to native code as a Java object.
	 */
	static native void PageInterpreter_setPageInterpreterListener(long jarg1, PageInterpreter jarg1_,
			IPageInterpreterListener jarg2);

	static native void PageInterpreter_setPage(long jarg1, PageInterpreter jarg1_, long jarg2);

	static native long PageInterpreter_getPage(long jarg1, PageInterpreter jarg1_);

	static native long SmartPage_ctor1(long jarg1);

	static native long SmartPage_ctor2(long jarg1, long jarg2, SWIGVectorChar jarg3);

	static native void SmartPage_setSmartPageChangeListener(long jarg1, SmartPage jarg1_,
			ISmartPageChangeListener jarg2);

	static native void SmartPage_setSmartPageRecognitionListener(long jarg1, SmartPage jarg1_,
			ISmartPageRecognitionListener jarg2);

	static native void SmartPage_setSmartPageGestureListener(long jarg1, SmartPage jarg1_,
			ISmartPageGestureListener jarg2);

	static native int SmartStroke_getUserParams(long jarg1, SmartStroke jarg1_);

	static native int SmartWord_getUserParams(long jarg1, SmartWord jarg1_, int jarg1_1);

	static native long StrokeFactory_ctor(IStrokeUserParamsFactory jarg1);

	/**
	 * Each SWIGListFloat is passed twice, as its native pointer and as the proxy object.
	 */
	static native long StrokeFactory_createStroke(long jarg1, StrokeFactory jarg1_, long jarg2, SWIGListFloat jarg2_,
			long jarg3, SWIGListFloat jarg3_, long jarg4, long jarg5, int jarg6, int jarg7);

	static native long StrokeFactory_createStrokeWithUserParams(long jarg1, StrokeFactory jarg1_, long jarg3,
			int jarg4);

	static native long WordFactory_ctor1(long jarg1);

	static native long WordFactory_ctor2(long jarg1, IWordUserParamsFactory jarg1_);

	static native void WordFactory_setCharBoxFactory(long jarg1, WordFactory jarg1_, ICharBoxFactory jarg2);

	static native long WordFactory_createWordWithUserParams(long jarg1, WordFactory jarg1_, long jarg2,
			long jarg3, List<Integer> jarg3_, int jarg4);

	static native ICharBoxFactory WordFactory_getCharBoxFactory(long jarg1, WordFactory jarg1_);

	/**
	 * Labels arrive as raw byte arrays, and the result is a native list of words wrapped in a
	 * proxy.
	 */
	static native SWIGListSmartWord WordFactory_createTypesetWordsFromLabel(long jarg1, WordFactory jarg1_,
			byte[] jarg2, byte[] jarg3, float jarg4, float jarg5, Integer jarg6, int jarg7);

}
