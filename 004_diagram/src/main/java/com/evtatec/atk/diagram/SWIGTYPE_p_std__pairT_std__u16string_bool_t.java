/*
 * Opaque holder for a pointer to a native u16string and bool pair.
 */
package com.evtatec.atk.diagram;

public class SWIGTYPE_p_std__pairT_std__u16string_bool_t {
  private transient long swigCPtr;

  @SuppressWarnings("unused")
  public SWIGTYPE_p_std__pairT_std__u16string_bool_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__pairT_std__u16string_bool_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__pairT_std__u16string_bool_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
