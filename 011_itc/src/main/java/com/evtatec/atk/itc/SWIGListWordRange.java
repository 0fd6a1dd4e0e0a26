/*
 * Wraps a native WordRange list in a Java ArrayList that is filled once when built from a pointer.
 * Afterwards native_add changes only the native list, and ArrayList mutators only the Java list.
 */
package com.evtatec.atk.itc;

class SWIGListWordRange extends java.util.ArrayList<WordRange> {
    private static final long serialVersionUID = 1L;
  public SWIGListWordRange(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;

    final int size = native_size();
    for (int i=0; i<size; ++i) {
      // native_at(i) gives a new WordRange per index, so three native entries become three new
      // wrappers.
      this.add(native_at(i));
    }
  }

  public static long getCPtr(SWIGListWordRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public SWIGListWordRange(Iterable<WordRange> initialElements)
  {
    this();

    for (final WordRange current : initialElements) {
      add(current);
      // Added to both lists so they hold matching elements in the same order.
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
        InteractiveTextComponentJNI.delete_SWIGListWordRange(swigCPtr);
      }
      swigCPtr = 0;
    }
    
  }

  private transient long swigCPtr;

  protected boolean swigCMemOwn;

  public void native_add(WordRange element) {
    InteractiveTextComponentJNI.SWIGListWordRange_native_add(swigCPtr, this, WordRange.getCPtr(element), element);
  }

  public int native_size() {
    return InteractiveTextComponentJNI.SWIGListWordRange_native_size(swigCPtr, this);
  }

  public WordRange native_at(int i) {
      return new com.evtatec.atk.itc.WordRange(InteractiveTextComponentJNI.SWIGListWordRange_native_at(swigCPtr, this, i), true);
  }

  public SWIGListWordRange() {
    // Passes true, so this list owns the native list it just created.
    this(InteractiveTextComponentJNI.new_SWIGListWordRange(), true);
  }

}
