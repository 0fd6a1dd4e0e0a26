/*
 * Carries a native address as an opaque handle for the logger category type, with no ownership and
 * no native calls of its own.
 */
package com.evtatec.atk.core;

/**
 * logger Category type
 */
public class SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type {
  private transient long swigCPtr;

  /**
   * futureUse is not read; only the address is kept.
   */
  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * This form wraps address 0.
   */
  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Category_t__type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
