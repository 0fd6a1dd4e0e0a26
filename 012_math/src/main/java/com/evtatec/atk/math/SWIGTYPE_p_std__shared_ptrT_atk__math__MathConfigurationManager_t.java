/*
 * Carries a native address as a typed handle for passing back into native calls; it never frees
 * the address, and the no-argument constructor leaves it 0.
 */
package com.evtatec.atk.math;

public class SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_atk__math__MathConfigurationManager_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
