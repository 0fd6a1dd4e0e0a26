/*
 * Wraps a raw native address as a typed handle that owns nothing; getCPtr returns that address, or
 * 0 for a null handle.
 */
package com.evtatec.atk.math;

public class SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_MathTemporaryNode_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
