/*
 * Wraps a native ink style record whose font, stroke, fill, text-decoration, background and arrow
 * properties are read and written in native memory through ATKCoreJNI on each call. Numeric
 * properties and the two arrow-type strings cross as plain values. Font family, style, variant,
 * smoothing, brush, fill style and text-decoration style cross as UTF-8 byte arrays, encoded in
 * the setters and decoded in the getters. delete frees the native record only when this wrapper
 * owns it, and at most once.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class InkStyle {

	private transient long swigCPtr;
	/**
	 * Protected, unlike swigCPtr, so subclasses can read and change whether this wrapper owns the
	 * native record.
	 */
	protected transient boolean swigCMemOwn;

	public InkStyle(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(InkStyle obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Clears ownership before the native free so that a later call, such as from finalize, cannot
	 * free twice; swigCPtr is zeroed whether or not the record was owned.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				ATKCoreJNI.delete_InkStyle(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setFontWeight(int value) {
		ATKCoreJNI.InkStyle_FontWeight_set(swigCPtr, this, value);
	}

	public int getFontWeight() {
		return ATKCoreJNI.InkStyle_FontWeight_get(swigCPtr, this);
	}

	public void setFontSize(float value) {
		ATKCoreJNI.InkStyle_FontSize_set(swigCPtr, this, value);
	}

	public float getFontSize() {
		return ATKCoreJNI.InkStyle_FontSize_get(swigCPtr, this);
	}

	public void setFontLineHeight(float value) {
		ATKCoreJNI.InkStyle_FontLineHeight_set(swigCPtr, this, value);
	}

	public float getFontLineHeight() {
		return ATKCoreJNI.InkStyle_FontLineHeight_get(swigCPtr, this);
	}

	public void setColor(int value) {
		ATKCoreJNI.InkStyle_color_set(swigCPtr, this, value);
	}

	public int getColor() {
		return ATKCoreJNI.InkStyle_color_get(swigCPtr, this);
	}

	public void setWidth(float value) {
		ATKCoreJNI.InkStyle_width_set(swigCPtr, this, value);
	}

	public float getWidth() {
		return ATKCoreJNI.InkStyle_width_get(swigCPtr, this);
	}

	public void setFillColor(int value) {
		ATKCoreJNI.InkStyle_fillColor_set(swigCPtr, this, value);
	}

	public int getFillColor() {
		return ATKCoreJNI.InkStyle_fillColor_get(swigCPtr, this);
	}

	public void setTextDecorationColor(int value) {
		ATKCoreJNI.InkStyle_textDecorationColor_set(swigCPtr, this, value);
	}

	public int getTextDecorationColor() {
		return ATKCoreJNI.InkStyle_textDecorationColor_get(swigCPtr, this);
	}

	public void setTextDecorationBackgroundColor(int value) {
		ATKCoreJNI.InkStyle_textDecorationBackgroundColor_set(swigCPtr, this, value);
	}

	public int getTextDecorationBackgroundColor() {
		return ATKCoreJNI.InkStyle_textDecorationBackgroundColor_get(swigCPtr, this);
	}

	public void setTextDecorationWidth(float value) {
		ATKCoreJNI.InkStyle_textDecorationWidth_set(swigCPtr, this, value);
	}

	public float getTextDecorationWidth() {
		return ATKCoreJNI.InkStyle_textDecorationWidth_get(swigCPtr, this);
	}

	/**
	 * Background colour is a long here while the other colours are ints, so callers pass the wider
	 * type for this property only.
	 */
	public void setBackgroundColor(long value) {
		ATKCoreJNI.InkStyle_backgroundColor_set(swigCPtr, this, value);
	}

	public long getBackgroundColor() {
		return ATKCoreJNI.InkStyle_backgroundColor_get(swigCPtr, this);
	}

	/**
	 * Arrow types cross as Java strings and are converted in the JNI layer, unlike the byte-array
	 * setters further down.
	 */
	public void setBeginArrowType(String value) {
		ATKCoreJNI.InkStyle_beginArrowType_set(swigCPtr, this, value);
	}

	public String getBeginArrowType() {
		return ATKCoreJNI.InkStyle_beginArrowType_get(swigCPtr, this);
	}

	public void setBeginArrowSize(float value) {
		ATKCoreJNI.InkStyle_beginArrowSize_set(swigCPtr, this, value);
	}

	public float getBeginArrowSize() {
		return ATKCoreJNI.InkStyle_beginArrowSize_get(swigCPtr, this);
	}

	public void setEndArrowType(String value) {
		ATKCoreJNI.InkStyle_endArrowType_set(swigCPtr, this, value);
	}

	public String getEndArrowType() {
		return ATKCoreJNI.InkStyle_endArrowType_get(swigCPtr, this);
	}

	public void setEndArrowSize(float value) {
		ATKCoreJNI.InkStyle_endArrowSize_set(swigCPtr, this, value);
	}

	public float getEndArrowSize() {
		return ATKCoreJNI.InkStyle_endArrowSize_get(swigCPtr, this);
	}

	public void setFontFamily(String fontFamily) {
		// Encodes explicitly as UTF-8 so that the bytes do not depend on the platform default
		// charset; a null fontFamily throws NullPointerException before the native call. The other
		// byte-array setters follow the same pattern.
		ATKCoreJNI.InkStyle_setFontFamily(swigCPtr, this, fontFamily.getBytes(Charset.forName("UTF-8")));
	}

	public void setFontStyle(String fontStyle) {
		ATKCoreJNI.InkStyle_setFontStyle(swigCPtr, this, fontStyle.getBytes(Charset.forName("UTF-8")));
	}

	public void setFontVariant(String fontVariant) {
		ATKCoreJNI.InkStyle_setFontVariant(swigCPtr, this, fontVariant.getBytes(Charset.forName("UTF-8")));
	}

	public void setSmoothing(String smoothing) {
		ATKCoreJNI.InkStyle_setSmoothing(swigCPtr, this, smoothing.getBytes(Charset.forName("UTF-8")));
	}

	public void setBrush(String brush) {
		ATKCoreJNI.InkStyle_setBrush(swigCPtr, this, brush.getBytes(Charset.forName("UTF-8")));
	}

	public void setFillStyle(String fillStyle) {
		ATKCoreJNI.InkStyle_setFillStyle(swigCPtr, this, fillStyle.getBytes(Charset.forName("UTF-8")));
	}

	public void setTextDecorationStyle(String textDecorationStyle) {
		ATKCoreJNI.InkStyle_setTextDecorationStyle(swigCPtr, this, textDecorationStyle.getBytes(Charset.forName("UTF-8")));
	}

	/**
	 * Decodes the native bytes as UTF-8 to match setFontFamily. The null assigned first is what
	 * gets returned if decoding throws UnsupportedEncodingException, which the catch ignores; the
	 * other string getters work the same way.
	 */
	public String getFontFamily() {
		String fontFamily = null;
		try {
			fontFamily = new String(ATKCoreJNI.InkStyle_getFontFamily(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return fontFamily;
	}

	public String getFontStyle() {
		String fontStyle = null;
		try {
			fontStyle = new String(ATKCoreJNI.InkStyle_getFontStyle(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return fontStyle;
	}

	public String getFontVariant() {
		String fontVariant = null;
		try {
			fontVariant = new String(ATKCoreJNI.InkStyle_getFontVariant(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return fontVariant;
	}

	public String getSmoothing() {
		String smoothing = null;
		try {
			smoothing = new String(ATKCoreJNI.InkStyle_getSmoothing(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return smoothing;
	}

	public String getBrush() {
		String brush = null;
		try {
			brush = new String(ATKCoreJNI.InkStyle_getBrush(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return brush;
	}

	public String getFillStyle() {
		String fillStyle = null;
		try {
			fillStyle = new String(ATKCoreJNI.InkStyle_getFillStyle(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return fillStyle;
	}

	public String getTextDecorationStyle() {
		String textDecorationStyle = null;
		try {
			textDecorationStyle = new String(ATKCoreJNI.InkStyle_getTextDecorationStyle(swigCPtr, this), "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return textDecorationStyle;
	}

	/**
	 * Allocates a fresh native style record owned by this wrapper, so that delete or finalize
	 * frees it.
	 */
	public InkStyle() {
		this(ATKCoreJNI.new_InkStyle(), true);
	}

}
