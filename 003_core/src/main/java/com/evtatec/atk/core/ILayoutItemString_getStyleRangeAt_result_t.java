/*
 * Holds a style range as two native glyph indices, fromGlyph and toGlyph, each set and read
 * through ATKCoreJNI via the held pointer.
 */
package com.evtatec.atk.core;

public class ILayoutItemString_getStyleRangeAt_result_t {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ILayoutItemString_getStyleRangeAt_result_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass a missing object to native code as a zero
   * pointer.
   */
  public static long getCPtr(ILayoutItemString_getStyleRangeAt_result_t obj) {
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
        ATKCoreJNI.delete_ILayoutItemString_getStyleRangeAt_result_t(swigCPtr);
      }
      // The pointer is zeroed even when not owned, so this wrapper stops referring to the native
      // object after delete().
      swigCPtr = 0;
    }
  }

  public void setFromGlyph(int value) {
    ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_fromGlyph_set(swigCPtr, this, value);
  }

  public int getFromGlyph() {
    return ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_fromGlyph_get(swigCPtr, this);
  }

  public void setToGlyph(int value) {
    ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_toGlyph_set(swigCPtr, this, value);
  }

  public int getToGlyph() {
    return ATKCoreJNI.ILayoutItemString_getStyleRangeAt_result_t_toGlyph_get(swigCPtr, this);
  }

}
