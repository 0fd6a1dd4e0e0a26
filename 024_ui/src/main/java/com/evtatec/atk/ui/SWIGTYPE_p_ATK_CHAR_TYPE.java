/*
 * Opaque handle that stores only a native address, with no ownership flag and no delete, so it
 * never frees anything.
 */
package com.evtatec.atk.ui;

public class SWIGTYPE_p_ATK_CHAR_TYPE {
  private transient long swigCPtr;

  public SWIGTYPE_p_ATK_CHAR_TYPE(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_ATK_CHAR_TYPE() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_ATK_CHAR_TYPE obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
