/*
 * Holds an opaque native address with no Java methods. getCPtr maps null to 0, and the second
 * constructor argument is ignored.
 */
package com.evtatec.atk.styluscore;

public class SWIGTYPE_p_byte {
  private long swigCPtr;

  protected SWIGTYPE_p_byte(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_byte() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_byte obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
