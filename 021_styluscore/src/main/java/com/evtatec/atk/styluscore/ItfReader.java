/*
 * Wraps a native ITF reader through styluscoreJNI. The constructor passes the file name to the
 * native side, and each query passes the held pointer back. Most accessors come in pairs: one
 * takes a field name and the other has no name, and each pair calls a separate native entry.
 * failed(), errorCode(), errorLine() and errorString() expose the native error state, and Error
 * names the integer codes. The native object is freed by an explicit delete() or, failing that, by
 * the finalizer.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class ItfReader {
  /**
   * Address of the native reader; it is set to 0 by delete(), and every later native call then
   * receives 0.
   */
  private long swigCPtr;
  /**
   * True while this wrapper must free the native object; delete() clears it before freeing, so a
   * repeated call cannot free twice.
   */
  protected boolean swigCMemOwn;
  
  protected ItfReader(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ItfReader obj)
  {
    // A null wrapper maps to address 0, so callers can pass null without a NullPointerException
    // here.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs when the garbage collector reclaims an undeleted wrapper, freeing native memory through
   * the same path as delete().
   */
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that an explicit call and the finalizer cannot both see a nonzero pointer and
   * free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_ItfReader(swigCPtr);
      }
      // Zeroed even when not owned, so a borrowed pointer is dropped without being freed.
      swigCPtr = 0;
    }
  }
  
  
  public static final class Error {
    public final static int NoError = 0;
    public final static int CannotOpen = 1;
    public final static int CannotRead = 2;
    public final static int MissingStringValue = 3;
    public final static int MissingIntValue = 4;
    public final static int InvalidIntValue = 5;
    public final static int MissingFloatValue = 6;
    public final static int InvalidFloatValue = 7;
    public final static int MissingUnitName = 8;
    public final static int InvalidUnitName = 9;
    public final static int MissingResName = 10;
    public final static int MissingResDir = 11;
    public final static int MissingCertificateName = 12;
    public final static int CannotLoadCertificate = 13;
    public final static int MissingWordValue = 14;
  }
  
  public ItfReader(String fileName) {
    // getBytes() encodes with the platform default charset; a null fileName throws
    // NullPointerException before any native call.
    this(styluscoreJNI.new_ItfReader__SWIG_0(fileName.getBytes()), true);
  }
  
  /**
   * Passes false as the ownership argument, unlike strokes(), which passes true.
   */
  public List<String> fields() { return new ListString(styluscoreJNI.ItfReader_fields(swigCPtr, this), false); }
  public InputMethodConfig config(String fieldName) { return new InputMethodConfig(styluscoreJNI.ItfReader_config__SWIG_0(swigCPtr, this, fieldName.getBytes()), true); }
  public InputMethodConfig config() { return new InputMethodConfig(styluscoreJNI.ItfReader_config__SWIG_1(swigCPtr, this), true); }
  public InkField field(String fieldName) { return new InkField(styluscoreJNI.ItfReader_field__SWIG_0(swigCPtr, this, fieldName.getBytes()), true); }
  public InkField field() { return new InkField(styluscoreJNI.ItfReader_field__SWIG_1(swigCPtr, this), true); }
  /**
   * Native bytes are decoded with the platform default charset.
   */
  public String comment(String fieldName) { return new String(styluscoreJNI.ItfReader_comment__SWIG_0(swigCPtr, this, fieldName.getBytes())); }
  public String comment() { return new String(styluscoreJNI.ItfReader_comment__SWIG_1(swigCPtr, this)); }
  public boolean failed() { return styluscoreJNI.ItfReader_failed(swigCPtr, this); }
  public int errorCode() { return styluscoreJNI.ItfReader_errorCode(swigCPtr, this); }
  public int errorLine() { return styluscoreJNI.ItfReader_errorLine(swigCPtr, this); }
  public String errorString() { return new String(styluscoreJNI.ItfReader_errorString(swigCPtr, this)); }
  /**
   * Static, so no reader is needed; it takes a code such as Error.CannotOpen.
   */
  public static String errorCodeToString(int error) { return new String(styluscoreJNI.ItfReader_errorCodeToString(error)); }
  public List<InkItem> strokes() { return new ListInkItem(styluscoreJNI.ItfReader_strokes(swigCPtr, this), true); }
  public ItfReader(ItfReader other) {
    // A null other reaches the native copy as address 0.
    this(styluscoreJNI.new_ItfReader__SWIG_1(ItfReader.getCPtr(other), other), true);
  }
  
}
