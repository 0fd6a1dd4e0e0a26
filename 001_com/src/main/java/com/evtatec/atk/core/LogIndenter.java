/*
 * Wraps a native indentation helper tied to a Logger and owned by this wrapper until delete() or
 * finalize frees it. The constructors pass the logger's address, which is 0 for a null logger,
 * plus an optional space count; the native side supplies the count when it is omitted. delete() is
 * synchronized and frees at most once.
 */
package com.evtatec.atk.core;

public class LogIndenter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LogIndenter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LogIndenter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_LogIndenter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public LogIndenter(Logger parent, int spaceNums) {
    // spaceNums is forwarded unchanged; the one-argument constructor below calls a separate native
    // entry.
    this(ATKCoreJNI.new_LogIndenter__SWIG_0(Logger.getCPtr(parent), parent, spaceNums), true);
  }

  public LogIndenter(Logger parent) {
    this(ATKCoreJNI.new_LogIndenter__SWIG_1(Logger.getCPtr(parent), parent), true);
  }

}
