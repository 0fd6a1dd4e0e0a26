/*
 * Wraps a native horizontal line set described by a start y, a spacing, a line count, a first
 * index and an x span from x1 to x2. Each getter reads its field through ATKCoreJNI using the held
 * pointer, and delete() frees the native object when this wrapper owns it.
 */
package com.evtatec.atk.core;

public class HorizontalLineSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HorizontalLineSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HorizontalLineSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer after release makes repeated delete() or finalize() calls do nothing. A
    // non-owning wrapper only forgets the pointer.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_HorizontalLineSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getY0() {
    return ATKCoreJNI.HorizontalLineSet_y0_get(swigCPtr, this);
  }

  public float getDy() {
    return ATKCoreJNI.HorizontalLineSet_dy_get(swigCPtr, this);
  }

  public int getCount() {
    return ATKCoreJNI.HorizontalLineSet_count_get(swigCPtr, this);
  }

  public int getFirst() {
    return ATKCoreJNI.HorizontalLineSet_first_get(swigCPtr, this);
  }

  public float getX1() {
    return ATKCoreJNI.HorizontalLineSet_x1_get(swigCPtr, this);
  }

  public float getX2() {
    return ATKCoreJNI.HorizontalLineSet_x2_get(swigCPtr, this);
  }

  public HorizontalLineSet(float y0, float dy, int count, int first, float x1, float x2) {
    this(ATKCoreJNI.new_HorizontalLineSet(y0, dy, count, first, x1, x2), true);
  }

}
