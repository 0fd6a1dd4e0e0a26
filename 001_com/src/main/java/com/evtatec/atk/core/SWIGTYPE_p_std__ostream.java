/*
 * Wraps a native address as an opaque typed handle that owns nothing.
 */
package com.evtatec.atk.core;

/**
 * brief std::ostream
 */
public class SWIGTYPE_p_std__ostream {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__ostream(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__ostream() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper yields address 0.
   */
  public static long getCPtr(SWIGTYPE_p_std__ostream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
