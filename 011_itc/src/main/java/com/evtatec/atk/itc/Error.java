/*
 * Wraps a native error object holding a code and a message behind a long handle, with the same
 * ownership and delete rules as Char. The public constructor owns its native object, and delete or
 * finalize frees it once. The message crosses JNI as bytes in both directions, in the platform
 * default charset. ErrorCode groups its codes as 0 to 10, 100 to 106 and 1000.
 */
package com.evtatec.atk.itc;

public class Error {
	private long swigCPtr;
  protected boolean swigCMemOwn;
  
  protected Error(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Error obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  public synchronized void delete()
  {
    // Same release as Char.delete: ownership is cleared before the native delete and the handle is
    // zeroed afterwards.
    if (swigCPtr != 0L)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_Error(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }
  
  public Error(int _error, String _errorMessage)
  {
    // getBytes encodes in the platform default charset, and a null message throws
    // NullPointerException before any native object is created.
    this(InteractiveTextComponentJNI.new_Error(_error, _errorMessage.getBytes()), true);
  }
  
  public int getErrorCode()
  {
    return InteractiveTextComponentJNI.Error_getErrorCode(swigCPtr, this);
  }
  
  public String getErrorMessage()
  {
    // The returned bytes are decoded with the platform default charset, the same one the
    // constructor used to encode.
    return new String(InteractiveTextComponentJNI.Error_getErrorMessage(swigCPtr, this));
  }
  
  public int getError()
  {
    return InteractiveTextComponentJNI.Error_getError(swigCPtr, this);
  }
  
  public static final class ErrorCode
  {
    public static final int NoError = 0;
    public static final int CannotLoadEngine = 1;
    public static final int CannotInitializeEngine = 2;
    public static final int MissingCertificate = 3;
    public static final int MissingConfig = 4;
    public static final int UnsuitableConfig = 5;
    public static final int CannotLoadRes = 6;
    public static final int MissingAkRes = 7;
    public static final int UnsuitableAkRes = 8;
    public static final int MalformedInput = 9;
    public static final int CannotStartThread = 10;
    public static final int NotConfigured = 100;
    public static final int WrongGuidelinesNumber = 101;
    public static final int ConfigurationCannotBeRestored = 102;
    public static final int ConfigurationCannotBeReleased = 103;
    public static final int PageInterpreterOverflow = 104;
    public static final int FileAlreadyExists = 105;
    public static final int FailedToWriteTheFile = 106;
    public static final int NilParameter = 1000;
  }
}
