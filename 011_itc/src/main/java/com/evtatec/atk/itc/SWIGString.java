/*
 * Wraps a native string object behind a long handle and forwards each operation to
 * InteractiveTextComponentJNI, passing both the handle and this wrapper. Java String arguments
 * cross as bytes from getBytes(), which uses the platform default charset. String results come
 * back as new Java Strings, while append, replace and remove return wrappers that do not own their
 * native memory. The ownership flag decides who frees the native object: delete frees it once when
 * owned and then zeroes the handle, and finalize calls delete as a fallback.
 */
package com.evtatec.atk.itc;

import java.util.List;

public class SWIGString {
  /**
   * Native handle passed to every JNI call; it becomes 0 after delete, and methods called
   * afterwards pass 0 to the native side.
   */
  private long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete clears it before
   * freeing.
   */
  protected boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer; cMemoryOwn decides whether delete will free it.
   */
  protected SWIGString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to 0 so it can be handed to native calls.
   */
  protected static long getCPtr(SWIGString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({
    "deprecation",
    "unused"
  })
  protected void finalize() {
    // Runs at collection time; if delete was already called, the zeroed handle makes this call do
    // nothing.
    delete();
  }

  /**
   * Synchronized and repeatable: a second call finds the handle already 0 and returns at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so the native delete runs at most once for
        // this wrapper.
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Only a java.lang.String argument can compare equal, through nativeEquals on its bytes; any
   * other object, including another SWIGString, gives false.
   */
  @Override
public boolean equals(java.lang.Object obj) {
    if ((obj != null) && (obj instanceof java.lang.String)) {
        if(this == obj)
            return true;
        return nativeEquals( (java.lang.String)obj );
    }
    return false;
}

  public SWIGString() {
    this(InteractiveTextComponentJNI.new_SWIGString__SWIG_0(), true);
  }

  public SWIGString(char character) {
    this(InteractiveTextComponentJNI.new_SWIGString__SWIG_1(character), true);
  }

  public SWIGString(Char character) {
    this(InteractiveTextComponentJNI.new_SWIGString__SWIG_2(Char.getCPtr(character), character), true);
  }

  /**
   * A null s throws NullPointerException at getBytes() before any native object is created.
   */
  public SWIGString(String s) {
    this(InteractiveTextComponentJNI.new_SWIGString__SWIG_3(s.getBytes()), true);
  }

  public void clear() {
    InteractiveTextComponentJNI.SWIGString_clear(swigCPtr, this);
  }

  public SWIGString append(String s) {
    // The returned wrapper does not own its pointer, so deleting it never frees native memory.
    return new SWIGString(InteractiveTextComponentJNI.SWIGString_append(swigCPtr, this, s.getBytes()), false);
  }

  public Char at(int pos) {
    // The new Char owns its native object and frees it on delete or finalization.
    return new Char(InteractiveTextComponentJNI.SWIGString_at(swigCPtr, this, pos), true);
  }

  public Char firstChar() {
    return new Char(InteractiveTextComponentJNI.SWIGString_firstChar(swigCPtr, this), true);
  }

  public Char lastChar() {
    return new Char(InteractiveTextComponentJNI.SWIGString_lastChar(swigCPtr, this), true);
  }

  public boolean isEmpty() {
    return InteractiveTextComponentJNI.SWIGString_isEmpty(swigCPtr, this);
  }

  public int length() {
    return InteractiveTextComponentJNI.SWIGString_length(swigCPtr, this);
  }

  public int byteCount() {
    return InteractiveTextComponentJNI.SWIGString_byteCount(swigCPtr, this);
  }

  public int findBytePos(String s, int bytePos) {
    return InteractiveTextComponentJNI.SWIGString_findBytePos__SWIG_0(swigCPtr, this, s.getBytes(), bytePos);
  }

  public int findBytePos(String s) {
    return InteractiveTextComponentJNI.SWIGString_findBytePos__SWIG_1(swigCPtr, this, s.getBytes());
  }

  public String mid(int index, int len) {
    return new String(InteractiveTextComponentJNI.SWIGString_mid__SWIG_0(swigCPtr, this, index, len));
  }

  public String mid(int index) {
    return new String(InteractiveTextComponentJNI.SWIGString_mid__SWIG_1(swigCPtr, this, index));
  }

  public boolean nativeEquals(String s) {
    return InteractiveTextComponentJNI.SWIGString_nativeEquals(swigCPtr, this, s.getBytes());
  }

  public boolean contains(String s) {
    return InteractiveTextComponentJNI.SWIGString_contains(swigCPtr, this, s.getBytes());
  }

  public boolean containsOneCharOf(String s) {
    return InteractiveTextComponentJNI.SWIGString_containsOneCharOf(swigCPtr, this, s.getBytes());
  }

  public boolean isUnicodeChar(long codePoint) {
    return InteractiveTextComponentJNI.SWIGString_isUnicodeChar(swigCPtr, this, codePoint);
  }

  public int count(Char ch) {
    return InteractiveTextComponentJNI.SWIGString_count(swigCPtr, this, Char.getCPtr(ch), ch);
  }

  public SWIGString replace(String s1, String s2) {
    // Like append, the result wrapper does not own the native pointer it holds.
    return new SWIGString(InteractiveTextComponentJNI.SWIGString_replace__SWIG_0(swigCPtr, this, s1.getBytes(), s2.getBytes()), false);
  }

  public SWIGString replace(int start, int len, String s2) {
    return new SWIGString(InteractiveTextComponentJNI.SWIGString_replace__SWIG_1(swigCPtr, this, start, len, s2.getBytes()), false);
  }

  public SWIGString remove(String what) {
    return new SWIGString(InteractiveTextComponentJNI.SWIGString_remove__SWIG_0(swigCPtr, this, what.getBytes()), false);
  }

  public SWIGString remove(int start, int len) {
    return new SWIGString(InteractiveTextComponentJNI.SWIGString_remove__SWIG_1(swigCPtr, this, start, len), false);
  }

  public void chop(int n) {
    InteractiveTextComponentJNI.SWIGString_chop(swigCPtr, this, n);
  }

  public void remapCircledCharacters() {
    InteractiveTextComponentJNI.SWIGString_remapCircledCharacters(swigCPtr, this);
  }

  public List<String> split(char sep) {
    // The returned SWIGListString owns its native list and is exposed as a plain List of String.
    return new SWIGListString(InteractiveTextComponentJNI.SWIGString_split(swigCPtr, this, sep), true);
  }

  public String repeated(int times) {
    return new String(InteractiveTextComponentJNI.SWIGString_repeated(swigCPtr, this, times));
  }

  public String toLower() {
    return new String(InteractiveTextComponentJNI.SWIGString_toLower(swigCPtr, this));
  }

  public String toUpper() {
    return new String(InteractiveTextComponentJNI.SWIGString_toUpper(swigCPtr, this));
  }

  public double toDouble() {
    return InteractiveTextComponentJNI.SWIGString_toDouble(swigCPtr, this);
  }

  public int toInt() {
    return InteractiveTextComponentJNI.SWIGString_toInt(swigCPtr, this);
  }

  /**
   * The hash is computed natively from the native string, not from any Java String.
   */
  public int hashCode() {
    return InteractiveTextComponentJNI.SWIGString_hashCode(swigCPtr, this);
  }

  /**
   * These static overloads need no handle, so they work without any SWIGString instance.
   */
  public static String number(double n, char format, int precision) {
    return new String(InteractiveTextComponentJNI.SWIGString_number__SWIG_0(n, format, precision));
  }

  public static String number(double n, char format) {
    return new String(InteractiveTextComponentJNI.SWIGString_number__SWIG_1(n, format));
  }

  public static String number(double n) {
    return new String(InteractiveTextComponentJNI.SWIGString_number__SWIG_2(n));
  }

}
