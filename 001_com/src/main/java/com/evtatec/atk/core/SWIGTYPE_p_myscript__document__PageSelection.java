/*
 * Holds a native address as an opaque typed handle; it frees nothing, and getCPtr returns that
 * address, or 0 for null.
 */
package com.evtatec.atk.core;

/**
 * @brief document::PageSelection
 */
public class SWIGTYPE_p_myscript__document__PageSelection {
  private transient long swigCPtr;

  /**
   * futureUse is ignored here.
   */
  public SWIGTYPE_p_myscript__document__PageSelection(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_myscript__document__PageSelection() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_myscript__document__PageSelection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
