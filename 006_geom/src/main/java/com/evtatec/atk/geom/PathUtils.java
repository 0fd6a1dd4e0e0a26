/*
 * Wraps a native PathUtils handle and an ownership flag. delete frees the native object through
 * ATKGeomJNI only when this wrapper owns it, and finalize calls delete. The static addSampledArc
 * passes the center's handle and the arc parameters to native code, then wraps the returned handle
 * in a Path flagged as owner.
 */
package com.evtatec.atk.geom;

import com.evtatec.atk.core.Path;
import com.evtatec.atk.core.Point;

public class PathUtils  {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
  
    public PathUtils(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
  
    public static long getCPtr(PathUtils obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
  
  @SuppressWarnings("deprecation")
    protected void finalize() {
       delete();
    }
  
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          // Cleared before the native call, so repeated delete calls free the object at most once.
          swigCMemOwn = false;
          ATKGeomJNI.delete_PathUtils(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  
    public static Path addSampledArc(Point center, float orientation, float maxRadius, float minRadius, float startArcAngle, float sweepArcAngle, float samplingStep) {
      return new Path(ATKGeomJNI.PathUtils_addSampledArc(Point.getCPtr(center), center, orientation, maxRadius, minRadius, startArcAngle, sweepArcAngle, samplingStep), true);
    }
  
    public PathUtils() {
      this(ATKGeomJNI.new_PathUtils(), true);
    }
  
  }
