/*
 * An unchecked exception that wraps a native error object built from an integer code, with the
 * message and id read back from that object.
 */
package com.evtatec.atk.core;

public class EngineError extends RuntimeException {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public EngineError(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EngineError obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_EngineError(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The handle fields are transient, so a serialized copy carries no native address.
   */
  private static final long serialVersionUID = -5804622651439172608L;

  public EngineError(int errorCode) {
    this(ATKCoreJNI.new_EngineError(errorCode), true);
  }

  /**
   * Overrides Throwable.getMessage: the text comes from the native object, because no message is
   * passed to the superclass.
   */
  public String getMessage() {
    return ATKCoreJNI.EngineError_getMessage(swigCPtr, this);
  }

  public int getErrorId() {
    return ATKCoreJNI.EngineError_getErrorId(swigCPtr, this);
  }

}
