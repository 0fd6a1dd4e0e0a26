/*
 * Carries a native address as an opaque handle for the logger prefix type; nothing is allocated or
 * freed here.
 */
package com.evtatec.atk.core;

/**
 * logger Prefix type
 */
public class SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type {
  private transient long swigCPtr;

  /**
   * Only cPtr is stored; futureUse has no effect.
   */
  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * This form wraps address 0.
   */
  public SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__underlying_typeT_atk__core__Logger__Prefix_t__type obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
