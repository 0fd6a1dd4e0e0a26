/*
 * Holds a pointer to native glyph lines. delete frees that memory only when this wrapper owns it,
 * then zeroes the pointer.
 */
package com.evtatec.atk.core;

/**
 * Baseline and x-height of a glyph, held in native memory.
 */
public class GlyphLines {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GlyphLines(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GlyphLines obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // With a zero pointer, later delete calls, such as the one from finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_GlyphLines(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
