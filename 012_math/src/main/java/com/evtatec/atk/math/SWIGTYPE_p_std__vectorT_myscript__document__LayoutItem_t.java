/*
 * Typed handle around a native address; the constructor's boolean is not used, nothing is released
 * here, and getCPtr maps a null handle to 0.
 */
package com.evtatec.atk.math;

public class SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_myscript__document__LayoutItem_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
