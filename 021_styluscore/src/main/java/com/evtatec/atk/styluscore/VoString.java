/*
 * Exposes a native string through a long handle. Java String arguments go to styluscoreJNI as byte
 * arrays from getBytes(), and byte arrays returned by native code become Java Strings in the
 * platform default charset. Queries, searches and conversions leave this string alone, while
 * clear, chop and remapCircledCharacters act on it in place. Methods returning VoString wrap a
 * handle they do not own, whereas Char and ListString results own theirs. Memory is released by
 * delete, called directly or through finalize.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class VoString
{
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected VoString(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VoString obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    if (swigCPtr != 0L)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        styluscoreJNI.delete_VoString(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  /**
   * Only Java String arguments can be equal, so another VoString with the same text gives false
   * because it is not a String.
   */
  public boolean equals(Object obj)
  {
    if ((obj != null) && ((obj instanceof String))) {
      return nativeEquals((String)obj);
    }
    return false;
  }
  
  public VoString()
  {
    this(styluscoreJNI.new_VoString__SWIG_0(), true);
  }
  
  public VoString(char character)
  {
    this(styluscoreJNI.new_VoString__SWIG_1(character), true);
  }
  
  public VoString(Char character)
  {
    this(styluscoreJNI.new_VoString__SWIG_2(Char.getCPtr(character), character), true);
  }
  
  /**
   * A null String throws NullPointerException in getBytes before any native call is made.
   */
  public VoString(String other)
  {
    this(styluscoreJNI.new_VoString__SWIG_3(other.getBytes()), true);
  }
  
  public void clear()
  {
    styluscoreJNI.VoString_clear(this.swigCPtr, this);
  }
  
  public VoString append(String other)
  {
    // The returned wrapper is built with ownership false, so calling delete on it frees nothing
    // natively, and the object behind it stays under native control.
    return new VoString(styluscoreJNI.VoString_append(this.swigCPtr, this, other.getBytes()), false);
  }
  
  public Char at(int position)
  {
    // Char results are built as owners of their native object, so each one is freed by its own
    // delete or finalize, independently of this string.
    return new Char(styluscoreJNI.VoString_at(this.swigCPtr, this, position), true);
  }
  
  public Char firstChar()
  {
    return new Char(styluscoreJNI.VoString_firstChar(this.swigCPtr, this), true);
  }
  
  public Char lastChar()
  {
    return new Char(styluscoreJNI.VoString_lastChar(this.swigCPtr, this), true);
  }
  
  public boolean isEmpty()
  {
    return styluscoreJNI.VoString_isEmpty(this.swigCPtr, this);
  }
  
  public int length()
  {
    return styluscoreJNI.VoString_length(this.swigCPtr, this);
  }
  
  public int byteCount()
  {
    return styluscoreJNI.VoString_byteCount(this.swigCPtr, this);
  }
  
  public int findBytePos(String str, int startBytePos)
  {
    // startBytePos is sent unchanged, and the one-argument form uses a separate native entry
    // rather than passing a start of 0.
    return styluscoreJNI.VoString_findBytePos__SWIG_0(this.swigCPtr, this, str.getBytes(), startBytePos);
  }
  
  public int findBytePos(String str)
  {
    return styluscoreJNI.VoString_findBytePos__SWIG_1(this.swigCPtr, this, str.getBytes());
  }
  
  public String mid(int pos, int length)
  {
    // The native bytes are decoded with the platform default charset, matching how arguments were
    // encoded with getBytes().
    return new String(styluscoreJNI.VoString_mid__SWIG_0(this.swigCPtr, this, pos, length));
  }
  
  public String mid(int pos)
  {
    return new String(styluscoreJNI.VoString_mid__SWIG_1(this.swigCPtr, this, pos));
  }
  
  public boolean nativeEquals(String other)
  {
    return styluscoreJNI.VoString_nativeEquals(this.swigCPtr, this, other.getBytes());
  }
  
  public boolean notEquals(String other)
  {
    return styluscoreJNI.VoString_notEquals(this.swigCPtr, this, other.getBytes());
  }
  
  public String add(String other)
  {
    return new String(styluscoreJNI.VoString_add(this.swigCPtr, this, other.getBytes()));
  }
  
  public VoString addAffect(String other)
  {
    return new VoString(styluscoreJNI.VoString_addAffect(this.swigCPtr, this, other.getBytes()), false);
  }
  
  public boolean contains(String str)
  {
    return styluscoreJNI.VoString_contains__SWIG_0(this.swigCPtr, this, str.getBytes());
  }
  
  public boolean contains(int searchedType)
  {
    // This overload takes an int type code rather than text. A char argument such as contains('a')
    // widens to int and picks this overload, not the String one.
    return styluscoreJNI.VoString_contains__SWIG_1(this.swigCPtr, this, searchedType);
  }
  
  public boolean containsOneCharOf(String str)
  {
    return styluscoreJNI.VoString_containsOneCharOf(this.swigCPtr, this, str.getBytes());
  }
  
  public boolean isUnicodeChar(long unicode)
  {
    return styluscoreJNI.VoString_isUnicodeChar(this.swigCPtr, this, unicode);
  }
  
  public int count(Char what)
  {
    return styluscoreJNI.VoString_count(this.swigCPtr, this, Char.getCPtr(what), what);
  }
  
  public VoString replace(String before, String after)
  {
    return new VoString(styluscoreJNI.VoString_replace__SWIG_0(this.swigCPtr, this, before.getBytes(), after.getBytes()), false);
  }
  
  public VoString replace(int position, int n, String after)
  {
    return new VoString(styluscoreJNI.VoString_replace__SWIG_1(this.swigCPtr, this, position, n, after.getBytes()), false);
  }
  
  public VoString remove(String what)
  {
    return new VoString(styluscoreJNI.VoString_remove__SWIG_0(this.swigCPtr, this, what.getBytes()), false);
  }
  
  public VoString remove(int position, int n)
  {
    return new VoString(styluscoreJNI.VoString_remove__SWIG_1(this.swigCPtr, this, position, n), false);
  }
  
  public void chop(int n)
  {
    styluscoreJNI.VoString_chop(this.swigCPtr, this, n);
  }
  
  public void remapCircledCharacters()
  {
    styluscoreJNI.VoString_remapCircledCharacters(this.swigCPtr, this);
  }
  
  public List<String> split(char separator)
  {
    // The ListString wrapper owns its native list and is handed back typed as List<String>.
    return new ListString(styluscoreJNI.VoString_split(this.swigCPtr, this, separator), true);
  }
  
  public String repeated(int times)
  {
    return new String(styluscoreJNI.VoString_repeated(this.swigCPtr, this, times));
  }
  
  public String toLower()
  {
    return new String(styluscoreJNI.VoString_toLower(this.swigCPtr, this));
  }
  
  public String toUpper()
  {
    return new String(styluscoreJNI.VoString_toUpper(this.swigCPtr, this));
  }
  
  public double toDouble()
  {
    return styluscoreJNI.VoString_toDouble(this.swigCPtr, this);
  }
  
  public int toInt()
  {
    return styluscoreJNI.VoString_toInt(this.swigCPtr, this);
  }
  
  /**
   * The hash comes from native code, not from a Java String, so it need not match
   * String.hashCode() for the same text.
   */
  public int hashCode()
  {
    return styluscoreJNI.VoString_hashCode(this.swigCPtr, this);
  }
  
  /**
   * Static formatter with three overloads, each calling its own native entry; the shorter ones
   * pass no format or precision.
   */
  public static String number(double n, char format, int precision)
  {
    return new String(styluscoreJNI.VoString_number__SWIG_0(n, format, precision));
  }
  
  public static String number(double n, char format)
  {
    return new String(styluscoreJNI.VoString_number__SWIG_1(n, format));
  }
  
  public static String number(double n)
  {
    return new String(styluscoreJNI.VoString_number__SWIG_2(n));
  }
}
