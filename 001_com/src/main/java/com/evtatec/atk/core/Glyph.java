/*
 * Wraps a native glyph as a TypesetItem. The superclass gets the pointer upcast to the base type,
 * while this class keeps the glyph pointer for its own native calls. Both use one inherited
 * ownership flag.
 */
package com.evtatec.atk.core;

/**
 * Keeps its own Glyph pointer for Glyph calls. TypesetItem holds the upcast base pointer.
 */
public class Glyph extends TypesetItem {
  private transient long swigCPtr;

  public Glyph(long cPtr, boolean cMemoryOwn) {
    super(ATKCoreJNI.Glyph_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Glyph obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ATKCoreJNI.delete_Glyph(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public String getLabel() {
    return ATKCoreJNI.Glyph_getLabel(swigCPtr, this);
  }

  @Override
  public Parallelogram getParallelogram() {
    // Each call wraps a new native result that the returned wrapper owns and frees on delete or
    // finalize.
    return new Parallelogram(ATKCoreJNI.Glyph_getParallelogram(swigCPtr, this), true);
  }

  public GlyphSlices getSlices() {
    return new GlyphSlices(ATKCoreJNI.Glyph_getSlices(swigCPtr, this), true);
  }

}
