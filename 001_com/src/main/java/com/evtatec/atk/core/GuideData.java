/*
 * Builds a native guide from a vertical or a horizontal line set and reads its type and line sets
 * back. The wrapper made by either public constructor owns the new native guide and frees it on
 * delete or finalize.
 */
package com.evtatec.atk.core;

/**
 * A guide: its type tells whether it holds a vertical or a horizontal line set.
 */
public class GuideData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuideData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuideData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GuideData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuideData(VerticalLineSet lineSet) {
    // The line set's wrapper is passed along with its pointer. A null line set gives pointer 0.
    this(ATKCoreJNI.new_GuideData__SWIG_0(VerticalLineSet.getCPtr(lineSet), lineSet), true);
  }

  public GuideData(HorizontalLineSet lineSet) {
    this(ATKCoreJNI.new_GuideData__SWIG_2(HorizontalLineSet.getCPtr(lineSet), lineSet), true);
  }

  public GuideType getType() {
    return GuideType.swigToEnum(ATKCoreJNI.GuideData_type_get(swigCPtr, this));
  }

  public VerticalLineSet getVerticalLineSet() {
    // Each getter returns a new owning wrapper around the native result, freed by that wrapper's
    // own delete.
    return new VerticalLineSet(ATKCoreJNI.GuideData_getVerticalLineSet(swigCPtr, this), true);
  }

  public HorizontalLineSet getHorizontalLineSet() {
    return new HorizontalLineSet(ATKCoreJNI.GuideData_getHorizontalLineSet(swigCPtr, this), true);
  }

}
