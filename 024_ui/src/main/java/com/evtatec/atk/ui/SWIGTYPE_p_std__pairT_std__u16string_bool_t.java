/*
 * Opaque handle holding just a native address. The no-argument constructor sets it to 0, and the
 * class has no delete or finalizer.
 */
package com.evtatec.atk.ui;

public class SWIGTYPE_p_std__pairT_std__u16string_bool_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__pairT_std__u16string_bool_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__pairT_std__u16string_bool_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__pairT_std__u16string_bool_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
