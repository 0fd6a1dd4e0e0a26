/*
 * Holds an opaque native address for a type that has no Java methods. getCPtr maps null to 0, and
 * the flag argument is ignored.
 */
package com.evtatec.atk.styluscore;

public class SWIGTYPE_p_bidi__UnicodeDatabase {
  private long swigCPtr;

  protected SWIGTYPE_p_bidi__UnicodeDatabase(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_bidi__UnicodeDatabase() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_bidi__UnicodeDatabase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
