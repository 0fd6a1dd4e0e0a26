/*
 * Holds ink and text styling for a native style object that lives outside the Java heap. Each
 * accessor forwards the stored native address and the wrapper itself to ATKCoreJNI, which reads or
 * writes the field there. Numeric fields such as weight, size, line height, widths and colors pass
 * through as int or float, while string fields cross as UTF-8 byte arrays in both directions. The
 * native object lives until delete runs, either called directly or from finalize, and the
 * ownership flag decides whether delete also frees the native memory.
 */
package com.evtatec.atk.core;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class InkStyle {
  /**
   * Native address of the style, where 0 means there is none; delete sets it to 0 so the same
   * native object is never freed twice.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; the no-argument constructor sets it true,
   * while code wrapping an address it does not own passes false.
   */
  protected transient boolean swigCMemOwn;

  public InkStyle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a missing style as a zero address without
   * checking first.
   */
  public static long getCPtr(InkStyle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so a direct call and a finalizer call cannot both reach the native delete. The
   * ownership flag is cleared before freeing, and the address is zeroed even for a non-owning
   * wrapper, so later calls see 0.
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

  /**
   * Passing this along with the address keeps the wrapper reachable for the whole native call, so
   * finalize cannot free the object underneath it; every accessor in the class follows the same
   * pattern.
   */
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

  public void setFontFamily(String value) {
    // The bytes are UTF-8, as the getters decode them, and a null value throws
    // NullPointerException before any native call.
    ATKCoreJNI.InkStyle_setFontFamily(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  public void setFontStyle(String value) {
    ATKCoreJNI.InkStyle_setFontStyle(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  public void setFontVariant(String value) {
    ATKCoreJNI.InkStyle_setFontVariant(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  public void setSmoothing(String value) {
    ATKCoreJNI.InkStyle_setSmoothing(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  public void setBrush(String value) {
    ATKCoreJNI.InkStyle_setBrush(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  public void setFillStyle(String value) {
    ATKCoreJNI.InkStyle_setFillStyle(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  public void setTextDecorationStyle(String value) {
    ATKCoreJNI.InkStyle_setTextDecorationStyle(swigCPtr, this, value.getBytes(Charset.forName("UTF-8")));
  }

  /**
   * Decodes the native bytes as UTF-8, matching the setters. UTF-8 is a charset every Java
   * platform must support, so the empty catch is not reached in practice, and the other string
   * getters behave the same way.
   */
  public String getFontFamily() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getFontFamily(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  public String getFontStyle() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getFontStyle(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  public String getFontVariant() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getFontVariant(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  public String getSmoothing() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getSmoothing(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  public String getBrush() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getBrush(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  public String getFillStyle() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getFillStyle(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  public String getTextDecorationStyle() {
    String result = null;
    try {
      result = new String(ATKCoreJNI.InkStyle_getTextDecorationStyle(swigCPtr, this),"UTF-8");
    } catch (UnsupportedEncodingException e) {
    }
    return result;  }

  /**
   * Creates a fresh native style and marks it owned, so delete or finalize frees it.
   */
  public InkStyle() {
    this(ATKCoreJNI.new_InkStyle(), true);
  }

}
