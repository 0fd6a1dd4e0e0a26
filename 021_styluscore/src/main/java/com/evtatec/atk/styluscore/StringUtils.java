/*
 * Exposes native grapheme splitting as static helpers; an instance only manages a native handle,
 * freed by delete under the same ownership flag used by the other wrappers.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

/** string utilities */
public class StringUtils {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StringUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_StringUtils(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static List<String> graphemes(String text) {
    // The text is encoded with the platform default charset before it crosses to native code, and
    // the returned list owns its native storage.
    return new ListString(styluscoreJNI.StringUtils_graphemes(text.getBytes()), true);
  }

  public static List<Integer> graphemesPositions(String text) {
    return new ListInt(styluscoreJNI.StringUtils_graphemesPositions(text.getBytes()), true);
  }

  public StringUtils() {
    this(styluscoreJNI.new_StringUtils__SWIG_0(), true);
  }

  public StringUtils(StringUtils other) {
    this(styluscoreJNI.new_StringUtils__SWIG_1(StringUtils.getCPtr(other), other), true);
  }

}
