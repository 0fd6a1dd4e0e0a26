/*
 * Wraps a native recognized word held by swigCPtr and exposes its candidates, per-character labels
 * and geometry, strokes, locale, display data and serialized bytes. Whole-word getters have
 * per-character variants that take a charIndex, and these pass the index straight to native code
 * with no Java-side range check. List results come back as native-backed list wrappers constructed
 * with ownership true, while float and byte results are copied into plain arrays. Ownership,
 * delete and finalize follow the same pattern as SmartStroke, and equality and hashing are
 * computed natively.
 */
package com.evtatec.atk.itc;

import java.util.List;

public class SmartWord {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected SmartWord(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0 so nativeEquals can pass a null word to native code.
   */
  protected static long getCPtr(SmartWord obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before freeing, so repeated calls or a later finalize free the native
   * word only once. The address is zeroed even for non-owning handles.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        InteractiveTextComponentJNI.delete_SmartWord(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native reference for one character's user params is resolved back to its Java object by
   * UserParamsGrefHelper.
   */
  public IUserParams getUserParams(int charIndex) {
    return (IUserParams) UserParamsGrefHelper.getUserParams(InteractiveTextComponentManualJNI.SmartWord_getUserParams(swigCPtr, this, charIndex));
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object other) {
  // Returns true for the same instance without a native call, returns false for null or non-word
  // objects, and otherwise compares natively.
  if (null != other && other instanceof SmartWord) {
        if(this == other)
            return true;
        return this.nativeEquals((SmartWord) other);
    } else {
        return false;
    }
  }

  /**
   * Returns a live wrapper over a native string list, not a java.util copy, so list operations
   * reach native code.
   */
  public List<String> getCandidates() {
    return new SWIGListString(InteractiveTextComponentJNI.SmartWord_getCandidates(swigCPtr, this), true);
  }

  /**
   * charIndex selects one character, and its candidate strings come back in a wrapper that owns
   * the native list.
   */
  public List<String> getCharCandidates(int charIndex) {
    return new SWIGListString(InteractiveTextComponentJNI.SmartWord_getCharCandidates(swigCPtr, this, charIndex), true);
  }

  public String getCharSelectedCandidate(int charIndex) {
    return new String(InteractiveTextComponentJNI.SmartWord_getCharSelectedCandidate(swigCPtr, this, charIndex));
  }

  public String getSelectedCandidate() {
    return new String(InteractiveTextComponentJNI.SmartWord_getSelectedCandidate(swigCPtr, this));
  }

  /**
   * An index into the candidates returned by getCandidates.
   */
  public int getSelectedCandidateIndex() {
    return InteractiveTextComponentJNI.SmartWord_getSelectedCandidateIndex(swigCPtr, this);
  }

  public List<String> getCharLabels() {
    return new SWIGListString(InteractiveTextComponentJNI.SmartWord_getCharLabels(swigCPtr, this), true);
  }

  public int getLabelCharSize() {
    return InteractiveTextComponentJNI.SmartWord_getLabelCharSize(swigCPtr, this);
  }

  /**
   * The whole-word list of character boxes, where getCharBox returns a single box as an owning
   * Rect.
   */
  public List<Rect> getCharBoxes() {
    return new SWIGListRect(InteractiveTextComponentJNI.SmartWord_getCharBoxes(swigCPtr, this), true);
  }

  public Rect getCharBox(int charIndex) {
    return new Rect(InteractiveTextComponentJNI.SmartWord_getCharBox(swigCPtr, this, charIndex), true);
  }

  public float getMidlineShift() {
    return InteractiveTextComponentJNI.SmartWord_getMidlineShift(swigCPtr, this);
  }

  public float getCharMidlineShift(int charIndex) {
    return InteractiveTextComponentJNI.SmartWord_getCharMidlineShift(swigCPtr, this, charIndex);
  }

  public float getBaseLine() {
    return InteractiveTextComponentJNI.SmartWord_getBaseLine(swigCPtr, this);
  }

  public float getCharBaseLine(int charIndex) {
    return InteractiveTextComponentJNI.SmartWord_getCharBaseLine(swigCPtr, this, charIndex);
  }

  public float getLeftBound() {
    return InteractiveTextComponentJNI.SmartWord_getLeftBound(swigCPtr, this);
  }

  public float getCharLeftBound(int charIndex) {
    return InteractiveTextComponentJNI.SmartWord_getCharLeftBound(swigCPtr, this, charIndex);
  }

  public float[] getCharLeftBounds() {
    // Copied back to front into a new array, so an empty native list gives a zero-length array.
    SWIGListFloat list = new SWIGListFloat(InteractiveTextComponentJNI.SmartWord_getCharLeftBounds(swigCPtr, this), true);
  int size = list.size();
  float[] output = new float[size];
  while(--size >= 0) {
    output[size] = list.get(size);
  }
  
  return output;
  }

  public float getRightBound() {
    return InteractiveTextComponentJNI.SmartWord_getRightBound(swigCPtr, this);
  }

  public float getCharRightBound(int charIndex) {
    return InteractiveTextComponentJNI.SmartWord_getCharRightBound(swigCPtr, this, charIndex);
  }

  public float[] getCharRightBounds() {
    // Uses the same reverse copy as getCharLeftBounds, and each element i corresponds to
    // getCharRightBound(i) only if the native lists share character order.
    SWIGListFloat list = new SWIGListFloat(InteractiveTextComponentJNI.SmartWord_getCharRightBounds(swigCPtr, this), true);
  int size = list.size();
  float[] output = new float[size];
  while(--size >= 0) {
    output[size] = list.get(size);
  }
  
  return output;
  }

  public Rect getBoundingRect() {
    return new Rect(InteractiveTextComponentJNI.SmartWord_getBoundingRect(swigCPtr, this), true);
  }

  /**
   * The result is compared against the constants in Type.
   */
  public int getType() {
    return InteractiveTextComponentJNI.SmartWord_getType(swigCPtr, this);
  }

  /**
   * Per-character types are boxed as Integer values, each meant to match a constant in Type.
   */
  public List<Integer> getCharTypes() {
    return new SWIGListSmartWordType(InteractiveTextComponentJNI.SmartWord_getCharTypes(swigCPtr, this), true);
  }

  /**
   * Each stroke is exposed through the SmartStroke wrapper.
   */
  public List<SmartStroke> getStrokes() {
    return new SWIGListSmartStroke(InteractiveTextComponentJNI.SmartWord_getStrokes(swigCPtr, this), true);
  }

  public int getSpaceBefore() {
    return InteractiveTextComponentJNI.SmartWord_getSpaceBefore(swigCPtr, this);
  }

  /**
   * Passes address 0 when other is null, so the native side decides that case.
   */
  public boolean nativeEquals(SmartWord other) {
    return InteractiveTextComponentJNI.SmartWord_nativeEquals(swigCPtr, this, SmartWord.getCPtr(other), other);
  }

  /**
   * Hashing is native, just as equals delegates to nativeEquals.
   */
  public int hashCode() {
    return InteractiveTextComponentJNI.SmartWord_hashCode(swigCPtr, this);
  }

  public byte[] toByteArray() {
    // The vector size is narrowed to int and each element is cast to byte while copying from the
    // last index down.
    SWIGVectorChar vector = new SWIGVectorChar(InteractiveTextComponentJNI.SmartWord_toByteArray(swigCPtr, this), true);
  int size = (int) vector.size();
  byte[] output = new byte[size];
  while(--size >= 0) {
    output[size] = (byte) vector.get(size);
  }

  return output;
  }

  public String getLocale() {
    return new String(InteractiveTextComponentJNI.SmartWord_getLocale(swigCPtr, this));
  }

  /**
   * One display entry per item, each giving an x position, an index and a count.
   */
  public List<SmartWordCharDisplayInfo> getCharDisplayInfoList() {
    return new SWIGListSmartWordCharDisplayInfo(InteractiveTextComponentJNI.SmartWord_getCharDisplayInfoList(swigCPtr, this), true);
  }

  /**
   * Returned as a wrapper that owns the native list of Char objects.
   */
  public List<Char> getReshapedChars() {
    return new SWIGListChar(InteractiveTextComponentJNI.SmartWord_getReshapedChars(swigCPtr, this), true);
  }

  public Rect getDisplayFrame() {
    return new Rect(InteractiveTextComponentJNI.SmartWord_getDisplayFrame(swigCPtr, this), true);
  }

  public boolean isEmpty() {
    return InteractiveTextComponentJNI.SmartWord_isEmpty(swigCPtr, this);
  }

  public boolean isOutdatedTypeset() {
    return InteractiveTextComponentJNI.SmartWord_isOutdatedTypeset(swigCPtr, this);
  }

  public long getStartTimeStamp() {
    return InteractiveTextComponentJNI.SmartWord_getStartTimeStamp(swigCPtr, this);
  }

  public long getEndTimeStamp() {
    return InteractiveTextComponentJNI.SmartWord_getEndTimeStamp(swigCPtr, this);
  }

  public String toString() {
    return new String(InteractiveTextComponentJNI.SmartWord_toString(swigCPtr, this));
  }

  /**
   * Values returned by getType and contained in getCharTypes.
   */
  public static final class Type {
    public final static int TYPESET = 0;
    public final static int RAW = 1;
    public final static int MIX = 2;
  }

}
