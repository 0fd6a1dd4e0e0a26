/*
 * Static helpers that forward to ATKCoreJNI: four factories return raw handles for new vectors,
 * mapped returns an owning Extent, and getEXTENT_EMPTY wraps its handle without ownership, or
 * returns null when that handle is 0.
 */
package com.evtatec.atk.core;

class ATKCore {

	static public long new_SWIGVectorInkStyle() {return ATKCoreJNI.new_SWIGVectorInkStyle(); }
	static public long new_SWIGVectorGlyph() {return ATKCoreJNI.new_SWIGVectorGlyph(); }
	static public long new_SWIGVectorGlyphLines() {return ATKCoreJNI.new_SWIGVectorGlyphLines(); }
	static public long new_SWIGVectorParallelogram() {return ATKCoreJNI.new_SWIGVectorParallelogram(); }
	public static Extent mapped(Extent extent, Transform transform) {
		return new Extent(ATKCoreJNI.mapped(Extent.getCPtr(extent), extent, Transform.getCPtr(transform), transform), true);
	}
	public static Extent getEXTENT_EMPTY() {
		long cPtr = ATKCoreJNI.EXTENT_EMPTY_get();
		return (cPtr == 0) ? null : new Extent(cPtr, false);
	}

}
