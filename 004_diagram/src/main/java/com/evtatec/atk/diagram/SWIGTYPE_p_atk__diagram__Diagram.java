/*
 * Opaque holder for a native Diagram pointer, with no methods beyond getCPtr.
 */
package com.evtatec.atk.diagram;

public class SWIGTYPE_p_atk__diagram__Diagram {
  private transient long swigCPtr;

  @SuppressWarnings("unused")
  public SWIGTYPE_p_atk__diagram__Diagram(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_atk__diagram__Diagram() {
    // Zero means no native object.
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_atk__diagram__Diagram obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
