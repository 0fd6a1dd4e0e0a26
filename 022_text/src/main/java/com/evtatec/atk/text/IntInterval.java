/*
 * Wraps a native pair of int bounds, begin and end. The values live on the native side and are
 * read or written through a native call each time, so the Java object holds only an address and an
 * ownership flag.
 */
package com.evtatec.atk.text;

public class IntInterval {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IntInterval(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null interval yields address 0.
   */
  public static long getCPtr(IntInterval obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native memory only when this wrapper owns it, at most once; afterwards the address
   * is 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKTextJNI.delete_IntInterval(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBegin(int value) {
    ATKTextJNI.IntInterval_begin_set(swigCPtr, this, value);
  }

  public int getBegin() {
    return ATKTextJNI.IntInterval_begin_get(swigCPtr, this);
  }

  public void setEnd(int value) {
    ATKTextJNI.IntInterval_end_set(swigCPtr, this, value);
  }

  public int getEnd() {
    return ATKTextJNI.IntInterval_end_get(swigCPtr, this);
  }

  /**
   * Both public constructors allocate a new native interval and mark it owned, so delete() or
   * finalization frees it.
   */
  public IntInterval() {
    this(ATKTextJNI.new_IntInterval__SWIG_0(), true);
  }

  public IntInterval(int begin, int end) {
    this(ATKTextJNI.new_IntInterval__SWIG_1(begin, end), true);
  }

}
