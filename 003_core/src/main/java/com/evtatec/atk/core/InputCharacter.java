/*
 * Wraps a native input character that collects alternate strings, each with a probability; clear
 * empties it. The copy constructor asks the native side to build a new owned object from another
 * one, passing address 0 when other is null.
 */
package com.evtatec.atk.core;

public class InputCharacter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public InputCharacter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(InputCharacter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_InputCharacter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void clear() {
    ATKCoreJNI.InputCharacter_clear(swigCPtr, this);
  }

  /**
   * Unlike the InkStyle setters, this passes the Java String as is rather than as UTF-8 bytes.
   */
  public void addAlternate(String string, float probability) {
    ATKCoreJNI.InputCharacter_addAlternate(swigCPtr, this, string, probability);
  }

  public InputCharacter() {
    this(ATKCoreJNI.new_InputCharacter__SWIG_0(), true);
  }

  public InputCharacter(InputCharacter other) {
    this(ATKCoreJNI.new_InputCharacter__SWIG_1(InputCharacter.getCPtr(other), other), true);
  }

}
