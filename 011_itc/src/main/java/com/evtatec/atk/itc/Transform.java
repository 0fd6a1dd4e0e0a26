/*
 * Wraps a natively held 2D affine transform: swigCPtr addresses the native object and swigCMemOwn
 * says whether this proxy frees it. Every getter and operation forwards that address and this to
 * InteractiveTextComponentJNI, so a proxy is not usable once delete() has zeroed it. The public
 * constructors, map, inverted and applied yield owning proxies, while translate, scale, shear and
 * rotate yield non-owning ones.
 */
package com.evtatec.atk.itc;

import java.text.DecimalFormat;

/**
 *  The Transform data holds a 2D affine transform matrix.
 */
public class Transform {
    /**
     * Zero after delete(); any native call made after that receives address 0.
     */
    private long swigCPtr;
    /**
     * When false, delete() only forgets the address and leaves the native object in place.
     */
    protected boolean swigCMemOwn;

    protected Transform(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(Transform obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Clears ownership before the native delete and zeroes the address afterwards, so repeated
     * calls, such as finalize after an explicit delete, do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                InteractiveTextComponentJNI.delete_Transform(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * Prints two tab-separated rows, each ending in a newline, with two fixed decimals: a scale of
     * 2 prints as "2.00" and a translation of 1.5 as "1.50".
     */
    public String toString(){
        DecimalFormat df = new DecimalFormat("0.00");

        StringBuffer out = new StringBuffer();

        out.append("xSc=").append(df.format(getXScale())).append("\t");
        out.append("ySh=").append(df.format(getYShearing())).append("\t");
        out.append("xTr=").append(df.format(getXTranslation())).append("\n");

        out.append("xSh=").append(df.format(getXShearing())).append("\t");
        out.append("ySc=").append(df.format(getYScale())).append("\t");
        out.append("yTr=").append(df.format(getYTranslation())).append("\n");

        return out.toString();
    }
    
    public Transform() {
        this(InteractiveTextComponentJNI.new_Transform__SWIG_0(), true);
    }

    public Transform(float xSc, float ySc, float xTr, float yTr) {
        this(InteractiveTextComponentJNI.new_Transform__SWIG_1(xSc, ySc, xTr, yTr), true);
    }

    public Transform(float xSc, float ySc, float xTr, float yTr, float xSh, float ySh) {
        this(InteractiveTextComponentJNI.new_Transform__SWIG_2(xSc, ySc, xTr, yTr, xSh, ySh), true);
    }

    public float getXScale() {
        return InteractiveTextComponentJNI.Transform_getXScale(swigCPtr, this);
    }

    public float getYScale() {
        return InteractiveTextComponentJNI.Transform_getYScale(swigCPtr, this);
    }

    public float getXTranslation() {
        return InteractiveTextComponentJNI.Transform_getXTranslation(swigCPtr, this);
    }

    public float getYTranslation() {
        return InteractiveTextComponentJNI.Transform_getYTranslation(swigCPtr, this);
    }

    public float getXShearing() {
        return InteractiveTextComponentJNI.Transform_getXShearing(swigCPtr, this);
    }

    public float getYShearing() {
        return InteractiveTextComponentJNI.Transform_getYShearing(swigCPtr, this);
    }

    public Transform translate(float dx, float dy) {
        // Created with ownership false, so deleting this result never frees the native object it
        // points to.
        return new Transform(InteractiveTextComponentJNI.Transform_translate(swigCPtr, this, dx, dy), false);
    }

    public Transform scale(float sx, float sy) {
        return new Transform(InteractiveTextComponentJNI.Transform_scale(swigCPtr, this, sx, sy), false);
    }

    public Transform shear(float shx, float shy) {
        return new Transform(InteractiveTextComponentJNI.Transform_shear(swigCPtr, this, shx, shy), false);
    }

    public Transform rotate(float angle) {
        return new Transform(InteractiveTextComponentJNI.Transform_rotate(swigCPtr, this, angle), false);
    }

    public boolean isIdentity() {
        return InteractiveTextComponentJNI.Transform_isIdentity(swigCPtr, this);
    }

    public boolean isInvertible() {
        return InteractiveTextComponentJNI.Transform_isInvertible(swigCPtr, this);
    }

    public float getScaleRatio() {
        return InteractiveTextComponentJNI.Transform_getScaleRatio(swigCPtr, this);
    }

    /**
     * The result is a new Rect proxy that owns its native object.
     */
    public Rect map(Rect rect) {
        return new Rect(InteractiveTextComponentJNI.Transform_map(swigCPtr, this, Rect.getCPtr(rect), rect), true);
    }

    public Transform inverted() {
        return new Transform(InteractiveTextComponentJNI.Transform_inverted(swigCPtr, this), true);
    }

    /**
     * A null t reaches native as address 0 through getCPtr.
     */
    public Transform applied(Transform t) {
        return new Transform(InteractiveTextComponentJNI.Transform_applied(swigCPtr, this, getCPtr(t), t), true);
    }

}
