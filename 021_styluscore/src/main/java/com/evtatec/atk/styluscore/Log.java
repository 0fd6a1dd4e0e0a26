/*
 * Static controls for a native logging facility: a bit-mask filter chooses which debug categories
 * are on, with further switches for timings and for serialization to a file path. Each static
 * method forwards straight to the native library, so this state is process-wide, not per Log
 * instance. Log objects wrap a native pointer and free it in delete only when they own it.
 */
package com.evtatec.atk.styluscore;

public class Log {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected Log(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Log obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the pointer after freeing, so a second call or the later finalizer does nothing; a
   * non-owning wrapper just drops the pointer.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        styluscoreJNI.delete_Log(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Single-bit flags that can be OR-ed into a filter; for example, enable(inkDbg | renderDbg)
   * passes 0x12.
   */
  public final static class Type {
  public final static int NoDbg =                  0x00000000;
  public final static int imDbg =                  0x00000001;
  public final static int inkDbg =                 0x00000002;
  public final static int itfDbg =                 0x00000004;
  public final static int utilsDbg =               0x00000008;
  public final static int renderDbg =              0x00000010;
  public final static int miscDbg =                0x00000020;
  public final static int hwrCoarseDbg =           0x00000040;
  public final static int hwrStdDbg =              0x00000080;
  public final static int hwrDetailsDbg =          0x00000100;
  public final static int strokesDbg =             0x00000200;
  public final static int msbIODbg =               0x00000400;
  public final static int renderDetailsDbg =       0x00000800;
  public final static int archiveDbg =             0x00001000;
  public final static int SpecialDbg =             0x00002000;
  /**
   * Covers the eight bits 0x01 through 0x80, imDbg to hwrStdDbg, but not higher flags such as
   * SpecialDbg or SketchDbg.
   */
  public final static int StandardDbg =            0x000000FF;
  public final static int SketchDbg =              0x00004000;
  /**
   * All sixteen low bits, so it includes every flag declared here.
   */
  public final static int MaxDbg =                 0x0000FFFF;
  }

  public static void enable(int filter) {
    styluscoreJNI.Log_enable__SWIG_0(filter);
  }

  public static void enable() {
    styluscoreJNI.Log_enable__SWIG_1();
  }

  public static void disable(int filter) {
    styluscoreJNI.Log_disable__SWIG_0(filter);
  }

  public static void disable() {
    styluscoreJNI.Log_disable__SWIG_1();
  }

  public static int getFilter() {
    return styluscoreJNI.Log_getFilter();
  }

  public static void enableTimings(boolean enable) {
    styluscoreJNI.Log_enableTimings(enable);
  }

  public static boolean isTimingsEnabled() {
    return styluscoreJNI.Log_isTimingsEnabled();
  }

  public static void setTimings(boolean t) {
    styluscoreJNI.Log_setTimings(t);
  }

  public static long elapsed(VoTimeStamp t) {
    return styluscoreJNI.Log_elapsed(VoTimeStamp.getCPtr(t), t);
  }

  /**
   * Converts the path with the platform default charset; a null path throws NullPointerException
   * before reaching native code.
   */
  public static void enableSerialization(String file) {
    styluscoreJNI.Log_enableSerialization(file.getBytes());
  }

  public static void disableSerialization() {
    styluscoreJNI.Log_disableSerialization();
  }

  public static boolean serializationEnabled() {
    return styluscoreJNI.Log_serializationEnabled();
  }

  public static String getSerializationFilePath() {
    return new String(styluscoreJNI.Log_getSerializationFilePath());
  }

  public Log(int filter) {
    this(styluscoreJNI.new_Log__SWIG_0(filter), true);
  }

  public Log(Log c) {
    this(styluscoreJNI.new_Log__SWIG_1(Log.getCPtr(c), c), true);
  }

}
