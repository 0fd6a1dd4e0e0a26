/*
 * Wraps one native typeset item and reads its label, geometry, decorations and raw payload through
 * ATKCoreJNI calls on the stored address. Object-returning getters wrap their result as owning, so
 * each call yields a wrapper that frees its own native object. setGlyphGeometry and
 * setPrimitiveData pass new geometry or payload to the native item.
 */
package com.evtatec.atk.core;

public class TypesetItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TypesetItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TypesetItem obj) {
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
        ATKCoreJNI.delete_TypesetItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getLabel() {
    return ATKCoreJNI.TypesetItem_getLabel(swigCPtr, this);
  }

  public Parallelogram getParallelogram() {
    return new Parallelogram(ATKCoreJNI.TypesetItem_getParallelogram(swigCPtr, this), true);
  }

  public boolean hasLines() {
    return ATKCoreJNI.TypesetItem_hasLines(swigCPtr, this);
  }

  public GlyphLines getLines() {
    return new GlyphLines(ATKCoreJNI.TypesetItem_getLines(swigCPtr, this), true);
  }

  public int getAlternateCount() {
    return ATKCoreJNI.TypesetItem_getAlternateCount(swigCPtr, this);
  }

  /**
   * data and its byte count go straight to native code. Java checks neither that sizeOfData fits
   * data nor that data is non-null.
   */
  public void getData(Object data, long sizeOfData) {
    ATKCoreJNI.TypesetItem_getData(swigCPtr, this, data, sizeOfData);
  }

  /**
   * The native int code is converted by InkDecorationType.swigToEnum, whereas getType returns its
   * code raw.
   */
  public InkDecorationType getFirstDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.TypesetItem_getFirstDecoration(swigCPtr, this));
  }

  public InkDecorationType getLastDecoration() {
    return InkDecorationType.swigToEnum(ATKCoreJNI.TypesetItem_getLastDecoration(swigCPtr, this));
  }

  public int getType() {
    return ATKCoreJNI.TypesetItem_getType(swigCPtr, this);
  }

  /**
   * A null argument is sent as address 0. The Java objects are passed too, which keeps them
   * reachable for the call.
   */
  public void setGlyphGeometry(Parallelogram parallelogram, GlyphLines lines) {
    ATKCoreJNI.TypesetItem_setGlyphGeometry(swigCPtr, this, Parallelogram.getCPtr(parallelogram), parallelogram, GlyphLines.getCPtr(lines), lines);
  }

  public void setPrimitiveData(Object data, long sizeOfData) {
    ATKCoreJNI.TypesetItem_setPrimitiveData(swigCPtr, this, data, sizeOfData);
  }

  public TypesetItem(TypesetItem other) {
    this(ATKCoreJNI.new_TypesetItem(TypesetItem.getCPtr(other), other), true);
  }

}
