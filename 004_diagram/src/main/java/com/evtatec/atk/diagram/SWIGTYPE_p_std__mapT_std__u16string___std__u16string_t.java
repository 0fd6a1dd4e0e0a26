/*
 * Opaque holder for a pointer to a native map from u16string to u16string, carried without any
 * access to its contents.
 */
package com.evtatec.atk.diagram;

public class SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t {
  private transient long swigCPtr;

  @SuppressWarnings("unused")
  public SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__mapT_std__u16string___std__u16string_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
