/*
 * Holds a native Transform pointer without owning or releasing it; getCPtr returns 0 for null, and
 * the no-argument constructor holds 0.
 */
package com.evtatec.atk.geom;

public class SWIGTYPE_p_atk__geometry__Transform {
    private transient long swigCPtr;
  
    public SWIGTYPE_p_atk__geometry__Transform(long cPtr, boolean futureUse) {
      swigCPtr = cPtr;
    }
    
    public SWIGTYPE_p_atk__geometry__Transform() {
      swigCPtr = 0;
    }
  
    public static long getCPtr(SWIGTYPE_p_atk__geometry__Transform obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
  }
