/*
 * Native-backed axis-aligned bounding box, given by minimum and maximum x and y, with size
 * queries, containment and intersection tests, and in-place growth. Like Document, it pairs a
 * native pointer with an ownership flag, and delete frees the memory only when owned.
 */
package com.evtatec.atk.core;

public class Extent {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public Extent(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Extent obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Clears ownership before the native delete and zeroes the pointer, so repeated calls and
	 * finalization free the memory at most once.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_Extent(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public Extent() {
		this(ATKCoreJNI.new_Extent__SWIG_0(), true);
	}

	public Extent(Extent extent) {
		// Unlike other calls here, this one passes only the pointer of the source, not the Java
		// object.
		this(ATKCoreJNI.new_Extent__SWIG_1(Extent.getCPtr(extent)),
				true);
	}

	/**
	 * Arguments are ordered xmin, ymin, xmax, ymax, for example Extent(0, 0, 10, 5) for a box 10
	 * wide and 5 high.
	 */
	public Extent(float _xmin, float _ymin, float _xmax, float _ymax) {
		this(ATKCoreJNI.new_Extent__SWIG_2(_xmin, _ymin, _xmax, _ymax),
				true);
	}

	public void set(Extent extent) {
		// Changes this extent in place, where the copy constructor allocates a new one.
		ATKCoreJNI.Extent_set__SWIG_0(swigCPtr, this, Extent
				.getCPtr(extent));
	}

	public void set(float _xmin, float _ymin, float _xmax, float _ymax) {
		ATKCoreJNI.Extent_set__SWIG_1(swigCPtr, this, _xmin, _ymin, _xmax,
				_ymax);
	}

	public float getWidth() {
		return ATKCoreJNI.Extent_getWidth(swigCPtr, this);
	}

	public float getHeight() {
		return ATKCoreJNI.Extent_getHeight(swigCPtr, this);
	}

	public float getXMin() {
		return ATKCoreJNI.Extent_getXMin(swigCPtr, this);
	}

	public float getYMin() {
		return ATKCoreJNI.Extent_getYMin(swigCPtr, this);
	}

	public float getXMax() {
		return ATKCoreJNI.Extent_getXMax(swigCPtr, this);
	}

	public float getYMax() {
		return ATKCoreJNI.Extent_getYMax(swigCPtr, this);
	}

	public boolean contains(Extent extent) {
		return ATKCoreJNI.Extent_contains__SWIG_0(swigCPtr, this, Extent
				.getCPtr(extent), extent);
	}

	public boolean contains(float x, float y) {
		return ATKCoreJNI.Extent_contains__SWIG_1(swigCPtr, this, x, y);
	}

	public boolean contains(Point p) {
		return ATKCoreJNI.Extent_contains__SWIG_2(swigCPtr, this, Point
				.getCPtr(p), p);
	}

	public boolean empty() {
		return ATKCoreJNI.Extent_empty(swigCPtr, this);
	}

	public boolean valid() {
		return ATKCoreJNI.Extent_valid(swigCPtr, this);
	}

	public boolean intersectsStrict(Extent e) {
		return ATKCoreJNI.Extent_intersectsStrict(swigCPtr, this, Extent
				.getCPtr(e), e);
	}

	public boolean intersects(Extent e) {
		return ATKCoreJNI.Extent_intersects(swigCPtr, this, Extent
				.getCPtr(e), e);
	}

	public void add(Extent e) {
		// Grows this extent in place; the point overload below adds a single coordinate pair.
		ATKCoreJNI.Extent_add__SWIG_0(swigCPtr, this, Extent.getCPtr(e),
				e);
	}

	public void add(float x, float y) {
		ATKCoreJNI.Extent_add__SWIG_1(swigCPtr, this, x, y);
	}

	public Extent translate(float dx, float dy) {
		// Wraps with ownership false, so the returned Extent never frees its native memory; the
		// same applies to inset.
		return new Extent(ATKCoreJNI.Extent_translate(swigCPtr, this, dx, dy),
				false);
	}

	public Extent inset(float dx, float dy) {
		return new Extent(ATKCoreJNI.Extent_inset(swigCPtr, this, dx, dy),
				false);
	}

	public Extent mapped(Transform t) {
		// Unlike translate and inset, the result is owned and is freed when its wrapper is
		// deleted.
		return new Extent(ATKCoreJNI.Extent_mapped(swigCPtr, this, Transform
				.getCPtr(t), t), true);
	}

}
