package com.evtatec.atk.core;

/**
 Transform Model.
 */
public class Transform {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	public Transform(long cPtr, boolean cMemoryOwn) {
		// When cMemoryOwn is false, delete() only zeroes the pointer and never calls
		// delete_Transform.
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	public static long getCPtr(Transform obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// This can be repeated: after the first call swigCPtr is 0, and the flag is cleared before
		// the native free.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_Transform(swigCPtr);
			}
			swigCPtr = 0;
		}
	}
	
	/**
	 Create an identity transform.
	 */
	public Transform() {
		// Like the other public constructors, this one owns its native object.
		this(ATKCoreJNI.new_Transform__SWIG_0(), true);
	}
	
	/**
	 Create a new transform with default shear values.
	 @param sx horizontal scale
	 @param sy vertical scale
	 @param tx horizontal translation
	 @param ty vertical translation
	 */
	public Transform(float sx, float sy, float tx, float ty) {
		this(ATKCoreJNI.new_Transform__SWIG_1(sx, sy, tx, ty), true);
	}
	
	/**
	 Create a new transform.
	 @param sx horizontal scale
	 @param sy vertical scale
	 @param tx horizontal translation
	 @param ty vertical translation
	 @param shx horizontal shear
	 @param shy vertical shear
	 */
	public Transform(float sx, float sy, float tx, float ty, float shx, float shy) {
		this(ATKCoreJNI.new_Transform__SWIG_2(sx, sy, tx, ty, shx, shy), true);
	}
	
	/**
	 Translate operation.
	 For instance a transform such as following one:
	 \code
	 1  0  0
	 0  1  0
	 tx ty 1
	 \endcode
	 */
	public Transform translate(float tx, float ty) {
		// The result is wrapped with ownership false, so deleting it never frees native memory.
		// translate, scale, rotate, shear, multiply and invert all return such non-owning
		// wrappers.
		return new Transform(ATKCoreJNI.Transform_translate__SWIG_0(swigCPtr, this, tx, ty), false);
	}
	
	/**
	 Translate operation.
	 @param p [Point](@ref ATK.Point)
	 @return Transform
	 */
	public Transform translate(Point p) {
		return new Transform(ATKCoreJNI.Transform_translate__SWIG_1(swigCPtr, this, Point.getCPtr(p), p), false);
	}
	
	/**
	 Scale operation.
	 For instance a transform such as following one:
	 \code
	 sx 0  0
	 0  sy 0
	 0  0  1
	 \endcode
		*/
	public Transform scale(float sx, float sy) {
		return new Transform(ATKCoreJNI.Transform_scale(swigCPtr, this, sx, sy), false);
	}
	
	/**
	 Rotate operation.
	 
	 For instance a transform such as following one:
	 \code
	 cos(angle)   sin(angle)   0
	 - sin(angle)  cos(angle)   0
	 0             0            1
	 \endcode

	 Rotation always occurs around the origin.
	 That is to say, the translate values are set directly,
	 setting where the origin moves to after this transform has been applied.
	 */
	public Transform rotate(float angle) {
		return new Transform(ATKCoreJNI.Transform_rotate__SWIG_0(swigCPtr, this, angle), false);
	}
	
	/**
	 Rotate operation about a point at (x, y).
	 
	 @param angle Angle in radians.
	 @param x point x
	 @param y point y
	 @return Transform
	 */
	public Transform rotate(float angle, float x, float y) {
		return new Transform(ATKCoreJNI.Transform_rotate__SWIG_1(swigCPtr, this, angle, x, y), false);
	}
	
	/**
	 Rotate operation about a point.
	 @param angle Angle in radians.
	 @param point Rotation point
	 @return Transform
	 */
	public Transform rotate(float angle, Point point) {
		return new Transform(ATKCoreJNI.Transform_rotate__SWIG_2(swigCPtr, this, angle, Point.getCPtr(point), point), false);
	}
	
	/**
	 Shear operation to a transform, such as:
	 \code
	 1    shy  0
	 shx  1    0
	 0    0    1
	 \endcode
	 */
	public Transform shear(float shx, float shy) {
		return new Transform(ATKCoreJNI.Transform_shear(swigCPtr, this, shx, shy), false);
	}
	
	/**
	 Shear operation to a transform, such as:
	 \code
	 1    0    0
	 tanx  1   0
	 0    repXY  1
	 \endcode
	 */
	public Transform shearX(float tanx, float repXY) {
		return new Transform(ATKCoreJNI.Transform_shearX(swigCPtr, this, tanx, repXY), false);
	}
	
	/**
	 Shear operation to a transform, such as:
	 \code
	 1        tany 0
	 0        1    0
	 repXY    0    1
	 \endcode
	 */
	public Transform shearY(float tany, float repXY) {
		return new Transform(ATKCoreJNI.Transform_shearY(swigCPtr, this, tany, repXY), false);
	}
	
	/**
	 Multiply operation, in place.
	 */
	public Transform multiply(Transform other) {
		// This is the in-place form. The returned wrapper does not own its native object, unlike
		// multiplied().
		return new Transform(ATKCoreJNI.Transform_multiply(swigCPtr, this, Transform.getCPtr(other), other), false);
	}
	
	/**
	 Multiply operation, out place.
	 */
	public Transform multiplied(Transform other) {
		// This is the out-of-place form. The returned Transform owns its native object, and its
		// delete() or finalize frees it.
		return new Transform(ATKCoreJNI.Transform_multiplied(swigCPtr, this, Transform.getCPtr(other), other), true);
	}
	
	/**
	 Invert operation, in place.
	 */
	public Transform invert() {
		return new Transform(ATKCoreJNI.Transform_invert(swigCPtr, this), false);
	}
	
	/**
	 invert operation, out place.
	 */
	public Transform inverted() {
		// The returned Transform owns its native object and frees it on delete().
		return new Transform(ATKCoreJNI.Transform_inverted(swigCPtr, this), true);
	}
	
	/**
	 Test if inverse exists.
	 */
	public boolean invertible() {
		return ATKCoreJNI.Transform_invertible(swigCPtr, this);
	}
	
	/**
	 Test if transform is the identity.
	 */
	public boolean isIdentity() {
		return ATKCoreJNI.Transform_isIdentity(swigCPtr, this);
	}
	
	/**
	 Set as the identity transform, in place.
	 */
	public void setIdentity() {
		ATKCoreJNI.Transform_setIdentity(swigCPtr, this);
	}
	
	/**
	 Apply transform to a point.
	 */
	public Point map(float x, float y) {
		// The returned Point is created with ownership true.
		return new Point(ATKCoreJNI.Transform_map(swigCPtr, this, x, y), true);
	}
	
	public float xScale() {
		return ATKCoreJNI.Transform_xScale(swigCPtr, this);
	}

	public float yScale() {
		return ATKCoreJNI.Transform_yScale(swigCPtr, this);
	}

	public float xTranslate() {
		return ATKCoreJNI.Transform_xTranslate(swigCPtr, this);
	}

	public float yTranslate() {
		return ATKCoreJNI.Transform_yTranslate(swigCPtr, this);
	}

	public float xShear() {
		return ATKCoreJNI.Transform_xShear(swigCPtr, this);
	}

	public float yShear() {
		return ATKCoreJNI.Transform_yShear(swigCPtr, this);
	}
	
}
