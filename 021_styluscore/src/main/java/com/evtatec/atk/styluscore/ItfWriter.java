/*
 * Gathers configuration, field data, comments and strokes in a native writer object and writes
 * them out with write(fileName). Setters with a field name call one native overload, and those
 * without a name call another. enableProperty and disableProperty take the Property codes, and
 * failed(), errorCode(), errorLine() and errorString() read the native error state, with Error
 * naming its codes. Native memory is released by delete() or by the finalizer.
 */
package com.evtatec.atk.styluscore;

import java.util.List;

public class ItfWriter {
  /**
   * Native writer address; 0 after delete().
   */
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected ItfWriter(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ItfWriter obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that concurrent delete() and finalize() calls cannot both free the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the free so that a second call skips it.
        swigCMemOwn = false;
        styluscoreJNI.delete_ItfWriter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  
  /**
   * Codes returned by errorCode(); errorCodeToString() turns a code into text.
   */
  public static final class Error {
    public final static int NoError = 0;
    public final static int CannotCreate = 1;
    public final static int CannotWrite = 2;
  }
  
  /**
   * Plain int keys, so the Java side accepts any int; the native call gets it unchanged.
   */
  public static final class Property {
    public final static int WriteTimestamps = 0;
    public final static int FullResourcesPath = 1;
  }
  
  public ItfWriter() {
    this(styluscoreJNI.new_ItfWriter__SWIG_0(), true);
  }
  
  /**
   * The config wrapper is passed along with its pointer, which keeps it reachable during the call
   * so that its finalizer cannot run mid-call. A null config becomes address 0.
   */
  public void setConfig(InputMethodConfig config, String fieldName) { styluscoreJNI.ItfWriter_setConfig__SWIG_0(swigCPtr, this, InputMethodConfig.getCPtr(config), config, fieldName.getBytes()); }
  public void setConfig(InputMethodConfig config) { styluscoreJNI.ItfWriter_setConfig__SWIG_1(swigCPtr, this, InputMethodConfig.getCPtr(config), config); }
  public void setField(InkField field, String fieldName) { styluscoreJNI.ItfWriter_setField__SWIG_0(swigCPtr, this, InkField.getCPtr(field), field, fieldName.getBytes()); }
  public void setField(InkField field) { styluscoreJNI.ItfWriter_setField__SWIG_1(swigCPtr, this, InkField.getCPtr(field), field); }
  /**
   * Both strings are encoded with the platform default charset; a null argument throws
   * NullPointerException.
   */
  public void setComment(String comment, String fieldName) { styluscoreJNI.ItfWriter_setComment__SWIG_0(swigCPtr, this, comment.getBytes(), fieldName.getBytes()); }
  public void setComment(String comment) { styluscoreJNI.ItfWriter_setComment__SWIG_1(swigCPtr, this, comment.getBytes()); }
  public void enableProperty(int property) { styluscoreJNI.ItfWriter_enableProperty(swigCPtr, this, property); }
  public void disableProperty(int property) { styluscoreJNI.ItfWriter_disableProperty(swigCPtr, this, property); }
  public void addStroke(InkItem stroke) { styluscoreJNI.ItfWriter_addStroke(swigCPtr, this, InkItem.getCPtr(stroke), stroke); }
  /**
   * The Iterable constructor fills only the Java side of strokes_temp, so each stroke is also
   * pushed with native_add. For three strokes, this gives a Java list of three plus three
   * native_add calls, and the native list of size three is what the writer receives.
   */
  public void addStrokes(List<InkItem> strokes) { ListInkItem strokes_temp = new ListInkItem(strokes);  int sizestrokes_temp = strokes.size();  for (int i = 0; i < sizestrokes_temp; i++) {     strokes_temp.native_add(strokes.get(i));   }    styluscoreJNI.ItfWriter_addStrokes(swigCPtr, this, ListInkItem.getCPtr(strokes_temp), strokes_temp); }
  public void write(String fileName) { styluscoreJNI.ItfWriter_write(swigCPtr, this, fileName.getBytes()); }
  public boolean failed() { return styluscoreJNI.ItfWriter_failed(swigCPtr, this); }
  public int errorCode() { return styluscoreJNI.ItfWriter_errorCode(swigCPtr, this); }
  public int errorLine() { return styluscoreJNI.ItfWriter_errorLine(swigCPtr, this); }
  public String errorString() { return new String(styluscoreJNI.ItfWriter_errorString(swigCPtr, this)); }
  /**
   * Static and needs no writer instance.
   */
  public static String errorCodeToString(int error) { return new String(styluscoreJNI.ItfWriter_errorCodeToString(error)); }
  public ItfWriter(ItfWriter other) {
    this(styluscoreJNI.new_ItfWriter__SWIG_1(ItfWriter.getCPtr(other), other), true);
  }
  
}
