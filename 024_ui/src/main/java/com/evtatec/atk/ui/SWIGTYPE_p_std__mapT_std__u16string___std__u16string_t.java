/*
 * Opaque handle that keeps a native address and nothing else. The boolean constructor argument is
 * ignored, the no-argument form holds 0, and nothing here frees the memory.
 */
package com.evtatec.atk.ui;

public class SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
