/*
 * Connects a native StrokeRange list to a Java ArrayList. Construction from a pointer copies the
 * native elements in order, and construction from an Iterable writes each element to both lists.
 * delete, also run by finalize, releases native memory only under ownership.
 */
package com.evtatec.atk.itc;

class SWIGListStrokeRange extends java.util.ArrayList<StrokeRange> {
    private static final long serialVersionUID = 1L;
  public SWIGListStrokeRange(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    // Native calls read swigCPtr, so it is set before native_size.
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      this.add(native_at(i));
    }
  }

  /**
   * Returns 0 for null, the same value a deleted list holds.
   */
  public static long getCPtr(SWIGListStrokeRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListStrokeRange(Iterable<StrokeRange> initialElements)
  {
    this();

    for (final StrokeRange current : initialElements) {
      add(current);
      native_add(current);
    }
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SWIGListStrokeRange(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(StrokeRange element) {
    InteractiveTextComponentJNI.SWIGListStrokeRange_native_add(swigCPtr, this, StrokeRange.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListStrokeRange_native_size(swigCPtr, this);
  }

  public StrokeRange native_at(int i) {
      // Each call yields a new StrokeRange wrapper flagged as owner.
      return new com.evtatec.atk.itc.StrokeRange(InteractiveTextComponentJNI.SWIGListStrokeRange_native_at(swigCPtr, this, i), true);
  }

  public SWIGListStrokeRange() {
    this(InteractiveTextComponentJNI.new_SWIGListStrokeRange(), true);
  }

}
