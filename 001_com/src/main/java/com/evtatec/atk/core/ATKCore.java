/*
 * Static entry points that forward to native functions through ATKCoreJNI. The four vector
 * constructors hand back bare native handles. The mapped overloads apply a Transform to a geometry
 * value and wrap the native result. The last accessor exposes a shared empty Extent.
 */
package com.evtatec.atk.core;

class ATKCore {
	/**
	 * Returns the native handle as a bare long with no Java wrapper, so nothing in this class
	 * frees it. The same holds for the other three vector constructors.
	 */
	public static long new_SWIGVectorInkStyle() {
		return ATKCoreJNI.new_SWIGVectorInkStyle();
	}

	public static long new_SWIGVectorGlyph() {
		return ATKCoreJNI.new_SWIGVectorGlyph();
	}

	public static long new_SWIGVectorGlyphLines() {
		return ATKCoreJNI.new_SWIGVectorGlyphLines();
	}

	public static long new_SWIGVectorParallelogram() {
		return ATKCoreJNI.new_SWIGVectorParallelogram();
	}

	/**
	 * Each mapped overload passes both the native pointer and the Java object. It wraps the
	 * returned pointer with ownership true, so the new wrapper frees that native result when
	 * deleted or finalized.
	 */
	public static Point mapped(Point p, Transform tr) {
		return new Point(ATKCoreJNI.mapped__SWIG_0(Point.getCPtr(p), p,
				Transform.getCPtr(tr), tr), true);
	}

	public static CaptureInfo mapped(CaptureInfo capture, Transform tr) {
		return new CaptureInfo(ATKCoreJNI.mapped__SWIG_1(
				CaptureInfo.getCPtr(capture), capture, Transform.getCPtr(tr),
				tr), true);
	}

	public static Line mapped(Line line, Transform transform) {
		return new Line(ATKCoreJNI.mapped__SWIG_2(Line.getCPtr(line), line,
				Transform.getCPtr(transform), transform), true);
	}

	public static Rectangle mapped(Rectangle rect, Transform transform) {
		return new Rectangle(ATKCoreJNI.mapped__SWIG_3(Rectangle.getCPtr(rect),
				rect, Transform.getCPtr(transform), transform), true);
	}

	public static Path mapped(Path path, Transform transform) {
		return new Path(ATKCoreJNI.mapped__SWIG_4(Path.getCPtr(path), path,
				Transform.getCPtr(transform), transform), true);
	}

	public static Extent mapped(Extent extent, Transform transform) {
		return new Extent(ATKCoreJNI.mapped__SWIG_5(Extent.getCPtr(extent),
				extent, Transform.getCPtr(transform), transform), true);
	}

	public static Extent getEXTENT_EMPTY() {
		// A zero pointer yields null. Otherwise the wrapper is built without ownership, so
		// deleting it never frees the shared native value.
		long cPtr = ATKCoreJNI.EXTENT_EMPTY_get();
		return (cPtr == 0) ? null : new Extent(cPtr, false);
	}

}
