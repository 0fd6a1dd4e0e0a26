/*
 * Wraps a native collection of strokes with begin and end indices, built empty, from one stroke,
 * from a stroke list, or from parallel stroke, begin and end lists. Java lists are converted into
 * native list wrappers by static helpers, because a constructor must call this(...) before running
 * any other statements. Ranges grow through addStroke and are emptied by clear. Equality and
 * toString are native, and ownership and delete follow SmartStroke.
 */
package com.evtatec.atk.itc;

import java.util.List;

public class StrokeRange {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected StrokeRange(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StrokeRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_StrokeRange(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object other) {
  if (null != other && other instanceof StrokeRange) {
        if(this == other)
            return true;
        return this.nativeEquals((StrokeRange) other);
    } else {
        return false;
    }
  }

  public StrokeRange() {
    this(InteractiveTextComponentJNI.new_StrokeRange__SWIG_0(), true);
  }

  public StrokeRange(SmartStroke stroke) {
    this(InteractiveTextComponentJNI.new_StrokeRange__SWIG_1(SmartStroke.getCPtr(stroke), stroke), true);
  }

  /**
   * Static, so the conversion to a native list can run inside the argument of this(...).
   */
  private static long SwigConstructStrokeRange(java.util.List<SmartStroke> strokes) {
    SWIGListSmartStroke strokes_temp = new SWIGListSmartStroke(strokes);
  return InteractiveTextComponentJNI.new_StrokeRange__SWIG_2(SWIGListSmartStroke.getCPtr(strokes_temp), strokes_temp);
  }

  public StrokeRange(java.util.List<SmartStroke> strokes) {
    this(SwigConstructStrokeRange(strokes), true);
  }

  /**
   * The finally block runs whether or not the native constructor throws. It overwrites the
   * caller's three lists, so they must be mutable, because clear and addAll on an unmodifiable
   * list throw UnsupportedOperationException.
   */
  private static long SwigConstructStrokeRange(java.util.List<SmartStroke> strokes, java.util.List<Integer> begin, java.util.List<Integer> end) {
    SWIGListSmartStroke strokes_temp = new SWIGListSmartStroke(strokes);
  SWIGListInt begin_temp = new SWIGListInt(begin);
  SWIGListInt end_temp = new SWIGListInt(end);
  try {return InteractiveTextComponentJNI.new_StrokeRange__SWIG_3(SWIGListSmartStroke.getCPtr(strokes_temp), strokes_temp, SWIGListInt.getCPtr(begin_temp), begin_temp, SWIGListInt.getCPtr(end_temp), end_temp);} finally
  {
    // copy the native lists' contents back into the caller's lists
    strokes.clear();
    strokes.addAll(strokes_temp);
    begin.clear();
    begin.addAll(begin_temp);
    end.clear();
    end.addAll(end_temp);
  }
  }

  public StrokeRange(java.util.List<SmartStroke> strokes, java.util.List<Integer> begin, java.util.List<Integer> end) {
    this(SwigConstructStrokeRange(strokes, begin, end), true);
  }

  //Method Overloading
  public void addStroke(SmartStroke stroke) {
    // Adds the whole stroke, while the three-argument overload adds only beginIndex to endIndex.
    InteractiveTextComponentJNI.StrokeRange_addStroke__SWIG_0(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke);
  }

  public void addStroke(SmartStroke stroke, int beginIndex, int endIndex) {
    InteractiveTextComponentJNI.StrokeRange_addStroke__SWIG_1(swigCPtr, this, SmartStroke.getCPtr(stroke), stroke, beginIndex, endIndex);
  }

  public void clear() {
    InteractiveTextComponentJNI.StrokeRange_clear(swigCPtr, this);
  }

  /**
   * getStrokes, getBegin and getEnd each return a separate native-backed list.
   */
  public java.util.List<SmartStroke> getStrokes() {
    return new SWIGListSmartStroke(InteractiveTextComponentJNI.StrokeRange_getStrokes(swigCPtr, this), true);
  }

  public java.util.List<Integer> getBegin() {
    return new SWIGListInt(InteractiveTextComponentJNI.StrokeRange_getBegin(swigCPtr, this), true);
  }

  public java.util.List<Integer> getEnd() {
    return new SWIGListInt(InteractiveTextComponentJNI.StrokeRange_getEnd(swigCPtr, this), true);
  }

  /**
   * Passes address 0 for a null other, and equals calls this only after checking for null and
   * identity.
   */
  public boolean nativeEquals(StrokeRange other) {
    return InteractiveTextComponentJNI.StrokeRange_nativeEquals(swigCPtr, this, StrokeRange.getCPtr(other), other);
  }

  public String toString() {
    return new String(InteractiveTextComponentJNI.StrokeRange_toString(swigCPtr, this));
  }

}
