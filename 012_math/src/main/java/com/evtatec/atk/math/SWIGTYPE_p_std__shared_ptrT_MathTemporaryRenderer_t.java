/*
 * Holds a native address as a typed handle with no release logic; the boolean constructor argument
 * is ignored, and getCPtr gives 0 for null.
 */
package com.evtatec.atk.math;

public class SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_MathTemporaryRenderer_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
